/*
 * Walks the help pages in order, where next taps a page's imageView1, checks that the page
 * finishes and returns the screen it asked for. Host.open then builds that screen. The last page
 * opens the level-1 duel, and back on a page opens the main menu.
 */
package com.alvano.thegunman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The three help pages and the first duel they lead to. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	private static Intent next(Activity page) {
		assertTrue(page.findViewById(R.id.imageView1).performClick());
		assertTrue(page.isFinishing());
		return shadowOf(page).getNextStartedActivity();
	}

	@Test
	public void pagesLeadToTheFirstDuel() {
		help1 first = Robolectric.buildActivity(help1.class).setup().get();
		help2 second = Host.open(next(first));
		AnimationDrawable animation = (AnimationDrawable) second.imagen.getBackground();
		assertTrue(animation.isRunning());
		Intent toThird = next(second);
		// Leaving the second page stops its animation.
		assertFalse(animation.isRunning());
		help3 third = Host.open(toThird);
		Intent duel = next(third);
		assertEquals(p1cpu.class.getName(), duel.getComponent().getClassName());
		assertEquals(1500, duel.getIntExtra("key", -1));
		assertEquals(0, duel.getIntExtra("key1", -1));
		// next already consumed the duel intent, so null shows the last page started only one
		// screen.
		assertNull(shadowOf(third).getNextStartedActivity());
	}

	@Test
	public void backOnAHelpPageOpensTheMenu() {
		help2 page = Robolectric.buildActivity(help2.class).setup().get();
		Host.back(page);
		assertTrue(page.isFinishing());
		assertEquals(principal.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}
}
