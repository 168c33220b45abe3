/*
 * Holds the NPC bitmaps indexed by kind, plus the hit effect, for NpcARPG to read. Each loader
 * fills one slot from its resource, and slot 0 is never filled. A kind's loader must run before an
 * NpcARPG of that kind is built, since the constructor reads the bitmap's width, and geteffect
 * must run before any hit is drawn.
 */
package com.belbezo.shougame.action.Imp;

import android.graphics.Bitmap;

import com.belbezo.shougame.tools.Utils;

import dragon.hd.MyGameCanvas;
import dragon.hd.R;

/** NPC pictures by kind: 1..7 npc1..npc7, 8..10 npc8a..npc8c, 11..15 boss1..boss5. */
public class Npc_Help {
	/**
	 * Sixteen slots, so index 15, the last boss, fits.
	 */
	static final Bitmap[] npc = new Bitmap[16];
	static Bitmap effect;

	public Npc_Help() {
	}

	private static Bitmap load(int id) {
		return Utils.getTosdcardImage(MyGameCanvas.context, id);
	}

	public static void getNpc1() {
		npc[1] = load(R.drawable.npc1);
	}

	public static void getNpc2() {
		npc[2] = load(R.drawable.npc2);
	}

	public static void getNpc3() {
		npc[3] = load(R.drawable.npc3);
	}

	public static void getNpc4() {
		npc[4] = load(R.drawable.npc4);
	}

	public static void getNpc5() {
		npc[5] = load(R.drawable.npc5);
	}

	public static void getNpc6() {
		npc[6] = load(R.drawable.npc6);
	}

	public static void getNpc7() {
		npc[7] = load(R.drawable.npc7);
	}

	public static void getNpc8a() {
		npc[8] = load(R.drawable.npc8a);
	}

	public static void getNpc8b() {
		npc[9] = load(R.drawable.npc8b);
	}

	public static void getNpc8c() {
		npc[10] = load(R.drawable.npc8c);
	}

	public static void geteffect() {
		effect = load(R.drawable.texiao);
	}

	public static void getboss1() {
		npc[11] = load(R.drawable.boss1);
	}

	public static void getboss2() {
		npc[12] = load(R.drawable.boss2);
	}

	public static void getboss3() {
		npc[13] = load(R.drawable.boss3);
	}

	public static void getboss4() {
		npc[14] = load(R.drawable.boss4);
	}

	public static void getboss5() {
		npc[15] = load(R.drawable.boss5);
	}
}
