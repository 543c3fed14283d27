/*
 * Shows a scrolling about/credits page. init picks the Vietnamese table when StaticMessage.langue
 * is 0 and the English table otherwise. It then word-wraps each section body with the bold bitmap
 * font and sets a clipping window. Each paintMain draws every visible title and body line starting
 * at curT, then moves curT up one pixel unless a touch that no command took has paused it. The
 * back button and key index 20 both go to the main menu.
 */
package com.bravevio.game.Pages.GamePages;

import com.bravevio.game.Pages.CoreGame.Action;
import com.bravevio.game.Pages.CoreGame.Button;
import com.bravevio.game.Pages.CoreGame.Control;
import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.CoreGame.GameMain;
import com.bravevio.game.Pages.CoreGame.Key;
import com.bravevio.game.Pages.CoreGame.STATE;
import com.bravevio.game.Pages.Util.IconToolBar;
import com.bravevio.game.Pages.Util.StaticImage;
import com.bravevio.game.Pages.Util.StaticMessage;
import com.bravevio.game.Pages.Util.StaticObj;
import com.bravevio.game.android.Graphics;
import com.bravevio.game.android.Image;

public class GioiThieu extends Page {
	/**
	 * Y of the first title line. It decreases by one pixel per paintMain, so the scroll speed
	 * follows the paint rate.
	 */
	public int curT;
	public boolean isPause = false;
	/**
	 * Each row is {title, body}. sPart[i] holds the wrapped lines of str[i][1].
	 */
	public String[][] str, strVN, strEN, sPart = null;
	/**
	 * Visible text window. With style 0 on a 320-high screen it spans y 50 with height 230.
	 */
	public int inX = 0, inY = 0, inW, inH;
	public Image imgbg, imgNamePage;

	public GioiThieu() {
		init();
	}

	public void init() {
		super.init();
		strVN = new String[][] {
				{ "Tom caches Jerry", "Version 1.1" },
				{
						"A. Giới thiệu",
						"- Thể loại: Trí tuệ, vui nhộn.\n- Lứa tuổi: từ 6-30 tuổi\n- Mục đích: luyện khả năng quan sát và sự khéo léo của người chơi." },
				{ "B. Thực hiện", " Lập trình: Nguyễn Văn An.\n Đồ họa: Phạm Minh Hải.\n" },
				{
						"C. Bản quyền",
						" Sản phẩm được phát triển bởi ExampleSoft\nthuộc công ty cổ phần ExampleCorp" } };
		strEN = new String[][] {
				{ "Tom caches Jerry", "Version 1.1" },
				{
						"A. Introduction",
						"- Game Style: Highscore.\n- Age: from 6-30 years old\n" },
				{ "B. Team", " Coder: Nguyễn Văn An.\n Graphic: Phạm Minh Hải.\n" },
				{ "C. CopyRight", " ExampleSoft - ExampleCorp JSC" } };
		if (StaticMessage.langue == 0)
			str = strVN;
		else
			str = strEN;

		curT = GUIManager.HEIGHT / 2;
		isPause = false;
		sPart = new String[str.length][];
		for (int i = 0; i < sPart.length; i++) {
			// The wrap width matches inW, the window width.
			sPart[i] = StaticObj.bmf_bold
					.splitStrInLine(str[i][1],
							GUIManager.WIDTH
									- ((GUIManager.STYLE_SCREEN == 0) ? 40 : 80));
		}
		inX = (GUIManager.STYLE_SCREEN == 0) ? 20 : 40;
		inY = (GUIManager.STYLE_SCREEN == 0) ? 50 : 100;
		inW = GUIManager.WIDTH
				- ((GUIManager.STYLE_SCREEN == 0) ? 40 : 80);
		inH = GUIManager.HEIGHT
				- ((GUIManager.STYLE_SCREEN == 0) ? 90 : 180);
	}

	public void loadImg() {
		try {
			imgbg = StaticImage.imgBgOthers;
			imgNamePage = StaticObj.loadImgText("stTieuDeGioiThieu");
		} catch (Exception e) {
		}
	}

	public void sizeChanged() {

	}

	public void initCommand() {
		// Back
		Control.leftSoftKey = new Button(
				IconToolBar.bgIcon[IconToolBar.BACK], null, new Action() {
					public void perform() {
						StaticObj.PrintOut("Ve Menu");
						GameMain.getInstance().changePage(STATE.MAINMENU);
					}
				});
		Control.leftSoftKey.RegisTouch(-1, -1, -1, -1);
		Control.leftSoftKey.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
	}

	public void update() {

	}

	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold,
			int currentAscii) {
		if (keypressed[20]) {
			if (!Control.paintDlg && !Control.paintMenu) {
				GameMain.getInstance().changePage(STATE.MAINMENU);
			}
			Key.keyPressed[20] = false;
		}
	}

	public void pointerPressed(int x, int y) {
		// Only a touch that Control does not consume toggles the pause.
		if (!Control.pointerPressed(x, y))
			isPause = !isPause;
	}

	public void pointerDragged(int x, int y) {
		Control.pointerDragged(x, y);
	}

	public void pointerReleased(int x, int y) {
		Control.pointerReleased(x, y);
	}

	public void paintBackground(Graphics g) {
		// The same background image is drawn four times at the screen centre, with different
		// transform and anchor arguments.
		g.drawImage(imgbg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, 40);
		g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(),
				2, GUIManager.WIDTH / 2,
				GUIManager.HEIGHT / 2, 36);
		g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(),
				3, GUIManager.WIDTH / 2,
				GUIManager.HEIGHT / 2, 20);
		g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(),
				1, GUIManager.WIDTH / 2,
				GUIManager.HEIGHT / 2, 24);
		g.drawImage(imgNamePage, GUIManager.WIDTH / 2, 5, 17);
	}

	public void paintMain(Graphics g) {
		if (str != null) {
			int cur_Y = curT;
			// Each section takes one line for its title, one per wrapped body line and one blank
			// line after it.
			for (int i = 0; i < str.length; i++) {
				// A line is drawn only when its y lies strictly between inY and inY + inH minus
				// one line height. With a 20 pixel font and the window above, that means y 51 to
				// 249.
				if (cur_Y > inY
						&& cur_Y < inY + inH - StaticObj.bmf_bold.getHeight()) {
					StaticObj.drawStringBold(g, str[i][0], inX, cur_Y, 0,
							0x66CC, -1);
				}
				cur_Y += StaticObj.bmf_bold.getHeight();
				for (int k = 0; k < sPart[i].length; k++) {
					if (cur_Y > inY
							&& cur_Y < inY + inH
									- StaticObj.bmf_bold.getHeight()) {
						StaticObj.drawStringBold(g, sPart[i][k], inX, cur_Y,
								0, 0xFFFFFF, -1);
					}
					cur_Y += StaticObj.bmf_bold.getHeight();
				}
				cur_Y += StaticObj.bmf_bold.getHeight();
			}
			if (isPause == false) {
				// Once the end of all text has scrolled above the window top, the text restarts
				// from one line above the window bottom.
				if (cur_Y < inY) {
					curT = inY + inH - StaticObj.bmf_bold.getHeight();
				} else
					curT--;
			}
		}
		Control.paintCommand(g);
	}

	public void destroy() {

	}

}
