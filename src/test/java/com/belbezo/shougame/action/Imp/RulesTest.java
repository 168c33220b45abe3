/*
 * Checks game rules directly on the game's classes under Robolectric, with no game loop: digit
 * splitting and strip cells, damage and attack, stage waves and the win, shop prices and caps, and
 * the grade and gold paid on a pass. setUp gives each test an 854x480 screen, a real activity as
 * context and a fresh save record, because the code under test reads these statics.
 */
package com.belbezo.shougame.action.Imp;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamesave.HeroData;
import com.belbezo.shougame.gamestate.Menu;
import com.belbezo.shougame.gamestate.Menu_Help;
import com.belbezo.shougame.gamestate.PassLoading;
import com.belbezo.shougame.gamestate.UnPlay;
import com.belbezo.shougame.tools.Utils;

import dragon.hd.MyGameCanvas;
import dragon.hd.SnakeView;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the jobs rest on, without the game's threads. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Before
	public void setUp() {
		MyGameCanvas.SCREEN_WIDTH = 854;
		MyGameCanvas.SCREEN_HEIGHT = 480;
		MyGameCanvas.SLEEP_TIME = 1000;
		MyGameCanvas.context = Robolectric.buildActivity(Activity.class).setup().get();
		PassLoading.data = new GameDataInfo();
	}

	@Test
	public void digitsAndBrushCells() {
		assertArrayEquals(new int[] { 0 }, Utils.getPoint(0));
		// getPoint splits a number into its decimal digits, most significant first, so 1250 gives
		// 1,2,5,0. getPoint3 pads to three digits, so 7 gives 0,0,7.
		assertArrayEquals(new int[] { 1, 2, 5, 0 }, Utils.getPoint(1250));
		assertArrayEquals(new int[] { 0, 0, 7 }, Utils.getPoint3(7));
		// This builds a 100x10 strip of ten 10-pixel cells, and cell i is filled with blue value
		// i*20, so each cell's colour names it.
		Bitmap strip = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
		Canvas s = new Canvas(strip);
		for (int i = 0; i < 10; i++) {
			s.save();
			s.clipRect(i * 10, 0, i * 10 + 10, 10);
			s.drawColor(0xff000000 | i * 20);
			s.restore();
		}
		Bitmap out = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		// Cell 3 (colour 3*20 = 60) must land at x 20 to 29. Pixel 25,15 holds it, while 15,15 and
		// 31,15 on either side stay empty.
		Utils.Brush(new Canvas(out), null, 20, 10, 10, 10, 0, 3, strip, 0);
		assertEquals(0xff000000 | 60, out.getPixel(25, 15));
		assertEquals(0, out.getPixel(15, 15));
		assertEquals(0, out.getPixel(31, 15));
	}

	@Test
	public void damageLessDefenceAndStrikeWithWeapon() {
		HeroARPG h = new HeroARPG();
		HeroData.heroHp = 100;
		HeroData.heroPom = 5;
		// Defence 5 takes the hit of 12 down to 7, which leaves 93. A hit of 3, below the defence,
		// still costs 1.
		h.hurt(12);
		assertEquals(93, HeroData.heroHp);
		h.hurt(3);
		assertEquals(92, HeroData.heroHp);
		HeroData.heroAtk = 10;
		// With weapon slot 2 in use, the attack adds weaponGra_NU, so 10 + 4 = 14.
		PassLoading.wu.use = 2;
		PassLoading.data.weaponGra_NU = 4;
		assertEquals(14, h.getAtk());
	}

	@Test
	public void wavesBossesAndTheWin() throws Exception {
		// Every declared Npc_Help method whose name starts with get is invoked statically with no
		// arguments before any map loads. A getter that took arguments would make invoke throw.
		for (Method m : Npc_Help.class.getDeclaredMethods())
			if (m.getName().startsWith("get"))
				m.invoke(null);
		Map map = new Map();
		HeroARPG h = new HeroARPG();
		map.loadIng(3);
		// Sixty deals let stage 3 place all its NPCs. There are 20 in all: the first is of kind 7,
		// and the last is a kind-11 boss with ten times the hp of an ordinary NPC.
		for (int i = 0; i < 60; i++)
			map.deal(h);
		assertEquals(20, Map.npcs.size());
		assertEquals(7, Map.npcs.get(0).kind);
		NpcARPG boss = Map.npcs.get(19);
		assertEquals(11, boss.kind);
		assertEquals(10 * Map.npcs.get(1).hp, boss.hp);
		assertFalse(SnakeView.isOnpass);
		for (NpcARPG n : Map.npcs)
			n.beat(1000);
		// Once every NPC is beaten, the pass must come within 100 deals and must award prop
		// points.
		for (int i = 0; i < 100 && !SnakeView.isOnpass; i++)
			map.deal(h);
		assertTrue(SnakeView.isOnpass);
		assertTrue(UnPlay.propPoint_ > 0);
		// In the infinite mode, stage 1 brings 60 NPCs of kind 9. cleanInData then puts bring[0]
		// back to 7 and unper to 1.
		Map.isInfinite = true;
		map.loadIng(1);
		for (int i = 0; i < 60; i++)
			map.deal(h);
		assertEquals(60, Map.npcs.size());
		assertEquals(9, Map.npcs.get(0).kind);
		UnPlay.cleanInData();
		assertEquals(7, Map.bring[0]);
		assertEquals(1, Map.unper);
	}

	/**
	 * Sends the shop only an ACTION_UP event at x,y, with no press before it.
	 */
	private static void up(float x, float y) {
		ShopBuy.listen(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Sets the gold, releases on the buy button at 730,175, and lets dealBuy settle the purchase.
	 */
	private static void buy(int gold) {
		PassLoading.data.gold = gold;
		up(730, 175);
		ShopBuy.dealBuy();
	}

	@Test
	public void shopGradeCapsAndPrices() {
		GameDataInfo d = PassLoading.data;
		// 325,125 picks an item with two grades. At weaponGra_NU 9 a buy for 1000 raises it to 10
		// and spends all the gold. After that, purchases move weaponGra_NUU: 99 gold buys nothing,
		// and at 19 it stops rising with the gold kept.
		up(325, 125);
		d.weaponGra_NU = 9;
		buy(1000);
		assertEquals(10, d.weaponGra_NU);
		assertEquals(0, d.gold);
		buy(99);
		assertEquals(0, d.weaponGra_NUU);
		assertEquals(99, d.gold);
		d.weaponGra_NUU = 18;
		buy(1900);
		assertEquals(19, d.weaponGra_NUU);
		buy(5000);
		assertEquals(19, d.weaponGra_NUU);
		assertEquals(5000, d.gold);
		// For the item at 135,125, with both of its grades at 10 the buy is refused and the 5000
		// gold is untouched.
		up(135, 125);
		d.weaponGra_CL = 10;
		d.weaponGra_CLU = 10;
		buy(5000);
		assertEquals(10, d.weaponGra_CLU);
		assertEquals(5000, d.gold);
	}

	@Test
	public void gradeAndGold() throws Exception {
		Map.ONPASS = 1;
		MyGameCanvas.SLEEP_TIME = 30;
		Map.passTime = 2000;
		// On stage 1 with SLEEP_TIME 30, a passTime of 2000 grades 1 and a passTime of 7000 grades
		// 4.
		assertEquals(1, UnPlay.dealGrede());
		Map.passTime = 7000;
		assertEquals(4, UnPlay.dealGrede());
		Map.passTime = 1000;
		new Menu(MyGameCanvas.context);
		// Polls every 10 ms until Menu_Help.count reaches 500. There is no timeout, so the test
		// hangs if the count never gets there.
		while (Menu_Help.count < 500)
			Thread.sleep(10);
		UnPlay.propPoint_ = 1000;
		// Four dealOnpass calls pay out the pass. With 1000 prop points and passTime 1000 the gold
		// becomes 1250, and the saved onPass becomes 2.
		for (int i = 0; i < 4; i++)
			UnPlay.dealOnpass();
		assertEquals(1250, PassLoading.data.gold);
		assertEquals(2, GameData.readData(MyGameCanvas.context).onPass);
		// After replace, the same four calls with 1000 prop points add only 312 gold.
		UnPlay.replace();
		UnPlay.propPoint_ = 1000;
		for (int i = 0; i < 4; i++)
			UnPlay.dealOnpass();
		assertEquals(1250 + 312, PassLoading.data.gold);
	}
}
