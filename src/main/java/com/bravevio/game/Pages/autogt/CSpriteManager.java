package com.bravevio.game.Pages.autogt;

import com.bravevio.game.android.Image;
import com.bravevio.game.android.Static;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Reads a sprite file: its first line names the frame strip and a frame's width and height, each
 * further line is one animation, the frame numbers it shows in turn. Lines starting with # are
 * comments.
 */
public class CSpriteManager {
	public CAnim[] anims;

	public void init(String path) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					Static.App.getAssets().open(path.startsWith("/") ? path.substring(1) : path),
					"UTF-8"));
			Image strip = null;
			int w = 0, h = 0;
			Vector<CAnim> list = new Vector<CAnim>();
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				String[] f = line.split("\\s+");
				// Only the first line sets the strip, and every animation shares it.
				if (strip == null) {
					strip = Image.createImage(f[0]);
					w = Integer.parseInt(f[1]);
					h = Integer.parseInt(f[2]);
				} else {
					int[] frames = new int[f.length];
					for (int i = 0; i < f.length; i++)
						frames[i] = Integer.parseInt(f[i]);
					list.addElement(new CAnim(strip, w, h, frames));
				}
			}
			in.close();
			anims = new CAnim[list.size()];
			list.copyInto(anims);
		} catch (Exception e) {
			e.printStackTrace();
			anims = new CAnim[0];
		}
	}

	/** The animations keep their strip; only the list is dropped. */
	public void destroy() {
		anims = null;
	}
}
