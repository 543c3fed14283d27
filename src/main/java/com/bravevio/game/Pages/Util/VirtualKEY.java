package com.bravevio.game.Pages.Util;

import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.CoreGame.Key;
import com.bravevio.game.android.Graphics;

/**
 * An on-screen keyboard in the lower part of the screen, above the soft keys: four rows of ten
 * keys (digits, letters, space, CLR which sends 8, OK which sends 10, and the mode key which sends
 * TextField.changeModeKey). A touched key is pressed through Key.keyPressed as a hardware key
 * would be.
 */
public class VirtualKEY {
	/**
	 * Forty characters read in rows of ten; '\b', '#' and '\n' become CLR, the mode key and OK.
	 * Every row must stay exactly ten long.
	 */
	private static final String ROWS = "1234567890" + "qwertyuiop" + "asdfghjkl\b" + "#zxcvbnm \n";
	private static final int COLUMNS = 10;

	public boolean bShow;
	/** The top of the first row of keys. */
	public int iTop_Qwerty;
	private int xKey[], yKey[], codeKey[];
	private int wKey, hKey;
	/** The key under the finger, or -1. */
	private int iPress = -1;
	/** Flips with each press of the mode key, as the field's mode does. */
	private boolean isSwitched;

	/** Lays the keys out across a w x h screen, their last row above the soft keys. */
	public void initVirtualKEY(int w, int h) {
		int margin = GUIManager.STYLE_SCREEN == 0 ? 5 : 10;
		int gap = GUIManager.STYLE_SCREEN == 0 ? 3 : 6;
		int rows = ROWS.length() / COLUMNS;
		// Ten keys and nine gaps fill the width inside the margins. On a 240-wide small screen:
		// (240 - 10 - 27) / 10 = 20.
		wKey = (w - 2 * margin - (COLUMNS - 1) * gap) / COLUMNS;
		hKey = GUIManager.STYLE_SCREEN == 0 ? 25 : 50;
		// Puts the bottom of the last row two margins above the soft keys. For h 320 on the small
		// style the top is 166 and the last row ends at 275.
		iTop_Qwerty = h - StaticObj.HIGHT_SOFT_KEY - 2 * margin - rows * (hKey + gap) + gap;
		xKey = new int[ROWS.length()];
		yKey = new int[ROWS.length()];
		codeKey = new int[ROWS.length()];
		for (int i = 0; i < ROWS.length(); i++) {
			xKey[i] = margin + (i % COLUMNS) * (wKey + gap);
			yKey[i] = iTop_Qwerty + (i / COLUMNS) * (hKey + gap);
			char c = ROWS.charAt(i);
			// The mode key takes changeModeKey's value at layout time. A different changeModeKey
			// needs a new initVirtualKEY.
			codeKey[i] = c == '\b' ? 8 : c == '\n' ? 10 : c == '#' ? TextField.changeModeKey : c;
		}
		iPress = -1;
		bShow = true;
	}

	/** Presses the key under (x, y); false when no key is there. */
	public boolean pointer(int x, int y) {
		for (int i = 0; i < codeKey.length; i++) {
			// Edges count; only the gap pixels between keys miss.
			if (x >= xKey[i] && x <= xKey[i] + wKey && y >= yKey[i] && y <= yKey[i] + hKey) {
				iPress = i;
				if (codeKey[i] == TextField.changeModeKey)
					isSwitched = !isSwitched;
				Key.keyPressed(codeKey[i]);
				return true;
			}
		}
		return false;
	}

	/** Lets the pressed key go. */
	public void pointer_Released(int x, int y) {
		if (iPress >= 0)
			Key.keyReleased(codeKey[iPress]);
		// Released on the key first pressed, wherever the finger lifts.
		iPress = -1;
	}

	/**
	 * mode is the field's mode before any press of the mode key (TextField.MODE_LOWER or
	 * MODE_UPPER): the letters show in the case they will be typed in. The pressed key is drawn
	 * yellow and moved by the soft keys' press offset.
	 */
	public void paint(Graphics g, int mode) {
		// Upper case when exactly one of the two holds: the starting mode is upper, or the presses
		// have switched it.
		boolean upper = (mode == TextField.MODE_UPPER) != isSwitched;
		int hFont = StaticObj.getHeightFont(true);
		for (int i = 0; i < codeKey.length; i++) {
			int dx = i == iPress ? StaticObj.dx_touch : 0;
			int dy = i == iPress ? StaticObj.dy_touch : 0;
			g.setColor(i == iPress ? 0xffcc00 : 0x4a2a7a);
			g.fillRect(xKey[i] + dx, yKey[i] + dy, wKey, hKey);
			g.setColor(0xffffff);
			g.drawRect(xKey[i] + dx, yKey[i] + dy, wKey, hKey);
			StaticObj.drawStringBold(g, label(codeKey[i], upper), xKey[i] + dx + wKey / 2,
					yKey[i] + dy + hKey / 2 - hFont / 2, 2, i == iPress ? 0x330066 : 0xffffff, -1);
		}
	}

	private static String label(int code, boolean upper) {
		if (code == TextField.changeModeKey)
			return upper ? "abc" : "ABC";
		if (code == 8)
			return "CLR";
		if (code == 10)
			return "OK";
		if (code == ' ')
			return "Space";
		String s = String.valueOf((char) code);
		return upper ? s.toUpperCase() : s;
	}

	public void destroy() {
		bShow = false;
		// After destroy, pointer and paint need a new initVirtualKEY before use.
		xKey = yKey = codeKey = null;
	}
}
