package com.bravevio.game.android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MIDP drawing rules the pages rely on: anchors, transforms, translate and clip. */
@RunWith(RobolectricTestRunner.class)
public class GraphicsTest {
	private static final int R = 0xffff0000, B = 0xff0000ff, W = 0xffffffff;

	/** A 2x1 image, red then blue. */
	private static Image redBlue() {
		return Image.createRGBImage(new int[] { R, B }, 2, 1, false);
	}

	private static int px(Image img, int x, int y) {
		return img.bitmap.getPixel(x, y);
	}

	@Test
	public void anchorsPlaceTheImageAroundThePoint() {
		Image canvas = Image.createImage(6, 3);
		Graphics g = canvas.getGraphics();
		g.drawImage(redBlue(), 6, 0, Graphics.RIGHT | Graphics.TOP);
		g.drawImage(redBlue(), 3, 2, Graphics.HCENTER | Graphics.BOTTOM);
		assertEquals(R, px(canvas, 4, 0));
		assertEquals(B, px(canvas, 5, 0));
		assertEquals(R, px(canvas, 2, 1));
		assertEquals(W, px(canvas, 2, 2));
	}

	@Test
	public void transformsMirrorAndTurnTheRegion() {
		Image canvas = Image.createImage(4, 4);
		Graphics g = canvas.getGraphics();
		Image img = redBlue();
		g.drawRegion(img, 0, 0, 2, 1, 2, 0, 0, Graphics.LEFT | Graphics.TOP);
		assertEquals("mirror", B, px(canvas, 0, 0));
		assertEquals(R, px(canvas, 1, 0));
		g.drawRegion(img, 0, 0, 2, 1, 5, 3, 0, Graphics.LEFT | Graphics.TOP);
		assertEquals("rotate 90: red on top", R, px(canvas, 3, 0));
		assertEquals(B, px(canvas, 3, 1));
		g.drawRegion(img, 0, 0, 2, 1, 6, 2, 2, Graphics.LEFT | Graphics.TOP);
		assertEquals("rotate 270: blue on top", B, px(canvas, 2, 2));
		assertEquals(R, px(canvas, 2, 3));
	}

	@Test
	public void aClipReplacesTheLastOneAndFollowsTheTranslation() {
		Image canvas = Image.createImage(4, 4);
		Graphics g = canvas.getGraphics();
		g.setColor(0x00ff00);
		g.translate(1, 1);
		g.setClip(0, 0, 1, 1);
		g.fillRect(-1, -1, 4, 4);
		assertEquals(0xff00ff00, px(canvas, 1, 1));
		assertEquals(W, px(canvas, 0, 0));
		g.setClip(1, 1, 2, 2);
		g.fillRect(-1, -1, 5, 5);
		assertEquals(0xff00ff00, px(canvas, 3, 3));
	}
}
