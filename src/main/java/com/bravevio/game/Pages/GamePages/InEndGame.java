/*
 * Shows the end-of-game result panel: three score frames for the current total score, the best
 * score and the global best, which shows as imgNA when it is 0. When the show effect finishes, a
 * frame counter starts and, if GUIManager.isSendSms is false, the panel is rendered into
 * ShareGame.imgShare. update counts the frames until max_time_delay is passed, then starts the
 * hide effect. When the hide finishes, the page changes to SAVESCORE or SHARE depending on the
 * same isSendSms flag. Taps reach Control only while effect_show_page._Command is 0.
 */
package com.bravevio.game.Pages.GamePages;

import com.bravevio.game.Pages.CoreGame.Action;
import com.bravevio.game.Pages.CoreGame.Control;
import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.CoreGame.GameMain;
import com.bravevio.game.Pages.CoreGame.STATE;
import com.bravevio.game.Pages.Util.Data;
import com.bravevio.game.Pages.Util.Effect_Show_Page;
import com.bravevio.game.Pages.Util.StaticObj;
import com.bravevio.game.android.Graphics;
import com.bravevio.game.android.Image;

public class InEndGame extends Page {

	public InEndGame() {
		init();
	}

	public Effect_Show_Page effect_show_page;

	public Image imgBg;
	public Image imgKhungDiem;
	public Image imgDiemCuaBan, imgKyLucCuaBan;
	public Image imgNumber;
	public Image _imgGameName;

	public int w_khung_diem;
	public int h_khung_diem;
	public int x_khung_diem;
	public int y_start_khung_diem;
	public int dy_khung_diem;

	public int x_String_Info;
	public int y_start_String_Info;
	public int dy_String_Info;

	public int time_delay, max_time_delay;
	public Image imgNA;
	public Image imgKyLucGame;

	@Override
	public void init() {
		super.init();
		// time_delay is -1 while idle; the show completion sets it to 0 and update then counts
		// frames from there.
		time_delay = -1;
		max_time_delay = 35;
		// These reads need imgKhungDiem and imgBg to be loaded already, because init uses their
		// sizes to place everything.
		w_khung_diem = imgKhungDiem.getWidth();
		h_khung_diem = imgKhungDiem.getHeight();
		dy_khung_diem = GUIManager.STYLE_SCREEN == 0 ? 10 : 20;
		x_khung_diem = GUIManager.WIDTH / 2;
		// Example for STYLE_SCREEN 0: the frames start 25 pixels below the top edge of the
		// centered imgBg and step down by h_khung_diem + 10.
		y_start_khung_diem = GUIManager.HEIGHT / 2 - imgBg.getHeight() / 2 + (GUIManager.STYLE_SCREEN == 0 ? 25 : 50);

		x_String_Info = GUIManager.WIDTH / 2 - imgBg.getWidth() / 2 + (GUIManager.STYLE_SCREEN == 0 ? 15 : 30);
		// Labels are drawn with VCENTER, so starting at half a frame height centers each label on
		// its frame; dy_String_Info equals the frame step, so labels follow the frames row by row.
		y_start_String_Info = y_start_khung_diem + h_khung_diem / 2;
		dy_String_Info = h_khung_diem + dy_khung_diem;

		initAgain();
		effect_show_page = new Effect_Show_Page();
		effect_show_page.initInfo(1, GUIManager.WIDTH, -1);
		effect_show_page.initEffectChangeState(Effect_Show_Page.SHOW, new Action() {

			@Override
			public void perform() {
				time_delay = 0;
				// The snapshot is made only when isSendSms is false, which is also the case where
				// the hide step leads to the SHARE page.
				if (!GUIManager.isSendSms) {
					// Snapshot of the result screen used by the share page
					ShareGame.imgShare = Image.createImage(GUIManager.WIDTH, GUIManager.HEIGHT);
					Graphics gg = ShareGame.imgShare.getGraphics();
					paint(gg);
					// The game-name image is drawn only onto the snapshot, centered at the top,
					// not onto the live screen.
					gg.drawImage(_imgGameName, GUIManager.WIDTH / 2, GUIManager.STYLE_SCREEN==0? 5: 10, Graphics.HCENTER | Graphics.TOP);
				}

			}
		});

	}

	@Override
	public void initAgain() {

	}

	@Override
	public void loadImg() {
		// Images load in order; if one throws, the catch returns quietly and the later fields stay
		// unassigned.
		try {
			imgBg = Image.createImage("/endgame/pop_up.png");
			imgKhungDiem = Image.createImage("/endgame/khungdiem.png");
			imgDiemCuaBan = StaticObj.loadImgText("stDiem");
			imgKyLucCuaBan = StaticObj.loadImgText("stKyLuc");
			imgNumber = Image.createImage("/menu/number.png");
			_imgGameName = Image.createImage("/menu/gameName.png");

			imgNA = StaticObj.loadImgText("stNA");
			imgKyLucGame = StaticObj.loadImgText("stKyLucGame");

		} catch (Exception e) {
		}
	}

	@Override
	public void sizeChanged() {

	}

	@Override
	public void initCommand() {

	}

	@Override
	public void update() {
		effect_show_page.update();
		if (time_delay != -1)
			time_delay++;
		else
			return;

		// With max_time_delay 35, the hide starts on the update where time_delay reaches 36;
		// resetting it to -1 first keeps later updates from starting the hide again.
		if (time_delay > max_time_delay) {
			time_delay = -1;
			effect_show_page.initEffectChangeState(Effect_Show_Page.HIDE, new Action() {

				@Override
				public void perform() {
					if (GUIManager.isSendSms) {
						GameMain.getInstance().changePage(STATE.SAVESCORE);
					} else {
						GameMain.getInstance().changePage(STATE.SHARE);
					}
				}
			});
		}
	}

	public boolean CanDoCommand() {
		return effect_show_page._Command == 0;
	}

	@Override
	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {

	}

	@Override
	public void pointerPressed(int x, int y) {
		if (CanDoCommand()) {
			Control.pointerPressed(x, y);
		}
	}

	@Override
	public void pointerDragged(int x, int y) {
		if (CanDoCommand()) {
			Control.pointerDragged(x, y);
		}
	}

	@Override
	public void pointerReleased(int x, int y) {
		if (CanDoCommand()) {
			Control.pointerReleased(x, y);
		}
	}

	@Override
	public void paintBackground(Graphics g) {
	}

	@Override
	public void paintMain(Graphics g) {
		effect_show_page.translate(g);
		g.drawImage(imgBg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, Graphics.VCENTER | Graphics.HCENTER);
		for (int i = 0; i < 3; i++) {
			g.drawImage(imgKhungDiem, x_khung_diem, y_start_khung_diem + (h_khung_diem + dy_khung_diem) * i,
					Graphics.LEFT | Graphics.TOP);
		}
		g.drawImage(imgDiemCuaBan, x_String_Info, y_start_String_Info, Graphics.LEFT | Graphics.VCENTER);
		// Each number is centered on its frame horizontally, and its top sits half an imgNumber
		// height above the frame's middle, so it is centered vertically too.
		StaticObj.drawNumber(g, imgNumber, (int) Data.total_score, x_khung_diem + w_khung_diem / 2,
				y_start_khung_diem + h_khung_diem / 2 - imgNumber.getHeight() / 2, 2);

		g.drawImage(imgKyLucCuaBan, x_String_Info, y_start_String_Info + dy_String_Info * 1,
				Graphics.LEFT | Graphics.VCENTER);
		StaticObj.drawNumber(g, imgNumber, (int) Data.best_score, x_khung_diem + w_khung_diem / 2,
				y_start_khung_diem + (h_khung_diem + dy_khung_diem) * 1 + h_khung_diem / 2
						- imgNumber.getHeight() / 2,
				2);

		g.drawImage(imgKyLucGame, x_String_Info, y_start_String_Info + dy_String_Info * 2,
				Graphics.LEFT | Graphics.VCENTER);
		// A global best of 0 is shown as the imgNA text instead of a number.
		if (Data.best_global_score != 0) {
			StaticObj.drawNumber(g, imgNumber, (int) Data.best_global_score, x_khung_diem + w_khung_diem / 2,
					y_start_khung_diem + (h_khung_diem + dy_khung_diem) * 2 + h_khung_diem / 2
							- imgNumber.getHeight() / 2,
					2);
		} else {
			g.drawImage(imgNA, x_khung_diem + w_khung_diem / 2,
					y_start_khung_diem + (h_khung_diem + dy_khung_diem) * 2 + h_khung_diem / 2,
					Graphics.HCENTER | Graphics.VCENTER);
		}
		Control.paintCommand(g, true, false, false, true);
		effect_show_page.ResetTranslate(g);
	}

	@Override
	public void destroy() {
	}

}
