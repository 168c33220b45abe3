/*
 * An enemy walks left from beyond the right edge until it is within REACH of the hero, then hurts
 * him once a second. beat applies a tap's damage. On death the enemy drops a prop and counts the
 * kill, yet it stays in Map.npcs until its hit effect has run out, and then deal removes it.
 */
package com.belbezo.shougame.action.Imp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.belbezo.shougame.effect.PropGather;
import com.belbezo.shougame.gamesave.AchieveData;
import com.belbezo.shougame.gamestate.InfiniteEnd;
import com.belbezo.shougame.tools.PoolActivity;
import com.belbezo.shougame.tools.Utils;

import dragon.hd.MyGameCanvas;
import dragon.hd.R;

/** One enemy. x is its centre, y its feet, in 854x480. */
public class NpcARPG extends Npc_Help {
	/** walk per tick, distance to the hero where it stops, ticks the hit effect shows */
	static final int SPEED = 3, REACH = 110, HIT = 8;
	/** prop value of a defeated NPC (bosses ten times) */
	static final int VALUE = 50;

	float x, y;
	final int kind;
	int hp;
	private int hit, atkCount;
	private final Bitmap bit;

	NpcARPG(int kind, float y) {
		this.kind = kind;
		this.y = y;
		bit = npc[kind];
		x = 854 + bit.getWidth() / 2;
		// Normal kind 7 gets 10+35 = 45 HP; boss kind 12 gets (10+10)*10 = 200.
		hp = (10 + 5 * (isBoss() ? kind - 10 : kind)) * (isBoss() ? 10 : 1);
	}

	boolean isBoss() {
		return kind > 10;
	}

	void deal(HeroARPG h) {
		if (hit > 0)
			hit--;
		if (hp <= 0) {
			if (hit <= 0)
				Map.npcs.remove(this);
			return;
		}
		if (x - SPEED >= h.x + REACH)
			x -= SPEED;
		else if (++atkCount >= 1000 / MyGameCanvas.SLEEP_TIME) {
			atkCount = 0;
			h.hurt(5 + kind);
		}
	}

	void draw(Canvas c) {
		if (hp > 0)
			Utils.draw(c, x - bit.getWidth() / 2, y - bit.getHeight(), bit);
		if (hit > 0)
			Utils.draw(c, x - effect.getWidth() / 2, y - bit.getHeight() / 2 - effect.getHeight() / 2, effect);
	}

	/** sx, sy in screen px */
	boolean contains(float sx, float sy) {
		// Dead NPCs never catch a tap; the box is the bitmap's area converted to screen pixels.
		return hp > 0 && new RectF(Utils.getContentW854(x - bit.getWidth() / 2), Utils.getContentH480(y - bit.getHeight()),
				Utils.getContentW854(x + bit.getWidth() / 2), Utils.getContentH480(y)).contains(sx, sy);
	}

	void beat(int atk) {
		hp -= atk;
		hit = HIT;
		PoolActivity.playPool(2);
		if (hp <= 0) {
			PoolActivity.playPool(3);
			PropGather.listp.add(new PropGather(x, y - bit.getHeight() / 2, isBoss() ? VALUE * 10 : VALUE));
			AchieveData.npcNum++;
			if (Map.isInfinite)
				InfiniteEnd.countP++;
		}
	}

	/**
	 * Registers sounds 2 and 3, which beat plays. It needs PoolActivity.onCreate to have run
	 * first, because that creates sp and spMap.
	 */
	public static void addSound() {
		PoolActivity.spMap.put(2, PoolActivity.sp.load(MyGameCanvas.context, R.raw.daji, 1));
		PoolActivity.spMap.put(3, PoolActivity.sp.load(MyGameCanvas.context, R.raw.siwang, 1));
	}
}
