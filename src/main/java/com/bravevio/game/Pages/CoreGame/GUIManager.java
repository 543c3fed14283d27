package com.bravevio.game.Pages.CoreGame;

/**
 * Screen layout and game-wide switches. The pages are laid out for 400x240 (STYLE_SCREEN 0) or
 * 800x480 (STYLE_SCREEN 1); the view's real size is reached through the zoom.
 */
public class GUIManager {
	/**
	 * These are layout sizes, not the view's size. GCanvas.sizeChanged sets them together with
	 * STYLE_SCREEN and the zoom.
	 */
	public static int WIDTH = 800;
	public static int HEIGHT = 480;
	public static int STYLE_SCREEN = 1;
	public static boolean isScaleScreen = false;
	/**
	 * View size over layout size: a 1280x720 view on the 800x480 layout gives 1.6 and 1.5.
	 */
	public static float zoomInX = 1f;
	public static float zoomInY = 1f;

	public static boolean isPlaySound = false;
	/** False: the end of a game leads to the share page; true: to the save-score page. */
	public static boolean isSendSms = false;
	public static boolean flagOtherGame = false;
	public static boolean isplatformRequest = false;
	public static boolean TestMode = false;
	public static boolean debug = false;
	public static long startTime;

	public static void resetPointer() {
		Touch.resetPointer();
	}
}
