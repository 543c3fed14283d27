/*
 * Sixteen two-frame button icons are loaded into one static array, indexed by the constants below.
 * StaticImage.loadImg calls loadImg, and bgIcon stays null until then.
 */
package com.bravevio.game.Pages.Util;

import com.bravevio.game.Pages.Object.Object;

/**
 * The buttons' icons: bgIcon[i] has frame 0, /icon_toolbar/i_0.png, and frame 1, the pressed
 * look, /icon_toolbar/i_1.png.
 */
public class IconToolBar {
	public static final int PLAY = 0;
	public static final int TUYCHON = 1;
	public static final int FACEBOOK = 2;
	public static final int BACK = 3;
	public static final int AGREE = 4;
	public static final int DO_NOT_AGREE = 5;
	public static final int BACK_TO_MAINMENU = 6;
	public static final int CONTINUE = 7;
	public static final int SOUND_ON = 8;
	public static final int SOUND_OFF = 9;
	public static final int PAUSE = 10;
	public static final int SAVE = 11;
	public static final int SEARCH = 12;
	public static final int SHARE = 13;
	public static final int NHAY_1_BUOC = 14;
	public static final int NHAY_2_BUOC = 15;

	public static Object[] bgIcon;

	public static void loadImg() {
		// Length 16 gives each constant from PLAY (0) to NHAY_2_BUOC (15) its own entry, so a new
		// icon needs a larger array and its two image files.
		bgIcon = new Object[16];
		for (int i = 0; i < bgIcon.length; i++) {
			bgIcon[i] = new Object();
			// The count 2 matches the two load_frame_image calls that follow.
			bgIcon[i].create_Number_of_Image(2);
			bgIcon[i].load_frame_image("/icon_toolbar/" + i + "_0.png");
			bgIcon[i].load_frame_image("/icon_toolbar/" + i + "_1.png");
			bgIcon[i].set_size();
		}
	}
}
