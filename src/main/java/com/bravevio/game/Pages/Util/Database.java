package com.bravevio.game.Pages.Util;

/**
 * Keeps the best score, the local top list, the tutorial flag and the sound mode in one record
 * store.
 */
public class Database {
	public static final String RECORD_DATA = "tomandjerry2_data";
	/**
	 * Three single fields, then TOP_SIZE names, then TOP_SIZE scores. With a TOP_SIZE of 5 that is
	 * 13 fields.
	 */
	private static final int FIELDS = 3 + 2 * Data.TOP_SIZE;

	public static void saveDataBase() {
		String[] r = new String[FIELDS];
		r[0] = String.valueOf(Data.best_score);
		r[1] = String.valueOf(Data.isNewGame);
		r[2] = String.valueOf(Data.modePlaySound);
		for (int i = 0; i < Data.TOP_SIZE; i++) {
			r[3 + i] = Data.top_names[i];
			r[3 + Data.TOP_SIZE + i] = String.valueOf(Data.top_scores[i]);
		}
		recordSet.saveRMS(RECORD_DATA, r);
	}

	/** Loads what was saved; with nothing saved yet the data keeps its starting values. */
	public static void loadDataBase() {
		// Null when the store is missing or holds fewer than FIELDS records; the data then keeps
		// its starting values.
		String[] r = recordSet.loadRMS(RECORD_DATA, FIELDS);
		if (r == null)
			return;
		// A field that does not parse stops the load there. Fields before it keep what was loaded,
		// and the rest keep their old values.
		try {
			Data.best_score = Double.parseDouble(r[0]);
			Data.isNewGame = Integer.parseInt(r[1]);
			Data.modePlaySound = Integer.parseInt(r[2]);
			for (int i = 0; i < Data.TOP_SIZE; i++) {
				Data.top_names[i] = r[3 + i];
				Data.top_scores[i] = Double.parseDouble(r[3 + Data.TOP_SIZE + i]);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
}
