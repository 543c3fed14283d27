/*
 * Keeps the static, shared state of a screen's buttons and its single popup dialog, and routes
 * touches and drawing through them. A touch is handled in three steps. pointerPressed marks the
 * first button under the point as pressed, pointerDragged drops that mark once the point leaves
 * the box, and pointerReleased runs the action of whichever button is still marked. While paintDlg
 * is set the dialog is modal: only its three buttons respond and the soft keys are not drawn.
 * Dialog size comes from popup tile images, and timed info messages slide off the screen through
 * updateShowDialog.
 */
package com.bravevio.game.Pages.CoreGame;

import com.bravevio.game.Pages.Util.PopUp;
import com.bravevio.game.Pages.Util.StaticImage;
import com.bravevio.game.Pages.Util.StaticObj;
import com.bravevio.game.Pages.autogt.CAnim;
import com.bravevio.game.Pages.autogt.CSpriteManager;
import com.bravevio.game.android.Graphics;

import java.util.Vector;

public class Control {

	public static Button leftSoftKey;
	public static Button centerSoftKey;
	public static Button rightSoftKey;
	public static Button leftMenuCommand;
	public static Button rightMenuCommand;
	public static Button DlgLeftCommand;
	public static Button DlgCenterCommand;
	public static Button DlgRightCommand;
	/**
	 * Extra buttons, checked in order after the soft keys; an earlier index wins where boxes
	 * overlap.
	 */
	public static Vector<Button> OthersCommand;
	public static boolean paintMenu;
	public static String stDlgInfo[] = null;
	public static boolean paintDlg = false;
	public static int xDlg;
	public static int yDlg;
	public static int widthDlg;
	public static int heightDlg;
	public static int xInfoDlg;
	public static int yInfoDlg;
	public static int wInfoDlg;
	public static int hInfoDlg;
	public static int AlignDlg;
	public static boolean isWait = false;
	/**
	 * Frames left before an info dialog starts sliding away; -1 keeps the dialog up with no timer.
	 */
	public static int timeshowDlg = 0;
	/**
	 * Downward offset of the sliding dialog, grown by HEIGHT/8 on each update once the timer
	 * reaches 0.
	 */
	public static int tmp_y_dialog = 0;
	public static int num_w_piece_popup;
	public static int num_h_piece_popup;
	/**
	 * Loading animation, loaded for the first waiting dialog and reused after that.
	 */
	public static CAnim imgLoading;

	/**
	 * Clears every button slot and the menu and dialog state, so soft keys have to be registered
	 * again afterwards.
	 */
	public static void resetCommand() {
		DlgLeftCommand = null;
		DlgCenterCommand = null;
		DlgRightCommand = null;
		centerSoftKey = null;
		rightSoftKey = null;
		leftSoftKey = null;
		resetOtherCommands();
		resetMenu();
		resetDlg();
	}

	public static void resetOtherCommands() {
		// A new list replaces the old one, so code still holding the previous Vector keeps its
		// contents.
		OthersCommand = new Vector<>();
	}

	public static void resetMenu() {
		paintMenu = false;
		rightMenuCommand = null;
		leftMenuCommand = null;
	}

	public static void sizeChanged() {
	}

	public static void paintComandSoftKey(Graphics g) {
		if (leftSoftKey != null)
			leftSoftKey.paint(g);
		if (centerSoftKey != null)
			centerSoftKey.paint(g);
		if (rightSoftKey != null)
			rightSoftKey.paint(g);
	}

	public static void paintOtherComand(Graphics g) {
		if (OthersCommand != null && OthersCommand.size() > 0) {
			for (int i = 0; i < OthersCommand.size(); i++)
				if (OthersCommand.elementAt(i) != null)
					OthersCommand.elementAt(i).paint(g);

		}
	}

	/**
	 * Waiting mode only loads the spinner and leaves the text, sizes and popup as they were; the
	 * other mode needs st to be non-null.
	 */
	public static void initDlg(String st[], boolean _isWait) {
		if (_isWait) {
			isWait = true;
			if (imgLoading == null) {
				CSpriteManager load = new CSpriteManager();
				// The manager is destroyed once its first animation is taken, and the cached
				// imgLoading means the sprite file is read only once.
				load.init("/Sprite/loading.sprite");
				imgLoading = load.anims[0];
				load.destroy();
			}
		} else {
			isWait = false;
			stDlgInfo = st;
			// Tile count across two thirds of the screen, rounded down. For example, WIDTH 480 and
			// tile width 20 give 16 tiles; with images 0 and 1 each 10 wide, widthDlg is 340 and
			// xDlg is 70.
			num_w_piece_popup = GUIManager.WIDTH * 2 / 3
					/ StaticImage.imgPopup_Style_1[4].getWidth();
			widthDlg = num_w_piece_popup
					* StaticImage.imgPopup_Style_1[4].getWidth()
					+ StaticImage.imgPopup_Style_1[0].getWidth()
					+ StaticImage.imgPopup_Style_1[1].getWidth();
			xDlg = (GUIManager.WIDTH >> 1) - widthDlg / 2;
			if (st.length > 1) {
				// Text block height, with a 10-pixel gap between lines but none after the last.
				// For example, 3 lines of font height 20 give 80, which fills 5 rows of 16-pixel
				// tiles. Rows are rounded down here, while the single-line branch rounds up.
				hInfoDlg = st.length * (StaticObj.getHeightFont(true) + 10)
						- 10;
				num_h_piece_popup = hInfoDlg
						/ StaticImage.imgPopup_Style_1[3].getHeight();
				heightDlg = num_h_piece_popup
						* StaticImage.imgPopup_Style_1[3].getHeight()
						+ StaticImage.imgPopup_Style_1[0].getHeight()
						+ StaticImage.imgPopup_Style_1[2].getHeight();
			} else {
				hInfoDlg = StaticObj.getHeightFont(true);
				num_h_piece_popup = hInfoDlg
						/ StaticImage.imgPopup_Style_1[3].getHeight();
				// A partial row is rounded up, so a line shorter than one tile still gets a row.
				if (hInfoDlg % StaticImage.imgPopup_Style_1[3].getHeight() != 0)
					num_h_piece_popup++;
				heightDlg = num_h_piece_popup
						* StaticImage.imgPopup_Style_1[3].getHeight()
						+ StaticImage.imgPopup_Style_1[0].getHeight()
						+ StaticImage.imgPopup_Style_1[2].getHeight();
			}
			yDlg = (GUIManager.HEIGHT >> 1) - heightDlg / 2;
			// The popup frame gets the computed rectangle, and paintDialog draws it through the
			// same PopUp instance.
			PopUp.getInstance().initPopUp(xDlg, yDlg, widthDlg, heightDlg, 1,
					true);
			xInfoDlg = GUIManager.WIDTH >> 1;
			// Text starts half the block height above the screen center, which centers it
			// vertically; paintDialog then steps the lines by font height plus 10.
			yInfoDlg = GUIManager.HEIGHT / 2 - (hInfoDlg >> 1);
			AlignDlg = 2;
		}
	}

	public static void showDlg(String info, Button left, Button right,
			Button center) {
		paintDlg = true;
		timeshowDlg = -1;
		initDlg(
				StaticObj.splitStrInLine(info, GUIManager.WIDTH * 2
						/ 3
						- (GUIManager.STYLE_SCREEN == 0 ? 50 : 100), true),
				false);
		DlgLeftCommand = left;
		DlgRightCommand = right;
		DlgCenterCommand = center;
	}

	/**
	 * Shows only the loading spinner, with no buttons and no text.
	 */
	public static void showWaittingDlg() {
		paintDlg = true;
		timeshowDlg = -1;
		initDlg(null, true);
		DlgLeftCommand = null;
		DlgRightCommand = null;
		DlgCenterCommand = null;
	}

	public static void showInfo(String info) {
		paintDlg = true;
		// About 30 updateShowDialog calls pass before the slide starts. tmp_y_dialog restarts at 0
		// so a new message is not drawn already shifted.
		timeshowDlg = 30;
		tmp_y_dialog = 0;
		String st[] = StaticObj.splitStrInLine(info,
				GUIManager.WIDTH * 2 / 3
						- (GUIManager.STYLE_SCREEN == 0 ? 50 : 100), false);
		initDlg(st, false);
		DlgLeftCommand = null;
		DlgRightCommand = null;
		DlgCenterCommand = null;
	}

	/**
	 * A timeshowDlg of -1 stops the timer and slide; showDlg and showWaittingDlg set it too, so
	 * their dialogs stay until reset.
	 */
	public static void resetDlg() {
		stDlgInfo = null;
		paintDlg = false;
		isWait = false;
		timeshowDlg = -1;
		tmp_y_dialog = 0;
		DlgLeftCommand = null;
		DlgRightCommand = null;
		DlgCenterCommand = null;
	}

	public static void paintComandDlg(Graphics g) {
		if (DlgLeftCommand != null)
			DlgLeftCommand.paint(g);
		if (DlgCenterCommand != null)
			DlgCenterCommand.paint(g);
		if (DlgRightCommand != null)
			DlgRightCommand.paint(g);
	}

	public static void updateShowDialog() {
		// Counts the timer down and pins it at 0.
		if (timeshowDlg > 0) {
			timeshowDlg--;
			if (timeshowDlg <= 0)
				timeshowDlg = 0;
		}
		// Sliding phase: with HEIGHT 320 the step is 40, so after 8 calls the offset reaches 320
		// and the dialog is reset.
		if (timeshowDlg == 0) {
			tmp_y_dialog += GUIManager.HEIGHT / 8;
			if (tmp_y_dialog >= GUIManager.HEIGHT) {
				resetDlg();
				try {
					// Pauses the calling thread for 100 ms after the dialog closes; interruptions
					// are ignored.
					Thread.sleep(100L);
					Thread.yield();
				} catch (Exception _ex) {
				}
			}
		}
	}

	public static void paintDialog(Graphics g) {
		if (!isWait) {
			if (stDlgInfo != null) {
				// Only timed dialogs slide. The translate is undone after drawing so later
				// painting is not shifted.
				if (timeshowDlg >= 0)
					g.translate(0, tmp_y_dialog);
				PopUp.getInstance().paint(g);
				// Same line pitch that initDlg uses for hInfoDlg, so the text fills the block it
				// sized.
				int hh = StaticObj.getHeightFont(true) + 10;
				for (int i = 0; i < stDlgInfo.length; i++)
					StaticObj.drawStringBold(g, stDlgInfo[i], xInfoDlg, i * hh
							+ yInfoDlg, AlignDlg, 0xffffff, 0);

				if (timeshowDlg >= 0)
					g.translate(0, -tmp_y_dialog);
			}
		} else {
			// Relies on imgLoading, which initDlg sets when waiting is on.
			paintWaiting(g);
		}
	}

	public static void paintWaiting(Graphics g) {
		StaticObj.drawShadow(g);
		imgLoading.render((GUIManager.WIDTH >> 1),
				(GUIManager.HEIGHT >> 1), g);
	}

	public static void paintCommand(Graphics g) {
		// Drawing order sets the layering: other buttons first, then the shadow, then the dialog
		// with its buttons on top. Soft keys are drawn only when there is no dialog and no menu.
		paintOtherComand(g);
		if (paintDlg) {
			StaticObj.drawShadow(g);
			paintDialog(g);
			paintComandDlg(g);
		} else if (!paintMenu)
			paintComandSoftKey(g);
	}

	public static void paintCommand(Graphics g,
			boolean _isPaintOtherCommand, boolean _isPaintDlg,
			boolean _isPaintMenu, boolean _isPaintSoftkey) {
		if (_isPaintOtherCommand)
			paintOtherComand(g);
		// While a dialog is up, soft keys stay hidden even when _isPaintDlg is false.
		if (paintDlg) {
			if (_isPaintDlg) {
				StaticObj.drawShadow(g);
				paintDialog(g);
				paintComandDlg(g);
			}
		} else if (!paintMenu && _isPaintSoftkey)
			paintComandSoftKey(g);
	}

	public static boolean pointerPressed(int x, int y) {
		// Modal: a press outside the dialog buttons returns false and reaches nothing else.
		if (paintDlg) {
			if (DlgLeftCommand != null
					&& DlgLeftCommand.bgIcon != null
					&& y >= DlgLeftCommand.y
					&& y <= DlgLeftCommand.y + DlgLeftCommand.height
					&& x >= DlgLeftCommand.x
					&& x <= DlgLeftCommand.x + DlgLeftCommand.width) {
				DlgLeftCommand.bgIcon.isAction = true;
				// Returning true tells the caller that a button took the press; Touch.isPass is
				// cleared as well.
				Touch.isPass = false;
				return true;
			}
			if (DlgCenterCommand != null
					&& DlgCenterCommand.bgIcon != null
					&& y >= DlgCenterCommand.y
					&& y <= DlgCenterCommand.y + DlgCenterCommand.height
					&& x >= DlgCenterCommand.x
					&& x <= DlgCenterCommand.x + DlgCenterCommand.width) {
				DlgCenterCommand.bgIcon.isAction = true;
				Touch.isPass = false;
				return true;
			}
			if (DlgRightCommand != null
					&& DlgRightCommand.bgIcon != null
					&& y >= DlgRightCommand.y
					&& y <= DlgRightCommand.y + DlgRightCommand.height
					&& x >= DlgRightCommand.x
					&& x <= DlgRightCommand.x + DlgRightCommand.width) {
				DlgRightCommand.bgIcon.isAction = true;
				Touch.isPass = false;
				return true;
			}
			return false;
		} else if (leftSoftKey != null
				&& leftSoftKey.bgIcon != null
				&& y >= leftSoftKey.y
				&& y <= leftSoftKey.y + leftSoftKey.height
				&& x >= leftSoftKey.x
				&& x <= leftSoftKey.x + leftSoftKey.width) {
			leftSoftKey.bgIcon.isAction = true;
			Touch.isPass = false;
			return true;
		}
		if (centerSoftKey != null
				&& centerSoftKey.bgIcon != null
				&& y >= centerSoftKey.y
				&& y <= centerSoftKey.y + centerSoftKey.height
				&& x >= centerSoftKey.x
				&& x <= centerSoftKey.x + centerSoftKey.width) {
			centerSoftKey.bgIcon.isAction = true;
			Touch.isPass = false;
			return true;
		}
		if (rightSoftKey != null
				&& rightSoftKey.bgIcon != null
				&& y >= rightSoftKey.y
				&& y <= rightSoftKey.y + rightSoftKey.height
				&& x >= rightSoftKey.x
				&& x <= rightSoftKey.x + rightSoftKey.width) {
			rightSoftKey.bgIcon.isAction = true;
			Touch.isPass = false;
			return true;
		}
		if (OthersCommand != null && OthersCommand.size() > 0) {
			for (int i = 0; i < OthersCommand.size(); i++)
				if (OthersCommand.elementAt(i) != null
						&& OthersCommand.elementAt(i).bgIcon != null
						&& y >= OthersCommand.elementAt(i).y
						&& y <= OthersCommand.elementAt(i).y
								+ OthersCommand.elementAt(i).height
						&& x >= OthersCommand.elementAt(i).x
						&& x <= OthersCommand.elementAt(i).x
								+ OthersCommand.elementAt(i).width) {
					OthersCommand.elementAt(i).bgIcon.isAction = true;
					Touch.isPass = false;
					return true;
				}

		}
		return false;
	}

	public static boolean pointerDragged(int x, int y) {
		// Only a button that is already pressed is checked, and only leaving its box matters;
		// moving back inside does not press it again.
		if (!paintDlg) {
			if (leftSoftKey != null && leftSoftKey.bgIcon != null
					&& leftSoftKey.bgIcon.isAction
					&& (y < leftSoftKey.y
							|| y > leftSoftKey.y + leftSoftKey.height
							|| x < leftSoftKey.x || x > leftSoftKey.x
							+ leftSoftKey.width)) {
				leftSoftKey.bgIcon.isAction = false;
				return true;
			}
			if (centerSoftKey != null && centerSoftKey.bgIcon != null
					&& centerSoftKey.bgIcon.isAction
					&& (y < centerSoftKey.y
							|| y > centerSoftKey.y + centerSoftKey.height
							|| x < centerSoftKey.x || x > centerSoftKey.x
							+ centerSoftKey.width)) {
				centerSoftKey.bgIcon.isAction = false;
				return true;
			}
			if (rightSoftKey != null && rightSoftKey.bgIcon != null
					&& rightSoftKey.bgIcon.isAction
					&& (y < rightSoftKey.y
							|| y > rightSoftKey.y + rightSoftKey.height
							|| x < rightSoftKey.x || x > rightSoftKey.x
							+ rightSoftKey.width)) {
				rightSoftKey.bgIcon.isAction = false;
				return true;
			}
			if (OthersCommand != null && OthersCommand.size() > 0) {
				for (int i = 0; i < OthersCommand.size(); i++)
					if (OthersCommand.elementAt(i) != null
							&& OthersCommand.elementAt(i).bgIcon != null
							&& OthersCommand.elementAt(i).bgIcon.isAction
							&& (y < OthersCommand.elementAt(i).y
									|| y > OthersCommand.elementAt(i).y
											+ OthersCommand.elementAt(i).height
									|| x < OthersCommand.elementAt(i).x || x > OthersCommand
									.elementAt(i).x
									+ OthersCommand.elementAt(i).width)) {
						OthersCommand.elementAt(i).bgIcon.isAction = false;
						return true;
					}

			}
			return false;
		} else if (DlgLeftCommand != null
				&& DlgLeftCommand.bgIcon != null
				&& DlgLeftCommand.bgIcon.isAction
				&& (y < DlgLeftCommand.y
						|| y > DlgLeftCommand.y + DlgLeftCommand.height
						|| x < DlgLeftCommand.x || x > DlgLeftCommand.x
						+ DlgLeftCommand.width)) {
			DlgLeftCommand.bgIcon.isAction = false;
			return true;
		}
		if (DlgCenterCommand != null
				&& DlgCenterCommand.bgIcon != null
				&& DlgCenterCommand.bgIcon.isAction
				&& (y < DlgCenterCommand.y
						|| y > DlgCenterCommand.y + DlgCenterCommand.height
						|| x < DlgCenterCommand.x || x > DlgCenterCommand.x
						+ DlgCenterCommand.width)) {
			DlgCenterCommand.bgIcon.isAction = false;
			return true;
		}
		if (DlgRightCommand != null
				&& DlgRightCommand.bgIcon != null
				&& DlgRightCommand.bgIcon.isAction
				&& (y < DlgRightCommand.y
						|| y > DlgRightCommand.y + DlgRightCommand.height
						|| x < DlgRightCommand.x || x > DlgRightCommand.x
						+ DlgRightCommand.width)) {
			DlgRightCommand.bgIcon.isAction = false;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Ignores the coordinates and fires whichever button is still marked, since pointerDragged has
	 * already unmarked any button the pointer left.
	 */
	public static boolean pointerReleased(int x, int y) {
		if (paintDlg) {
			if (DlgLeftCommand != null && DlgLeftCommand.bgIcon != null
					&& DlgLeftCommand.bgIcon.isAction) {
				// The mark is cleared before the action runs, so an action that resets or replaces
				// the buttons does not leave a stale press behind.
				DlgLeftCommand.bgIcon.isAction = false;
				DlgLeftCommand.action.perform();
				return true;
			}
			if (DlgCenterCommand != null && DlgCenterCommand.bgIcon != null
					&& DlgCenterCommand.bgIcon.isAction) {
				DlgCenterCommand.bgIcon.isAction = false;
				DlgCenterCommand.action.perform();
				return true;
			}
			if (DlgRightCommand != null && DlgRightCommand.bgIcon != null
					&& DlgRightCommand.bgIcon.isAction) {
				DlgRightCommand.bgIcon.isAction = false;
				DlgRightCommand.action.perform();
				return true;
			}
			return false;
		} else if (leftSoftKey != null && leftSoftKey.bgIcon != null
				&& leftSoftKey.bgIcon.isAction) {
			leftSoftKey.bgIcon.isAction = false;
			leftSoftKey.action.perform();
			return true;
		}
		if (centerSoftKey != null && centerSoftKey.bgIcon != null
				&& centerSoftKey.bgIcon.isAction) {
			centerSoftKey.bgIcon.isAction = false;
			centerSoftKey.action.perform();
			return true;
		}
		if (rightSoftKey != null && rightSoftKey.bgIcon != null
				&& rightSoftKey.bgIcon.isAction) {
			rightSoftKey.bgIcon.isAction = false;
			rightSoftKey.action.perform();
			return true;
		}
		if (OthersCommand != null && OthersCommand.size() > 0) {
			for (int i = 0; i < OthersCommand.size(); i++)
				if (OthersCommand.elementAt(i) != null
						&& OthersCommand.elementAt(i).bgIcon != null
						&& OthersCommand.elementAt(i).bgIcon.isAction) {
					OthersCommand.elementAt(i).bgIcon.isAction = false;
					OthersCommand.elementAt(i).action.perform();
					return true;
				}

		}
		return false;
	}
}
