/*
 * Seeds the stored progress, opens the level list and checks that each of the ten level buttons
 * shows its open or locked drawable. With progress p, levels 1 to p+1 are open. Tapping an open
 * level starts p1cpu with its time limit and zero-based index and finishes the list, while tapping
 * a locked one starts nothing. Back opens the main menu.
 */
package com.alvano.thegunman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The level list: which levels are open and the duel each one starts. */
@RunWith(RobolectricTestRunner.class)
public class NivelesTest {

	/**
	 * LEVELS[i] is the button for level i+1, and OPEN and LOCKED list their drawables in the same
	 * order.
	 */
	private static final int[] LEVELS = { R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5,
			R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9, R.id.imageView10, R.id.imageView11 };
	private static final int[] OPEN = { R.drawable.a1x, R.drawable.a2x, R.drawable.a3x, R.drawable.a4x,
			R.drawable.a5x, R.drawable.a6x, R.drawable.a7x, R.drawable.a8x, R.drawable.a9x, R.drawable.a10x };
	private static final int[] LOCKED = { R.drawable.a1xxx, R.drawable.a2xxx, R.drawable.a3xxx, R.drawable.a4xxx,
			R.drawable.a5xxx, R.drawable.a6xxx, R.drawable.a7xxx, R.drawable.a8xxx, R.drawable.a9xxx,
			R.drawable.a10xxx };

	/** Opens the list with the given progress and checks which levels show as open. */
	private static niveles open(int progress) {
		RuntimeEnvironment.getApplication().getSharedPreferences("niveles", Context.MODE_PRIVATE).edit()
				.putInt("nivel", progress).commit();
		niveles list = Robolectric.buildActivity(niveles.class).setup().get();
		assertTrue(((LinearLayout) list.findViewById(R.id.anuncio1)).getChildAt(0) instanceof AdView);
		for (int i = 0; i < LEVELS.length; i++) {
			// For progress 0 only index 0 is open; for progress 4 levels 1 to 5 are open and level
			// 6 is locked.
			int expected = i <= progress ? OPEN[i] : LOCKED[i];
			assertEquals("level " + (i + 1), expected,
					shadowOf(list.findViewById(LEVELS[i]).getBackground()).getCreatedFromResId());
		}
		return list;
	}

	/**
	 * level is 1-based; the result is null when the tap starts nothing.
	 */
	private static Intent tap(niveles list, int level) {
		list.findViewById(LEVELS[level - 1]).performClick();
		return shadowOf(list).getNextStartedActivity();
	}

	@Test
	public void firstLevelStartsItsDuelAndTheSecondIsLocked() {
		niveles list = open(0);
		// A locked level starts nothing and leaves the list open.
		assertNull(tap(list, 2));
		assertFalse(list.isFinishing());
		Intent duel = tap(list, 1);
		assertEquals(p1cpu.class.getName(), duel.getComponent().getClassName());
		assertEquals(1500, duel.getIntExtra("key", -1));
		assertEquals(0, duel.getIntExtra("key1", -1));
		assertTrue(list.isFinishing());
	}

	@Test
	public void fullProgressOpensEveryLevelAndBackOpensTheMenu() {
		niveles list = open(9);
		Intent duel = tap(list, 10);
		// Level 10 has the shortest limit, 200 ms, and passes index 9.
		assertEquals(200, duel.getIntExtra("key", -1));
		assertEquals(9, duel.getIntExtra("key1", -1));
		niveles again = open(4);
		// With progress 4, level 6 is still locked.
		assertNull(tap(again, 6));
		Host.back(again);
		assertTrue(again.isFinishing());
		assertEquals(principal.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
