/*
 * Shows a pause dialog: a centered PopUp with a title and a row of three icon buttons for main
 * menu, continue and sound toggle. init sizes the popup by screen style, then initAgain builds the
 * buttons and appends them to Control.OthersCommand, where Control handles their touches and
 * painting. The navigation buttons and key 20 play the hide effect before changing page. The sound
 * button flips GUIManager.isPlaySound, saves the choice and swaps its own icon.
 */
package com.bravevio.game.Pages.GamePages;

import com.bravevio.game.Pages.CoreGame.Action;
import com.bravevio.game.Pages.CoreGame.Button;
import com.bravevio.game.Pages.CoreGame.Control;
import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.CoreGame.GameMain;
import com.bravevio.game.Pages.CoreGame.Key;
import com.bravevio.game.Pages.CoreGame.STATE;
import com.bravevio.game.Pages.Util.Effect_Show_Page;
import com.bravevio.game.Pages.Util.IconToolBar;
import com.bravevio.game.Pages.Util.PopUp;
import com.bravevio.game.Pages.Util.StaticObj;
import com.bravevio.game.Pages.Util.StaticSound;
import com.bravevio.game.android.Graphics;
import com.bravevio.game.android.Image;

public class InPause extends Page {

	public InPause() {
		init();
	}

	public Effect_Show_Page effect_show_page;
	public Image imgNamePage;
	public PopUp popup;
	public int w_popup, h_popup, x_popup, y_popup;

	@Override
	public void init() {
		super.init();
		// The popup is 266 by 166 for STYLE_SCREEN 0 and twice that otherwise, centered on screen.
		w_popup = GUIManager.STYLE_SCREEN == 0 ? 266 : 532;
		h_popup = GUIManager.STYLE_SCREEN == 0 ? 166 : 332;
		x_popup = GUIManager.WIDTH / 2 - w_popup / 2;
		y_popup = GUIManager.HEIGHT / 2 - h_popup / 2;
		popup = new PopUp();
		popup.initPopUp(x_popup, y_popup, w_popup, h_popup, 1, false);
		initAgain();
		effect_show_page = new Effect_Show_Page();
		effect_show_page.initInfo(1, GUIManager.WIDTH, -1);
		effect_show_page.initEffectChangeState(Effect_Show_Page.SHOW, new Action() {

			@Override
			public void perform() {
			}
		});

	}

	public String[] stMenu = { "Về Menu", "Chơi Tiếp", "Âm Thanh" };
	public int w_option, h_option, dx_option, x_start_option, y_start_option;

	@Override
	public void initAgain() {
		w_option = GUIManager.STYLE_SCREEN == 0 ? 46 : 90;
		h_option = GUIManager.STYLE_SCREEN == 0 ? 46 : 90;
		dx_option = GUIManager.STYLE_SCREEN == 0 ? 15 : 30;
		y_start_option = popup.y + popup.height / 2;
		// This centers the row of icons: for STYLE_SCREEN 0 with width 266, x_start is popup.x +
		// 133 - 69 - 15 = popup.x + 49, which puts the buttons at +49, +110 and +171.
		x_start_option = popup.x + popup.width / 2 - w_option * 3 / 2 - dx_option;
		Button _tmpButton = null;
		for (int i = 0; i < stMenu.length; i++) {
			final int _index = i;
			// Buttons are chosen by comparing label text, so each stMenu entry must match one of
			// these strings exactly.
			if (stMenu[i].equals("Về Menu")) {
				_tmpButton = new Button(IconToolBar.bgIcon[IconToolBar.BACK_TO_MAINMENU], null, new Action() {

					@Override
					public void perform() {
						// Each navigation action runs the hide effect first and changes page only
						// when it finishes.
						effect_show_page.initEffectChangeState(Effect_Show_Page.HIDE, new Action() {

							@Override
							public void perform() {
								GameMain.getInstance().changePage(STATE.MAINMENU);
								// Leaving for the main menu restarts the menu music only if sound
								// is on.
								if (GUIManager.isPlaySound)
									StaticSound.Sou_bg_menu.play();
							}
						});
					}
				});
			} else if (stMenu[i].equals("Chơi Tiếp")) {
				_tmpButton = new Button(IconToolBar.bgIcon[IconToolBar.CONTINUE], null, new Action() {

					@Override
					public void perform() {
						effect_show_page.initEffectChangeState(Effect_Show_Page.HIDE, new Action() {

							@Override
							public void perform() {
								GameMain.getInstance().changePrePage();
							}
						});
					}
				});
			} else if (stMenu[i].equals("Âm Thanh")) {
				_tmpButton = new Button(
						IconToolBar.bgIcon[GUIManager.isPlaySound ? IconToolBar.SOUND_ON : IconToolBar.SOUND_OFF],
						null, new Action() {

							@Override
							public void perform() {
								// The toggle finds its button by _index in Control.OthersCommand,
								// so that position must equal the button's index in stMenu.
								GUIManager.isPlaySound = !GUIManager.isPlaySound;
								StaticSound.keepSoundChoice();
								if (GUIManager.isPlaySound) {
									Control.OthersCommand.elementAt(_index).bgIcon
											.loadImage(IconToolBar.bgIcon[IconToolBar.SOUND_ON].imgObject);
									Control.OthersCommand.elementAt(_index).bgIcon.set_size();
								} else {
									Control.OthersCommand.elementAt(_index).bgIcon
											.loadImage(IconToolBar.bgIcon[IconToolBar.SOUND_OFF].imgObject);
									Control.OthersCommand.elementAt(_index).bgIcon.set_size();
								}
							}
						});
			}
			if (_tmpButton != null) {
				// Each touch area is w_option + dx_option wide, the same as the step between
				// buttons, so neighbouring areas meet edge to edge.
				_tmpButton.RegisTouch(x_start_option + (w_option + dx_option) * i, y_start_option, w_option + dx_option,
						h_option + dx_option);
				_tmpButton.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
				Control.OthersCommand.addElement(_tmpButton);
			}
		}

	}

	@Override
	public void loadImg() {
		try {
			imgNamePage = StaticObj.loadImgText("stTieuDeTamDung");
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
	}

	public boolean CanDoCommand() {
		return effect_show_page._Command == 0;
	}

	@Override
	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
		// Key 20 acts as back, but only while the effect allows commands.
		if (CanDoCommand() && keypressed[20]) {
			if (!Control.paintDlg && !Control.paintMenu)// da dong dialog thi moi cho bam back
				effect_show_page.initEffectChangeState(Effect_Show_Page.HIDE, new Action() {

					@Override
					public void perform() {
						GameMain.getInstance().changePrePage();
					}
				});

			// The press is cleared even when a dialog or menu is open, so it is consumed once
			// either way.
			Key.keyPressed[20] = false;
		}
	}

	@Override
	public void pointerPressed(int x, int y) {
		// Presses are gated by CanDoCommand; drags and releases below pass to Control
		// unconditionally.
		if (CanDoCommand()) {
			Control.pointerPressed(x, y);
		}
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

	}

	@Override
	public void paintMain(Graphics g) {
		effect_show_page.translate(g);
		popup.paint(g);
		// The title is centered near the top of the popup, 15 pixels down for STYLE_SCREEN 0 and
		// 30 otherwise.
		g.drawImage(imgNamePage, popup.x + popup.width / 2, popup.y + (GUIManager.STYLE_SCREEN == 0 ? 15 : 30),
				Graphics.HCENTER | Graphics.TOP);
		Control.paintCommand(g, true, false, false, false);
		effect_show_page.ResetTranslate(g);
	}

	@Override
	public void destroy() {
	}

}
