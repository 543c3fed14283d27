/*
 * Checks CMD's requests against the server that the session's highScores object records. It covers
 * the device id kept in the record store, name saves, the score list, data saves, and what a
 * restart reads back. A second test covers what CMD answers and what the server tab shows once
 * that server is stopped.
 */
package com.bravevio.game.Pages.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravevio.game.Pages.CoreGame.GameMain;
import com.bravevio.game.Pages.CoreGame.STATE;
import com.bravevio.game.Pages.GamePages.HighScore;
import com.bravevio.game.play.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class CMDTest {
	private Session s;

	@After
	public void close() {
		if (s != null)
			s.close();
	}

	@Test
	public void requestsCarryTheStoredDeviceId() throws Exception {
		s = Session.start();
		// The id comes from the record store and must match the one CMD sends.
		String id = recordSet.loadRMS(CMD.RECORD_ID_MOBILE, 1)[0];
		assertEquals(id, CMD.stbId);
		assertFalse(id.isEmpty() || id.equals("null"));

		// The first name save answers "0" and keeps Tom; a second save for the same device answers
		// "1" and leaves Tom in place.
		assertEquals("0", CMD.saveName("Tom")[0]);
		assertEquals("1", CMD.saveName("Tim")[0]);
		assertEquals("Tom", s.highScores.names.get(id));
		CMD.saveScore("Tom", 120);
		CMD.saveScore("Ann", 300);
		// Pairs of name,score joined by '|', highest score first.
		assertEquals("Ann,300|Tom,120", CMD.getListHighScoreAll());
		// Base64 with '+' and '=' in it, sent unescaped
		assertEquals("eD5+ID8=", CMD.saveData("x>~ ?")[0]);

		// After a restart the id, the name and the saved data all come back unchanged, and isError
		// stays false.
		s.restart();
		assertEquals(id, CMD.stbId);
		assertEquals("Tom", CMD.getName());
		assertEquals("x>~ ?", CMD.getDataBase());
		assertFalse(CMD.isError);
	}

	@Test
	public void unreachableServerGivesEmptyAnswersAndThePlaceholderRow() throws Exception {
		s = Session.start();
		assertTrue(s.untilState(STATE.MAINMENU, 600));
		CMD.saveScore("Ann", 300);
		// Once the server is stopped, getName returns an empty string and sets isError.
		s.highScores.stop();
		assertEquals("", CMD.getName());
		assertTrue(CMD.isError);

		GameMain.getInstance().changePage(STATE.HIGHSCORE);
		HighScore hs = (HighScore) s.page();
		// The server tab then shows a single placeholder row instead of Ann's score.
		s.tap(hs.x_Touch_ChangeTab[1] + 10, hs.y_Touch_ChangeTab[1] + 10);
		assertEquals(1, hs.indexTab);
		assertEquals(1, hs.topName.size());
		assertEquals("Chưa có điểm", hs.topName.elementAt(0));
	}
}
