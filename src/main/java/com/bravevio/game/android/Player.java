package com.bravevio.game.android;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * A sound from the APK's assets. The platform player is made on the first play and kept; a sound
 * that cannot be opened stays silent and the game goes on.
 */
public class Player {
	private final String path;
	private final boolean loop;
	/** The platform player, made on the first play. */
	public MediaPlayer media;
	public final VolumeControl volumeControl = new VolumeControl(this);

	public Player(String path, boolean loop) {
		// Asset names are relative, so the J2ME leading "/" is dropped.
		this.path = path.startsWith("/") ? path.substring(1) : path;
		this.loop = loop;
	}

	/** Starts the sound from its beginning. */
	public void play() {
		try {
			if (media == null) {
				AssetFileDescriptor fd = Static.App.getAssets().openFd(path);
				media = new MediaPlayer();
				media.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
				// The player keeps what it needs from setDataSource, so the descriptor can be
				// closed here.
				fd.close();
				media.setLooping(loop);
				media.prepare();
			} else if (media.isPlaying()) {
				// A sound that is playing is paused and rewound, so play restarts it instead of
				// overlapping.
				media.pause();
			}
			media.seekTo(0);
			media.start();
		} catch (Exception e) {
			// A failure is only printed, so the game continues without this sound.
			e.printStackTrace();
		}
	}

	public void stop() {
		// The player is kept, and the next play rewinds it.
		if (media != null && media.isPlaying())
			media.pause();
	}

	/** Takes the level of volumeControl, 0 to 100. */
	public void updateVolume() {
		if (media != null) {
			// A level of 40 gives 0.4f on both channels.
			float v = volumeControl.getLevel() / 100f;
			media.setVolume(v, v);
		}
	}
}
