/*
 * Single callback that a button or command runs when it fires.
 */
package com.bravevio.game.Pages.CoreGame;

public interface Action {

    public abstract void perform();
}
