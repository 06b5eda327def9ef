/*
 * Drives the p1cpu duel under Robolectric, feeding it accelerometer events through a shadow sensor
 * and pumping the main looper while the game's own threads post the countdown to the UI. setUp
 * marks help as already seen, so each duel is played rather than sent to help. toGo plays from the
 * start tap to "go", and shoot fires, waits for the duel's thread to end and returns the result
 * dialog. The tests vary the level's time limit and the tilt during the countdown to choose a win
 * or a loss. They then check the stored best time, the level progress and where the result
 * controls lead.
 */
package com.alvano.thegunman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** The duel, played with the host's accelerometer, and the two-player screen. */
@RunWith(RobolectricTestRunner.class)
public class DuelTest {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The shadow of this manager is where the test accelerometer is registered and where tilt
	 * sends its events.
	 */
	private final SensorManager sensors = app.getSystemService(SensorManager.class);
	private Sensor accelerometer;
	/**
	 * Set only by toGo or firstDuelEverOpensHelp, so shown and playing work only after one of them
	 * has run.
	 */
	private p1cpu duel;

	@Before
	public void setUp() {
		// Must run before any activity is built, because the assertions on miplayer read players
		// that are created during setup.
		Host.sound();
		// A value of 1 means help has been seen; with 0 the duel finishes at once and opens help1
		// instead, as firstDuelEverOpensHelp shows.
		Host.pref("primeros", "primer", 1);
		// Registered before any activity is built, so the duel's sensor lookup finds an
		// accelerometer.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
	}

	/**
	 * key is the level's time limit in milliseconds and key1 the zero-based level, as the level
	 * list passes them (1500 and 0 for level 1). setup runs create through resume.
	 */
	private ActivityController<p1cpu> open(int key, int level) {
		Intent intent = new Intent(app, p1cpu.class).putExtra("key", key).putExtra("key1", level);
		return Robolectric.buildActivity(p1cpu.class, intent).setup();
	}

	private boolean shown(int id) {
		return duel.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * Only x and z vary and y stays 0: x 0.5 with z 2 counts as the lowered phone, and x 8 with z
	 * 5 as the raised gun.
	 */
	private void tilt(float x, float z) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { x, 0, z }).setTimestamp(System.nanoTime()).build());
	}

	/**
	 * Reads the field on every call, so it reports the most recent effect player, while miplayer
	 * holds the music.
	 */
	private int playing() {
		return shadowOf(duel.miplayer1).getSourceResId();
	}

	/** Plays up to "go": tap to start, lower the phone at the arrow, then the countdown. */
	private View toGo(int key, int level, float xDuringCountdown) {
		duel = open(key, level).get();
		assertEquals(R.raw.juego, shadowOf(duel.miplayer).getSourceResId());
		// waitFor idles the looper between checks, because the game's threads post these
		// visibility changes; the timeouts are upper bounds.
		Host.waitFor("the start control", 3000, () -> shown(R.id.imageView10) && shown(R.id.textView10));
		duel.findViewById(R.id.imageView10).performClick();
		Host.waitFor("the arrow", 5000, () -> shown(R.id.textView11));
		assertTrue(duel.ani3.isRunning());
		// The first event lowers the phone at the arrow; the second sets x for the countdown,
		// where 8 draws too early and loses.
		tilt(0.5f, 2);
		tilt(xDuringCountdown, 2);
		Host.waitFor("ready", 3000, () -> shown(R.id.ready));
		assertEquals(R.raw.ready, playing());
		Host.waitFor("steady", 5000, () -> shown(R.id.steady));
		assertEquals(R.raw.stady, playing());
		// The steady step vibrates for 700 ms.
		assertEquals(700, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
		View screen = duel.findViewById(R.id.RelativeLayout1);
		// Waits for the click listener as well, because the screen takes the shot only once one is
		// set.
		Host.waitFor("go", 12000, () -> shown(R.id.goo) && screen.hasOnClickListeners());
		assertEquals(R.raw.goo, playing());
		return screen;
	}

	/** Shoots and returns the result dialog (told by its title), once the win or loss animation has ended. */
	private Dialog shoot(View screen, String title) throws InterruptedException {
		// The click stops the count; joining the thread makes the stored time and the dialog final
		// before they are read.
		screen.performClick();
		assertEquals(R.raw.disparo, playing());
		duel.thread.join(1000);
		assertFalse(duel.thread.isAlive());
		Dialog result = ShadowDialog.getLatestDialog();
		assertEquals(title, ((TextView) result.findViewById(R.id.textView61)).getText().toString());
		// shoot returns only after the win or loss animation on imageView8's background has
		// stopped.
		AnimationDrawable end = (AnimationDrawable) duel.findViewById(R.id.imageView8).getBackground();
		Host.waitFor("the end of the animation", 3000, () -> !end.isRunning());
		return result;
	}

	/**
	 * Returns the intent that the dialog control started, or null if it started none.
	 */
	private Intent tap(Dialog result, int id) {
		result.findViewById(id).performClick();
		return shadowOf(duel).getNextStartedActivity();
	}

	@Test
	public void raisedShotInTimeWinsSavesTheBestAndOpensTheNextLevel() throws InterruptedException {
		// A 1500 ms limit with a steady countdown, then the raise before the shot, makes a win.
		View screen = toGo(1500, 0, 0.5f);
		tilt(8, 5);
		Dialog result = shoot(screen, "NEW RECORD!");
		// The best time is a float in milliseconds; the text divides it by 1000, so 734 ms reads
		// "shot: 0.734 S".
		float time = Host.pref("puntos", "punto");
		assertTrue(time > 0 && time < 1500);
		assertEquals("shot: " + time / 1000 + " S",
				((TextView) result.findViewById(R.id.textView62)).getText().toString());
		// Winning level index 0 sets the progress to 1, which opens level 2 in the level list.
		assertEquals(1, app.getSharedPreferences("niveles", 0).getInt("nivel", 0));
		assertEquals("https://www.facebook.com/SampleStudio?fref=ts", tap(result, R.id.imageView3).getDataString());
		assertEquals("https://twitter.com/SampleStudio", tap(result, R.id.imageView4).getDataString());
		assertEquals(niveles.class.getName(), tap(result, R.id.imageView1).getComponent().getClassName());
	}

	@Test
	public void shotAfterTheLevelTimeLoses() throws InterruptedException {
		// A 200 ms limit and a 300 ms sleep before the shot put the time over the limit, so
		// nothing is stored and progress stays 0.
		View screen = toGo(200, 0, 0.5f);
		tilt(8, 5);
		Thread.sleep(300);
		Dialog result = shoot(screen, "YOU LOSE!");
		assertEquals(0, Host.pref("puntos", "punto"), 0);
		assertEquals(0, app.getSharedPreferences("niveles", 0).getInt("nivel", 0));
		assertEquals(principal.class.getName(), tap(result, R.id.imageView2).getComponent().getClassName());
	}

	@Test
	public void drawingDuringTheCountdownLoses() throws InterruptedException {
		View screen = toGo(1500, 0, 8);
		shoot(screen, "YOU LOSE!");
		// Back asks for confirmation; the positive button leads to the main menu, which a thread
		// starts, so Host.next waits for it.
		Host.back(duel);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(principal.class.getName(), Host.next(duel, 1000).getComponent().getClassName());
	}

	@Test
	public void homeStopsTheMusicUntilTheDuelComesBack() {
		// Stopping ends the music player; coming back creates a new one playing juego, which is
		// why the field is read again.
		ActivityController<p1cpu> game = open(1500, 0);
		MediaPlayer music = game.get().miplayer;
		game.pause().stop();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		game.restart().resume();
		assertEquals(R.raw.juego, shadowOf(game.get().miplayer).getSourceResId());
		assertTrue(game.get().miplayer.isPlaying());
	}

	@Test
	public void firstDuelEverOpensHelp() {
		// Overrides setUp's 1: the duel finishes at once, opens help1 and stores 1 so the next
		// duel is played.
		Host.pref("primeros", "primer", 0);
		duel = open(1500, 0).get();
		assertTrue(duel.isFinishing());
		assertEquals(help1.class.getName(), shadowOf(duel).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, Host.pref("primeros", "primer"), 0);
		Host.waitFor("the intro to end", 3000, () -> !duel.ani1.isRunning());
	}

	@Test
	public void twoPlayerScreenAsksForDiscoverabilityWhenThereIsBluetooth() {
		p1p2 screen = Robolectric.buildActivity(p1p2.class).setup().get();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE,
				shadowOf(screen).getNextStartedActivity().getAction());
		assertEquals(R.drawable.prin, shadowOf(screen.imagen1.getBackground()).getCreatedFromResId());
		Host.waitFor("the intro to stop", 3000, () -> !screen.ani1.isRunning());

		// With no adapter, no discoverability request is started.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		p1p2 alone = Robolectric.buildActivity(p1p2.class).setup().get();
		assertNull(shadowOf(alone).getNextStartedActivity());
		Host.waitFor("the intro to stop", 3000, () -> !alone.ani1.isRunning());
	}
}
