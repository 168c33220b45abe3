/*
 * Maps the 854x480 design space onto the screen. m scales the whole design, m1 scales an 800-wide
 * layout, and the getContent methods convert single coordinates. The static block reads
 * MyGameCanvas's screen size when Utils is first used, so that size must be set before then.
 */
package com.belbezo.shougame.tools;

import java.util.Random;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import dragon.hd.MyGameCanvas;

public class Utils {
	public static Matrix m, m1;
	public static Paint p;
	private static final Random random = new Random();

	static {
		m = new Matrix();
		m.setScale(MyGameCanvas.SCREEN_WIDTH / 854f, MyGameCanvas.SCREEN_HEIGHT / 480f);
		m1 = new Matrix();
		m1.setScale(MyGameCanvas.SCREEN_WIDTH / 800f, MyGameCanvas.SCREEN_HEIGHT / 480f);
		p = new Paint(Paint.FILTER_BITMAP_FLAG);
	}

	public static float getContentW854(float x) {
		return x * MyGameCanvas.SCREEN_WIDTH / 854f;
	}

	public static float getContentH480(float y) {
		return y * MyGameCanvas.SCREEN_HEIGHT / 480f;
	}

	public static float getContentW800(float x) {
		return x * MyGameCanvas.SCREEN_WIDTH / 800f;
	}

	public static Bitmap getTosdcardImage(Context c, int id) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		// Keeps the file's own pixel size whatever the density folder, so sizes stay in design
		// pixels.
		o.inScaled = false;
		return BitmapFactory.decodeResource(c.getResources(), id, o);
	}

	public static Bitmap scaleToFitXYRatio(Bitmap b) {
		return scale(b, MyGameCanvas.SCREEN_WIDTH / 800f, MyGameCanvas.SCREEN_HEIGHT / 480f);
	}

	public static Bitmap scaleToFitXYRatio854(Bitmap b) {
		return scale(b, MyGameCanvas.SCREEN_WIDTH / 854f, MyGameCanvas.SCREEN_HEIGHT / 480f);
	}

	private static Bitmap scale(Bitmap b, float sx, float sy) {
		int w = Math.max(1, Math.round(b.getWidth() * sx));
		int h = Math.max(1, Math.round(b.getHeight() * sy));
		Bitmap s = Bitmap.createScaledBitmap(b, w, h, true);
		// The original is recycled whenever a new bitmap was made, so callers must use only the
		// returned one.
		if (s != b)
			b.recycle();
		return s;
	}

	public static void draw(Canvas c, float x, float y, Bitmap b) {
		// A fresh matrix per call leaves the shared m untouched; the shift, in screen pixels, is
		// applied after the scale.
		Matrix mt = new Matrix(m);
		mt.postTranslate(getContentW854(x), getContentH480(y));
		c.drawBitmap(b, mt, p);
	}

	public static void drawRo(Canvas c, float x, float y, Bitmap b, float angle) {
		drawRo(c, x, y, b, angle, b.getWidth() / 2f, b.getHeight() / 2f);
	}

	public static void drawRo(Canvas c, float x, float y, Bitmap b, float angle, float px, float py) {
		Matrix mt = new Matrix();
		// Moves the pivot to the origin before scaling and rotating, so (x, y) is where the pivot
		// lands.
		mt.setTranslate(-px, -py);
		mt.postConcat(m);
		mt.postRotate(angle);
		mt.postTranslate(getContentW854(x), getContentH480(y));
		c.drawBitmap(b, mt, p);
	}

	public static void Brush(Canvas c, Paint paint, float x, float y, float w, float h, float row, float col, Bitmap b, float angle) {
		c.save();
		c.clipRect(x, y, x + w, y + h);
		c.rotate(angle, x + w / 2, y + h / 2);
		// Works in screen pixels on an unscaled bitmap: cell col 3 of width 20 is drawn 60 px left
		// of x, and the clip shows only that cell.
		c.drawBitmap(b, x - col * w, y - row * h, paint);
		c.restore();
	}

	/** n in the digit strip s (ten equal cells), left to right from screen (x, y) */
	public static void drawNum(Canvas c, Bitmap s, float x, float y, int n) {
		float w = s.getWidth() / 10f;
		int[] d = getPoint(n);
		for (int i = 0; i < d.length; i++)
			Brush(c, null, x + i * w, y, w, s.getHeight(), 0, d[i], s, 0);
	}

	public static void bitmapRecycle(Bitmap b) {
		if (b != null)
			b.recycle();
	}

	public static void bitmapRecycle(Bitmap[] b) {
		if (b == null)
			return;
		for (int i = 0; i < b.length; i++)
			bitmapRecycle(b[i]);
	}

	public static int getRandom(int a, int b) {
		// Both ends are inclusive: getRandom(0, 2) returns 0, 1 or 2.
		return a + random.nextInt(b - a + 1);
	}

	public static int[] getPoint(int n) {
		int len = 1;
		for (int t = n / 10; t > 0; t /= 10)
			len++;
		int[] d = new int[len];
		// Fills the digits from the right after counting them: 305 gives [3, 0, 5], and 0 gives
		// [0].
		for (int i = len - 1; i >= 0; i--) {
			d[i] = n % 10;
			n /= 10;
		}
		return d;
	}

	public static int[] getPoint3(int n) {
		// Keeps the last three digits, zero-padded: 7 gives [0, 0, 7].
		return new int[] { n / 100 % 10, n / 10 % 10, n % 10 };
	}
}
