/*
 * Tests the score-saving page. Each test starts its own session, opens SAVESCORE over the menu
 * with Data.total_score set, and types a nick on the page's virtual keyboard, which it reaches by
 * reflection. It then checks the dialog text, what the session's highScores object received, and
 * the local Data top list. For the SMS path, a save counts only after the platform's sent report
 * returns a success code.
 */
package com.bravevio.game.Pages.GamePages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.telephony.SmsManager;

import com.bravevio.game.Core.SMSSender;
import com.bravevio.game.Pages.CoreGame.Control;
import com.bravevio.game.Pages.CoreGame.GameMain;
import com.bravevio.game.Pages.CoreGame.STATE;
import com.bravevio.game.Pages.Util.CMD;
import com.bravevio.game.Pages.Util.Data;
import com.bravevio.game.Pages.Util.StaticMessage;
import com.bravevio.game.Pages.Util.StaticSound;
import com.bravevio.game.Pages.Util.VirtualKEY;
import com.bravevio.game.play.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class SaveScoreTest {
	private Session s;

	@After
	public void close() {
		// s stays null if a test failed before Session.start returned, so only a started session
		// is closed.
		if (s != null)
			s.close();
	}

	/** The menu, then the save page for a game that ended with score. */
	private SaveScore open(int score) {
		// Asserted here, so a menu that never appears fails at once. The frame after the page
		// change lets the page run once, so a save made on entry is already done when this
		// returns.
		assertTrue(s.untilState(STATE.MAINMENU, 600));
		s.frames(1);
		Data.total_score = score;
		GameMain.getInstance().changePage(STATE.SAVESCORE);
		s.frames(1);
		return (SaveScore) s.page();
	}

	/** Taps the on-screen keys of the characters: '\b' is CLR, '\n' OK. */
	private void type(String text) {
		// Reads the key rectangles and codes from private fields. Every key whose code matches a
		// character is tapped at its centre; a character with no key is skipped.
		VirtualKEY vk = ReflectionHelpers.getField(s.page(), "vk");
		int[] x = ReflectionHelpers.getField(vk, "xKey"), y = ReflectionHelpers.getField(vk, "yKey");
		int[] code = ReflectionHelpers.getField(vk, "codeKey");
		int w = ReflectionHelpers.getField(vk, "wKey"), h = ReflectionHelpers.getField(vk, "hKey");
		for (char c : text.toCharArray())
			for (int i = 0; i < code.length; i++)
				if (code[i] == (c == '\b' ? 8 : c == '\n' ? 10 : c))
					s.tap(x[i] + w / 2, y[i] + h / 2);
	}

	private String dialog() {
		// Empty when no dialog is painted, so a missing message never equals an expected one.
		return Control.paintDlg ? String.join("\n", Control.stDlgInfo) : "";
	}

	@Test
	public void typedNickIsSavedOnServerAndBothTabs() throws Exception {
		s = Session.start();
		// With Ann at 900 and Bo at 100, a score of 420 falls between them: the new nick takes
		// local place 1 and Bo moves to place 2.
		Data.top_names[0] = "Ann";
		Data.top_scores[0] = 900;
		Data.top_names[1] = "Bo";
		Data.top_scores[1] = 100;
		SaveScore page = open(420);
		// Thirty presses stop at 25 characters.
		for (int i = 0; i < 30; i++)
			page.tfUserName.updateKeyPressed('x');
		assertEquals(25, page.tfUserName.getText().length());
		// CLR empties the 25 x's. As asserted, '#' adds no character and the j after it comes out
		// as J, giving "tomJ 7".
		type("\btom#j 7");
		assertEquals("tomJ 7", page.tfUserName.getText());
		// The left soft key saves both on the server and in the local list.
		s.tap(Control.leftSoftKey);
		assertEquals(StaticMessage.SAVE_SUCCESS[StaticMessage.langue], dialog());
		assertEquals("tomJ 7", s.highScores.scores.get(0).name);
		assertEquals(420, s.highScores.scores.get(0).score, 0);
		assertEquals("tomJ 7", Data.top_names[1]);
		assertEquals("Bo", Data.top_names[2]);
		// Within 60 frames the page moves to HIGHSCORE: the local tab has the nick second, and the
		// server tab has it first with 420.
		assertTrue(s.untilState(STATE.HIGHSCORE, 60));
		HighScore hs = (HighScore) s.page();
		assertEquals("tomJ 7", hs.topName.elementAt(1));
		s.tap(hs.x_Touch_ChangeTab[1] + 10, hs.y_Touch_ChangeTab[1] + 10);
		assertEquals(1, hs.indexTab);
		assertEquals("tomJ 7", hs.topName.elementAt(0));
		assertEquals("420", hs.topScore.elementAt(0));
	}

	@Test
	public void badNicksShowTheirMessageAndSaveNothing() throws Exception {
		s = Session.start();
		SaveScore page = open(50);
		// Empty or blank nicks give infoNotEnough; nicks with , ; : * ? give INVALID_INPUT. Each
		// nick is typed raw after a CLR tap, and 40 frames pass before the next try.
		String[] nicks = { "", "   ", "a,b", "a;b", "a:b", "a*b", "a?b" };
		for (String nick : nicks) {
			type("\b");
			for (char c : nick.toCharArray())
				page.tfUserName.updateKeyPressed(c);
			s.tap(Control.leftSoftKey);
			String expected = nick.trim().isEmpty() ? StaticMessage.infoNotEnough[StaticMessage.langue]
					: StaticMessage.INVALID_INPUT[StaticMessage.langue];
			assertEquals(nick, expected, dialog());
			s.frames(40);
		}
		// No try may save anything, neither on the server nor in the local list, and the page
		// stays open.
		assertTrue(s.highScores.scores.isEmpty());
		assertTrue(s.highScores.names.isEmpty());
		assertEquals(0, Data.top_scores[0], 0);
		assertEquals(STATE.SAVESCORE, s.state());
	}

	@Test
	public void knownDeviceSavesAtOnceUnderItsName() throws Exception {
		s = Session.start();
		// A name already stored for this device makes the page save on entry, with no typing,
		// under that name.
		CMD.saveName("Jerry");
		open(77);
		assertEquals(StaticMessage.SAVE_SUCCESS[StaticMessage.langue], dialog());
		assertEquals("Jerry", s.highScores.scores.get(0).name);
		assertEquals("Jerry", Data.top_names[0]);
		assertTrue(s.untilState(STATE.HIGHSCORE, 60));
	}

	@Test
	public void backGoesToTheMenuWithItsMusic() throws Exception {
		s = Session.start();
		open(10);
		// The music is stopped first, so the check shows that leaving restarts it, both by the
		// right soft key and by back.
		StaticSound.stopAll();
		s.tap(Control.rightSoftKey);
		assertEquals(STATE.MAINMENU, s.state());
		assertTrue(StaticSound.Sou_bg_menu.media.isPlaying());

		open(10);
		StaticSound.stopAll();
		s.back();
		assertEquals(STATE.MAINMENU, s.state());
		assertTrue(StaticSound.Sou_bg_menu.media.isPlaying());
	}

	@Test
	public void scoreAboveGlobalBestSendsGameSave() throws Exception {
		s = Session.start();
		// 50 is saved on the server, and the restart makes the page load it as the global best. 80
		// beats it, so OK sends one game save with the device id, and both the global best and
		// HighScore._Name[0] take the new values.
		CMD.saveScore("Jerry", 50);
		s.restart();
		open(80);
		assertEquals(50, Data.best_global_score, 0);
		type("ann\n");
		assertEquals(1, s.highScores.gameSaves.size());
		assertEquals(CMD.stbId, s.highScores.gameSaves.get(0).id);
		assertEquals("ann", s.highScores.gameSaves.get(0).name);
		assertEquals(80, s.highScores.gameSaves.get(0).score, 0);
		assertEquals(80, Data.best_global_score, 0);
		assertEquals("ann", HighScore._Name[0]);
	}

	@Test
	public void smsSaveWaitsForTheSentReport() throws Exception {
		s = Session.start();
		// isSaveSMS puts a confirm dialog before an SMS is sent. Disagree (DlgRightCommand) closes
		// it and sends nothing.
		SaveScore.isSaveSMS = true;
		open(60);
		type("bo");
		s.tap(Control.leftSoftKey);
		s.tap(Control.DlgRightCommand);
		assertFalse(Control.paintDlg);
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

		s.tap(Control.leftSoftKey);
		// Agree sends; a generic-failure report then shows SAVE_FAIL and stores nothing.
		s.tap(Control.DlgLeftCommand);
		report(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		assertEquals(StaticMessage.SAVE_FAIL[StaticMessage.langue], dialog());
		assertTrue(s.highScores.scores.isEmpty());
		s.frames(40);

		s.tap(Control.leftSoftKey);
		s.tap(Control.DlgLeftCommand);
		// While the report is pending, isSending is set and nothing is stored yet;
		// Activity.RESULT_OK then shows SAVE_SUCCESS and stores "bo".
		assertTrue(SMSSender.isSending);
		assertTrue(s.highScores.scores.isEmpty());
		report(Activity.RESULT_OK);
		assertEquals(StaticMessage.SAVE_SUCCESS[StaticMessage.langue], dialog());
		assertEquals("bo", s.highScores.scores.get(0).name);
	}

	/** The platform's sent report for the last SMS, with its result code. */
	private void report(int result) throws Exception {
		// Fires the sent PendingIntent of the last SMS that the shadow SmsManager recorded, with
		// result as its code. s.idle() then runs what that triggers before the caller checks.
		PendingIntent sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams()
				.getSentIntent();
		sent.send(s.activity(), result, null);
		s.idle();
	}
}
