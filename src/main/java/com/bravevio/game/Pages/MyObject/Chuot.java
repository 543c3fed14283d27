package com.bravevio.game.Pages.MyObject;

import com.bravevio.game.Pages.Object.Object;

/**
 * SKELETON: the mouse (written under issue 4).
 */
public class Chuot extends Object {
	public boolean CoTheNhay = true, DungYen = true, Nhay, Nhun, BiGaiDam, CoTheChet, Chet;
	public boolean DungTrenThungCarton;
}
