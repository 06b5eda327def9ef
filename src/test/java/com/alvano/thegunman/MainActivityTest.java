/*
 * Launches the game through the package's launch intent, so the manifest's launcher entry is
 * exercised too. The splash plays two shots over at least four seconds from a thread, then opens
 * principal with the entrada and salida transitions and finishes. The menu shows a banner, an ad
 * dialog and its music. Turning music off silences both screens, and leaving during the splash
 * holds the menu back until the splash is resumed.
 */
package com.alvano.thegunman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/** Starts the game as Android starts its launcher: the splash, then the main menu it opens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() {
		Host.sound();
		// The static player outlives each test, so it is cleared to make the assertions see only
		// the player this test's menu creates.
		principal.miplayer1 = null;
	}

	private MainActivity launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.alvano.thegunman");
		MainActivity splash = Host.open(launch);
		assertTrue(((AnimationDrawable) splash.imagen.getBackground()).isRunning());
		return splash;
	}

	/** The splash fires two shots, then opens the main menu, which comes up with its ad and music. */
	@Test
	public void splashShootsTwiceAndOpensTheMainMenu() {
		long start = System.currentTimeMillis();
		MainActivity splash = launch();
		List<MediaPlayer> shots = new ArrayList<>();
		// The splash thread asks for principal, sets the transition and then finishes.
		Host.waitFor("the splash to finish", 6000, () -> {
			// The splash puts a new player in the field for each shot; collecting distinct
			// instances on every poll counts the shots.
			if (splash.miplayer != null && !shots.contains(splash.miplayer)) {
				shots.add(splash.miplayer);
				assertEquals(R.raw.disparo, shadowOf(splash.miplayer).getSourceResId());
			}
			return splash.isFinishing();
		});
		assertEquals(2, shots.size());
		// Both shots and the wait before the menu take at least 4000 ms in total.
		assertTrue(System.currentTimeMillis() - start >= 4000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(principal.class.getName(), next.getComponent().getClassName());
		assertEquals(R.anim.entrada, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.salida, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
		assertTrue(splash.onCreateOptionsMenu(new RoboMenu(splash)));

		principal menu = Host.open(next);
		LinearLayout banner = menu.findViewById(R.id.anuncio1);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		// The menu opens a dialog that back does not close; only its imageView1 closes it.
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		ad.onBackPressed();
		assertTrue(ad.isShowing());
		ad.findViewById(R.id.imageView1).performClick();
		assertFalse(ad.isShowing());
		assertEquals(R.raw.princi, shadowOf(principal.miplayer1).getSourceResId());
		assertTrue(principal.miplayer1.isPlaying());
		RoboMenu options = new RoboMenu(menu);
		assertTrue(menu.onCreateOptionsMenu(options));
		assertEquals(R.id.action_settings, options.getItem(0).getItemId());
	}

	@Test
	public void musicOffSilencesSplashAndMenu() {
		// A stored 1 turns music off, so neither screen creates a player.
		Host.pref("musicas", "musica", 1);
		MainActivity splash = launch();
		Intent next = Host.next(splash, 6000);
		assertNull(splash.miplayer);
		Host.open(next);
		assertNull(principal.miplayer1);
	}

	/** Leaving during the splash opens nothing later; coming back goes on to the main menu. */
	@Test
	public void splashLeftForHomeOpensTheMenuOnlyOnReturn() throws InterruptedException {
		ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).setup();
		splash.pause().stop();
		// 4500 ms is longer than the splash's four seconds, so a stopped splash that asked for the
		// menu would show it after the idle; it starts it only once resumed.
		Thread.sleep(4500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
		splash.restart().resume();
		assertEquals(principal.class.getName(),
				shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
	}
}
