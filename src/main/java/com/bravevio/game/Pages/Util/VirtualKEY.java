package com.bravevio.game.Pages.Util;

import com.bravevio.game.android.Graphics;

/**
 * SKELETON: the on-screen keyboard (written under issue 5).
 */
public class VirtualKEY {
	public boolean bShow;
	public int iTop_Qwerty;

	public void initVirtualKEY(int w, int h) {
	}

	public boolean pointer(int x, int y) {
		return false;
	}

	public void pointer_Released(int x, int y) {
	}

	public void paint(Graphics g, int mode) {
	}

	public void destroy() {
	}
}
