/*
 * Shows a two-tab high score screen: the first tab lists the local scores from Data, the second
 * the global list parsed from a server string by getHighscore. init builds the tab list, lays out
 * the tab strip, the list frames and the arrow touch zones, and sets up two scroll cameras: a
 * horizontal one for the tabs and a vertical one for the rows. Arrow taps in pointerPressed change
 * indexTab, reload the rows through InitData, re-centre both cameras and rebuild the soft keys.
 * update advances the cameras and paintMain draws each layer inside its own clip and translation.
 */
package com.bravevio.game.Pages.GamePages;

import com.bravevio.game.Pages.CoreGame.Action;
import com.bravevio.game.Pages.CoreGame.Button;
import com.bravevio.game.Pages.CoreGame.Control;
import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.CoreGame.GameMain;
import com.bravevio.game.Pages.CoreGame.Key;
import com.bravevio.game.Pages.CoreGame.STATE;
import com.bravevio.game.Pages.CoreGame.Touch;
import com.bravevio.game.Pages.GMain.GMidlet;
import com.bravevio.game.Pages.ScrollMe.ScrollScreen_Freedom;
import com.bravevio.game.Pages.Util.CMD;
import com.bravevio.game.Pages.Util.Data;
import com.bravevio.game.Pages.Util.IconToolBar;
import com.bravevio.game.Pages.Util.StaticImage;
import com.bravevio.game.Pages.Util.StaticMessage;
import com.bravevio.game.Pages.Util.StaticObj;
import com.bravevio.game.android.Graphics;
import com.bravevio.game.android.Image;

import java.util.Vector;

public class HighScore extends Page {
	public Image imgbg;
	public Image imgKhung, imgNamePage, imgstTab[];

	public int xNamePage, yNamePage;
	public Vector topName;
	public Vector topScore;
	public boolean isFocusInfo;
	/**
	 * Cached raw server reply; while it is empty, getHighscore fetches it again, and once it holds
	 * text, later calls reuse it without fetching.
	 */
	public static String scoreString = "";
	public ScrollScreen_Freedom scroll_Info;
	public int xInfo, yInfo, wInfo, hInfo, dyInfo;
	/**
	 * Number of row frames always drawn and used for the scroll height, however many entries are
	 * loaded.
	 */
	public int maxList = 10;
	public Vector ListTab;
	public int indexTab;
	public ScrollScreen_Freedom scroll_Tab;
	public int xTab, yTab, wTab, hTab, dx_Tab;
	public Image imgNextTab[], imgKhungTab;
	/**
	 * Touch zones of the tab arrows: index 0 is the left arrow, index 1 the right arrow.
	 */
	public int w_Touch_ChangeTab[], h_Touch_ChangeTab[], x_Touch_ChangeTab[],
			y_Touch_ChangeTab[];

	public HighScore() {
		init();
	}

	@Override
	public void init() {
		getHighscore();
		ListTab = new Vector();
		ListTab.addElement("stDiemCuaBan");
		ListTab.addElement("stTopCaoThu");
		// ListTab must be filled before super.init() because loadImg sizes imgstTab from it, and
		// the lines below read images that only loadImg assigns.
		super.init();
		indexTab = 0;
		isFocusInfo = false;
		wInfo = imgKhung.getWidth();
		hInfo = imgKhung.getHeight();
		// indexTab was just reset to 0, so the first tab opens with the local scores from Data.
		if (indexTab == 0) {
			InitData(Data.top_names, Data.top_scores);
		} else if (indexTab == 1) {
			InitData(_Name, _Score);
		}
		dyInfo = 5;
		xNamePage = GUIManager.WIDTH / 2;
		yNamePage = 5;
		if (ListTab.size() > 1) {
			wTab = imgKhungTab.getWidth();
			hTab = imgKhungTab.getHeight();
			xTab = GUIManager.WIDTH / 2 - wTab / 2;
			yTab = yNamePage + imgNamePage.getHeight() + 5;

			// Gap between tabs is 30 on screen style 0 and 60 otherwise; it sets both tab spacing
			// and the total scroll width.
			dx_Tab = GUIManager.STYLE_SCREEN == 0 ? 30 : 60;
			scroll_Tab = new ScrollScreen_Freedom();
			loadCameraTab();
			xInfo = GUIManager.WIDTH >> 1;
			yInfo = yTab + hTab + (GUIManager.STYLE_SCREEN == 0 ? 5 : 10);
			scroll_Info = new ScrollScreen_Freedom();
			scroll_Info.SetStylePaintScroolBar(2);
			loadCameraInfo();

		} else {
			xInfo = GUIManager.WIDTH >> 1;
			yInfo = (yNamePage + imgNamePage.getHeight()) + (GUIManager.STYLE_SCREEN == 0 ? 5 : 10);
			scroll_Info = new ScrollScreen_Freedom();
			loadCameraInfo();
		}

		// Each arrow zone is a square of 30 on style 0, 60 otherwise. The left zone ends where the
		// tab frame starts; the right zone begins 30 (or 60) past the frame's right edge minus the
		// arrow width, so with xTab 100, wTab 120 and a 20-wide arrow it starts at 230.
		w_Touch_ChangeTab = new int[] {
				GUIManager.STYLE_SCREEN == 0 ? 30 : 60,
				GUIManager.STYLE_SCREEN == 0 ? 30 : 60 };
		h_Touch_ChangeTab = new int[] {
				GUIManager.STYLE_SCREEN == 0 ? 30 : 60,
				GUIManager.STYLE_SCREEN == 0 ? 30 : 60 };
		x_Touch_ChangeTab = new int[] {
				xTab - w_Touch_ChangeTab[0],
				xTab + wTab + w_Touch_ChangeTab[1]
						- imgNextTab[0].getWidth() };
		y_Touch_ChangeTab = new int[] { yTab + hTab / 2 - imgNextTab[0].getHeight() / 2,
				yTab + hTab / 2 - imgNextTab[0].getHeight() / 2 };

	}

	public static String[] _Name = new String[] { "Lỗi mạng." };
	public static double[] _Score = new double[] { 0 };

	/**
	 * Splits scoreString on "|" into entries of the form name,score. For "a,120|b,95" it gives
	 * _Name {a, b}, _Score {120, 95} and sets Data.best_global_score to 120 from the first entry.
	 * An empty entry gets a placeholder name and score 0. A non-numeric score makes
	 * Double.parseDouble throw, and nothing here catches it.
	 */
	public static void getHighscore() {
		if (scoreString.equals("")) {
			scoreString = CMD.getListHighScoreAll();
		}
		String temp[] = StaticObj.split(scoreString, "|");
		_Name = new String[temp.length];
		_Score = new double[temp.length];
		for (int j = 0; j < temp.length; j++) {
			if (temp[j].equals("")) {
				_Name[j] = "Chưa có điểm";
				_Score[j] = 0;

			} else {
				String itemsub[] = StaticObj.split(temp[j], ",");
				_Name[j] = itemsub[0];
				_Score[j] = Double.parseDouble(itemsub[1]);
				if (j == 0) {
					Data.best_global_score = Double.parseDouble(itemsub[1]);
				}
			}
		}

	}

	/**
	 * The list viewport runs from yInfo down to the soft key area, with fixed bottom margins of 60
	 * on 800x480 and 30 on 400x240. Content height is maxList rows minus one trailing gap: with
	 * hInfo 40 and dyInfo 5, 10*45-5 = 445.
	 */
	public void loadCameraInfo() {
		int _yLimTop = yInfo;
		int _yLimBottom = GUIManager.HEIGHT - StaticObj.HIGHT_SOFT_KEY;
		if (GUIManager.WIDTH == 800 && GUIManager.HEIGHT == 480) {
			_yLimBottom = GUIManager.HEIGHT - 60;
		} else if (GUIManager.WIDTH == 400 && GUIManager.HEIGHT == 240) {
			_yLimBottom = GUIManager.HEIGHT - 30;
		}

		int _HScreen = maxList * (hInfo + dyInfo) - dyInfo;
		int _yT = yInfo + scroll_Info.y_page;
		int _yBT = -1;
		scroll_Info
				.setHeightScrollScreen(_yLimTop, _yLimBottom, _yT, _yBT, _HScreen);

	}

	/**
	 * The tab strip viewport is exactly one tab wide; content width is every tab plus the gaps
	 * between them, e.g. 2 tabs, wTab 120, dx_Tab 30 give 2*150-30 = 270.
	 */
	public void loadCameraTab() {
		int _xLimLeft = xTab;
		int _xLimRight = xTab + wTab;
		int _WScreen = ListTab.size() * (wTab + dx_Tab) - dx_Tab;
		int _xL = xTab + scroll_Tab.x_page;
		int _xR = -1;
		scroll_Tab.setWidthScrollScreen(_xLimLeft, _xLimRight, _xL, _xR,
				_WScreen);
	}

	/**
	 * Rebuilds the row vectors from scratch. Entries with an empty name are skipped, so the
	 * vectors can be shorter than the arrays. Scores are cast to int, so 1234.7 shows as 1234, and
	 * both texts are cut to half the frame width minus 15 (style 0) or 30.
	 */
	public void InitData(String[] _topName, double[] _topScore) {
		topName = new Vector();
		topScore = new Vector();
		for (int i = 0; i < _topName.length; i++) {
			if (!_topName[i].equals("")) {
				String _tmp_name = StaticObj.cutString(StaticObj.bmf_bold,
						_topName[i], wInfo / 2 - (GUIManager.STYLE_SCREEN == 0 ? 15 : 30));
				topName.addElement(_tmp_name);
				String _tmp_score = StaticObj.cutString(StaticObj.bmf_bold, ""
						+ (int) _topScore[i], wInfo / 2 - (GUIManager.STYLE_SCREEN == 0 ? 15 : 30));
				topScore.addElement(_tmp_score);
			}

		}
	}

	@Override
	public void loadImg() {
		try {

			imgbg = StaticImage.imgBgOthers;
			imgNamePage = Image.createImage("/text/" + StaticMessage.langue
					+ "/stTieuDeDiemCao.png");
			imgKhung = Image.createImage("/menu/HighScoreToolBar.png");
			imgKhungTab = Image.createImage("/menu/focus_option.png");

			// Tab label images are loaded only when there is more than one tab; a null ListTab
			// leaves imgstTab unset.
			if (ListTab != null && ListTab.size() > 1) {
				imgstTab = new Image[ListTab.size()];
				for (int i = 0; i < imgstTab.length; i++) {
					imgstTab[i] = Image.createImage("/text/"
							+ StaticMessage.langue + "/"
							+ (String) ListTab.elementAt(i) + ".png");
				}
			}
			imgNextTab = new Image[2];
			for (int i = 0; i < imgNextTab.length; i++) {
				imgNextTab[i] = Image.createImage("/menu/next_" + i + ".png");
			}
		} catch (Exception e) {
			// A failed load is only printed, so the image fields it did not reach stay null.
			e.printStackTrace();
		}
	}

	@Override
	public void sizeChanged() {
	}

	@Override
	public void initCommand() {
		Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.BACK],
				null, new Action() {
					@Override
					public void perform() {
						GameMain.getInstance().changePage(STATE.MAINMENU);
					}
				});

		// The right soft key exists only on tabs after the first; on tab 0 it is cleared, which is
		// why tab changes call initCommand again.
		Control.leftSoftKey.RegisTouch(-1, -1, -1, -1);
		Control.leftSoftKey.caidat_nutlun(StaticObj.dx_touch,
				StaticObj.dy_touch);
		if (indexTab == 0) {
			Control.rightSoftKey = null;
		} else {
			Control.rightSoftKey = new Button(
					IconToolBar.bgIcon[IconToolBar.SEARCH], null, new Action() {
						@Override
						public void perform() {
							try {
								GMidlet.getInstance()
										.platformRequest(
												"https://play.google.com/store/apps/developer?id=Example+Publisher");
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
			Control.rightSoftKey.RegisTouch(-3, -1, -1, -1);
			Control.rightSoftKey.caidat_nutlun(StaticObj.dx_touch,
					StaticObj.dy_touch);
		}
	}

	@Override
	public void update() {
		if (scroll_Info != null)
			scroll_Info.updateCamera();
		if (scroll_Tab != null)
			scroll_Tab.updateCamera();
	}

	@Override
	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold,
			int currentAscii) {
		// Key slot 20 leaves for the main menu only when no dialog or menu is open, and the flag
		// is cleared either way so one press acts once.
		if (keypressed[20]) {
			if (!Control.paintDlg && !Control.paintMenu)
				GameMain.getInstance().changePage(STATE.MAINMENU);
			Key.keyPressed[20] = false;
		}
	}

	@Override
	public void pointerPressed(int x, int y) {
		// Soft key buttons, open dialogs and menus take the touch first.
		if (Control.pointerPressed(x, y) || Control.paintDlg
				|| Control.paintMenu)
			return;
		if (x >= x_Touch_ChangeTab[0]
				&& x <= x_Touch_ChangeTab[0] + w_Touch_ChangeTab[0]
				&& y >= y_Touch_ChangeTab[0]
				&& y <= y_Touch_ChangeTab[0] + h_Touch_ChangeTab[0]) {

			// At the first tab the index is clamped back to 0 and nothing reloads; only the tab
			// camera below is re-centred.
			indexTab--;
			if (indexTab < 0) {
				indexTab = 0;
			} else {
				if (indexTab == 0) {
					InitData(Data.top_names, Data.top_scores);
				} else if (indexTab == 1) {
					InitData(HighScore._Name, HighScore._Score);
				}

				// After a reload the list camera is moved so the first row's centre sits in the
				// middle of the viewport.
				int _indexInfo = 0;
				scroll_Info.setCorrectPosition(-1, yInfo + (hInfo + dyInfo) * _indexInfo + hInfo / 2,
						-1, scroll_Info.y_lim_tren + (scroll_Info.y_lim_duoi - scroll_Info.y_lim_tren)
								/ 2);
				initCommand();

			}
			// Centres the chosen tab in the strip: with wTab 120 and dx_Tab 30, tab 1 has centre
			// xTab+60+150 = xTab+210, moved to the midpoint of x_lim_trai and x_lim_phai.
			scroll_Tab.setCorrectPosition(xTab + wTab / 2 + indexTab
					* (wTab + dx_Tab), -1, scroll_Tab.x_lim_trai
					+ (scroll_Tab.x_lim_phai - scroll_Tab.x_lim_trai) / 2, -1);
		} else if (x >= x_Touch_ChangeTab[1]
				&& x <= x_Touch_ChangeTab[1] + w_Touch_ChangeTab[1]
				&& y >= y_Touch_ChangeTab[1]
				&& y <= y_Touch_ChangeTab[1] + h_Touch_ChangeTab[1]) {

			indexTab++;

			// Past the last tab the index is clamped to the last one and no reload happens.
			if (indexTab > ListTab.size() - 1) {
				indexTab = ListTab.size() - 1;
			} else {
				if (indexTab == 0) {
					InitData(Data.top_names, Data.top_scores);
				} else if (indexTab == 1) {
					InitData(HighScore._Name, HighScore._Score);
				}

				int _indexInfo = 0;
				scroll_Info.setCorrectPosition(-1,
						yInfo + (hInfo + dyInfo) * _indexInfo + hInfo / 2, -1,
						scroll_Info.y_lim_tren
								+ (scroll_Info.y_lim_duoi - scroll_Info.y_lim_tren)
								/ 2);
				initCommand();
			}
			scroll_Tab.setCorrectPosition(xTab + wTab / 2 + indexTab
					* (wTab + dx_Tab), -1, scroll_Tab.x_lim_trai
					+ (scroll_Tab.x_lim_phai - scroll_Tab.x_lim_trai) / 2, -1);
		} else if (x >= 0 && x <= GUIManager.WIDTH
				&& y >= scroll_Info.y_lim_tren
				&& y <= scroll_Info.y_lim_duoi) {
			// A press inside the list viewport starts a scroll gesture; isFocusInfo gates later
			// drag and release events.
			isFocusInfo = true;
			scroll_Info.pointerPressed(x, y);
		}
	}

	@Override
	public void pointerReleased(int x, int y) {
		if (!Control.pointerReleased(x, y) && scroll_Info != null
				&& isFocusInfo) {
			// The release reaches the list camera only after a drag; focus is cleared on every
			// release.
			if (Touch.isPointerDragged) {
				scroll_Info.pointerReleased(x, y);
			}
		}
		isFocusInfo = false;
	}

	@Override
	public void pointerDragged(int x, int y) {
		if (!Control.pointerDragged(x, y) && scroll_Info != null && isFocusInfo)
			scroll_Info.pointerDragged(x, y);
	}

	@Override
	public void paintBackground(Graphics g) {
		// Fills the screen, then draws the background image four times at the screen centre, each
		// call with a different anchor and transform value.
		g.setColor(0x330066);
		g.fillRect(0,0,GUIManager.WIDTH,GUIManager.HEIGHT);
		g.drawImage(imgbg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, 40);
		g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(), 2,
				GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, 36);
		g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(), 3,
				GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, 20);
		g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(), 1,
				GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, 24);

		g.drawImage(imgNamePage, GUIManager.WIDTH >> 1, 5, 17);
	}

	@Override
	public void paintMain(Graphics g) {
		// The tab strip is clipped to the camera's horizontal limits and shifted by its offset;
		// the translation is undone before the list is drawn.
		if (scroll_Tab != null) {
			g.setClip(scroll_Tab.x_lim_trai, 0, scroll_Tab.x_lim_phai
					- scroll_Tab.x_lim_trai, GUIManager.HEIGHT);
			g.translate(scroll_Tab.x_page, scroll_Tab.y_page);
		}
		if (ListTab != null && ListTab.size() > 1) {
			for (int i = 0; i < ListTab.size(); i++) {
				g.drawImage(imgKhungTab, xTab + (wTab + dx_Tab) * i, yTab,
						20);
				g.drawImage(imgstTab[i], xTab + (wTab + dx_Tab) * i + wTab / 2,
						yTab + hTab / 2, 3);
			}
		}
		if (scroll_Tab != null) {
			g.translate(-scroll_Tab.x_page, -scroll_Tab.y_page);
			g.setClip(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
		}

		if (scroll_Info != null) {
			g.setClip(0, scroll_Info.y_lim_tren, GUIManager.WIDTH,
					scroll_Info.y_lim_duoi - scroll_Info.y_lim_tren);
			g.translate(scroll_Info.x_page, scroll_Info.y_page);
		}
		// All maxList frames are drawn even when fewer rows are loaded; text is drawn only for
		// loaded rows.
		for (int i = 0; i < maxList; i++) {
			g.drawImage(imgKhung, xInfo, yInfo + (hInfo + dyInfo) * i,
					17);
		}
		// Each row shows a centred separator, the name aligned to the frame's left edge and the
		// score to its right edge, all vertically centred in the frame.
		for (int i = 0; i < topName.size(); i++) {
			StaticObj.drawStringBold(g, " - ", xInfo, yInfo
					+ (hInfo + dyInfo)
					* i
					+ hInfo
					/ 2
					- StaticObj.getHeightFont(true)
					/ 2, 2, 8262678, -1);
			StaticObj.drawStringBold(g, (String) topName.elementAt(i), xInfo
					- wInfo / 2 + (GUIManager.STYLE_SCREEN == 0 ? 5 : 10), yInfo + (hInfo + dyInfo) * i + hInfo / 2
					- StaticObj.getHeightFont(true) / 2, 0,
					8262678, -1);
			StaticObj.drawStringBold(g, (String) topScore.elementAt(i), xInfo
					+ wInfo / 2 - (GUIManager.STYLE_SCREEN == 0 ? 5 : 10), yInfo + (hInfo + dyInfo) * i + hInfo / 2
					- StaticObj.getHeightFont(true) / 2, 1,
					8262678, -1);

		}
		if (scroll_Info != null) {
			g.translate(-scroll_Info.x_page, -scroll_Info.y_page);
			g.setClip(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
		}
		// The scroll bar is drawn after the translation and clip are reset, so it stays fixed at
		// the screen edge.
		if (scroll_Info != null) {
			scroll_Info.paint_ScrollBar_doc(g, GUIManager.WIDTH - 14);
		}

		// imgNextTab[0] marks an arrow with a tab beyond it, imgNextTab[1] an arrow at the end;
		// the right arrow is drawn with transform value 2.
		if (indexTab > 0) {
			g.drawImage(imgNextTab[0], x_Touch_ChangeTab[0],
					y_Touch_ChangeTab[0], 20);
		} else {
			g.drawImage(imgNextTab[1], x_Touch_ChangeTab[0],
					y_Touch_ChangeTab[0], 20);
		}

		if (indexTab < ListTab.size() - 1) {
			g.drawRegion(imgNextTab[0], 0, 0, imgNextTab[0].getWidth(),
					imgNextTab[0].getHeight(), 2, x_Touch_ChangeTab[1],
					y_Touch_ChangeTab[1], 20);
		} else {
			g.drawRegion(imgNextTab[1], 0, 0, imgNextTab[1].getWidth(),
					imgNextTab[1].getHeight(), 2, x_Touch_ChangeTab[1],
					y_Touch_ChangeTab[1], 20);
		}

		Control.paintCommand(g);
	}

	/**
	 * Assumes init ran, since topName and topScore are dereferenced before being set to null.
	 */
	@Override
	public void destroy() {
		imgKhung = null;
		imgNamePage = null;
		topName.removeAllElements();
		topName = null;
		topScore.removeAllElements();
		topScore = null;
	}

}
