/*
 * Drives the main menu through a Session that starts the activity and then feeds it taps, drags,
 * back presses and frames, checking the state, static flags and started intents that each step
 * leaves behind. Each test gets a fresh session, opened in start once the menu is up and closed in
 * close. Several tests restart the session to show what survives a new activity. Most checks read
 * static fields on MainMenu, Control, GUIManager and Data after acting, rather than asking the
 * page object.
 */
package com.bravevio.game.Pages.GamePages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bravevio.game.Pages.CoreGame.Control;
import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.CoreGame.GameMain;
import com.bravevio.game.Pages.CoreGame.STATE;
import com.bravevio.game.Pages.GMain.GCanvas;
import com.bravevio.game.Pages.Util.Data;
import com.bravevio.game.Pages.Util.IconToolBar;
import com.bravevio.game.Pages.Util.StaticSound;
import com.bravevio.game.play.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The main menu, its options list, the tutorial and the sound switches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class MainMenuTest {
	private Session s;

	@Before
	public void start() throws Exception {
		s = Session.start();
		// The boolean result is ignored here, so a menu that never appears surfaces as a failure
		// of the test's first assertion instead.
		s.untilState(STATE.MAINMENU, 600);
	}

	@After
	public void close() {
		s.close();
	}

	/**
	 * Only valid while the state is MAINMENU; on any other page the cast throws
	 * ClassCastException.
	 */
	private MainMenu menu() {
		return (MainMenu) s.page();
	}

	/**
	 * Taps the top-left corner of option row 'row'. Rows start at y_start_menu, are h_menu +
	 * dy_menu apart and move with scroll.y_page, so row 2 with h_menu 60, dy_menu 10 and y_page
	 * -20 is tapped at y_start_menu + 120.
	 */
	private void tapRow(int row) {
		MainMenu m = menu();
		s.tap(m.x_start_menu, m.y_start_menu + row * (m.h_menu + m.dy_menu) + MainMenu.scroll.y_page);
	}

	@Test
	public void playShowsTheTutorialOnceAndItsCloseIsSaved() throws Exception {
		// On a first game the right soft key opens the tutorial (DEMO) and records GAMEPLAY as the
		// page to go on to.
		s.tap(Control.rightSoftKey);
		assertEquals(STATE.DEMO, s.state());
		assertEquals(STATE.GAMEPLAY, s.page().prePage.state);
		// A tap in the middle of the screen ends the tutorial, and isNewGame becomes 1, the value
		// that marks it as seen.
		s.tap(400, 240);
		assertEquals(STATE.GAMEPLAY, s.state());
		assertEquals(1, Data.isNewGame);

		// restart makes a new activity, so the second check shows the seen mark was stored and not
		// just held in memory.
		s.restart();
		s.untilState(STATE.MAINMENU, 600);
		s.tap(Control.rightSoftKey);
		assertEquals("no tutorial the second time", STATE.GAMEPLAY, s.state());
	}

	@Test
	public void optionsFocusOnTheFirstTapAndOpenOnTheSecond() throws Exception {
		// The left soft key switches the menu from its main state to the options list.
		s.tap(Control.leftSoftKey);
		assertEquals(MainMenu._iState_Setting, MainMenu._iState);
		// The first tap on a row only moves the focus to it; a second tap on the focused row opens
		// it, and row 1 leads to HIGHSCORE.
		tapRow(1);
		assertEquals(1, MainMenu.index_menu);
		assertEquals(STATE.MAINMENU, s.state());
		tapRow(1);
		assertEquals(STATE.HIGHSCORE, s.state());
		s.back();
		assertEquals(STATE.MAINMENU, s.state());
		s.tap(Control.leftSoftKey);
		assertEquals("Back leaves the options", MainMenu._iState_MainMenu, MainMenu._iState);
	}

	@Test
	public void aLongerListScrollsAndOpensTheOtherGamesPage() throws Exception {
		// With the flag set the options list is expected to have four rows. scroll is cleared and
		// the page is entered again before the options open, and the size check below depends on
		// that.
		GUIManager.flagOtherGame = true;
		MainMenu.scroll = null;
		GameMain.getInstance().changePage(STATE.MAINMENU);
		s.tap(Control.leftSoftKey);
		assertEquals(4, menu().optionMenu.size());
		// A 130 px upward drag and then ten frames move the list, so y_page ends up below 0.
		s.drag(400, 330, 400, 200);
		s.frames(10);
		assertTrue("scrolled up", MainMenu.scroll.y_page < 0);
		MainMenu m = menu();
		// The point is 2 px past the middle of row 3 in its scrolled position; the test expects a
		// tap there to leave the focus on row 0.
		s.tap(m.x_start_menu, m.y_start_menu + 3 * (m.h_menu + m.dy_menu) + m.h_menu / 2
				+ MainMenu.scroll.y_page + 2);
		assertEquals("a tap below the scrolled list", 0, MainMenu.index_menu);
		// Focus, then open, row 3, the other-games page IGP; its left soft key returns to the
		// menu.
		tapRow(3);
		tapRow(3);
		assertEquals(STATE.IGP, s.state());
		s.tap(Control.leftSoftKey);
		assertEquals(STATE.MAINMENU, s.state());
	}

	@Test
	public void facebookSharesAndTheBackKeyAsksToQuit() throws Exception {
		// The first OthersCommand button shares: it starts a chooser that wraps a send intent
		// whose EXTRA_TEXT holds the game's id parameter.
		s.tap(Control.OthersCommand.elementAt(0));
		Intent chooser = shadowOf(s.activity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.bravevio"));

		// Back on the menu raises the quit dialog. DlgRightCommand closes it and leaves the
		// activity running; DlgLeftCommand finishes the activity.
		s.back();
		assertTrue(Control.paintDlg);
		s.tap(Control.DlgRightCommand);
		assertFalse("Disagree closes the dialog", Control.paintDlg);
		assertFalse(s.activity().isFinishing());
		s.back();
		s.tap(Control.DlgLeftCommand);
		assertTrue("Agree quits", s.activity().isFinishing());
	}

	/** Agree is tapped while the loop thread waits for the canvas that the touch handler holds. */
	@Test(timeout = 20000)
	public void agreeQuitsWhileTheLoopThreadRuns() throws Exception {
		// Back first, so that the quit dialog is already up before the loop thread starts.
		s.back();
		GCanvas canvas = GCanvas.getInstance();
		canvas.startThread();
		// The loop thread is read from the canvas's private field "thread".
		Thread loop = ReflectionHelpers.getField(canvas, "thread");
		synchronized (canvas) {
			// BLOCKED means the loop is waiting to enter a monitor while this block holds the
			// canvas one. The poll sleeps 5 ms between checks, and the 20 s test timeout ends it
			// if that state never comes.
			while (loop.getState() != Thread.State.BLOCKED)
				Thread.sleep(5);
			s.tap(Control.DlgLeftCommand);
		}
		assertTrue("Agree quits", s.activity().isFinishing());
		// Waits up to 5 s; once the monitor is released after the quit, the loop must stop.
		loop.join(5000);
		assertFalse("the loop has ended", loop.isAlive());
	}

	@Test
	public void soundSwitchesFromTheMenuAndThePausePageAreKept() throws Exception {
		// Sound is on at first and the menu music is playing.
		assertTrue("sound is on at first", GUIManager.isPlaySound);
		assertTrue(StaticSound.Sou_bg_menu.media.isPlaying());
		s.tap(Control.leftSoftKey);
		// Row 2 is the sound switch: the first tap focuses it and the second turns sound off,
		// which also stops the menu music.
		tapRow(2);
		tapRow(2);
		assertFalse(GUIManager.isPlaySound);
		assertFalse(StaticSound.Sou_bg_menu.media.isPlaying());

		s.restart();
		s.untilState(STATE.MAINMENU, 600);
		assertFalse("the choice holds after a restart", GUIManager.isPlaySound);

		// isNewGame 1, the seen-tutorial value, and a direct page change go straight into play.
		// There, back needs some frames before the state reads PAUSE.
		Data.isNewGame = 1;
		GameMain.getInstance().changePage(STATE.GAMEPLAY);
		s.back();
		s.frames(10);
		assertEquals(STATE.PAUSE, s.state());
		// The third pause button turns sound back on, and its icon must now be the very SOUND_ON
		// image object.
		s.tap(Control.OthersCommand.elementAt(2));
		assertTrue(GUIManager.isPlaySound);
		assertSame(IconToolBar.bgIcon[IconToolBar.SOUND_ON].imgObject,
				Control.OthersCommand.elementAt(2).bgIcon.imgObject);
		s.restart();
		s.untilState(STATE.MAINMENU, 600);
		assertTrue(GUIManager.isPlaySound);
	}
}
