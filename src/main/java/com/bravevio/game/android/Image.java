package com.bravevio.game.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;

/**
 * A MIDP image: loaded from the APK's assets, or mutable and drawn on through getGraphics.
 */
public class Image {
	public final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** Loads an asset; the J2ME leading "/" of the path is dropped. */
	public static Image createImage(String path) throws IOException {
		String name = path.startsWith("/") ? path.substring(1) : path;
		// The asset name must be relative, so a path like "/a.png" is opened as "a.png".
		InputStream in = Static.App.getAssets().open(name);
		try {
			Bitmap b = BitmapFactory.decodeStream(in);
			if (b == null)
				throw new IOException("not an image: " + path);
			return new Image(b);
		} finally {
			// The stream is closed even when decoding fails and the IOException is thrown.
			in.close();
		}
	}

	/** A mutable image, filled with white as in MIDP. */
	public static Image createImage(int width, int height) {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.WHITE);
		return new Image(b);
	}

	/** An image from 0xAARRGGBB pixels; without processAlpha every pixel is opaque. */
	public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
		int[] pixels = rgb;
		if (!processAlpha) {
			// The caller's array is copied, not changed, and must hold at least width*height
			// pixels. The alpha byte is forced to opaque: 0x00123456 becomes 0xff123456.
			pixels = new int[width * height];
			for (int i = 0; i < pixels.length; i++)
				pixels[i] = rgb[i] | 0xff000000;
		}
		return new Image(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
	}

	public Graphics getGraphics() {
		// Each call wraps the same bitmap in a new canvas, so drawing lands in this image.
		return new Graphics(new android.graphics.Canvas(bitmap));
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
