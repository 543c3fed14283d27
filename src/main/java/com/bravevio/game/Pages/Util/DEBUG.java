package com.bravevio.game.Pages.Util;

import com.bravevio.game.android.Graphics;

import java.util.Vector;

/**
 * Collects the errors pages report while painting; GUIManager.debug shows the last ones.
 */
public class DEBUG {
	public static String mode = "";
	public static Vector<String> bugs = new Vector<String>();

	public static void addBug(String s) {
		bugs.addElement(s);
		// Keeps only the last 10 reports; the oldest goes first.
		if (bugs.size() > 10)
			bugs.removeElementAt(0);
	}

	public static void paintDebug(Graphics g) {
		int h = StaticObj.getHeightFont(true);
		for (int i = 0; i < bugs.size(); i++)
			StaticObj.drawStringBold(g, bugs.elementAt(i), 2, 2 + i * h, 0, 0xff0000, 0);
	}
}
