/*
 * Shows the other-games page: a background made of one image drawn four times around the screen
 * centre, a title at the top and a Back soft key. The Back button and key index 20 both return to
 * the main menu. Touches go to Control, which handles the soft key, and the page's main paint adds
 * only the commands.
 */
package com.bravevio.game.Pages.IGP_Page;

import com.bravevio.game.Pages.CoreGame.Action;
import com.bravevio.game.Pages.CoreGame.Button;
import com.bravevio.game.Pages.CoreGame.Control;
import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.CoreGame.GameMain;
import com.bravevio.game.Pages.CoreGame.Key;
import com.bravevio.game.Pages.CoreGame.STATE;
import com.bravevio.game.Pages.GamePages.Page;
import com.bravevio.game.Pages.Util.IconToolBar;
import com.bravevio.game.Pages.Util.StaticImage;
import com.bravevio.game.Pages.Util.StaticObj;
import com.bravevio.game.android.Graphics;
import com.bravevio.game.android.Image;

/**
 * The "other games" page: the pages' background, its title and a Back soft key to the menu.
 */
public class IGP extends Page {
	public Image imgbg, imgNamePage;

	public IGP() {
		init();
	}

	@Override
	public void loadImg() {
		try {
			// The background is taken from StaticImage as it is; only the title is loaded here,
			// and a failure leaves the fields as they were.
			imgbg = StaticImage.imgBgOthers;
			imgNamePage = StaticObj.loadImgText("stTieuDeGameKhac");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initCommand() {
		Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.BACK], null, new Action() {
			public void perform() {
				GameMain.getInstance().changePage(STATE.MAINMENU);
			}
		});
		Control.leftSoftKey.RegisTouch(-1, -1, -1, -1);
		Control.leftSoftKey.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
	}

	@Override
	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
		// Index 20 leaves for the menu only when no dialog or menu is painted; the flag is cleared
		// either way, so the press is not seen again.
		if (keypressed[20]) {
			if (!Control.paintDlg && !Control.paintMenu)
				GameMain.getInstance().changePage(STATE.MAINMENU);
			Key.keyPressed[20] = false;
		}
	}

	@Override
	public void pointerPressed(int x, int y) {
		Control.pointerPressed(x, y);
	}

	@Override
	public void pointerDragged(int x, int y) {
		Control.pointerDragged(x, y);
	}

	@Override
	public void pointerReleased(int x, int y) {
		Control.pointerReleased(x, y);
	}

	@Override
	public void paintBackground(Graphics g) {
		// The four copies meet at the centre: RIGHT|BOTTOM (40) puts the plain image top-left, the
		// mirror (2) with LEFT|BOTTOM goes top-right, the 180° turn (3) with LEFT|TOP goes
		// bottom-right, and the flip (1) with RIGHT|TOP goes bottom-left.
		g.drawImage(imgbg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, 40);
		g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(), 2, GUIManager.WIDTH / 2,
				GUIManager.HEIGHT / 2, 36);
		g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(), 3, GUIManager.WIDTH / 2,
				GUIManager.HEIGHT / 2, 20);
		g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(), 1, GUIManager.WIDTH / 2,
				GUIManager.HEIGHT / 2, 24);
		// 17 is HCENTER|TOP, so the title is centred 5 pixels below the top edge.
		g.drawImage(imgNamePage, GUIManager.WIDTH / 2, 5, 17);
	}

	@Override
	public void paintMain(Graphics g) {
		Control.paintCommand(g);
	}
}
