/*
 * Checks shared helpers. The first three tests use StaticObj and Effect_Show_Page with no session.
 * The last starts one to check values read at start-up, PopUp sizing and ScrollScreen_Freedom
 * limits.
 */
package com.bravevio.game.Pages.Util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravevio.game.Core.SMSSender;
import com.bravevio.game.Pages.CoreGame.Action;
import com.bravevio.game.Pages.CoreGame.STATE;
import com.bravevio.game.Pages.ScrollMe.ScrollScreen_Freedom;
import com.bravevio.game.play.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Rules of the shared parts: splitting, randoms, text fitting, the slide, the popup, scrolling. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class StaticObjTest {

	@Test
	public void splitKeepsEmptyFieldsAndRandomsIncludeBothEnds() {
		// Empty fields between separators are kept, and an empty input gives one empty field, not
		// none.
		assertArrayEquals(new String[] { "a", "", "b" }, StaticObj.split("a||b", "|"));
		assertArrayEquals(new String[] { "" }, StaticObj.split("", "|"));
		boolean low = false, high = false;
		// 500 draws from 1 to 3 must stay in range and hit both ends at least once.
		for (int i = 0; i < 500; i++) {
			int r = StaticObj.getRandom(1, 3);
			assertTrue(r >= 1 && r <= 3);
			low |= r == 1;
			high |= r == 3;
		}
		assertTrue(low && high);
	}

	@Test
	public void textIsWrappedAndCutToItsWidth() {
		// Lines must fit 120 px in bmf_bold, and the newline puts "seven" on the last line by
		// itself.
		String[] lines = StaticObj.splitStrInLine("one two three four five six\nseven", 120, true);
		assertEquals("seven", lines[lines.length - 1]);
		for (String l : lines)
			assertTrue(l, StaticObj.bmf_bold.stringWidth(l) <= 120);
		// Cut to fit 100 px, with "..." at the end.
		String cut = StaticObj.cutString(StaticObj.bmf_bold, "a very long player name indeed", 100);
		assertTrue(cut.endsWith("..."));
		assertTrue(StaticObj.bmf_bold.stringWidth(cut) <= 100);
	}

	@Test
	public void aSlideRunsItsActionOnceAtTheEnd() {
		int[] done = new int[1];
		Effect_Show_Page e = new Effect_Show_Page();
		// SHOW starts offset at 800 and brings it to 0. The action runs exactly once, even with
		// three extra updates, and _Command returns to 0; HIDE then takes offset to -800 and runs
		// its action once more.
		e.initInfo(1, 800, -1);
		e.initEffectChangeState(Effect_Show_Page.SHOW, () -> done[0]++);
		assertEquals(800, e.offset);
		for (int i = 0; i < Effect_Show_Page.STEPS + 3; i++)
			e.update();
		assertEquals(1, done[0]);
		assertEquals(0, e._Command);
		assertEquals(0, e.offset);
		e.initEffectChangeState(Effect_Show_Page.HIDE, (Action) () -> done[0]++);
		for (int i = 0; i < Effect_Show_Page.STEPS; i++)
			e.update();
		assertEquals(-800, e.offset);
		assertEquals(2, done[0]);
	}

	@Test
	public void popupGrowsToWholeTilesAroundItsCentreAndScrollingStaysInLimits() throws Exception {
		Session s = Session.start();
		try {
			s.untilState(STATE.MAINMENU, 600);
			assertEquals("code.dat's SMS syntax", "TJS", SMSSender.CUPHAP);
			assertEquals("8077", SMSSender.DAUSO_LUUDIEM);
			assertEquals("bravevio", Data.Partner);

			PopUp p = new PopUp();
			// 105 by 95 grows to whole tiles, 120 by 100, and the centre stays at 100 + 105/2 =
			// 152, within 1.
			p.initPopUp(100, 50, 105, 95, 1, false);
			assertEquals(120, p.width);
			assertEquals(100, p.height);
			assertEquals(100 + 105 / 2, p.x + p.width / 2, 1);

			ScrollScreen_Freedom scroll = new ScrollScreen_Freedom();
			scroll.setHeightScrollScreen(100, 300, 100, -1, 500);
			// A target of 1000 overshoots, and twenty updates stop y_bottom at 300; a target of 0
			// brings y_top back to 100.
			scroll.setCorrectPosition(-1, 1000, -1, 200);
			for (int i = 0; i < 20; i++)
				scroll.updateCamera();
			assertEquals("the bottom stops at the limit", 300, scroll.y_bottom);
			scroll.setCorrectPosition(-1, 0, -1, 200);
			for (int i = 0; i < 20; i++)
				scroll.updateCamera();
			assertEquals(100, scroll.y_top);
		} finally {
			s.close();
		}
	}
}
