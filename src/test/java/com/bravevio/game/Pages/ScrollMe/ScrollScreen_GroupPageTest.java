/*
 * Tests the paged scroller on its own: a bare Page forwards update and every input to a
 * ScrollScreen_GroupPage, so the session's taps, keys and drags reach only the scroller. With
 * three pages 800 wide, page n sits at x_page = -800·n, giving 0, -800 and -1600.
 */
package com.bravevio.game.Pages.ScrollMe;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.bravevio.game.Pages.CoreGame.GameMain;
import com.bravevio.game.Pages.CoreGame.STATE;
import com.bravevio.game.Pages.GMain.GCanvas;
import com.bravevio.game.Pages.GamePages.Page;
import com.bravevio.game.play.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class ScrollScreen_GroupPageTest {
	/** Three screens side by side, paged by a key, a long drag and a short quick swipe. */
	@Test
	public void pagesByKeysDragAndFling() throws Exception {
		Session s = Session.start();
		try {
			s.untilState(STATE.MAINMENU, 600);
			ScrollScreen_GroupPage scroll = new ScrollScreen_GroupPage();
			// Three pages 800 wide, 2400 in all.
			scroll.setWidthScrollScreen(3, 0, 800, 0, -1, 2400);
			GameMain.getInstance().currenPage = new Page() {
				public void update() {
					scroll.updateCamera();
				}

				public void updateKeyPressed(boolean[] keys, boolean[] hold, int ascii) {
					scroll.updateKeyPressed(keys, hold, ascii);
				}

				public void pointerPressed(int x, int y) {
					scroll.pointerPressed(x, y);
				}

				public void pointerDragged(int x, int y) {
					scroll.pointerDragged(x, y);
				}

				public void pointerReleased(int x, int y) {
					scroll.pointerReleased(x, y);
				}
			};
			GCanvas c = GCanvas.getInstance();
			// A lone tap must not move the pager.
			s.tap(600, 240);
			s.frames(30);
			assertEquals("a first tap is no swipe", 0, scroll.current_page);
			s.key(KeyEvent.KEYCODE_DPAD_RIGHT);
			s.frames(30);
			assertEquals(-800, scroll.x_page);
			// A 500 px leftward drag from page 1 moves on one page, to 2 at -1600.
			s.drag(600, 240, 100, 240);
			s.frames(30);
			assertEquals(2, scroll.current_page);
			assertEquals(-1600, scroll.x_page);
			// Called on the canvas directly, so that only one frame separates press and release: a
			// short, quick 100 px move right still turns back one page.
			c.pointerPressed(200, 240);
			s.frames(1);
			c.pointerDragged(300, 240);
			c.pointerReleased(300, 240);
			s.frames(30);
			assertEquals(1, scroll.current_page);
			assertEquals(-800, scroll.x_page);

			s.key(KeyEvent.KEYCODE_DPAD_RIGHT);
			s.frames(30);
			// Setting up two pages returns to page 0, and a tap afterwards leaves x_page at 0.
			scroll.setWidthScrollScreen(2, 0, 800, 0, -1, 1600);
			assertEquals("set up again on its first page", 0, scroll.current_page);
			s.tap(200, 240);
			s.frames(30);
			assertEquals(0, scroll.x_page);
		} finally {
			s.close();
		}
	}
}
