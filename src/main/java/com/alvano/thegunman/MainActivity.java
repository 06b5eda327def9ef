package com.alvano.thegunman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;

public class MainActivity extends Activity {

	public ImageView imagen;
	// Plays the splash's shot sound.
	MediaPlayer miplayer;
	public AnimationDrawable ani;
	public boolean enc = true;
	public boolean musi = false;
	Thread hilo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);

		imagen = (ImageView) findViewById(R.id.imageView1);
		imagen.setBackgroundResource(R.drawable.anima);
		// The cast holds only while anima is an animation-list drawable.
		ani = (AnimationDrawable) imagen.getBackground();
		ani.start();

		SharedPreferences obtencion2 = getSharedPreferences("musicas",
				Context.MODE_PRIVATE);
		Float musicas = obtencion2.getFloat("musica", 0);
		// A missing preference reads as 0, so sound is on by default. Only a stored value of
		// exactly 1 turns it off.
		if (musicas != 1) {
			musi = true;
		}

		// Splash timeline: a shot at 1.5 s, another at 3 s, then principal opens at 4 s (1500 +
		// 1500 + 1000 ms).
		hilo = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(1500);

					if (musi) {
						musica();
					}
					Thread.sleep(1500);
					if (musi) {
						musica();
					}
					Thread.sleep(1000);
					mimetodo();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		hilo.start();

	}

	public void mimetodo() {
		Intent abre = new Intent(this, principal.class);
		this.startActivityForResult(abre, 1);
		overridePendingTransition(R.anim.entrada, R.anim.salida);
		// Finishing drops the splash, so back from principal does not return here.
		finish();
	}

	synchronized void musica() {
		// Releasing the earlier player first keeps at most one MediaPlayer alive across the two
		// shots.
		if (miplayer != null) {
			miplayer.release();
		}
		miplayer = MediaPlayer.create(this, R.raw.disparo);
		miplayer.start();
	}

	@Override
	public synchronized void onPause() {
		super.onPause(); // Always call the superclass method first

		// Stop the splash timeline, so leaving during it opens nothing later, and release the
		// player while paused.
		hilo.interrupt();
		if (miplayer != null) {
			miplayer.release();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Coming back to a splash whose timeline was stopped goes on to principal.
		if (!hilo.isAlive() && !isFinishing()) {
			mimetodo();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

}
