/*
 * Keeps the hero's position, a short strike timer and his HP, which lives in HeroData. Map calls
 * strike when a tap hits an NPC and deal once per fight tick, and NPCs call hurt when they attack.
 * draw shows the hero posed by the strike timer and an HP bar clipped to the share of HP left.
 */
package com.belbezo.shougame.action.Imp;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.belbezo.shougame.effect.AchievePrompt;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamesave.HeroData;
import com.belbezo.shougame.gamestate.Menu_Help;
import com.belbezo.shougame.gamestate.PassLoading;
import com.belbezo.shougame.tools.Utils;

import dragon.hd.MyGameCanvas;
import dragon.hd.SnakeView;

/** The hero. x is his centre, y his feet, in 854x480. */
public class HeroARPG {
	static final int X = 200, Y = 370;
	/** HP bar place */
	private static final int BAR_X = 20, BAR_Y = 20;
	public static AchievePrompt ms;

	float x, y;
	private int strike;

	public HeroARPG() {
		ms = new AchievePrompt();
		x = X;
		y = Y;
	}

	public void setWin() {
		x = X;
		y = Y;
		strike = 0;
		GameDataInfo d = PassLoading.data;
		// Rebuilds the stats from the save and refills HP; for example, hp level 3 and hpUp 2 give
		// a maximum of 100+60+20 = 180.
		HeroData.set(d.heroAtk, d.heroHp, d.heroHpUp, d.heroPom, true);
		HeroData.heroHp = HeroData.heroHpMax;
	}

	/** the damage of one strike */
	int getAtk() {
		return HeroData.heroAtk + ShopBuy.getGra(PassLoading.wu.use);
	}

	void strike() {
		strike = NpcARPG.HIT;
	}

	void deal() {
		if (strike > 0)
			strike--;
	}

	void hurt(int atk) {
		if (HeroData.heroHp <= 0)
			return;
		// Armour lowers damage, but every hit costs at least 1: atk 12 against heroPom 15 still
		// takes 1 HP.
		HeroData.heroHp -= Math.max(1, atk - HeroData.heroPom);
		if (HeroData.heroHp <= 0) {
			HeroData.heroHp = 0;
			MyGameCanvas.ismove = false;
			MyGameCanvas.context.runOnUiThread(() -> MyGameCanvas.gv.KouFei(3, 0));
		}
	}

	public void HeroDie() {
		if (Map.isInfinite)
			SnakeView.isOnEnding = true;
		else
			SnakeView.isOnFail = true;
	}

	public void draw(Canvas c) {
		Bitmap b = Menu_Help.uiBit[strike > 0 ? 9 : 8];
		Utils.draw(c, x - b.getWidth() / 2, y - b.getHeight(), b);
		Bitmap k = Menu_Help.uiBit[0], f = Menu_Help.uiBit[1];
		Utils.draw(c, BAR_X, BAR_Y, k);
		float fx = BAR_X + (k.getWidth() - f.getWidth()) / 2, fy = BAR_Y + (k.getHeight() - f.getHeight()) / 2;
		c.save();
		// Clips in screen pixels to the filled share of the bar, so at 45 of 180 HP only the left
		// quarter of the fill shows.
		c.clipRect(Utils.getContentW854(fx), Utils.getContentH480(fy),
				Utils.getContentW854(fx + f.getWidth() * HeroData.heroHp / (float) HeroData.heroHpMax), Utils.getContentH480(fy + f.getHeight()));
		Utils.draw(c, fx, fy, f);
		c.restore();
	}
}
