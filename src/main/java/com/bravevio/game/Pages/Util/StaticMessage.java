/*
 * Callers read a message as NAME[langue], so langue must stay 0 or 1. The arrays are static but
 * not final, so any code can swap a text.
 */
package com.bravevio.game.Pages.Util;

/**
 * The game's messages, each a pair: [0] Vietnamese, [1] English, chosen by langue.
 */
public class StaticMessage {
	/**
	 * Starts at 0, the Vietnamese entry; StaticObj.loadImgText also uses it as the folder of text
	 * images.
	 */
	public static int langue = 0;

	public static String[] ASK_TO_OUT_GAME = { "Bạn có muốn thoát game?", "Do you want to quit the game?" };
	public static String[] ASK_TO_SAVE_SCORE = { "Bạn có muốn lưu điểm?", "Do you want to save your score?" };
	public static String[] INVALID_INPUT = { "Tên không được chứa ký tự đặc biệt!",
			"The name must not contain special characters!" };
	public static String[] infoNotEnough = { "Bạn chưa nhập tên!", "Please enter your name!" };
	public static String[] SAVE_SUCCESS = { "Lưu điểm thành công!", "Your score has been saved!" };
	public static String[] SAVE_FAIL = { "Lưu điểm thất bại!", "Saving the score failed!" };
}
