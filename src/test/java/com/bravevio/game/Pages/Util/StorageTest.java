/*
 * Checks that Database.saveDataBase writes the best score, the ends of the top list, the tutorial
 * mark and the sound mode, and that a new activity reads them back once the menu is up. Also
 * checks that loadRMS gives null for a missing store or one with fewer entries than asked for.
 */
package com.bravevio.game.Pages.Util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bravevio.game.Pages.CoreGame.STATE;
import com.bravevio.game.play.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The record store keeps the game's data across a new activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class StorageTest {

	@Test
	public void bestScoreTopListTutorialAndSoundHoldAcrossANewActivity() throws Exception {
		Session s = Session.start();
		try {
			s.untilState(STATE.MAINMENU, 600);
			// Rows 0 and 9 are both set, so a shifted or cut list would show.
			Data.best_score = 42;
			Data.top_names[0] = "Lan";
			Data.top_scores[0] = 42;
			Data.top_names[9] = "Minh";
			Data.top_scores[9] = 3;
			Data.isNewGame = 1;
			Data.modePlaySound = 0;
			Database.saveDataBase();

			s.restart();
			// Right after the restart the best score is still 0; the data is there only once the
			// menu shows.
			assertEquals("nothing loaded before the splash", 0, Data.best_score, 0);
			s.untilState(STATE.MAINMENU, 600);
			assertEquals(42, Data.best_score, 0);
			assertEquals("Lan", Data.top_names[0]);
			assertEquals("Minh", Data.top_names[9]);
			assertEquals(3, Data.top_scores[9], 0);
			assertEquals(1, Data.isNewGame);
			assertEquals(0, Data.modePlaySound);
		} finally {
			s.close();
		}
	}

	@Test
	public void aStoreIsNullWhenAbsentOrShorterThanAsked() throws Exception {
		Session s = Session.start();
		try {
			assertNull(recordSet.loadRMS("none", 1));
			// A store of two entries, the second one empty: asking for 3 gives null, and asking
			// for 2 gives both, the empty one included.
			recordSet.saveRMS("two", new String[] { "a", "" });
			assertNull(recordSet.loadRMS("two", 3));
			assertArrayEquals(new String[] { "a", "" }, recordSet.loadRMS("two", 2));
		} finally {
			s.close();
		}
	}
}
