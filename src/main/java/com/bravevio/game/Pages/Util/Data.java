package com.bravevio.game.Pages.Util;

/**
 * The game's data: scores, the local top list and the settings kept by Database.
 */
public class Data {
	public static final int TOP_SIZE = 10;

	public static String Magame = "";
	public static String Partner = "";
	public static String Version = "1.1";
	/** Host of the high-score server's web pages. */
	public static String domain = "arcadehub.example";

	public static double total_score = 0;
	public static double best_score = 0;
	public static double best_global_score = 0;
	public static String[] top_names = new String[TOP_SIZE];
	/**
	 * Name and score of a place share its index, with TOP_SIZE places each.
	 */
	public static double[] top_scores = new double[TOP_SIZE];

	/** 0 until the tutorial has been seen. */
	public static int isNewGame = 0;
	/** 1 when the player wants sound. */
	public static int modePlaySound = 1;

	static {
		// Unfilled places of the top list hold empty names rather than null.
		java.util.Arrays.fill(top_names, "");
	}
}
