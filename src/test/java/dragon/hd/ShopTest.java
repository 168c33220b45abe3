/*
 * Drives the shop through screen taps to check weapon choice, weapon purchases and paid hero
 * levels. The save is written before Play.start, so the game starts with 500 gold and these
 * grades. Each tap changes PassLoading state. The purchase save is written on another thread, so
 * the test polls the file for it.
 */
package dragon.hd;

import static org.junit.Assert.*;

import android.content.Context;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.belbezo.shougame.action.Imp.ShopBuy;
import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamesave.HeroData;
import com.belbezo.shougame.gamesave.WeapUseData;
import com.belbezo.shougame.gamestate.PassLoading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	/**
	 * Sums the four hero levels of the loaded data; with each set to 9 this gives 36.
	 */
	static int levels() {
		GameDataInfo d = PassLoading.data;
		return d.heroAtk + d.heroHp + d.heroHpUp + d.heroPom;
	}

	@Test
	public void theShopSetsTheWeaponUpgradesItAndSellsHeroLevels() {
		Context c = RuntimeEnvironment.getApplication();
		GameDataInfo s = new GameDataInfo();
		s.gold = 500;
		s.weaponGra_NU = 9;
		s.weaponGra_CR = 10;
		s.heroAtk = s.heroHp = s.heroHpUp = s.heroPom = 9;
		GameData.writeData(c, s);
		Play.start();
		Play.toGrid();
		Play.tap(93, 132);
		assertTrue(ShopBuy.isOk);
		Play.tap(325, 125);
		assertEquals(2, PassLoading.wu.use);
		assertEquals(2, WeapUseData.readData(c).use);
		// With this weapon chosen, the buy tap changes neither its grade of 9 nor the gold.
		Play.tap(730, 175);
		assertEquals(9, PassLoading.data.weaponGra_NU);
		assertEquals(500, PassLoading.data.gold);
		Play.tap(515, 125);
		Play.tap(730, 175);
		Play.tap(135, 305);
		Play.tap(730, 175);
		GameDataInfo[] r = new GameDataInfo[1]; // the game's deal thread writes the save
		// A lambda can capture only effectively final locals, so the one-element array carries the
		// record it read back out. Gold falling from 500 to 300 shows that the two later buys were
		// saved.
		assertTrue(Play.until(() -> (r[0] = GameData.readData(c)) != null && r[0].gold == 300, 3000));
		s = r[0];
		assertEquals(1, s.weaponGra_BI);
		assertEquals(10, s.weaponGra_CR);
		assertEquals(1, s.weaponGra_CRU);
		assertEquals(300, s.gold);
		Play.tap(730, 275);
		// Billing is still unpaid, so the tap fails and the levels stay at 36.
		assertEquals(36, levels());
		GameInterface.setPaid(true, false);
		HeroData.heroHp = 1; // a hurt hero: KouFei(2) raises the hp level only below full
		Play.tap(730, 275);
		// With billing now answering success, the summed levels rise by four, from 36 to 40.
		assertEquals(40, levels());
		Play.tap(730, 275);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
