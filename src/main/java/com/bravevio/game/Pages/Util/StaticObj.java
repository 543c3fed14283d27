package com.bravevio.game.Pages.Util;

import android.content.Intent;

import com.bravevio.game.Core.RGBFont;
import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.android.Graphics;
import com.bravevio.game.android.Image;
import com.bravevio.game.android.Static;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Random;
import java.util.Vector;

/**
 * Helpers the pages share: text, numbers, the shadow, randoms, splitting and the share intent.
 */
public class StaticObj {
	/** How far a pressed button moves. */
	public static int dx_touch = GUIManager.STYLE_SCREEN == 0 ? 1 : 2;
	/**
	 * These sizes are fixed when StaticObj first loads, so GUIManager.STYLE_SCREEN must be set
	 * before then. The larger style doubles them.
	 */
	public static int dy_touch = GUIManager.STYLE_SCREEN == 0 ? 1 : 2;
	/** Height of the soft-key bar at the bottom of the screen. */
	public static int HIGHT_SOFT_KEY = GUIManager.STYLE_SCREEN == 0 ? 35 : 70;
	public static int HIGHT_TEXT_FIELD = GUIManager.STYLE_SCREEN == 0 ? 25 : 50;
	public static RGBFont bmf_bold = new RGBFont(true, true);

	private static final Random random = new Random();
	private static Image imgShadow;

	public static void PrintOut(String s) {
		System.out.println(s);
	}

	/** Splits at each separator and keeps empty fields: "a||b" gives three fields. */
	public static String[] split(String s, String sep) {
		Vector<String> parts = new Vector<String>();
		int start = 0;
		int at;
		// sep must not be empty, because indexOf would find an empty separator at start every
		// time.
		while ((at = s.indexOf(sep, start)) >= 0) {
			parts.addElement(s.substring(start, at));
			start = at + sep.length();
		}
		// The tail after the last separator is always added. A string without sep gives one field,
		// and a trailing separator gives an empty last field.
		parts.addElement(s.substring(start));
		String[] out = new String[parts.size()];
		parts.copyInto(out);
		return out;
	}

	/** A random whole number from a to b, both included. */
	public static int getRandom(int a, int b) {
		// b must be at least a; getRandom(3, 5) draws from 3, 4 and 5.
		return a + random.nextInt(b - a + 1);
	}

	/**
	 * bold is not read; all text uses bmf_bold.
	 */
	public static int getHeightFont(boolean bold) {
		return bmf_bold.getHeight();
	}

	public static String[] splitStrInLine(String s, int width, boolean bold) {
		return bmf_bold.splitStrInLine(s, width);
	}

	/** Shortens the text with "..." until it fits the width. */
	public static String cutString(RGBFont font, String s, int width) {
		if (font.stringWidth(s) <= width)
			return s;
		String cut = s;
		// Drops one character at a time. If "..." alone is too wide, just "..." is returned.
		while (cut.length() > 0 && font.stringWidth(cut + "...") > width)
			cut = cut.substring(0, cut.length() - 1);
		return cut + "...";
	}

	/**
	 * Bold text with its top at y; align 0 left, 1 right, 2 centre. A bg colour other than -1
	 * outlines the text.
	 */
	public static void drawStringBold(Graphics g, String s, int x, int y, int align, int color,
			int bg) {
		int anchor = align == 1 ? Graphics.RIGHT : align == 2 ? Graphics.HCENTER : Graphics.LEFT;
		// Four copies in bg, each one pixel off to the left, right, top and bottom, then the text
		// itself on top.
		if (bg != -1) {
			bmf_bold.drawString(g, s, x - 1, y, anchor, bg);
			bmf_bold.drawString(g, s, x + 1, y, anchor, bg);
			bmf_bold.drawString(g, s, x, y - 1, anchor, bg);
			bmf_bold.drawString(g, s, x, y + 1, anchor, bg);
		}
		bmf_bold.drawString(g, s, x, y, anchor, color);
	}

	/** Darkens the whole screen under a dialog. */
	public static void drawShadow(Graphics g) {
		// Rebuilt only when the screen size changes. Alpha 0x99 is about 60 percent black.
		if (imgShadow == null || imgShadow.getWidth() != GUIManager.WIDTH
				|| imgShadow.getHeight() != GUIManager.HEIGHT) {
			int[] rgb = new int[GUIManager.WIDTH * GUIManager.HEIGHT];
			java.util.Arrays.fill(rgb, 0x99000000);
			imgShadow = Image.createRGBImage(rgb, GUIManager.WIDTH, GUIManager.HEIGHT, true);
		}
		// Subtracting the translation puts the shadow at screen 0,0, even during a slide.
		g.drawImage(imgShadow, -g.getTranslateX(), -g.getTranslateY(), Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * Draws n with a strip of the ten digits 0 to 9; align 0 left, 1 right, 2 centre, y the top.
	 */
	public static void drawNumber(Graphics g, Image digits, int n, int x, int y, int align) {
		String s = String.valueOf(n);
		// All digits have equal width: a 100-pixel strip gives 10-pixel digits, so 305 is drawn 30
		// wide.
		int w = digits.getWidth() / 10;
		int total = w * s.length();
		int left = align == 1 ? x - total : align == 2 ? x - total / 2 : x;
		for (int i = 0; i < s.length(); i++) {
			int d = s.charAt(i) - '0';
			// The minus sign of a negative n is not drawn, but its slot is still counted in the
			// width.
			if (d < 0 || d > 9)
				continue;
			g.drawRegion(digits, d * w, 0, w, digits.getHeight(), 0, left + i * w, y,
					Graphics.LEFT | Graphics.TOP);
		}
	}

	/** The image of a text in the current language: /text/langue/key.png. */
	public static Image loadImgText(String key) throws IOException {
		return Image.createImage("/text/" + StaticMessage.langue + "/" + key + ".png");
	}

	/** Offers the game's store page to a sharing app. */
	public static void ShareFacebook(String pkg) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + pkg);
		Static.App.startActivity(Intent.createChooser(share, "Share"));
	}

	/** Nick and score for the save-score SMS. */
	public static String makeKey(String nick, int score) {
		// Base64 of the UTF-8 bytes of "nick,score".
		return encode(nick + "," + score);
	}

	/** Device id, nick and score for the high-score server's gamesave request. */
	public static String makeKey2(String nick, int score) {
		return encode(CMD.stbId + "," + nick + "," + score);
	}

	private static String encode(String s) {
		try {
			return Base64.encode(s.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this fallback to the default charset is not
			// reached.
			return Base64.encode(s.getBytes());
		}
	}
}
