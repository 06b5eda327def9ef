/*
 * Builds a fresh principal before each test and taps its image controls as a player would. It
 * checks which views are shown, the sonidos and musicas preferences, and the static music player,
 * which is replaced each time music starts again. It also checks toasts, started screens and the
 * exit confirmation. The settings panel appears and closes through posted work, so those steps
 * wait on the looper.
 */
package com.alvano.thegunman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The main menu's jobs, used as a player uses them. */
@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {

	private ActivityController<principal> screen;
	private principal menu;

	@Before
	public void setUp() {
		Host.sound();
		screen = Robolectric.buildActivity(principal.class).setup();
		menu = screen.get();
	}

	private boolean shown(int id) {
		return menu.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private void tap(int id) {
		assertTrue(menu.findViewById(id).performClick());
	}

	@Test
	public void bestTimeShowsTheStoredWholePartAndHidesAgain() {
		// 1234.9 shows as "1234 M": only the whole part is kept, with no rounding up.
		Host.pref("puntos", "punto", 1234.9f);
		tap(R.id.imageView4);
		assertFalse(shown(R.id.imageView4));
		assertTrue(shown(R.id.imageView40));
		assertTrue(shown(R.id.textView1));
		assertEquals("1234 M", ((TextView) menu.findViewById(R.id.textView1)).getText().toString());
		tap(R.id.imageView40);
		assertTrue(shown(R.id.imageView4));
		assertFalse(shown(R.id.imageView40));
		assertFalse(shown(R.id.textView1));
	}

	@Test
	public void settingsPanelTogglesSoundAndMusic() {
		// Starts with sound at 1; one tap on imageView8 stores 0 and hides imageView80, so
		// imageView80 marks a stored 1.
		Host.pref("sonidos", "sonido", 1);
		tap(R.id.imageView3);
		Host.waitFor("the settings", 3000, () -> shown(R.id.imageView8) && shown(R.id.imageView9));
		assertFalse(shown(R.id.imageView3));
		assertTrue(shown(R.id.ImageView30));
		assertTrue(shown(R.id.imageView80));
		assertFalse(shown(R.id.imageView90));

		tap(R.id.imageView8);
		assertEquals(0, Host.pref("sonidos", "sonido"), 0);
		assertFalse(shown(R.id.imageView80));

		// Kept to check that music off ends this player; music back on puts a new player in the
		// static field.
		MediaPlayer music = principal.miplayer1;
		assertTrue(music.isPlaying());
		tap(R.id.imageView9);
		assertEquals(1, Host.pref("musicas", "musica"), 0);
		assertTrue(shown(R.id.imageView90));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		tap(R.id.imageView9);
		assertEquals(0, Host.pref("musicas", "musica"), 0);
		assertFalse(shown(R.id.imageView90));
		assertEquals(R.raw.princi, shadowOf(principal.miplayer1).getSourceResId());
		assertTrue(principal.miplayer1.isPlaying());

		// ImageView30 closes the panel; once the opener shows again, every panel control,
		// ImageView31 included, is hidden.
		tap(R.id.ImageView30);
		Host.waitFor("the panel to close", 3000, () -> shown(R.id.imageView3));
		for (int id : new int[] { R.id.imageView8, R.id.imageView9, R.id.imageView80, R.id.imageView90,
				R.id.ImageView30, R.id.ImageView31 }) {
			assertFalse(shown(id));
		}
	}

	@Test
	public void musicStopsWhileAwayAndPlaysOnReturn() {
		MediaPlayer music = principal.miplayer1;
		screen.pause().stop();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		screen.restart().resume();
		assertEquals(R.raw.princi, shadowOf(principal.miplayer1).getSourceResId());
		assertTrue(principal.miplayer1.isPlaying());
	}

	@Test
	public void socialLinksOpenTheirPages() {
		tap(R.id.imageView5);
		Intent face = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, face.getAction());
		assertEquals("https://www.facebook.com/ExampleStudio?fref=ts", face.getDataString());
		tap(R.id.imageView6);
		assertEquals("https://twitter.com/ExampleStudio", shadowOf(menu).getNextStartedActivity().getDataString());
	}

	@Test
	public void playMenuLeadsToTestingToastLevelsAndHelp() {
		// imageView2 shows the play choices, imageView10 and imageView11.
		tap(R.id.imageView2);
		assertTrue(shown(R.id.imageView10));
		assertTrue(shown(R.id.imageView11));
		tap(R.id.imageView10);
		// imageView10 only shows a toast and starts no screen.
		assertEquals("testing phase!!!", ShadowToast.getTextOfLatestToast());
		tap(R.id.imageView11);
		assertEquals(niveles.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(menu.isFinishing());
		// The finishing menu still handles taps, and imageView7 opens the first help page.
		tap(R.id.imageView7);
		assertEquals(help1.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backAsksBeforeExiting() {
		Host.back(menu);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("do you really want to exit?", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs any posted work, so the menu would finish here if the negative button closed
		// it.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(menu.isFinishing());
		Host.back(menu);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After the positive button the menu finishes through posted work, so the test waits
		// instead of checking at once.
		Host.waitFor("the menu to finish", 1000, menu::isFinishing);
	}
}
