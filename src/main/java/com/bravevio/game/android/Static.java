package com.bravevio.game.android;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

/**
 * Shared handles of the running game: the activity and the layout that holds the game view and
 * the ad banners.
 */
public class Static {
	/**
	 * This is set by the constructor of Implement and is null before it runs.
	 */
	public static Activity App;
	public static RelativeLayout view;

	/**
	 * Turns an Android key code into the J2ME code that Key.keyPressed reads: -1 up, -2 down, -3
	 * left, -4 right, -5 fire, -6 and -7 the soft keys, -8 clear, Enter 10, and digits and
	 * letters as their characters. Other keys give 0, which maps to no key slot.
	 */
	public static int convertKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return -2;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return -4;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			return -5;
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_SOFT_LEFT:
			// Menu and the left soft key both give -6.
			return -6;
		case KeyEvent.KEYCODE_SOFT_RIGHT:
			return -7;
		case KeyEvent.KEYCODE_DEL:
			return -8;
		case KeyEvent.KEYCODE_ENTER:
			return 10;
		case KeyEvent.KEYCODE_SPACE:
			return ' ';
		case KeyEvent.KEYCODE_STAR:
			return '*';
		case KeyEvent.KEYCODE_POUND:
			return '#';
		}
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
			return '0' + keyCode - KeyEvent.KEYCODE_0;
		if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z)
			return 'a' + keyCode - KeyEvent.KEYCODE_A;
		return 0;
	}
}
