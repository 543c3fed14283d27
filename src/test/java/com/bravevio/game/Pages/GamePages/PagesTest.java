/*
 * Checks the pages reached from the menu, either by a direct changePage or by tapping through.
 * Each test runs in a fresh session that waits for MAINMENU and marks the tutorial as seen. Frames
 * are run wherever a page moves on by itself: the credits scroll, the pause slide, and the
 * end-of-game pages that pass on after a while.
 */
package com.bravevio.game.Pages.GamePages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bravevio.game.Pages.CoreGame.Control;
import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.CoreGame.GameMain;
import com.bravevio.game.Pages.CoreGame.STATE;
import com.bravevio.game.Pages.Util.CMD;
import com.bravevio.game.Pages.Util.DEBUG;
import com.bravevio.game.Pages.Util.Data;
import com.bravevio.game.Pages.Util.StaticSound;
import com.bravevio.game.play.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The pages behind the menu: info, pause, end of game, share and high scores. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class PagesTest {
	private Session s;

	@Before
	public void start() throws Exception {
		s = Session.start();
		s.untilState(STATE.MAINMENU, 600);
		// With this value the right soft key starts play directly instead of the tutorial, which
		// every test here relies on.
		Data.isNewGame = 1;
	}

	@After
	public void close() {
		s.close();
	}

	@Test
	public void infoCreditsScrollAndATapPausesThem() {
		GameMain.getInstance().changePage(STATE.INFO);
		GioiThieu info = (GioiThieu) s.page();
		// curT is the top of the credits: it falls while frames run and stays put after a tap.
		int top = info.curT;
		s.frames(10);
		assertTrue(info.curT < top);
		s.tap(400, 240);
		top = info.curT;
		s.frames(10);
		assertEquals(top, info.curT);
		s.tap(Control.leftSoftKey);
		assertEquals(STATE.MAINMENU, s.state());
	}

	@Test
	public void pauseSlidesInAndBackToTheSameGameOrToTheMenu() {
		// In play, the third OthersCommand button pauses; _Command 1 while the pause page is still
		// sliding in.
		s.tap(Control.rightSoftKey);
		Page game = s.page();
		s.tap(Control.OthersCommand.elementAt(2));
		assertEquals(STATE.PAUSE, s.state());
		InPause pause = (InPause) s.page();
		assertEquals("sliding in", 1, pause.effect_show_page._Command);
		s.frames(10);
		// The second pause button continues, and the very same GamePlay object must come back
		// rather than a new game.
		s.tap(Control.OthersCommand.elementAt(1));
		s.frames(10);
		assertSame("continue goes back to the same game", game, s.page());

		s.back();
		s.frames(10);
		assertEquals(STATE.PAUSE, s.state());
		// The first pause button leaves for the menu, which restarts the menu music.
		s.tap(Control.OthersCommand.elementAt(0));
		s.frames(10);
		assertEquals(STATE.MAINMENU, s.state());
		assertTrue("menu music again", StaticSound.Sou_bg_menu.media.isPlaying());
	}

	@Test
	public void endOfGameShowsTheScoresThenGoesToShareOrSaveScore() {
		s.tap(Control.rightSoftKey);
		// A score of 7 and endgame(false) lead to ENDGAME, and Data.best_score becomes 7.
		GamePlay.score = 7;
		Data.best_global_score = 0;
		GamePlay.getInstance().endgame(false);
		assertEquals(STATE.ENDGAME, s.state());
		assertEquals(7.0, Data.best_score, 0);
		// Emptied first, so that any entry added during these 20 painted frames fails the check.
		DEBUG.bugs.clear();
		s.frames(20);
		assertTrue("the page paints", DEBUG.bugs.isEmpty());
		// By then the share snapshot exists; 40 more frames take the page on to SHARE by itself.
		assertNotNull("snapshot for the share page", ShareGame.imgShare);
		s.frames(40);
		assertEquals(STATE.SHARE, s.state());

		// With isSendSms set, the same end of game leads to SAVESCORE instead of SHARE.
		GUIManager.isSendSms = true;
		GameMain.getInstance().changePage(STATE.GAMEPLAY);
		GamePlay.getInstance().endgame(false);
		s.frames(60);
		assertEquals(STATE.SAVESCORE, s.state());
	}

	@Test
	public void shareSharesAndContinueOrBackStartANewGame() {
		GameMain.getInstance().changePage(STATE.SHARE);
		// The first share button starts a chooser; the second starts a new game.
		s.tap(Control.OthersCommand.elementAt(0));
		Intent chooser = shadowOf(s.activity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		s.tap(Control.OthersCommand.elementAt(1));
		assertEquals(STATE.GAMEPLAY, s.state());
		GameMain.getInstance().changePage(STATE.SHARE);
		// Back from SHARE also starts a game and drops the snapshot, leaving imgShare null.
		s.back();
		assertEquals(STATE.GAMEPLAY, s.state());
		assertNull(ShareGame.imgShare);
	}

	@Test
	public void highScoresShowTheLocalThenTheServerListWithTheStoreKey() throws Exception {
		// The local list gets An with 30 in row 0. The server gets ten scores, P0 with 100 down to
		// P9 with 91.
		Data.top_names[0] = "An";
		Data.top_scores[0] = 30;
		s.highScores.scores.clear();
		for (int i = 0; i < 10; i++)
			CMD.saveScore("P" + i, 100 - i);
		HighScore.scoreString = "";
		GameMain.getInstance().changePage(STATE.HIGHSCORE);
		HighScore page = (HighScore) s.page();
		assertEquals("An", page.topName.elementAt(0));
		// The local tab has no right soft key; the server tab has one, and it starts a VIEW
		// intent.
		assertNull("no store key on tab 0", Control.rightSoftKey);

		// A tap 15 px inside the second tab's touch corner shows the server list, highest first,
		// so P0 leads and the global best becomes 100.
		s.tap(page.x_Touch_ChangeTab[1] + 15, page.y_Touch_ChangeTab[1] + 15);
		assertEquals(1, page.indexTab);
		assertEquals(10, page.topName.size());
		assertEquals("P0", page.topName.elementAt(0));
		assertEquals(100.0, Data.best_global_score, 0);
		// A 220 px upward drag and ten frames scroll the rows, so y_page falls below 0.
		s.drag(400, 380, 400, 160);
		s.frames(10);
		assertTrue("rows scrolled", page.scroll_Info.y_page < 0);

		s.tap(Control.rightSoftKey);
		assertEquals(Intent.ACTION_VIEW, shadowOf(s.activity()).getNextStartedActivity().getAction());
		s.tap(Control.leftSoftKey);
		assertEquals(STATE.MAINMENU, s.state());
	}
}
