/*
 * Runs one stage. loadIng resets the shared fight state and starts the stage talk, and
 * dealTalkText reveals the talk, then enables movement. deal, called once per fight tick, sends
 * NPC waves, ticks the NPCs, hero and props, and flags the pass. strike turns a screen tap into a
 * hit, and draw and drawTalk paint the stage and the talk box. All state is static, so every Map
 * instance shares it.
 */
package com.belbezo.shougame.action.Imp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.belbezo.shougame.effect.PropGather;
import com.belbezo.shougame.gamestate.Menu_Help;
import com.belbezo.shougame.tools.Utils;

import dragon.hd.MyGameCanvas;
import dragon.hd.R;
import dragon.hd.SnakeView;

/** The stage: background, waves of NPCs, the stage talk. */
public class Map {
	/** ms between waves; feet line of the top lane and the lane step (three lanes) */
	private static final int WAVE = 2000, LANE_Y = 310, LANE_H = 40, TALK_PAD = 14;
	public static int ONPASS;
	public static boolean isInfinite;
	public static int npcCount = 20;
	public static int[] bring = { 7, 1, 2, 3, 4, 5, 6, 8 };
	public static int unper = 1;
	public static int timeCount, passTime, TCOUNTMAX = 10;

	/**
	 * Copy-on-write, because an NPC removes itself from this list while deal is iterating over it.
	 */
	static final List<NpcARPG> npcs = new CopyOnWriteArrayList<NpcARPG>();
	/** NPCs sent this stage */
	private static int sent;
	private static Bitmap ditu;
	private static String talk = "";
	private static int talkLen, talkCount;
	private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Map() {
		paint.setColor(Color.rgb(60, 40, 20));
		paint.setTextSize(Utils.getContentH480(22));
	}

	public void loadIng(int onpass) {
		ONPASS = onpass;
		npcs.clear();
		PropGather.listp.clear();
		timeCount = 0;
		passTime = 0;
		sent = 0;
		SnakeView.playState = 0;
		SnakeView.isOnpass = false;
		SnakeView.isOnFail = false;
		SnakeView.isOnEnding = false;
		bitMapRe();
		ditu = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.ditu);
		if (isInfinite) {
			// Infinite mode swaps the first and last kinds sent and sends two NPCs per wave.
			bring[0] = 9;
			bring[7] = 10;
			unper = 2;
			talk = MyGameCanvas.context.getString(R.string.talk_infinite);
		} else
			talk = MyGameCanvas.context.getString(R.string.talk, onpass);
		talkLen = 0;
		talkCount = 0;
		SnakeView.isONTALK = true;
		MyGameCanvas.ismove = false;
	}

	public void dealTalkText() {
		talkCount++;
		if (talkLen < talk.length()) {
			if (talkCount >= TCOUNTMAX) {
				talkCount = 0;
				talkLen++;
			}
		} else if (talkCount * MyGameCanvas.SLEEP_TIME >= 1000) {
			SnakeView.isONTALK = false;
			MyGameCanvas.ismove = true;
		}
	}

	/** one fight tick */
	public void deal(HeroARPG h) {
		passTime++;
		timeCount = passTime * MyGameCanvas.SLEEP_TIME / 1000;
		// True on the first tick and then every WAVE ms; with a 20 ms tick that means ticks 1,
		// 101, 201.
		if ((passTime - 1) % (WAVE / MyGameCanvas.SLEEP_TIME) == 0)
			for (int i = 0; i < unper && (isInfinite || sent < npcCount); i++) {
				int kind = bring[sent % bring.length];
				if (!isInfinite && sent == npcCount - 1 && ONPASS % 3 == 0)
					kind = 10 + ONPASS / 3;
				npcs.add(new NpcARPG(kind, LANE_Y + LANE_H * Utils.getRandom(0, 2)));
				sent++;
			}
		for (NpcARPG n : npcs)
			n.deal(h);
		h.deal();
		PropGather.deal(h.x, h.y - 60);
		// The stage passes only after all NPCs have been sent, each one has left the list and
		// every prop has reached the hero.
		if (!isInfinite && sent >= npcCount && npcs.isEmpty() && PropGather.listp.isEmpty())
			SnakeView.isOnpass = true;
	}

	/** a tap in screen px: the hero strikes the topmost NPC under it */
	public void strike(float sx, float sy, HeroARPG h) {
		NpcARPG t = null;
		for (NpcARPG n : npcs)
			if (n.contains(sx, sy))
				t = n;
		if (t != null) {
			h.strike();
			t.beat(h.getAtk());
		}
	}

	public void draw(Canvas c) {
		c.drawBitmap(ditu, Utils.m, Utils.p);
		for (NpcARPG n : npcs)
			n.draw(c);
		PropGather.draw(c);
	}

	/** the talk box at the bottom with the text so far, wrapped to the box */
	public void drawTalk(Canvas c) {
		Bitmap b = Menu_Help.uiBit[2];
		float x = (854 - b.getWidth()) / 2f, y = 470 - b.getHeight();
		Utils.draw(c, x, y, b);
		String s = talk.substring(0, Math.min(talkLen, talk.length()));
		float w = Utils.getContentW854(b.getWidth() - 2 * TALK_PAD), ty = Utils.getContentH480(y + TALK_PAD) + paint.getTextSize();
		while (s.length() > 0) {
			// At least one character per line, so the loop always ends even if the box is narrower
			// than one glyph.
			int n = Math.max(1, paint.breakText(s, true, w, null));
			c.drawText(s, 0, n, Utils.getContentW854(x + TALK_PAD), ty, paint);
			s = s.substring(n);
			ty += paint.getTextSize() * 1.3f;
		}
	}

	public static void bitMapRe() {
		Utils.bitmapRecycle(ditu);
		ditu = null;
	}
}
