package com.bravevio.game.Core;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.bravevio.game.android.Graphics;

import java.util.Vector;

/**
 * The game's text font, drawn with the system typeface. Its size is read from FONT_SMALL or
 * FONT_MEDIUM each time, so changing those changes the text from then on.
 */
public class RGBFont {
	public static int FONT_SMALL = 16;
	public static int FONT_MEDIUM = 20;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final boolean medium;

	public RGBFont(boolean bold, boolean medium) {
		this.medium = medium;
		paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
	}

	private Paint paint() {
		// The size is set before every use because one Paint serves all getters and FONT_SMALL or
		// FONT_MEDIUM may change at any time.
		paint.setTextSize(medium ? FONT_MEDIUM : FONT_SMALL);
		return paint;
	}

	/** Height of one line of text. */
	public int getHeight() {
		Paint.FontMetricsInt fm = paint().getFontMetricsInt();
		return fm.descent - fm.ascent;
	}

	public int stringWidth(String s) {
		return (int) Math.ceil(paint().measureText(s));
	}

	/**
	 * Breaks the text into lines no wider than width, at spaces where it can and inside a word
	 * where it must. A new line in the text always starts a new line.
	 */
	public String[] splitStrInLine(String text, int width) {
		Vector<String> lines = new Vector<String>();
		// Limit -1 keeps trailing empty strings, so blank lines survive: "a\n\nb" gives "a", ""
		// and "b".
		String[] paragraphs = text.split("\n", -1);
		for (int p = 0; p < paragraphs.length; p++) {
			String rest = paragraphs[p];
			// The empty paragraph left by a final new line is dropped, so "a\n" gives one line,
			// not two.
			if (rest.length() == 0 && p == paragraphs.length - 1 && p > 0)
				break;
			do {
				int n = paint().breakText(rest, true, width, null);
				// At least one character per line, so a width narrower than one glyph still moves
				// on.
				if (n <= 0)
					n = 1;
				if (n < rest.length()) {
					// The break goes after the last space at or before n; a space at index 0 is
					// not used because it would leave an empty line.
					int space = rest.lastIndexOf(' ', n);
					if (space > 0)
						n = space + 1;
				}
				// trim removes the space the break kept at the end of the line.
				lines.addElement(rest.substring(0, n).trim());
				rest = rest.substring(n);
			} while (rest.length() > 0);
		}
		String[] out = new String[lines.size()];
		lines.copyInto(out);
		return out;
	}

	/** Draws with the top of the text at y and the Graphics anchor for x. */
	public void drawString(Graphics g, String s, int x, int y, int anchor, int color) {
		g.setColor(color);
		g.drawString(s, x, y, anchor | Graphics.TOP, paint());
	}
}
