package com.alvano.thegunman;

/**
 * Duel chronometer. p1cpu starts it at "go" and unpauses it; it counts the milliseconds until the
 * shot pauses it, then the thread ends and the count stays frozen. The running count is worked
 * out when it is read.
 */
public class Hilo extends Thread {

	private boolean pausado = true;
	private long inicio = 0;
	private long milisegundos = 0;

	@Override
	public synchronized void run() {
		try {
			// Lives until the shot: the first setPausado(false) may come before or after start().
			while (inicio == 0 || !pausado) {
				wait();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public synchronized void setPausado(boolean pausado) {
		if (this.pausado && !pausado) {
			inicio = System.currentTimeMillis() - milisegundos;
		} else if (!this.pausado && pausado) {
			milisegundos = System.currentTimeMillis() - inicio;
		}
		this.pausado = pausado;
		notifyAll();
	}

	/** Milliseconds counted while not paused. */
	public synchronized long getMilisegundos() {
		return pausado ? milisegundos : System.currentTimeMillis() - inicio;
	}
}
