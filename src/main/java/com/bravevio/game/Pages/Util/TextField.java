package com.bravevio.game.Pages.Util;

import com.bravevio.game.android.Graphics;

/**
 * SKELETON: the nick entry (written under issue 5).
 */
public class TextField {
	public static int changeModeKey = -50;
	private String text;

	public TextField(String text, int maxLength, int mode) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void clear() {
		text = "";
	}

	public void update() {
	}

	public void setBound(int x, int y, int w, int h) {
	}

	public int getHeight() {
		return StaticObj.HIGHT_TEXT_FIELD;
	}

	public void updateKeyPressed(int key) {
	}

	public void updateTouch(int x, int y) {
	}

	public void paint(Graphics g) {
	}
}
