package com.bravevio.game.android;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * MIDP 2.0 Graphics over an Android Canvas: anchors, drawRegion transforms, a translated origin
 * and a clip that replaces the previous one.
 */
public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	private final Canvas canvas;
	private final Paint paint = new Paint();
	private final int baseSave;
	private int tx, ty;

	public Graphics(Canvas canvas) {
		this.canvas = canvas;
		// The canvas state at creation, which setClip returns to before clipping afresh.
		this.baseSave = canvas.save();
		paint.setColor(0xff000000);
	}

	/** The colour as 0xRRGGBB, always opaque. */
	public void setColor(int rgb) {
		// The high byte is forced to ff, so any alpha in rgb is ignored.
		paint.setColor(0xff000000 | rgb);
	}

	public void fillRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x + tx, y + ty, x + tx + w, y + ty + h, paint);
	}

	/** The outline covers w + 1 by h + 1 pixels, as in MIDP. */
	public void drawRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.STROKE);
		// Stroke width 0 is Android's hairline: one pixel at any scale.
		paint.setStrokeWidth(0);
		canvas.drawRect(x + tx, y + ty, x + tx + w, y + ty + h, paint);
	}

	public void translate(int x, int y) {
		tx += x;
		ty += y;
	}

	public int getTranslateX() {
		return tx;
	}

	public int getTranslateY() {
		return ty;
	}

	/** Replaces the clip with this rectangle, in translated coordinates. */
	public void setClip(int x, int y, int w, int h) {
		// Restoring drops the old clip, since clipRect alone can only narrow it. This also undoes
		// any later save.
		canvas.restoreToCount(baseSave);
		canvas.save();
		// The clip uses the translation at call time; a later translate does not move it.
		canvas.clipRect(x + tx, y + ty, x + tx + w, y + ty + h);
	}

	private static int anchorX(int x, int w, int anchor) {
		// HCENTER takes precedence over RIGHT; with neither flag the anchor is LEFT. anchorY
		// treats VCENTER, BOTTOM and TOP the same way.
		if ((anchor & HCENTER) != 0)
			return x - w / 2;
		if ((anchor & RIGHT) != 0)
			return x - w;
		return x;
	}

	private static int anchorY(int y, int h, int anchor) {
		if ((anchor & VCENTER) != 0)
			return y - h / 2;
		if ((anchor & BOTTOM) != 0)
			return y - h;
		return y;
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		if (img == null)
			return;
		canvas.drawBitmap(img.bitmap, anchorX(x, img.getWidth(), anchor) + tx,
				anchorY(y, img.getHeight(), anchor) + ty, null);
	}

	/**
	 * Draws the region (x_src, y_src, width, height) of the image turned by the MIDP transform: 0
	 * none, 1 mirror and rotate 180, 2 mirror, 3 rotate 180, 4 mirror and rotate 270, 5 rotate
	 * 90, 6 rotate 270, 7 mirror and rotate 90. The anchor applies to the turned region.
	 */
	public void drawRegion(Image img, int x_src, int y_src, int width, int height,
			int transform, int x, int y, int anchor) {
		if (img == null)
			return;
		float w = width, h = height;
		float[] m;
		switch (transform) {
		case 1:
			// Each array is a, b, c, d, e, f for x' = a*x + b*y + c and y' = d*x + e*y + f,
			// applied to the region drawn at 0,0. The constants keep the turned region in 0..dw
			// and 0..dh.
			m = new float[] { 1, 0, 0, 0, -1, h };
			break;
		case 2:
			m = new float[] { -1, 0, w, 0, 1, 0 };
			break;
		case 3:
			m = new float[] { -1, 0, w, 0, -1, h };
			break;
		case 4:
			m = new float[] { 0, 1, 0, 1, 0, 0 };
			break;
		case 5:
			m = new float[] { 0, -1, h, 1, 0, 0 };
			break;
		case 6:
			m = new float[] { 0, 1, 0, -1, 0, w };
			break;
		case 7:
			m = new float[] { 0, -1, h, -1, 0, w };
			break;
		default:
			m = new float[] { 1, 0, 0, 0, 1, 0 };
			break;
		}
		// Transforms 4 to 7 swap the sides: a 20 by 10 region rotated 90 fills 10 by 20 before
		// anchoring.
		boolean turned = transform >= 4;
		int dw = turned ? height : width;
		int dh = turned ? width : height;
		Matrix matrix = new Matrix();
		matrix.setValues(new float[] { m[0], m[1], m[2], m[3], m[4], m[5], 0, 0, 1 });
		// The translation comes after the turn, so the anchor places the turned region.
		matrix.postTranslate(anchorX(x, dw, anchor) + tx, anchorY(y, dh, anchor) + ty);
		// save and restore keep the matrix from reaching later draws.
		canvas.save();
		canvas.concat(matrix);
		canvas.drawBitmap(img.bitmap, new Rect(x_src, y_src, x_src + width, y_src + height),
				new Rect(0, 0, width, height), null);
		canvas.restore();
	}

	/** Draws text with the given paint, in the current colour; the anchor's y is the text's top. */
	public void drawString(String str, int x, int y, int anchor, Paint font) {
		// Sets the colour on the caller's Paint, which keeps it after this call.
		font.setColor(paint.getColor());
		int w = (int) font.measureText(str);
		Paint.FontMetricsInt fm = font.getFontMetricsInt();
		// drawText takes the baseline, and the ascent is negative. With ascent -12, a top at y 50
		// puts the baseline at 62.
		canvas.drawText(str, anchorX(x, w, anchor) + tx,
				anchorY(y, fm.descent - fm.ascent, anchor) + ty - fm.ascent, font);
	}
}
