package com.bravevio.game.Pages.Util;

import com.bravevio.game.android.Image;

import java.io.IOException;

/**
 * The images the pages and the game's objects share, loaded once behind the splash.
 */
public class StaticImage {
	public static Image imgBgMainMenu;
	/** A quarter of the other pages' background; the pages mirror it into the four corners. */
	public static Image imgBgOthers;
	/** The dialog frame: corners 0 top-left, 1 top-right, 2 bottom-left, 5 bottom-right; 3 the
	 * side tile, 4 the top and bottom tile, 6 the inside. */
	public static Image[] imgPopup_Style_1;

	public static Image imgBgGamePlay;
	public static Image imgNuoc;
	public static Image[] imgChuot;
	public static Image[] imgTom;
	public static Image imgThungGo;
	public static Image[] imgThungCarton;
	public static Image[] imgBayChuot;
	public static Image imgCayXuongRong;
	public static Image[] imgBong;
	public static Image[] imgSongNuocLon;
	public static Image[] imgSongNuocNho;
	public static Image[] imgEffBayChuot;

	public static void loadImg() {
		// One try covers all the images: a missing file stops loading there and leaves the later
		// images null. Graphics skips null images when drawing.
		try {
			imgBgMainMenu = Image.createImage("/menu/bg_mainmenu.png");
			imgBgOthers = Image.createImage("/menu/bg_others.png");
			imgPopup_Style_1 = frames("/popup/popup_", 7);

			imgBgGamePlay = Image.createImage("/gameplay/bg.png");
			imgNuoc = Image.createImage("/gameplay/nuoc.png");
			imgChuot = frames("/gameplay/chuot_", 5);
			imgTom = frames("/gameplay/tom_", 5);
			imgThungGo = Image.createImage("/gameplay/thunggo.png");
			imgThungCarton = frames("/gameplay/thungcarton_", 2);
			imgBayChuot = frames("/gameplay/baychuot_", 2);
			imgCayXuongRong = Image.createImage("/gameplay/cayxuongrong.png");
			imgBong = frames("/gameplay/bong_", 3);
			imgSongNuocLon = frames("/gameplay/songnuoclon_", 3);
			imgSongNuocNho = frames("/gameplay/songnuocnho_", 3);
			imgEffBayChuot = frames("/gameplay/effbaychuot_", 3);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Outside the try, so the icons load even when an image above failed.
		IconToolBar.loadImg();
	}

	/**
	 * Frames are prefix0.png up to prefix(n-1).png, so frames("/gameplay/tom_", 5) reads tom_0 to
	 * tom_4.
	 */
	private static Image[] frames(String prefix, int n) throws IOException {
		Image[] imgs = new Image[n];
		for (int i = 0; i < n; i++)
			imgs[i] = Image.createImage(prefix + i + ".png");
		return imgs;
	}
}
