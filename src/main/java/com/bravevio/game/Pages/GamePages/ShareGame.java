/*
 * Shows the score of the game just played over a tiled background, with a share button and a
 * continue button. initCommand builds both buttons and adds them to Control.OthersCommand, and
 * paintMain draws the score followed by Control's commands. Touch events go only to Control. Key
 * 20 also starts a new game when no dialog or menu is open.
 */
package com.bravevio.game.Pages.GamePages;

import com.bravevio.game.Pages.CoreGame.Action;
import com.bravevio.game.Pages.CoreGame.Button;
import com.bravevio.game.Pages.CoreGame.Control;
import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.CoreGame.GameMain;
import com.bravevio.game.Pages.CoreGame.Key;
import com.bravevio.game.Pages.CoreGame.STATE;
import com.bravevio.game.Pages.Util.Data;
import com.bravevio.game.Pages.Util.IconToolBar;
import com.bravevio.game.Pages.Util.StaticImage;
import com.bravevio.game.Pages.Util.StaticMessage;
import com.bravevio.game.Pages.Util.StaticObj;
import com.bravevio.game.android.Graphics;
import com.bravevio.game.android.Image;

/**
 * Page that shows the final score with a share button and a continue button leading to a new game.
 */
public class ShareGame extends Page {
    public static Image imgShare;

    public Image imgbg;

    public ShareGame() {
        super();
        init();
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void loadImg() {
        try {
            imgbg = StaticImage.imgBgOthers;
        } catch (Exception e) {

        }
    }

    @Override
    public void sizeChanged() {

    }

    @Override
    public void initCommand() {
        Button _tmpButton = new Button(IconToolBar.bgIcon[IconToolBar.SHARE], null, new Action() {
            public void perform() {
                // The platform-request flag is set before StaticObj.ShareFacebook is called with
                // the game's package name.
                GUIManager.isplatformRequest = true;
                StaticObj.ShareFacebook("com.bravevio.tomrunjerryrun");
            }
        });
        // The share button is centred horizontally at one third of the screen height, with a touch
        // area twice the icon's width and height.
        _tmpButton.RegisTouch(GUIManager.WIDTH / 2 - _tmpButton.bgIcon.width / 2, GUIManager.HEIGHT / 3 - _tmpButton.bgIcon.height / 2,
                IconToolBar.bgIcon[IconToolBar.SHARE].width * 2, IconToolBar.bgIcon[IconToolBar.SHARE].height * 2);
        _tmpButton.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);

        Control.OthersCommand.addElement(_tmpButton);

        int _shareIconHeight = _tmpButton.bgIcon.height;

        _tmpButton = new Button(IconToolBar.bgIcon[IconToolBar.CONTINUE], null, new Action() {
            public void perform() {
                GameMain.getInstance().changePage(STATE.GAMEPLAY);
            }
        });

        // The continue button sits below the screen centre by half the share icon's height plus 10
        // or 20 pixels, depending on STYLE_SCREEN.
        _tmpButton.RegisTouch(-2, GUIManager.HEIGHT / 2 + _shareIconHeight / 2 + (GUIManager.STYLE_SCREEN == 0 ? 10 : 20), -1, -1);
        _tmpButton.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
        Control.OthersCommand.addElement(_tmpButton);
    }

    @Override
    public void update() {

    }

    @Override
    public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
        // The key flag is cleared even when a dialog or menu blocks the page change, so the press
        // is not acted on later.
        if (keypressed[20]) {
            if (!Control.paintDlg && !Control.paintMenu) {
                GameMain.getInstance().changePage(STATE.GAMEPLAY);
            }
            Key.keyPressed[20] = false;
        }
    }

    @Override
    public void pointerPressed(int x, int y) {
        // A touch consumed by Control, or made while a menu or dialog is open, stops here. The
        // page has no other touch targets, so nothing follows the checks.
        if (Control.pointerPressed(x, y) || Control.paintMenu) {
            return;
        }

        if (Control.paintDlg) {
            return;
        }
    }

    @Override
    public void pointerDragged(int x, int y) {
        if (Control.pointerDragged(x, y) || Control.paintMenu) {
            return;
        }

        if (Control.paintDlg) {
            return;
        }

    }

    @Override
    public void pointerReleased(int x, int y) {
        if (Control.pointerReleased(x, y) || Control.paintMenu) {
            return;
        }

        if (Control.paintDlg) {
            return;
        }
    }

    public void paintBackground(Graphics g) {
        g.drawImage(imgbg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, 40);
        g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(), 2, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2,
                36);
        g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(), 3, GUIManager.WIDTH / 2, GUIManager.HEIGHT
                / 2, 20);
        g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(), 1, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2,
                24);
        StaticObj.drawShadow(g);

    }

    @Override
    public void paintMain(Graphics g) {
        // A langue of 0 selects the first label text, and any other value selects the second. Both
        // show Data.total_score truncated to an int.
        if (StaticMessage.langue == 0)
            StaticObj.drawStringBold(g, "Điểm: " + (int) Data.total_score, 1, 1, 0,
                    16777215, 0);
        else {
            StaticObj.drawStringBold(g, "Score: " + (int) Data.total_score, 1, 1, 0,
                    16777215, 0);
        }
        Control.paintCommand(g);
    }

    @Override
    public void destroy() {
        imgShare = null;
    }
}
