package com.bravevio.game.android;

public class VolumeControl {

  private int vol = 0;
  private int unmutedVol = 100;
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

  // Muting keeps the level to give back on unmute; the platform player starts at full volume.
  public void setMute(boolean mute) {
    if (mute && vol != 0) {
      unmutedVol = vol;
      this.vol = 0;
    } else if (!mute && vol == 0) {
      this.vol = unmutedVol;
    }
    pl.updateVolume();
  }

  /**
   * Muted means level 0, so setLevel(0) also reports muted.
   */
  public boolean isMuted() {
    return vol == 0;
  }
}
