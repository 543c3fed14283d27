/*
 * Runs the title screen and its settings list, switching between them through the static _iState.
 * Construction fills the option keys, then Page.init loads one text image per key and builds the
 * buttons for the current state; after that the rows are placed and the shared scroll camera is
 * set up once. On the main menu only the registered buttons and key slot 20 respond; in settings,
 * touches also reach the scroll camera and a row hit test that focuses a row on the first tap and
 * runs selectMenu on a second. Painting draws the state's background, then the scrolled rows, the
 * focus frame, the scroll arrows and the buttons.
 */
package com.bravevio.game.Pages.GamePages;

import com.bravevio.game.Core.RGBFont;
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
import com.bravevio.game.Pages.Util.Data;
import com.bravevio.game.Pages.Util.IconToolBar;
import com.bravevio.game.Pages.Util.StaticImage;
import com.bravevio.game.Pages.Util.StaticMessage;
import com.bravevio.game.Pages.Util.StaticObj;
import com.bravevio.game.Pages.Util.StaticSound;
import com.bravevio.game.android.Graphics;
import com.bravevio.game.android.Image;

import java.util.Vector;

public class MainMenu extends Page {
	/**
	 * Focused row in the settings list; static, so it outlasts any one MainMenu instance, and
	 * paintMain reads it to place the focus frame.
	 */
	public static int index_menu = 0;
	public Vector<String> optionMenu;
	public Image imgFocus, imgStMenu[], imgbg, imgbgTuyChon, imgTieuDeTuyChon;

	// trang thai: 0 menu chinh, 1 tuy chon
	public static final int _iState_MainMenu = 0, _iState_Setting = 1;
	/**
	 * Static, so the state survives recreating the page; every handler branches on it, and each
	 * change is followed by Control.resetCommand and initCommand to swap the buttons.
	 */
	public static int _iState = _iState_MainMenu;

	/**
	 * Row geometry: w_menu and h_menu come from the focus image, dy_menu is the gap between rows,
	 * and x_start_menu and y_start_menu are the centre of the first row.
	 */
	public int w_menu, h_menu, dy_menu, x_start_menu, y_start_menu;

	/**
	 * Shared by all instances and built only once, so its limits come from the layout of the first
	 * MainMenu constructed.
	 */
	public static ScrollScreen_Freedom scroll;

	public Image imgArray, imgSoundOn, imgSoundOff;

	/**
	 * Copied from GUIManager.flagOtherGame at construction; when true it adds a fourth row to
	 * optionMenu.
	 */
	public boolean hasOtherGames;

	public MainMenu() {
		this.hasOtherGames = GUIManager.flagOtherGame;
		init();
	}

	@Override
	public void init() {
		// The keys must be filled before super.init, because loadImg sizes imgStMenu from
		// optionMenu and loads one text image per key.
		optionMenu = new Vector<String>();
		optionMenu.addElement("stGioiThieu");
		optionMenu.addElement("stDiemCao");
		optionMenu.addElement("stAmThanh");
		if (this.hasOtherGames)
			optionMenu.addElement("stGameKhac");
		super.init();
		// Read only after super.init, where imgFocus is loaded; initCommand runs before these are
		// set and does not use them.
		this.w_menu = imgFocus.getWidth();
		this.h_menu = imgFocus.getHeight();
		this.dy_menu = 5;
		this.x_start_menu = GUIManager.WIDTH >> 1;
		this.y_start_menu = GUIManager.HEIGHT * 3 / 7;
		// The title is drawn at y = 5, so the first row's top edge must sit below 5 + title height
		// + 15; with HEIGHT 320 and h_menu 40, y_start_menu is 137 and its top edge 117, which
		// moves down only if the title is taller than 97.
		if (this.y_start_menu - this.h_menu / 2 < this.imgTieuDeTuyChon.getHeight() + 5 + 15)
			this.y_start_menu = this.imgTieuDeTuyChon.getHeight() + 5 + 15 + this.h_menu / 2;

		if (scroll == null) {
			scroll = new ScrollScreen_Freedom();
			loadCamera();
		}
	}

	@Override
	public void loadImg() {
		try {
			this.imgbg = StaticImage.imgBgMainMenu;
			this.imgbgTuyChon = StaticImage.imgBgOthers;
			this.imgFocus = Image.createImage("/menu/focus_option.png");
			// Same order as optionMenu, so index i names the same option in painting, hit testing
			// and selectMenu.
			this.imgStMenu = new Image[optionMenu.size()];
			for (int i = 0; i < imgStMenu.length; i++)
				this.imgStMenu[i] = StaticObj.loadImgText(optionMenu.elementAt(i));
			this.imgTieuDeTuyChon = StaticObj.loadImgText("stTieuDeTuyChon");
			this.imgArray = Image.createImage("/menu/array.png");
			this.imgSoundOn = Image.createImage("/menu/soundOn.png");
			this.imgSoundOff = Image.createImage("/menu/soundOff.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loadCamera() {
		// The upper limit is the first row's top edge; the lower limit spans three rows and two
		// gaps, and is pushed down to the soft-key bar if that lies lower.
		int _yLimTop = this.y_start_menu - this.h_menu / 2;
		int _yLimBottom = this.h_menu * 3 + _yLimTop + this.dy_menu * 3 - this.dy_menu;
		if (_yLimBottom < GUIManager.HEIGHT - StaticObj.HIGHT_SOFT_KEY)
			_yLimBottom = GUIManager.HEIGHT - StaticObj.HIGHT_SOFT_KEY;

		// Height of the whole list, n rows and n - 1 gaps: 4 rows of 40 with gaps of 5 give 4 * 45
		// - 5 = 175.
		int _HScreen = this.imgStMenu.length * (this.h_menu + this.dy_menu) - this.dy_menu;

		// The content top is shifted by the camera's current y_page.
		int _yT = _yLimTop + this.scroll.y_page;
		int _yBT = -1;

		this.scroll.setHeightScrollScreen(_yLimTop, _yLimBottom, _yT, _yBT, _HScreen);
	}

	@Override
	public void sizeChanged() {
	}

	@Override
	public void initCommand() {
		// Main menu: play on the right soft key, the settings entry on the left, and a share
		// button in the top-right corner.
		if (_iState == _iState_MainMenu) {
			Control.rightSoftKey = new Button(
					IconToolBar.bgIcon[IconToolBar.PLAY],
					null,
					new Action() {
				public void perform() {
					// Data.isNewGame 0, the tutorial not seen yet: the game opens with the DEMO sub-page
					// over it and all sounds stop; any other value opens the game and stops only the
					// menu music.
					if (Data.isNewGame == 0) {
						GameMain.getInstance().changePage(STATE.GAMEPLAY);
						GameMain.getInstance().changeSubPage(STATE.DEMO, true, true, false);
						if(GUIManager.isPlaySound)
							StaticSound.stopAll();
					}
					else{
						// Neu la game moi
						GameMain.getInstance().changePage(STATE.GAMEPLAY);	
						if(GUIManager.isPlaySound)
							StaticSound.Sou_bg_menu.stop();
					}
				}
			});
			Control.rightSoftKey.RegisTouch(-3, -1, -1, -1);
			Control.rightSoftKey.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);

			// chuc nang tuy chon
			Control.leftSoftKey = new Button(
					IconToolBar.bgIcon[IconToolBar.TUYCHON],
					null,
					new Action() {

				public void perform() {
					// Same switch pattern used at every state change: set _iState, reset the
					// commands, then rebuild them for the new state.
					_iState = _iState_Setting;
					Control.resetCommand();
					initCommand();
				}
			});
			Control.leftSoftKey.RegisTouch(-1, -1, -1, -1);
			Control.leftSoftKey.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);

			Button _tmpButton = new Button(
					IconToolBar.bgIcon[IconToolBar.FACEBOOK],
					null,
					new Action() {

				public void perform() {
					StaticObj.PrintOut("FB");
					try {
						GUIManager.isplatformRequest = true;
						StaticObj.ShareFacebook("com.bravevio.tomrunjerryrun");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// Flush with the top-right corner: x is the screen width minus the icon width, y is 0.
			_tmpButton.RegisTouch(GUIManager.WIDTH - _tmpButton.bgIcon.getWidth(), 0, -1, -1);
			_tmpButton.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
			// Kept in Control.OthersCommand rather than in a soft-key slot.
			Control.OthersCommand.addElement(_tmpButton);
		} else if (_iState == _iState_Setting) {

			// Settings has only a left back button, which returns to the main menu the same way
			// the settings button left it.
			Control.leftSoftKey = new Button(
					IconToolBar.bgIcon[IconToolBar.BACK],
					null,
					new Action() {
				public void perform() {
					_iState = _iState_MainMenu;
					Control.resetCommand();
					initCommand();
				}
			});
			Control.leftSoftKey.RegisTouch(-1, -1, -1, -1);
			Control.leftSoftKey.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
		}
	}

	@Override
	public void update() {
		// The camera moves only while the settings list is shown.
		if (_iState == _iState_Setting)
			scroll.updateCamera();
	}

	@Override
	public void updateKeyPressed(boolean[] keypressed,
			boolean[] keyHold, int currentAscii) {
		// Key slot 20 acts only when no dialog or menu is painted: on the main menu it asks
		// whether to leave the game, in settings it returns to the main menu. The slot is cleared
		// afterwards even when nothing acted.
		if (keypressed[20]) {
			if (!Control.paintDlg && !Control.paintMenu) {
				if (_iState == _iState_MainMenu) {
					// The agree button closes the dialog and exits the app; the other button only
					// closes the dialog.
					Control.showDlg(StaticMessage.ASK_TO_OUT_GAME[StaticMessage.langue],
							new Button(
									IconToolBar.bgIcon[IconToolBar.AGREE],
									null,
									new Action() {

								public void perform() {
									Control.resetDlg();
									GMidlet.getInstance().exit();
								}
							}),
							new Button(
									IconToolBar.bgIcon[IconToolBar.DO_NOT_AGREE],
									null,
									new Action() {

								public void perform() {
									Control.resetDlg();
								}
							}), null);
					Control.DlgLeftCommand.RegisTouch(-1, -1, -1, -1);
					Control.DlgLeftCommand.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);

					Control.DlgRightCommand.RegisTouch(-3, -1, -1, -1);
					Control.DlgRightCommand.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);

				} else if (_iState == _iState_Setting) {// tuy chon
					_iState = _iState_MainMenu;
					Control.resetCommand();
					initCommand();
				}
			}
			Key.keyPressed[20] = false;
		}
	}

	@Override
	public void pointerPressed(int x, int y) {
		// Control gets the touch first; only a touch it does not consume, with no menu or dialog
		// shown and in settings, reaches the scroll camera.
		if (!Control.pointerPressed(x, y)) {
			if (!Control.paintMenu) {
				if (!Control.paintDlg) {
					if (_iState == _iState_Setting) {
						scroll.pointerPressed(x, y);
					}
				}
			}
		}
	}

	@Override
	public void pointerDragged(int x, int y) {
		// Same gating as pointerPressed.
		if (!Control.pointerDragged(x, y)) {
			if (!Control.paintMenu) {
				if (!Control.paintDlg) {
					if (_iState == _iState_Setting) {
						scroll.pointerDragged(x, y);
					}
				}
			}
		}
	}

	@Override
	public void pointerReleased(int x, int y) {
		if (!Control.pointerReleased(x, y)) {
			if (!Control.paintMenu) {
				if (!Control.paintDlg) {
					if (_iState == _iState_Setting) {
						// A release without a drag is a tap. With the first row's top at 100,
						// h_menu 40, dy_menu 5 and y_page 0, a tap at y = 190 gives 90 / 45 = 2,
						// the third row; a tap in a gap counts as the row above it.
						if (!Touch.isPointerDragged) {
							// Hit test and index both take the rows scrolled by scroll.y_page, as the
							// translate applied in paintMain draws them.
							if (y >= this.y_start_menu - this.h_menu / 2 + scroll.y_page
									&& y <= this.y_start_menu - this.h_menu / 2 + scroll.y_page + this.optionMenu.size()
									* (this.h_menu + this.dy_menu) - this.dy_menu) {
								// menu dang chon
								int _index = (y - (this.y_start_menu - this.h_menu / 2 + scroll.y_page)) / (h_menu + dy_menu);
								// An index past the end is clamped to the last row and flagged, so
								// that tap can move focus but cannot select.
								boolean _flag = false;
								if (_index >= this.optionMenu.size()) {
									_index = this.optionMenu.size() - 1;
									_flag = true;
								}
								// Only taps within the focus image's width, centred on
								// x_start_menu, count.
								if (x >= this.x_start_menu - this.w_menu / 2
										&& x <= this.x_start_menu + this.w_menu / 2) {

									// A tap on another row moves focus and asks the camera to
									// bring that row's centre to the middle of the visible band; a
									// tap on the already focused row selects it.
									if (this.index_menu != _index) {
										this.index_menu = _index;
										this.scroll.setCorrectPosition(
												-1,
												this.y_start_menu
												+ this.index_menu * (this.h_menu + this.dy_menu),
												-1,
												this.scroll.y_lim_tren + (this.scroll.y_lim_duoi - this.scroll.y_lim_tren) / 2);
									} else if (!_flag) {
										selectMenu(index_menu);
									}
								}
							}
						} else {
							this.scroll.pointerPressed(x, y);
						}
					}
				}
			}
		}
	}

	public void selectMenu(int i) {
		// Dispatches on the option key, not on the index, so the optional fourth row does not
		// shift the others.
		if (optionMenu.elementAt(i).equals("stGioiThieu")) {

			GameMain.getInstance().changePage(STATE.INFO);
		} else if (optionMenu.elementAt(i).equals("stDiemCao")) {
			GameMain.getInstance().changePage(STATE.HIGHSCORE);				
		} 
		else if (optionMenu.elementAt(i).equals("stAmThanh")) {
			StaticObj.PrintOut("Am Thanh");
			// The sound row toggles background sound and stays on this page; paintMain redraws its
			// on/off icon from GUIManager.isPlaySound.
			StaticSound.Switch_ON_OFF_SoundBG();
		} else if (optionMenu.elementAt(i).equals("stGameKhac")) {
			StaticObj.PrintOut("Game Khac");
			GameMain.getInstance().changePage(STATE.IGP);
			// On screen style 1, both font sizes are forced to 13 after the page change.
			if (GUIManager.STYLE_SCREEN == 1) {
				RGBFont.FONT_MEDIUM = 13;
				RGBFont.FONT_SMALL = 13;
			}
		} else if (optionMenu.elementAt(i).equals("stThoat")) {
			StaticObj.PrintOut("Thoat");
			GMidlet.getInstance().exit();
		}
	}

	@Override
	public void paintBackground(Graphics g) {
		if (_iState == _iState_MainMenu) {
			g.drawImage(imgbg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, 3);
		} else if (_iState == _iState_Setting) {
			// The settings background is one image drawn four times, each placed at the screen
			// centre with a different transform and anchor code.
			g.drawImage(
					imgbgTuyChon,
					GUIManager.WIDTH / 2,
					GUIManager.HEIGHT / 2,
					40);
			g
			.drawRegion(
					imgbgTuyChon,
					0,
					0,
					imgbgTuyChon.getWidth(),
					imgbgTuyChon.getHeight(),
					2,
					GUIManager.WIDTH / 2,
					GUIManager.HEIGHT / 2,
					36); 
			g
			.drawRegion(
					imgbgTuyChon,
					0,
					0,
					imgbgTuyChon.getWidth(),
					imgbgTuyChon.getHeight(),
					3,
					GUIManager.WIDTH / 2,
					GUIManager.HEIGHT / 2,
					20); 
			g
			.drawRegion(
					imgbgTuyChon,
					0,
					0,
					imgbgTuyChon.getWidth(),
					imgbgTuyChon.getHeight(),
					1,
					GUIManager.WIDTH / 2,
					GUIManager.HEIGHT / 2,
					24); 
			// Drawn at y = 5; init keeps the first row at least 15 pixels below this title's
			// bottom edge.
			g.drawImage(
					imgTieuDeTuyChon,
					GUIManager.WIDTH / 2,
					5,
					17);
		}
	}

	@Override
	public void paintMain(Graphics g) {
		if (_iState == _iState_Setting) {
			// Rows are clipped to the camera's band and shifted by its offset, so rows scrolled
			// outside the band are cut off.
			g.setClip(0, this.scroll.y_lim_tren, GUIManager.WIDTH,
					this.scroll.y_lim_duoi - this.scroll.y_lim_tren);
			g.translate(this.scroll.x_page, this.scroll.y_page);
			for (int i = 0; i < this.imgStMenu.length; i++) {
				g.drawImage(this.imgStMenu[i], this.x_start_menu,
						this.y_start_menu + (this.h_menu + this.dy_menu) * i,
						3);
				if (optionMenu.elementAt(i).equals("stAmThanh")) {
					// The sound row gets an on or off icon to the right of its text, 79 pixels out
					// on screen style 0 and 158 otherwise.
					if(GUIManager.isPlaySound)
						g.drawImage(
								imgSoundOn,
								this.x_start_menu + (GUIManager.STYLE_SCREEN == 0 ? 79 : 158),
								this.y_start_menu + (this.h_menu + this.dy_menu) * i,
								3);
					else 
						g.drawImage(
								imgSoundOff,
								this.x_start_menu + (GUIManager.STYLE_SCREEN == 0 ? 79 : 158),
								this.y_start_menu + (this.h_menu + this.dy_menu) * i,
								3);
				}
			}
			// Drawn after the rows, so the frame lies over the focused row's text.
			g.drawImage(
					this.imgFocus,
					this.x_start_menu,
					this.y_start_menu
					+ this.index_menu
					* (this.h_menu + this.dy_menu),
					3);
			// Translating by the negative current offset returns the origin to zero whatever it
			// was; then the full-screen clip is restored for the arrows and buttons.
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			g.setClip(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);

			// Paint Array
			if (this.scroll.y_lim_tren != -1 && this.scroll.y_lim_duoi != -1) {
				// Arrows are drawn only when both limits are set (not -1): one above the band when
				// content extends past the top, one below when it extends past the bottom, each 3
				// pixels from its limit on screen style 0 and 6 otherwise.
				if (this.scroll.y_top < this.scroll.y_lim_tren)
					g
					.drawRegion(
							imgArray,
							0,
							0,
							imgArray.getWidth(),
							imgArray.getHeight(),
							3,
							GUIManager.WIDTH / 2,
							this.scroll.y_lim_tren - (GUIManager.STYLE_SCREEN == 0 ? 3 : 6),
							33); 
				if (this.scroll.y_bottom > this.scroll.y_lim_duoi)
					g
					.drawImage(
							imgArray,
							GUIManager.WIDTH / 2,
							this.scroll.y_lim_duoi + (GUIManager.STYLE_SCREEN == 0 ? 3 : 6),
							17);
			}
		}
		// Buttons are painted in both states, over everything else.
		Control.paintCommand(g);
	}

	@Override
	public void destroy() {
	}

}
