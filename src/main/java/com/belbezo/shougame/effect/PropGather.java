package com.belbezo.shougame.effect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.gamestate.InfiniteEnd;
import com.belbezo.shougame.gamestate.Menu_Help;
import com.belbezo.shougame.gamestate.UnPlay;
import com.belbezo.shougame.tools.Utils;

/** A prop dropped by a defeated NPC; it flies to the hero and adds its value to the score. */
public class PropGather {
	/** design px per tick */
	private static final float SPEED = 15;
	public static final List<PropGather> listp = new CopyOnWriteArrayList<PropGather>();

	public float x, y;
	public int value;

	public PropGather(float x, float y, int value) {
		this.x = x;
		this.y = y;
		this.value = value;
	}

	/** one fight tick: every prop moves toward (hx, hy) */
	public static void deal(float hx, float hy) {
		for (PropGather p : listp) {
			float dx = hx - p.x, dy = hy - p.y;
			float d = (float) Math.sqrt(dx * dx + dy * dy);
			if (d <= SPEED) {
				UnPlay.propPoint_ += p.value;
				if (Map.isInfinite)
					InfiniteEnd.propPoint += p.value;
				listp.remove(p);
			} else {
				p.x += dx * SPEED / d;
				p.y += dy * SPEED / d;
			}
		}
	}

	public static void draw(Canvas c) {
		Bitmap b = Menu_Help.uiBit[5];
		for (PropGather p : listp)
			Utils.draw(c, p.x - b.getWidth() / 2, p.y - b.getHeight() / 2, b);
	}
}
