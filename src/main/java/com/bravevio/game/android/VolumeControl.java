package com.bravevio.game.android;

public class VolumeControl {

  private int vol = 0;
  private Player pl = null;

  public VolumeControl(Player p) {
    this.pl = p;
  }

  public int setLevel(int volume) {
    this.vol = volume;
    // Runs after the field is assigned, so a getLevel call from the player sees the new level.
    pl.updateVolume();
    return volume;
  }

  public int getLevel() {
    return vol;
  }

  // Always sets the level to 0; the argument is ignored.
  public void setMute(boolean mute) {
    this.vol = 0;
  }

  /**
   * Muted means level 0, so setLevel(0) also reports muted.
   */
  public boolean isMuted() {
    return vol == 0;
  }
}
