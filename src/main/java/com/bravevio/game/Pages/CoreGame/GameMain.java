/*
 * Keeps one shared GameMain that owns the page on screen and swaps it as the game moves between
 * screens. changePage builds a new page for a STATE id and records that id in STATE.currentState.
 * changeSubPage opens a page on top of the current one and links the old page as its prePage.
 * changePrePage later returns to that linked page and destroys the one on top. Every switch ends
 * with GUIManager.resetPointer, so a touch in progress does not carry over to the new page.
 */
package com.bravevio.game.Pages.CoreGame;

import com.bravevio.game.Pages.GamePages.Demo;
import com.bravevio.game.Pages.GamePages.GamePlay;
import com.bravevio.game.Pages.GamePages.GioiThieu;
import com.bravevio.game.Pages.GamePages.HighScore;
import com.bravevio.game.Pages.GamePages.InEndGame;
import com.bravevio.game.Pages.GamePages.InPause;
import com.bravevio.game.Pages.GamePages.MainMenu;
import com.bravevio.game.Pages.GamePages.Page;
import com.bravevio.game.Pages.GamePages.SaveScore;
import com.bravevio.game.Pages.GamePages.ShareGame;
import com.bravevio.game.Pages.GamePages.SplashScreen;
import com.bravevio.game.Pages.IGP_Page.IGP;

public class GameMain {

	public static GameMain instance = null;
	public Page currenPage;

	public static GameMain getInstance() {
		if (instance == null) {
			instance = new GameMain();
		}

		return instance;
	}

	public void changePrePage() {
		try {
			// The state restored here is the one changeSubPage stored on prePage, so only pages
			// opened through changeSubPage can be left this way.
			STATE.currentState = currenPage.prePage.state;
			Page tmp_page = currenPage;
			currenPage = currenPage.prePage;
			Control.resetCommand();
			currenPage.initCommand();
			// The old page is destroyed only after the previous page is current again and its
			// commands are rebuilt.
			tmp_page.destroy();
			GUIManager.resetPointer();
			System.gc();
		} catch (Exception e) {
		}
	}

	public void changeSubPage(int state, boolean isInitPrePage, boolean isInitShadow, boolean isInitCommandPrePage) {
		try {
			// The current page and its state are captured before changePage replaces currenPage,
			// then attached as prePage so changePrePage can come back to them.
			Page tmp_page = currenPage;
			int tmp_state = currenPage.state;
			this.changePage(state);
			currenPage.prePage = tmp_page;
			currenPage.prePage.state = tmp_state;
			if (isInitPrePage) {
				currenPage.initBgPrePage(isInitShadow, isInitCommandPrePage);
				currenPage.initAgain();
			}
			GUIManager.resetPointer();
		} catch (Exception e) {
		}
	}

	public void changePage(int state) {
		try {
			STATE.currentState = state;
			// An id with no case, such as UNKNOW or CHOICE_LEVEL, leaves the old page in place,
			// but that page's state and STATE.currentState still take the new id.
			switch (state) {
			case STATE.SPLASH_SCREEN:
				currenPage = new SplashScreen();
				break;
			case STATE.MAINMENU:
				currenPage = new MainMenu();
				break;
			case STATE.INFO:
				currenPage = new GioiThieu();
				break;
			case STATE.GAMEPLAY:
				currenPage = new GamePlay();
				break;
			case STATE.IGP:
				currenPage = new IGP();
				break;
			case STATE.PAUSE:
				currenPage = new InPause();
				break;
			case STATE.ENDGAME:
				currenPage = new InEndGame();
				break;
			case STATE.SAVESCORE:
				currenPage = new SaveScore();
				break;
			case STATE.HIGHSCORE:
				currenPage = new HighScore();
				break;
			case STATE.DEMO:
				currenPage = new Demo();
				break;
			case STATE.SHARE:
				currenPage = new ShareGame();
				break;
			}

			if (currenPage != null)
				currenPage.state = STATE.currentState;

			GUIManager.resetPointer();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
