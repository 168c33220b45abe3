/*
 * Plays frames in the sequence given by an order table: index walks order, and draw shows
 * frames[order[index]] scaled by Utils.m, then shifted by x, y in screen pixels.
 */
package com.belbezo.shougame.action;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.belbezo.shougame.tools.Utils;

/** Frames shown in a given order, drawn scaled by Utils.m at a screen position. */
public class BitmapsSpriteTime {
	private Bitmap[] frames;
	private int[] order;
	private int index;
	private boolean once;
	private float x, y;
	private final Matrix mt = new Matrix();

	public BitmapsSpriteTime(Bitmap[] frames, int first, boolean once, int[] order) {
		this.frames = frames;
		this.index = first;
		this.once = once;
		this.order = order;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * With once set it halts on the last entry of order; otherwise it wraps back to 0.
	 */
	public void NextFrame() {
		if (index < order.length - 1)
			index++;
		else if (!once)
			index = 0;
	}

	public void draw(Canvas c, Paint paint) {
		mt.set(Utils.m);
		mt.postTranslate(x, y);
		c.drawBitmap(frames[order[index]], mt, paint);
	}
}
