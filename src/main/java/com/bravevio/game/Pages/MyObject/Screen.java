package com.bravevio.game.Pages.MyObject;

import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.GamePages.GamePlay;
import com.bravevio.game.Pages.Object.Object;
import com.bravevio.game.Pages.Util.StaticImage;
import com.bravevio.game.Pages.Util.StaticObj;
import com.bravevio.game.android.Graphics;

import java.util.Vector;

/**
 * The game world: a row of obstacles on the water, obstacle i centred at width_a_jump / 2 +
 * i * width_a_jump, the mouse on one of them and Tom following its steps. The view (x_camera)
 * keeps the mouse in the middle of the screen.
 */
public class Screen {
	public static int width_a_jump;
	public static int y_mat_nuoc;
	/** Obstacles kept ready ahead of the mouse, enough for a bounce and the screen. */
	public static final int SO_VAT_CAN_PHIA_TRUOC = 6;

	public Vector vatcan;
	public Chuot chuot;
	public Tom tom;
	public Vector HieuUngBayChuot;
	public double x_camera;
	/** Set when the game has been ended, so endgame runs once. */
	public boolean KetThuc;

	/** Five wooden boxes, then random obstacles; the mouse on box 2, Tom to come on box 0. */
	public Screen() {
		// One jump spans one obstacle place: 80 px at 400x240, 160 px at 800x480.
		width_a_jump = GUIManager.STYLE_SCREEN == 0 ? 80 : 160;
		// The water line is at 4/5 of the height: 384 at 800x480.
		y_mat_nuoc = GUIManager.HEIGHT * 4 / 5;
		vatcan = new Vector();
		HieuUngBayChuot = new Vector();
		for (int i = 0; i < 5; i++)
			vatcan.addElement(TaoVatCan(VatCan.ID_ThungGo, i));
		chuot = new Chuot();
		chuot.index_vatcan = 2;
		chuot.x = getVatCan(2).x;
		ChuotDapXuong(getVatCan(2));
		tom = new Tom();
		tom.index_vatcan = 0;
		// At least 6 obstacles stay beyond the mouse; with the mouse on 2, the row is filled up to
		// index 8.
		while (vatcan.size() <= chuot.index_vatcan + SO_VAT_CAN_PHIA_TRUOC)
			ThemVatCan();
		x_camera = chuot.x - GUIManager.WIDTH / 2;
	}

	/** The obstacle at place i of the row. */
	public VatCan getVatCan(int i) {
		return (VatCan) vatcan.elementAt(i);
	}

	/** An obstacle of kind id floating at place index of the row. */
	public VatCan TaoVatCan(int id, int index) {
		VatCan vc = new VatCan(id);
		// The centre of place index: at 160 px, index 2 sits at 80 + 320 = 400.
		vc.setVitri(width_a_jump / 2 + index * width_a_jump);
		return vc;
	}

	/** Adds an obstacle of a random kind at the end of the row, never a gap after a gap. */
	public void ThemVatCan() {
		int id = StaticObj.getRandom(VatCan.ID_Disable, VatCan.ID_BongBong);
		// A second gap in a row becomes a wooden box, so no two gaps adjoin and a two-obstacle
		// jump always clears a gap.
		if (id == VatCan.ID_Disable && getVatCan(vatcan.size() - 1).TangHinh)
			id = VatCan.ID_ThungGo;
		vatcan.addElement(TaoVatCan(id, vatcan.size()));
	}

	/**
	 * The mouse jumps n obstacles forward (1 or 2 from the buttons, 3 from a bounce) and Tom
	 * queues the same step. The obstacle left behind floats up again, unless it is a trap or a
	 * sinking box.
	 */
	public void CaiDat_DiChuyen(int n) {
		VatCan vc = getVatCan(chuot.index_vatcan);
		// Read before index_vatcan moves, since vc must be the obstacle being left.
		if (vc.ID != VatCan.ID_BayChuot && !vc.ChimXuong)
			vc.CaiDat_TroiLen();
		chuot.DungTrenThungCarton = false;
		chuot.index_vatcan += n;
		chuot.CaiDat_Nhay(n);
		// Tom repeats each step later: the step count and his delay are queued as strings, in
		// matching order.
		tom.SoBuocNhay.addElement(n + "");
		tom.TimeNhay.addElement(tom.max_time_delay + "");
		// Refilled after the move, so even a 3-obstacle bounce leaves 6 obstacles ahead.
		while (vatcan.size() <= chuot.index_vatcan + SO_VAT_CAN_PHIA_TRUOC)
			ThemVatCan();
	}

	/** The mouse lands on vc: what it does depends on the obstacle's kind. */
	public void ChuotDapXuong(VatCan vc) {
		chuot.y = vc.y_check;
		vc.CaiDat_HupXuong();
		if (vc.CoTheNhun) {
			vc.CaiDat_Nhun();
			if (vc.ID == VatCan.ID_CayXuongRong)
				chuot.CaiDat_BiGaiDam();
			else
				chuot.CaiDat_Nhun();
			// A springy obstacle stops here, so it is never treated as a sinking box or a trap.
			return;
		}
		chuot.CaiDat_DungYen();
		chuot.CoTheNhay = true;
		if (vc.CoTheChim) {
			chuot.DungTrenThungCarton = true;
			vc.CaiDat_ChimXuongNuoc();
		}
		if (vc.CoTheBayChuot)
			vc.CaiDat_BayChuot();
	}

	/**
	 * A falling mouse lands on its obstacle or, over a gap, drowns under the water line. A mouse
	 * on an obstacle rides it, drowns when its cardboard box goes under and is caught by a trap
	 * that snaps.
	 */
	public void XuLy_Chuot() {
		if (chuot.CoTheChet)
			return;
		VatCan vc = getVatCan(chuot.index_vatcan);
		if (chuot.Nhay) {
			// No landing check during the arc, so the mouse passes over obstacles on the way.
			if (chuot.step < chuot.max_step)
				return;
			if (vc.TangHinh) {
				if (chuot.y >= y_mat_nuoc)
					chuot.CaiDat_Chet(true);
			} else if (chuot.y >= vc.y_check) {
				ChuotDapXuong(vc);
			}
			return;
		}
		// A standing mouse follows its obstacle's top as it bobs or sinks.
		chuot.y = vc.y_check;
		if (chuot.DungTrenThungCarton && vc.y >= y_mat_nuoc)
			chuot.CaiDat_Chet(true);
		else if (vc.SapBay)
			chuot.CaiDat_Chet(false);
	}

	/**
	 * Tom stands on the obstacle under him, at the water line over a gap or a sunk box. Landing
	 * on a new one makes it his and sinks it a little; if the mouse stands there, he catches it.
	 */
	public void XuLy_Tom() {
		if (!tom.isAction || tom.Nhay)
			return;
		int i = tom.index_vatcan
				+ (int) Math.round((tom.x - getVatCan(tom.index_vatcan).x) / width_a_jump);
		VatCan vc = getVatCan(i);
		double y_dung = (vc.TangHinh ? y_mat_nuoc : Math.min(vc.y_check, y_mat_nuoc))
				+ (GUIManager.STYLE_SCREEN == 0 ? 10 : 20);
		if (i != tom.index_vatcan) {
			// Still falling towards the new obstacle: nothing changes until he reaches its
			// standing height.
			if (tom.y < y_dung)
				return;
			tom.index_vatcan = i;
			vc.isAction = true;
			vc.CaiDat_HupXuong();
			// A mouse in the air or already dying is not caught.
			if (i == chuot.index_vatcan && !chuot.Nhay && !chuot.CoTheChet) {
				tom.CaiDat_BatChuot();
				chuot.CaiDat_Chet(false);
			}
		}
		tom.y = y_dung;
		tom.sp_y = 0;
		tom.set_Position_Check_Again();
	}

	public void update() {
		for (int i = 0; i < vatcan.size(); i++)
			getVatCan(i).update();
		chuot.update();
		tom.update();
		XuLy_Chuot();
		XuLy_Tom();
		// The trap effects show each frame for 3 updates and are dropped after the last.
		for (int i = HieuUngBayChuot.size() - 1; i >= 0; i--) {
			Object eff = (Object) HieuUngBayChuot.elementAt(i);
			if (++eff.count_delay > 2) {
				eff.count_delay = 0;
				if (++eff.index_frame >= eff.count_frame)
					HieuUngBayChuot.removeElementAt(i);
			}
		}
		x_camera = chuot.x - GUIManager.WIDTH / 2;
		// KetThuc keeps endgame to one call, since Chet stays true.
		if (chuot.Chet && !KetThuc) {
			KetThuc = true;
			GamePlay.getInstance().endgame(false);
		}
	}

	public void paint(Graphics g) {
		g.drawImage(StaticImage.imgBgGamePlay, 0, 0, Graphics.LEFT | Graphics.TOP);
		int w = StaticImage.imgNuoc.getWidth();
		// Water tiles start at the last tile edge at or left of the screen; the double modulo
		// keeps that start in (-w, 0] even for a negative x_camera. With w 100, x_camera -30
		// starts at -70 and 250 at -50.
		for (int x = -((int) x_camera % w + w) % w; x < GUIManager.WIDTH; x += w)
			g.drawImage(StaticImage.imgNuoc, x, y_mat_nuoc, Graphics.LEFT | Graphics.TOP);
		// From here everything is drawn in world coordinates; the shift is undone at the end.
		g.translate(-(int) x_camera, 0);
		for (int i = 0; i < vatcan.size(); i++) {
			VatCan vc = getVatCan(i);
			// Only obstacles within one jump of the screen edges are drawn.
			if (vc.x > x_camera - width_a_jump && vc.x < x_camera + GUIManager.WIDTH + width_a_jump) {
				vc.paint(g);
				vc.paint_HieuUngSongNuoc(g);
			}
		}
		tom.paint(g);
		chuot.paint(g);
		for (int i = 0; i < HieuUngBayChuot.size(); i++)
			((Object) HieuUngBayChuot.elementAt(i)).drawImage(g, Graphics.HCENTER | Graphics.VCENTER);
		g.translate((int) x_camera, 0);
	}

	public void destroy() {
		for (int i = 0; i < vatcan.size(); i++)
			getVatCan(i).destroy();
		vatcan.removeAllElements();
		HieuUngBayChuot.removeAllElements();
		chuot.destroy();
		tom.destroy();
	}
}
