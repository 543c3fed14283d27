/*
 * Shows a one-screen help popup with two framed rows, one for the one-step jump and one for the
 * two-step jump. Each row has an animated toolbar icon, a text label above it and a demo picture
 * beside the frame. init derives every position from the popup rectangle and the frame image size,
 * so imgKhungInfo must already be loaded when init runs. update advances both icon animations each
 * frame. The first tap, or key index 20 while no dialog or menu is painted, flags a new game,
 * saves the database and returns to the previous page.
 */
package com.bravevio.game.Pages.GamePages;

import com.bravevio.game.Pages.CoreGame.Control;
import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.CoreGame.GameMain;
import com.bravevio.game.Pages.CoreGame.Key;
import com.bravevio.game.Pages.Util.Data;
import com.bravevio.game.Pages.Util.Database;
import com.bravevio.game.Pages.Util.IconToolBar;
import com.bravevio.game.Pages.Util.PopUp;
import com.bravevio.game.Pages.Util.StaticMessage;
import com.bravevio.game.android.Graphics;
import com.bravevio.game.android.Image;

public class Demo extends Page {

	public PopUp popup;
	/**
	 * Popup size doubles on the large screen style. For example, with style 0 on a 480x320 screen
	 * the popup is 300x210 at (90, 55).
	 */
	public int w_popup, h_popup, x_popup, y_popup;

	public com.bravevio.game.Pages.Object.Object IconNhay1Buoc, IconNhay2Buoc;

	public Image imgKhungInfo, imgStInfo, imgArray, imgDemo_1, imgDemo_2;
	/**
	 * Geometry of the info frame image. dy_khung_info is the vertical gap between the two stacked
	 * frames.
	 */
	public int x_khung_info, y_khung_info, w_khung_info, h_khung_info,
			dy_khung_info;

	public Demo() {
		init();
	}

	public void init() {
		super.init();
		w_popup = GUIManager.STYLE_SCREEN == 0 ? 300 : 600;
		h_popup = GUIManager.STYLE_SCREEN == 0 ? 210 : 420;
		x_popup = GUIManager.WIDTH / 2 - w_popup / 2;
		y_popup = GUIManager.HEIGHT / 2 - h_popup / 2;

		popup = new PopUp();
		popup.initPopUp(x_popup, y_popup, w_popup, h_popup,
				1, false);

		// imgKhungInfo must be non-null at this point, because every later coordinate depends on
		// its size.
		w_khung_info = imgKhungInfo.getWidth();
		h_khung_info = imgKhungInfo.getHeight();

		x_khung_info = popup.x
				+ ((GUIManager.STYLE_SCREEN == 0) ? 15 : 30);
		// The first frame's bottom edge sits 10 (or 20) pixels above the popup's vertical centre,
		// so the second frame falls below the centre.
		y_khung_info = popup.y
				+ popup.height
				/ 2
				- (GUIManager.STYLE_SCREEN == 0 ? 10 : 20)
				- h_khung_info;
		dy_khung_info = GUIManager.STYLE_SCREEN == 0 ? 20 : 60;

		// Anchored horizontally on the frame centre and 7 pixels above the first frame's bottom
		// edge. Both icons share Align 33, so they are placed by the same rule.
		IconNhay1Buoc = new com.bravevio.game.Pages.Object.Object(x_khung_info
				+ w_khung_info / 2, y_khung_info + h_khung_info - 7);
		IconNhay1Buoc.create_Number_of_Image(2);
		IconNhay1Buoc.load_frame_image("/icon_toolbar/" + IconToolBar.NHAY_1_BUOC + "_0" + ".png");
		IconNhay1Buoc.load_frame_image("/icon_toolbar/" + IconToolBar.NHAY_1_BUOC + "_1" + ".png");
		IconNhay1Buoc.Align = 33;
		IconNhay1Buoc.time_delay = 15;

		// The second frame starts (h_khung_info + dy_khung_info) below the first, so this y is 7
		// pixels above its bottom. For example, h=40 and dy=20 give y_khung_info + 93.
		IconNhay2Buoc = new com.bravevio.game.Pages.Object.Object(x_khung_info
				+ w_khung_info / 2, y_khung_info + dy_khung_info + h_khung_info
				+ h_khung_info - 7);
		IconNhay2Buoc.create_Number_of_Image(2);
		IconNhay2Buoc.load_frame_image("/icon_toolbar/" + IconToolBar.NHAY_2_BUOC + "_0" + ".png");
		IconNhay2Buoc.load_frame_image("/icon_toolbar/" + IconToolBar.NHAY_2_BUOC + "_1" + ".png");
		IconNhay2Buoc.Align = 33;
		// The two icons differ only in time_delay, so their frame changes are not in lockstep.
		IconNhay2Buoc.time_delay = 0;
	}

	public void loadImg() {
		// A failed load is only printed, which leaves the field null for init and paintMain.
		try {
			imgKhungInfo = Image.createImage("/demo/khung.png");
			imgDemo_1 = Image.createImage("/demo/nhay_1_o.png");
			imgDemo_2 = Image.createImage("/demo/nhay_2_o.png");
			imgStInfo = Image.createImage("/text/" + StaticMessage.langue
					+ "/stCham.png");
			imgArray = Image.createImage("/demo/array.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sizeChanged() {

	}

	public void initCommand() {

	}

	public void update() {
		// Both icons loaded exactly two frames in init, which matches the first argument.
		IconNhay1Buoc.Loop(2, 30);
		IconNhay2Buoc.Loop(2, 30);
	}

	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold,
			int currentAscii) {
		if (keypressed[20]) {
			// The key flag is cleared even when a dialog or menu blocks the action, so one press
			// is never handled on a later frame.
			if (!Control.paintDlg && !Control.paintMenu) {
				Data.isNewGame = 1;
				Database.saveDataBase();
				GameMain.getInstance().changePrePage();
			}
			Key.keyPressed[20] = false;
		}
	}

	public void pointerPressed(int x, int y) {
		// Any touch anywhere leaves the demo. Unlike the key path, it does not check for an open
		// dialog or menu.
		Data.isNewGame = 1;
		Database.saveDataBase();
		GameMain.getInstance().changePrePage();
	}

	public void pointerReleased(int x, int y) {

	}

	public void pointerDragged(int x, int y) {

	}

	public void paintBackground(Graphics g) {
		popup.paint(g);
	}

	public void paintMain(Graphics g) {
		// The frames are stacked with a stride of h_khung_info + dy_khung_info, plus a 4 or 8
		// pixel offset that the icon positions do not include.
		for (int i = 0; i < 2; i++) {
			g.drawImage(imgKhungInfo, x_khung_info, y_khung_info
					+ (h_khung_info + dy_khung_info) * i
					+ (GUIManager.STYLE_SCREEN == 0 ? 4 : 8),
					20);
		}

		IconNhay1Buoc.drawImage(g, IconNhay1Buoc.Align);

		IconNhay2Buoc.drawImage(g, IconNhay2Buoc.Align);

		// Each label is drawn above its icon by the icon's height, with 5 extra pixels of gap on
		// the small screen style.
		g.drawImage(imgStInfo, (int) IconNhay1Buoc.x, (int) (IconNhay1Buoc.y
				- IconNhay1Buoc.getHeight() - (GUIManager.STYLE_SCREEN == 0 ? 5
				: 0)), 33);
		g.drawImage(imgStInfo, (int) IconNhay2Buoc.x, (int) (IconNhay2Buoc.y
				- IconNhay2Buoc.getHeight() - (GUIManager.STYLE_SCREEN == 0 ? 5
				: 0)), 33);

		// The demo pictures sit 2 or 4 pixels right of each frame, vertically at that frame's
		// un-offset bottom edge.
		g.drawImage(imgDemo_1, x_khung_info + w_khung_info
				+ (GUIManager.STYLE_SCREEN == 0 ? 2 : 4),
				y_khung_info + h_khung_info, 36);
		g.drawImage(imgDemo_2, x_khung_info + w_khung_info
				+ (GUIManager.STYLE_SCREEN == 0 ? 2 : 4),
				y_khung_info + (h_khung_info + dy_khung_info) * 1
						+ h_khung_info, 36);
	}

	public void destroy() {

	}

}
