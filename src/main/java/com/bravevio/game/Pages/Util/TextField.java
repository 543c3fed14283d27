package com.bravevio.game.Pages.Util;

import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.android.Graphics;

/**
 * A one-line text entry drawn by the game: typed characters are added at the end up to
 * maxLength, with a blinking cursor after them. Two input modes: MODE_LOWER puts letters in
 * small letters, MODE_UPPER in capitals; changeModeKey switches between them.
 */
public class TextField {
	public static final int MODE_LOWER = 0;
	public static final int MODE_UPPER = 1;
	/**
	 * The key that switches the mode: '#', the mode key of J2ME phones' keypads (a nick may not
	 * hold '#' anyway).
	 */
	public static int changeModeKey = '#';

	private String text;
	private int maxLength;
	private int mode;
	private int x, y, width, height;
	/** Counts updates; the cursor shows for 5 updates, then hides for 5. */
	private int countBlink;

	/**
	 * text must not be null; use "" for an empty field, as clear does.
	 */
	public TextField(String text, int maxLength, int mode) {
		this.text = text;
		this.maxLength = maxLength;
		this.mode = mode;
		height = StaticObj.HIGHT_TEXT_FIELD;
	}

	public String getText() {
		return text;
	}

	public void clear() {
		text = "";
	}

	public void update() {
		countBlink++;
	}

	public void setBound(int _x, int _y, int _w, int _h) {
		x = _x;
		y = _y;
		width = _w;
		height = _h;
	}

	public int getHeight() {
		return height;
	}

	/** changeModeKey switches the mode; a character from 32 up is added while there is room. */
	public void updateKeyPressed(int key) {
		if (key == changeModeKey) {
			mode = mode == MODE_LOWER ? MODE_UPPER : MODE_LOWER;
		} else if (key >= 32 && text.length() < maxLength) {
			char c = (char) key;
			// Case applies only to letters; digits and the space go in unchanged.
			text += mode == MODE_UPPER ? Character.toUpperCase(c) : Character.toLowerCase(c);
		}
	}

	/** A touch on the field shows the cursor at once. */
	public void updateTouch(int _x, int _y) {
		// Edges count as inside. Resetting countBlink starts the visible half of the blink.
		if (_x >= x && _x <= x + width && _y >= y && _y <= y + height)
			countBlink = 0;
	}

	/**
	 * A white box with the text from its left; when the text is wider than the box its end is
	 * shown. The mode ("abc" or "ABC") is written small at the right.
	 */
	public void paint(Graphics g) {
		int pad = GUIManager.STYLE_SCREEN == 0 ? 5 : 10;
		g.setColor(0xffffff);
		g.fillRect(x, y, width, height);
		g.setColor(0x330066);
		g.drawRect(x, y, width, height);
		// A second box one pixel inside makes the border two pixels thick.
		g.drawRect(x + 1, y + 1, width - 2, height - 2);

		String stMode = mode == MODE_UPPER ? "ABC" : "abc";
		int wMode = StaticObj.bmf_bold.stringWidth(stMode);
		// The text is centred vertically; the mode label shares the same line.
		int yText = y + height / 2 - StaticObj.getHeightFont(true) / 2;
		StaticObj.drawStringBold(g, stMode, x + width - pad, yText, 1, 0x9988aa, -1);

		String shown = text;
		// Room left after the mode label and three pads: one at the left, one before the label and
		// one at the right.
		int room = width - 3 * pad - wMode;
		// Drops leading characters, so the end of the text stays in view. The width always
		// includes "|", so the text does not shift as the cursor blinks.
		while (shown.length() > 0 && StaticObj.bmf_bold.stringWidth(shown + "|") > room)
			shown = shown.substring(1);
		// countBlink 0 to 4 shows the cursor and 5 to 9 hides it, then the cycle repeats.
		if (countBlink / 5 % 2 == 0)
			shown += "|";
		StaticObj.drawStringBold(g, shown, x + pad, yText, 0, 0x330066, -1);
	}
}
