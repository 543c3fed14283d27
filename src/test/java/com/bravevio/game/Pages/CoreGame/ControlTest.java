/*
 * Each test starts a new Session at the main menu and drives Control's dialogs with real frames,
 * taps and drags: the timed info message, a dialog whose button runs its action, a dialog or
 * spinner opened over a running message, and the spinner's turning image.
 */
package com.bravevio.game.Pages.CoreGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bravevio.game.Pages.Util.IconToolBar;
import com.bravevio.game.play.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Dialogs: a timed message, buttons that fire, the waiting spinner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class ControlTest {
	private Session s;
	/**
	 * Counts runs of the OK button's action; JUnit makes a new instance per test, so it starts at
	 * 0.
	 */
	private int fired;

	@Before
	public void start() throws Exception {
		s = Session.start();
		s.untilState(STATE.MAINMENU, 600);
	}

	@After
	public void close() {
		s.close();
	}

	@Test
	public void anInfoMessageSlidesAwayAfter30Frames() {
		Control.showInfo("Saved");
		// The message holds still for 29 frames, starts sliding down on the 30th, and is gone 7
		// frames later, 37 in all.
		s.frames(29);
		assertTrue(Control.paintDlg);
		assertEquals(0, Control.tmp_y_dialog);
		s.frames(1);
		assertTrue("sliding down", Control.tmp_y_dialog > 0);
		s.frames(7);
		assertFalse(Control.paintDlg);
	}

	@Test
	public void dialogButtonsFireTheirActionsAndKeepTouchesFromThePage() {
		Button ok = new Button(IconToolBar.bgIcon[IconToolBar.AGREE], null, () -> fired++);
		Control.showDlg("Sure?", ok, null, null);
		ok.RegisTouch(-1, -1, -1, -1);
		// The Play key lies under the open dialog, so its tap must leave the state at the main
		// menu.
		s.tap(Control.rightSoftKey);
		assertEquals("the Play key is under the dialog", STATE.MAINMENU, s.state());
		s.tap(ok);
		assertEquals(1, fired);
		// A drag that starts on the button and ends far off it must not fire the action.
		s.drag(ok.x + 5, ok.y + 5, ok.x + 300, ok.y - 200);
		assertEquals("dragged off: no action", 1, fired);
	}

	/** A dialog opened while a timed message counts down stays until it is closed. */
	@Test
	public void dialogsOpenedOverATimedMessageStay() {
		Button ok = new Button(IconToolBar.bgIcon[IconToolBar.AGREE], null, () -> fired++);
		Control.showInfo("Saved");
		Control.showDlg("Sure?", ok, null, null);
		// 40 frames is longer than the 37 a lone message lasts, so the dialog would be gone had
		// the message's timer closed it.
		s.frames(40);
		assertTrue(Control.paintDlg);
		assertEquals(ok, Control.DlgLeftCommand);
		Control.showInfo("Saved");
		// The same must hold for the waiting spinner opened over a message.
		Control.showWaittingDlg();
		s.frames(40);
		assertTrue("the spinner stays", Control.paintDlg && Control.isWait);
	}

	@Test
	public void theWaitingDialogTurnsItsSpinner() {
		Control.showWaittingDlg();
		assertTrue(Control.isWait);
		assertNotNull(Control.imgLoading);
		// Read before the frame, so any change shows that one frame turned the spinner.
		int frame = Control.imgLoading.current;
		s.frames(1);
		assertNotEquals(frame, Control.imgLoading.current);
	}
}
