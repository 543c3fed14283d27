/*
 * Plays real rounds on a hand-built row of obstacles. play starts a session, passes the tutorial
 * and replaces the screen's obstacle vector with fourteen made by TaoVatCan. The tests then tap
 * the jump buttons, run frames until the mouse settles, and check its place on the row, its flags,
 * the score and whether ENDGAME follows.
 */
package com.bravevio.game.Pages.MyObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravevio.game.Pages.CoreGame.Control;
import com.bravevio.game.Pages.CoreGame.STATE;
import com.bravevio.game.Pages.GamePages.GamePlay;
import com.bravevio.game.Pages.Util.Data;
import com.bravevio.game.play.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class ScreenTest {
	/**
	 * Short names for the obstacle kinds a row is built from; in these tests a GAP place gives no
	 * footing and a mouse that lands there drowns.
	 */
	static final int GO = VatCan.ID_ThungGo, CARTON = VatCan.ID_ThungCarton,
			BAY = VatCan.ID_BayChuot, CAY = VatCan.ID_CayXuongRong, BONG = VatCan.ID_BongBong,
			GAP = VatCan.ID_Disable;
	Session s;
	Screen screen;
	Chuot chuot;

	@After
	public void close() {
		if (s != null)
			s.close();
	}

	/** Plays from the menu past the tutorial, on a row of these obstacles; the mouse on place 2. */
	void play(int... ids) throws Exception {
		s = Session.start();
		assertTrue(s.untilState(STATE.MAINMENU, 600));
		s.frames(1);
		s.tap(Control.rightSoftKey);
		s.tap(400, 240);
		screen = GamePlay.getInstance().screen;
		chuot = screen.chuot;
		// Place i gets ids[i] and any place past the given ids gets GO, so play() with no
		// arguments builds fourteen plain boxes.
		Vector row = new Vector();
		for (int i = 0; i < 14; i++)
			row.addElement(screen.TaoVatCan(i < ids.length ? ids[i] : GO, i));
		screen.vatcan = row;
	}

	/** Taps the jump-n button and runs frames until the mouse is down again (or dying). */
	void jump(int n) {
		// Jump n is OthersCommand entry n - 1.
		s.tap(Control.OthersCommand.elementAt(n - 1));
		land();
	}

	void land() {
		// At most 40 frames, stopping as soon as Nhay, Nhun and BiGaiDam are all false.
		for (int i = 0; i < 40 && (chuot.Nhay || chuot.Nhun || chuot.BiGaiDam); i++)
			s.frames(1);
	}

	boolean ended() {
		// True if ENDGAME comes within 80 of the session's steps.
		return s.untilState(STATE.ENDGAME, 80);
	}

	@Test
	public void jumpsLandOnNextOrSecondBoxAndScoreOnlyAcceptedOnes() throws Exception {
		play();
		// From place 2, jump 1 lands on 3 and jump 2 lands on 5. The second of two quick taps is
		// not taken, so the mouse stops at 6 and the score is 3, one per taken jump.
		jump(1);
		assertEquals(3, chuot.index_vatcan);
		assertEquals(screen.getVatCan(3).x, chuot.x, 0);
		assertTrue(chuot.DungYen && chuot.CoTheNhay);
		jump(2);
		assertEquals(5, chuot.index_vatcan);
		s.tap(Control.OthersCommand.elementAt(0));
		s.tap(Control.OthersCommand.elementAt(1));
		land();
		assertEquals(6, chuot.index_vatcan);
		assertEquals(3, GamePlay.score);
		assertFalse(chuot.CoTheChet);
	}

	@Test
	public void cartonSinksAndDrownsTheMouseThatStays() throws Exception {
		// Cartons at 3 and 4. Standing on 3 sets DungTrenThungCarton and leaving it makes it sink
		// (ChimXuong); the mouse staying on 4 dies within 30 frames, with that carton at or below
		// y_mat_nuoc.
		play(GO, GO, GO, CARTON, CARTON);
		jump(1);
		assertTrue(chuot.DungTrenThungCarton);
		jump(1);
		assertTrue(screen.getVatCan(3).ChimXuong);
		assertFalse(chuot.CoTheChet);
		for (int i = 0; i < 30 && !chuot.CoTheChet; i++)
			s.frames(1);
		assertTrue(chuot.CoTheChet && screen.getVatCan(4).y >= Screen.y_mat_nuoc);
		assertTrue(ended());
	}

	@Test
	public void trapSnapsAfterTheMouseLeftOrOnIt() throws Exception {
		// Traps at 3 and 5. The trap at 3 snaps 2 frames after the mouse leaves, and its effect is
		// gone 12 frames later; the trap at 5 snaps on the mouse and kills it without setting
		// tom.BatChuot.
		play(GO, GO, GO, BAY, GO, BAY);
		jump(1);
		jump(1);
		s.frames(2);
		assertTrue(screen.getVatCan(3).SapBay);
		assertEquals(1, screen.HieuUngBayChuot.size());
		assertFalse(chuot.CoTheChet);
		s.frames(12);
		assertEquals(0, screen.HieuUngBayChuot.size());
		jump(1);
		s.frames(12);
		assertTrue(screen.getVatCan(5).SapBay && chuot.CoTheChet && !screen.tom.BatChuot);
		assertTrue(ended());
	}

	@Test
	public void cactusPiercesThenThrowsTheMouseThreeOn() throws Exception {
		play(GO, GO, GO, CAY);
		// A single tap onto the cactus at 3: within 20 frames BiGaiDam is set and CoTheNhay is
		// cleared. The next jump carries the mouse to 6, and only the first landing scores.
		s.tap(Control.OthersCommand.elementAt(0));
		for (int i = 0; i < 20 && !chuot.BiGaiDam; i++)
			s.frames(1);
		assertTrue(chuot.BiGaiDam && !chuot.CoTheNhay);
		jump(1);
		assertEquals(6, chuot.index_vatcan);
		assertTrue(chuot.DungYen && chuot.CoTheNhay && !chuot.CoTheChet);
		assertEquals(1, GamePlay.score);
	}

	@Test
	public void bubbleBouncesTheMouseThreeOn() throws Exception {
		// The bubble at 3 sends the mouse on to 6, scoring 1.
		play(GO, GO, GO, BONG);
		jump(1);
		assertEquals(6, chuot.index_vatcan);
		assertTrue(chuot.DungYen && chuot.CoTheNhay);
		assertEquals(1, GamePlay.score);
	}

	@Test
	public void gapIsCrossedWithJumpTwoAndDrownsOtherwise() throws Exception {
		// Gap at 3: jump 2 clears it and lands on 4. Jump 1 from 4 ends in the gap at 5, with the
		// mouse below y_mat_nuoc.
		play(GO, GO, GO, GAP, GO, GAP);
		jump(2);
		assertEquals(4, chuot.index_vatcan);
		assertTrue(chuot.DungYen);
		jump(1);
		assertTrue(chuot.CoTheChet && chuot.y > Screen.y_mat_nuoc);
		assertTrue(ended());
	}

	@Test
	public void tomComesAfterThirtyFramesFollowsAndCatchesAWaitingMouse() throws Exception {
		// Tom is not drawn by frame 25 but is drawn after the jump, behind the mouse. A mouse that
		// then waits is caught within 100 frames, with tom on place 3.
		play();
		s.frames(25);
		assertFalse(screen.tom.isdraw);
		jump(1);
		assertTrue(screen.tom.isdraw && screen.tom.x < chuot.x);
		for (int i = 0; i < 100 && !chuot.CoTheChet; i++)
			s.frames(1);
		assertTrue(screen.tom.BatChuot);
		assertEquals(3, screen.tom.index_vatcan);
		assertTrue(ended());
	}

	@Test
	public void deathEndsTheGameOnceKeepingAndSavingTheBest() throws Exception {
		// The mouse jumps to 3 and then into the gap at 4. total_score ends at 2 and the best of 5
		// stays, also after a restart; 30 frames on, the ENDGAME page still has GamePlay as its
		// previous page.
		play(GO, GO, GO, GO, GAP);
		Data.best_score = 5;
		jump(1);
		jump(1);
		assertTrue(ended());
		s.frames(30);
		assertTrue(s.page().prePage instanceof GamePlay);
		assertEquals(2, Data.total_score, 0);
		assertEquals(5, Data.best_score, 0);
		s.restart();
		assertTrue(s.untilState(STATE.MAINMENU, 600));
		assertEquals(5, Data.best_score, 0);
	}
}
