package com.bravevio.game.Pages.MyObject;

import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.android.Graphics;

import java.util.Vector;

/**
 * SKELETON: the game world (written under issue 4).
 */
public class Screen {
	public static int width_a_jump = GUIManager.STYLE_SCREEN == 0 ? 80 : 160;
	public static int y_mat_nuoc = GUIManager.HEIGHT * 4 / 5;

	public Vector vatcan = new Vector();
	public Chuot chuot = new Chuot();
	public Tom tom;
	public Vector HieuUngBayChuot = new Vector();

	public void CaiDat_DiChuyen(int n) {
	}

	public void update() {
	}

	public void paint(Graphics g) {
	}

	public void destroy() {
	}
}
