/*
 * Runs the play page. A Screen object holds the game world and is updated and painted each frame,
 * with the score drawn on top. Three touch buttons are registered into Control.OthersCommand: two
 * trigger one- or two-step moves of screen.chuot and one opens the PAUSE sub-page. Each accepted
 * move adds one point to the static score. endgame copies that score into Data, keeps the best
 * score, saves it and opens the ENDGAME sub-page. level and score are static, and every init
 * resets them, so they belong to whichever instance was built last.
 */
package com.bravevio.game.Pages.GamePages;

import com.bravevio.game.Pages.CoreGame.Action;
import com.bravevio.game.Pages.CoreGame.Button;
import com.bravevio.game.Pages.CoreGame.Control;
import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.CoreGame.GameMain;
import com.bravevio.game.Pages.CoreGame.Key;
import com.bravevio.game.Pages.CoreGame.STATE;
import com.bravevio.game.Pages.MyObject.Screen;
import com.bravevio.game.Pages.Util.Data;
import com.bravevio.game.Pages.Util.Database;
import com.bravevio.game.Pages.Util.IconToolBar;
import com.bravevio.game.Pages.Util.StaticObj;
import com.bravevio.game.Pages.Util.StaticSound;
import com.bravevio.game.android.Graphics;
import com.bravevio.game.android.Image;

public class GamePlay extends Page {
	/**
	 * getInstance creates the page lazily, but init also assigns Instance, so any newly
	 * constructed GamePlay replaces the shared one.
	 */
	public static GamePlay Instance;
	public Screen screen;
	public static int level;
	public static int score;

	public int _Command_Unknown = 0, _Command_ChangeNextPage = 1;
	/**
	 * Holds a pending page change. endgame sets it and clears it in the same call.
	 */
	public int _Command;
	public boolean isWin, isLose;

	public Image imgNumber;

	public static GamePlay getInstance() {
		if (Instance == null) {
			Instance = new GamePlay();
		}
		return Instance;
	}

	public GamePlay() {
		init();
	}

	public void init() {
		super.init();
		isLose = false;
		isWin = false;

		_Command = _Command_Unknown;
		level = 1;
		score = 0;
		screen = new Screen();
		Instance = this;
	}

	public void loadImg() {
		try {
			imgNumber = Image.createImage("/menu/number.png");
		} catch (Exception e) {
		}
	}

	public void sizeChanged() {

	}

	public void initCommand() {
		// Nhay 1 buoc
		Button nhay1Button = new Button(IconToolBar.bgIcon[IconToolBar.NHAY_1_BUOC],
				null, new Action() {
					public void perform() {
						// A jump is accepted only while the mouse is standing still and allowed to
						// jump, and is not compressing, spiked, already jumping or about to die.
						if (screen != null && screen.chuot.CoTheNhay
								&& screen.chuot.DungYen && !screen.chuot.Nhun
								&& !screen.chuot.BiGaiDam
								&& !screen.chuot.Nhay
								&& !screen.chuot.CoTheChet) {
							screen.CaiDat_DiChuyen(1);
							// Chet is checked after the move has been set up, so a move that kills
							// the mouse scores nothing.
							if(!screen.chuot.Chet) score = score+1;
							// Cleared so that repeated presses are ignored until something sets
							// CoTheNhay true again.
							screen.chuot.CoTheNhay = false;
						}
					}
				});
		// Bottom-left corner with a 10 pixel margin. The width and height arguments are three
		// times the icon size.
		nhay1Button.RegisTouch(10, GUIManager.HEIGHT - 10
				- nhay1Button.bgIcon.height, nhay1Button.bgIcon.width * 3,
				nhay1Button.bgIcon.height * 3);
		nhay1Button.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
		Control.OthersCommand.addElement(nhay1Button);

		// Nhay 2 buoc
		Button nhay2Button = new Button(IconToolBar.bgIcon[IconToolBar.NHAY_2_BUOC],
				null, new Action() {
					public void perform() {
						if (screen != null && screen.chuot.CoTheNhay
								&& screen.chuot.DungYen && !screen.chuot.Nhun
								&& !screen.chuot.BiGaiDam
								&& !screen.chuot.Nhay
								&& !screen.chuot.CoTheChet) {
							screen.CaiDat_DiChuyen(2);
							if(!screen.chuot.Chet) score = score+1;
							screen.chuot.CoTheNhay = false;
						}
					}
				});
		// Mirrors the first button in the bottom-right corner.
		nhay2Button.RegisTouch(GUIManager.WIDTH - 10 - nhay2Button.bgIcon.width,
				GUIManager.HEIGHT - 10 - nhay2Button.bgIcon.height,
				nhay2Button.bgIcon.width * 3, nhay2Button.bgIcon.height * 3);
		nhay2Button.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
		Control.OthersCommand.addElement(nhay2Button);
		
		// Pause
		Button pauseButton = new Button(IconToolBar.bgIcon[IconToolBar.PAUSE],
				null, new Action() {
					public void perform() {
						StaticObj.PrintOut("PAUSE");
						GameMain.getInstance().changeSubPage(
								STATE.PAUSE, true, true, false);
						// Sounds are stopped only when sound is enabled.
						if (GUIManager.isPlaySound)
							StaticSound.stopAll();
					}
				});
		// Top-right corner, with -1 passed for both size arguments.
		pauseButton.RegisTouch(
				GUIManager.WIDTH - pauseButton.bgIcon.width, 0, -1, -1);
		pauseButton.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
		Control.OthersCommand.addElement(pauseButton);
	}

	public void update() {
		screen.update();
	}

	/**
	 * Both branches set _Command and then consume it straight away, so a win and a loss take the
	 * same path. Each call saves the data and opens the ENDGAME sub-page once.
	 */
	public void endgame(boolean _iswin) {
		if (_iswin) {
			isWin = true;
			_Command = _Command_ChangeNextPage;
		} else {
			isLose = true;
			_Command = _Command_ChangeNextPage;
		}
		if (isWin && _Command == _Command_ChangeNextPage) {
			_Command = _Command_Unknown;
			updateDataBase();
			GameMain.getInstance().changeSubPage(STATE.ENDGAME,
					true, false, false);
			if (GUIManager.isPlaySound)
				StaticSound.Sou_EndGame.play();
		}
		if (isLose && _Command == _Command_ChangeNextPage) {
			_Command = _Command_Unknown;
			updateDataBase();
			GameMain.getInstance().changeSubPage(STATE.ENDGAME,
					true, false, false);
			if (GUIManager.isPlaySound)
				StaticSound.Sou_EndGame.play();
		}
	}
	
	public void updateDataBase(){
		// Overwrites the last total and raises best_score only on a strictly higher score. For
		// example, best 12 with score 15 becomes 15, while score 9 keeps 12. The database is saved
		// either way.
		Data.total_score = score;
		if(Data.best_score < Data.total_score) Data.best_score = Data.total_score;
		Database.saveDataBase();
	}

	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold,
			int currentAscii) {
		// Same effect as the pause button, guarded against an open dialog or menu. The key flag is
		// always cleared.
		if (keypressed[20]) {
			if (!Control.paintDlg && !Control.paintMenu) {
				StaticObj.PrintOut("PAUSE");
				GameMain.getInstance().changeSubPage(STATE.PAUSE,
						true, true, false);
				if (GUIManager.isPlaySound)
					StaticSound.stopAll();
			}
			Key.keyPressed[20] = false;
		}
	}

	public void pointerPressed(int x, int y) {
		Control.pointerPressed(x, y);
	}

	public void pointerDragged(int x, int y) {
		Control.pointerDragged(x, y);
	}

	public void pointerReleased(int x, int y) {
		Control.pointerReleased(x, y);
	}

	public void paintBackground(Graphics g) {
		
	}

	public void paintMain(Graphics g) {
		screen.paint(g);
		// The score is drawn centred at the top, after the world and before the buttons, so the
		// buttons paint over both.
		StaticObj.drawNumber(g, imgNumber, score,
				GUIManager.WIDTH / 2, 10, 2);
		Control.paintCommand(g);
	}

	public void destroy() {
		screen.destroy();
	}

}
