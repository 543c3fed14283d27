/*
 * Collects a player name, checks it, and saves the finished game's score both on the server and in
 * the local top-score table, while animating a score counter. init lays out the text field and
 * virtual keyboard, seeds the counter from Data.total_score, and saves at once when CMD.getName
 * returns a stored name. Otherwise the soft key, key 16 or the virtual keyboard leads to
 * check_input. check_input saves directly or, when isSaveSMS is set, after a confirmed SMS. Every
 * successful path calls saveDataBase and then sets Command and CanShowInfo, so update moves to the
 * high-score page only after the success dialog closes.
 */
package com.bravevio.game.Pages.GamePages;

import com.bravevio.game.Core.Event;
import com.bravevio.game.Core.SMSSender;
import com.bravevio.game.Pages.CoreGame.Action;
import com.bravevio.game.Pages.CoreGame.Button;
import com.bravevio.game.Pages.CoreGame.Control;
import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.CoreGame.GameMain;
import com.bravevio.game.Pages.CoreGame.Key;
import com.bravevio.game.Pages.CoreGame.STATE;
import com.bravevio.game.Pages.Util.CMD;
import com.bravevio.game.Pages.Util.Data;
import com.bravevio.game.Pages.Util.IconToolBar;
import com.bravevio.game.Pages.Util.StaticImage;
import com.bravevio.game.Pages.Util.StaticMessage;
import com.bravevio.game.Pages.Util.StaticObj;
import com.bravevio.game.Pages.Util.StaticSound;
import com.bravevio.game.Pages.Util.TextField;
import com.bravevio.game.Pages.Util.VirtualKEY;
import com.bravevio.game.Pages.Util.recordSet;
import com.bravevio.game.android.Connector;
import com.bravevio.game.android.Graphics;
import com.bravevio.game.android.HttpConnection;
import com.bravevio.game.android.Image;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;

public class SaveScore extends Page {
    /**
     * Static switch read by check_input: false saves the name through CMD directly, true asks the
     * player to confirm a paid SMS first.
     */
    public static boolean isSaveSMS = false;
    public Image imgbg, imgNamePage;
    public TextField tfUserName;
    public String nick;
    /**
     * saveScore is the score to store, currentScore is the animated value that climbs toward it,
     * and sp_Score is the step added per update.
     */
    public int saveScore, currentScore, sp_Score;

    public int Command_Unknown = 0;
    public int Command_ChangePage_HighScore = 1;
    /**
     * Set to Command_ChangePage_HighScore only by a successful save; update consumes it once and
     * resets it to Command_Unknown.
     */
    public int Command = Command_Unknown;
    private VirtualKEY vk;
    /**
     * Set alongside a success message so update can wait for that dialog to close before leaving
     * the page.
     */
    public boolean CanShowInfo;

    public SaveScore() {
        super();
        init();
    }

    @Override
    public void init() {
        super.init();

        tfUserName = new TextField("", 25, 0);
        vk = new VirtualKEY();
        vk.initVirtualKEY(GUIManager.WIDTH, GUIManager.HEIGHT);

        // Centres the field vertically, then lifts it when the shown keyboard would cover it,
        // keeping a 20 or 40 pixel gap depending on STYLE_SCREEN. For example, with HEIGHT 480 and
        // a 40 pixel field, yy is 220. If iTop_Qwerty is 250, then 260 + 20 > 250, so yy becomes
        // 250 - 40 - 20 = 190.
        int yy = GUIManager.HEIGHT / 2 - tfUserName.getHeight() / 2;
        if (vk.bShow) {
            if ((yy + tfUserName.getHeight()) + (GUIManager.STYLE_SCREEN == 0 ? 20 : 40) > vk.iTop_Qwerty) {
                yy = vk.iTop_Qwerty - tfUserName.getHeight() - (GUIManager.STYLE_SCREEN != 0 ? 40 : 20);
            }
        }
        tfUserName.setBound(GUIManager.WIDTH / 3 - 35, yy, GUIManager.WIDTH / 3 + 70, StaticObj.HIGHT_TEXT_FIELD);

        setContent((int) Data.total_score);

        // With a name already returned by CMD.getName, the score is saved without showing the
        // form, following the same steps as a successful check_input.
        String result = CMD.getName();
        if (!result.equals("")) {
            nick = result;
            Control.resetDlg();
            SMSSender.isSending = false;
            Command = Command_ChangePage_HighScore;
            recordSet.saveRMS(CMD.RECORD_NICK_MOBILE, new String[]{nick});
            saveDataBase();
            Control.showInfo(StaticMessage.SAVE_SUCCESS[StaticMessage.langue]);
            CanShowInfo = true;
        }
    }

    public void setContent(int _score) {
        saveScore = _score;
        currentScore = 0;
        // Chooses a step of about one fifteenth of the score so the counter finishes in roughly
        // fifteen updates. For 100 the step is 6, and the 17th update clamps to 100. A score below
        // 15 gives 0, which is raised to 1 so the counter still moves. A score of 0 never
        // animates.
        sp_Score = (saveScore / 15);
        if (sp_Score < 1) {
            sp_Score = 1;
        }

    }

    @Override
    public void loadImg() {
        try {
            imgbg = StaticImage.imgBgOthers;
            imgNamePage = StaticObj.loadImgText("stTieuDeLuuDiem");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void sizeChanged() {

    }

    @Override
    public void initCommand() {
        Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.SAVE], null, new Action() {
            public void perform() {
                check_input();
            }
        });
        Control.leftSoftKey.RegisTouch(-1, -1, -1, -1);

        Control.rightSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.BACK_TO_MAINMENU], null, new Action() {
            public void perform() {
                GameMain.getInstance().changePage(STATE.MAINMENU);
                if (GUIManager.isPlaySound) {
                    StaticSound.Sou_bg_menu.play();
                }
            }
        });
        Control.rightSoftKey.RegisTouch(-3, -1, -1, -1);

    }

    @Override
    public void update() {
        tfUserName.update();

        if (currentScore < saveScore) {
            currentScore += sp_Score;
            if (currentScore >= saveScore) {
                currentScore = saveScore;
            }
        }
        // The page change waits until no dialog is painted, so the success message stays visible.
        // The SAVE_FAIL path never sets CanShowInfo, so a failed SMS save leaves the player on
        // this page.
        if (CanShowInfo && !Control.paintDlg) {
            CanShowInfo = false;
            if (Command == Command_ChangePage_HighScore) {
                Command = Command_Unknown;
                GameMain.getInstance().changePage(STATE.HIGHSCORE);
                if (GUIManager.isPlaySound) {
                    StaticSound.Sou_bg_menu.play();
                }
            }
        }
    }

    public void check_input() {

        // Checks run in order: an empty name, then a name made only of spaces, then forbidden
        // punctuation. The loop does not stop at the first bad character, so the space count
        // covers the whole name.
        nick = tfUserName.getText();
        if (nick.equals("")) {
            Control.showInfo(StaticMessage.infoNotEnough[StaticMessage.langue]);
            return;
        }

        boolean username = true;
        int sokyturong = 0;

        for (int i = 0; i < nick.length(); i++) {
            if (nick.charAt(i) == ',' || nick.charAt(i) == ';' || nick.charAt(i) == ':'
                    || nick.charAt(i) == '#' || nick.charAt(i) == '~' || nick.charAt(i) == '!'
                    || nick.charAt(i) == '@' || nick.charAt(i) == '$' || nick.charAt(i) == '%'
                    || nick.charAt(i) == '^' || nick.charAt(i) == '&' || nick.charAt(i) == '*'
                    || nick.charAt(i) == '(' || nick.charAt(i) == ')' || nick.charAt(i) == '{'
                    || nick.charAt(i) == '}' || nick.charAt(i) == '[' || nick.charAt(i) == ']'
                    || nick.charAt(i) == '|' || nick.charAt(i) == '<' || nick.charAt(i) == '>'
                    || nick.charAt(i) == '?' || nick.charAt(i) == '/') {
                username = false;
            } else if (nick.charAt(i) == ' ') {
                sokyturong++;
            }
        }
        if (sokyturong == nick.length()) {
            Control.showInfo(StaticMessage.infoNotEnough[StaticMessage.langue]);
            return;
        }

        if (!username) {
            Control.showInfo(StaticMessage.INVALID_INPUT[StaticMessage.langue]);
            return;
        }

        if (isSaveSMS == false) {
            //get info from sever
            String result = CMD.saveName(nick)[0];
            // A result of "0" stores the typed name locally. A result of "1" replaces nick with
            // the name from CMD.getName when that is non-empty. Any other result stores nothing
            // locally, but the score is still saved below.
            if (result.equals("0")) {
                recordSet.saveRMS(CMD.RECORD_NICK_MOBILE, new String[]{nick});
            } else if (result.equals("1")) {
                //get old name
                result = CMD.getName();
                if (!result.equals("")) {
                    recordSet.saveRMS(CMD.RECORD_NICK_MOBILE, new String[]{result});
                    nick = result;
                }
            }

            Control.resetDlg();

            SMSSender.isSending = false;
            Command = Command_ChangePage_HighScore;
            saveDataBase();
            Control.showInfo(StaticMessage.SAVE_SUCCESS[StaticMessage.langue]);
            CanShowInfo = true;

        } else {
            // The prompt is rebuilt on every call so it shows the current SMSSender.TIEN_LUU_DIEM
            // amount. It is indexed by StaticMessage.langue like the other messages.
            StaticMessage.ASK_TO_SAVE_SCORE = new String[]{
                "Bạn đồng ý trả phí " + SMSSender.TIEN_LUU_DIEM + "đ\n để lưu điểm trên sever?",
                "Do you want to pay " + SMSSender.TIEN_LUU_DIEM + "đ\n to save your score"
            };
            Control.showDlg(StaticMessage.ASK_TO_SAVE_SCORE[StaticMessage.langue], new Button(IconToolBar.bgIcon[IconToolBar.AGREE], null,
                    new Action() {
                        public void perform() {
                            // The isSending check ignores repeated taps while an SMS is in flight.
                            // Both callbacks clear the flag again.
                            if (!SMSSender.isSending) {
                                // The SMS body carries a key built from the nick and
                                // Data.total_score. saveDataBase, by contrast, stores saveScore.
                                String stMahoa = StaticObj.makeKey(nick, (int) Data.total_score);
                                SMSSender.sendSMSToConfirmReward(SMSSender.CUPHAP + " " + Data.Magame + " " + stMahoa,
                                        SMSSender.DAUSO_LUUDIEM, new Event() {
                                    public void action() {
                                        Control.resetDlg();

                                        SMSSender.isSending = false;
                                        Command = Command_ChangePage_HighScore;
                                        saveDataBase();
                                        Control.showInfo(StaticMessage.SAVE_SUCCESS[StaticMessage.langue]);
                                        CanShowInfo = true;
                                    }
                                }, new Event() {
                                    public void action() {
                                        Control.resetDlg();

                                        SMSSender.isSending = false;
                                        Control.showInfo(StaticMessage.SAVE_FAIL[StaticMessage.langue]);
                                    }
                                });
                            }
                        }
                    }), new Button(IconToolBar.bgIcon[IconToolBar.DO_NOT_AGREE], null,
                    new Action() {
                        public void perform() {
                            System.out.println("Khong luu diem!");
                            Control.resetDlg();
                        }
                    }), null);

            // Touch regions for the dialog's agree and disagree buttons are registered after
            // showDlg, using the same arguments as the page's soft keys.
            Control.DlgLeftCommand.RegisTouch(-1, -1, -1, -1);
            Control.DlgLeftCommand.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);

            Control.DlgRightCommand.RegisTouch(-3, -1, -1, -1);
            Control.DlgRightCommand.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
        }
    }

    public void saveDataBase() {
        int total_score = saveScore;

        CMD.saveScore(nick, total_score);
        // The server's list now holds this score: the next getHighscore fetches it again.
        HighScore.scoreString = "";

        //cập nhật local datebase
        int vitri = Data.top_scores.length;
        // Finds the first slot whose score is not greater than the new one, so ties rank above
        // existing entries. vitri stays at the array length when the score is below every entry,
        // and then the table is left unchanged.
        int i = 0;
        //lấy vị trí luu rank
        for (i = 0; i < Data.top_scores.length; i++) {
            if (total_score >= Data.top_scores[i]) {
                vitri = i;
                break;
            }
        }
        if (vitri < Data.top_scores.length) {
            // set lại local

            int _tmp_score = (int) Data.top_scores[vitri],
                    _tmp_score_2;
            String _tmp_name = Data.top_names[vitri],
                    _tmp_name_2;

            // Shifts entries from vitri down by one and drops the last. For example, {500, 300,
            // 100} with a new 300 gets vitri 1 and becomes {500, 300 (new), 300}, and 100 is
            // dropped.
            for (i = vitri + 1; i < Data.top_scores.length; i++) {
                _tmp_score_2 = (int) Data.top_scores[i];
                _tmp_name_2 = Data.top_names[i];

                Data.top_scores[i] = _tmp_score;
                Data.top_names[i] = _tmp_name;

                _tmp_score = _tmp_score_2;
                _tmp_name = _tmp_name_2;
            }

            Data.top_scores[vitri] = total_score;
            Data.top_names[vitri] = nick;
        }

        // The extra request is sent only when a positive best global score is already known and
        // this score beats it.
        if (total_score > Data.best_global_score) {
            if (Data.best_global_score > 0) {
                sendSaveScore(nick, total_score);
            }
        }
    }

    private void sendSaveScore(String nick, int score) {
        // Sends the nick and score as a single URL-encoded key built by StaticObj.makeKey2, using
        // a read-only connection. The User-Agent is assembled from Data.Magame, Data.Version and
        // Data.Partner.
        String s = "http://" + Data.domain + "/highscore/?ctrl=gamesave&score=" + URLEncoder.encode(StaticObj.makeKey2(nick, score));
        HttpConnection conn = null;
        try {
            conn = (HttpConnection) Connector.open(s, Connector.READ);
            conn.setRequestProperty("User-Agent", "ANDROID;" + Data.Magame + "-" + Data.Version + ";" + Data.Partner);

            String str = "";
            StaticObj.PrintOut("0");
            int ch;
            // The body is read only for a 200 response. It is copied byte by byte, decoded as
            // UTF-8 and only logged, and then SplashScreen.initServer runs. Any other status, or
            // an exception, skips initServer.
            if (conn.getResponseCode() == 200) {
                InputStream iStrm = conn.openInputStream();
                ByteArrayOutputStream bStrm = new ByteArrayOutputStream();
                while ((ch = iStrm.read()) != -1) {
                    bStrm.write(ch);
                }
                byte data[] = bStrm.toByteArray();
                bStrm.close();
                str = new String(data, "UTF-8");
                StaticObj.PrintOut(" result - " + str);
                SplashScreen.initServer();
            }
        } catch (Exception e) {

        } finally {
            // Closing the connection also closes its response stream.
            if (conn != null)
                conn.close();
        }
    }

    @Override
    public void updateKeyPressed(boolean[] keypressed,
            boolean[] keyHold, int currentAscii) {
        // Key 20 goes back to the main menu, key 19 clears the field, and key 16 submits; typed
        // characters go into the field. All of these are ignored while a dialog or menu is open.
        if (!Control.paintDlg && !Control.paintMenu) {
            if ((keypressed[20])) {
                GameMain.getInstance().changePage(STATE.MAINMENU);
                if (GUIManager.isPlaySound) {
                    StaticSound.Sou_bg_menu.play();
                }
                // Clearing the flag stops one press from acting again on later calls.
                Key.keyPressed[20] = false;
            } else {
                if ((keypressed[19])) {
                    tfUserName.clear();
                    keypressed[19] = false;
                } else if (keypressed[16]) {
                    check_input();
                    keypressed[16] = false;

                }

                if (currentAscii > 0) {
                    // The character comes from Key.currentAsciiKeyPressed, not from the
                    // currentAscii parameter. It is reset to 0 so each typed character is inserted
                    // only once.
                    tfUserName.updateKeyPressed(Key.currentAsciiKeyPressed);
                    Key.currentAsciiKeyPressed = 0;
                }
            }
        }
    }

    @Override
    public void pointerPressed(int x, int y) {
        if (Control.pointerPressed(x, y) || Control.paintMenu || Control.paintDlg) {
            return;
        }
        // Virtual keyboard taps set the shared Key state and then run through updateKeyPressed, so
        // on-screen keys get the same handling as hardware keys.
        if (vk.bShow && vk.pointer(x, y)) {
            updateKeyPressed(Key.keyPressed, Key.keyHold, Key.currentAsciiKeyPressed);
        }
    }

    @Override
    public void pointerReleased(int x, int y) {
        if (Control.pointerReleased(x, y)) {
            return;
        }

        // Keyboard release handling and text-field touch handling run only when the virtual
        // keyboard is shown.
        if (vk.bShow) {
            vk.pointer_Released(x, y);
            tfUserName.updateTouch(x, y);
        }
    }

    @Override
    public void pointerDragged(int x, int y) {
        Control.pointerDragged(x, y);
    }

    public void paintBackground(Graphics g) {
        // Draws the same background image four times, each anchored at the screen centre with a
        // different anchor and transform argument. The title image is then drawn near the top
        // centre.
        g.drawImage(imgbg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, 40);
        g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(), 2, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2,
                36);
        g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(), 3, GUIManager.WIDTH / 2, GUIManager.HEIGHT
                / 2, 20);
        g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(), 1, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2,
                24);
        g.drawImage(imgNamePage, GUIManager.WIDTH >> 1, 5, 17);

    }

    @Override
    public void paintMain(Graphics g) {
        if (tfUserName != null) {
            tfUserName.paint(g);
        }
        // The keyboard is hidden while a menu or dialog is open, which matches the input handlers
        // ignoring it then.
        if (vk.bShow && !Control.paintMenu && !Control.paintDlg) {
            vk.paint(g, 0);
        }
        Control.paintCommand(g);
    }

    @Override
    public void destroy() {
        vk.destroy();
    }
}
