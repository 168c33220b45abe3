/*
 * Checks under Robolectric that a fresh install has no game or infinite-mode save, then that the
 * game data, weapon choice, achievement flags and NPC count read back from their files after their
 * in-memory copies are cleared, and that the infinite-mode save keeps only the higher score.
 */
package dragon.hd;

import static org.junit.Assert.*;

import android.content.Context;

import com.belbezo.shougame.gamesave.AchieveData;
import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamesave.InfiniteData;
import com.belbezo.shougame.gamesave.InfiniteSave;
import com.belbezo.shougame.gamesave.WeapUse;
import com.belbezo.shougame.gamesave.WeapUseData;
import com.belbezo.shougame.gamestate.ChengJiu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavesTest {
	@Test
	public void savesReadBackAndTheBestRecordStays() {
		Context c = RuntimeEnvironment.getApplication();
		assertNull(GameData.readData(c));
		assertNull(InfiniteSave.readData(c));
		// Before any file is written, WeapUseData still returns a record with use 1, unlike the
		// two null reads above.
		assertEquals(1, WeapUseData.readData(c).use);
		GameDataInfo d = new GameDataInfo();
		d.onPass = 4;
		d.gold = 321;
		d.weaponGra_PA = 3;
		GameData.writeData(c, d);
		WeapUse w = new WeapUse();
		w.use = 5;
		WeapUseData.writeData(c, w);
		ChengJiu.jiesuo[14] = true;
		AchieveData.npcNum = 42;
		AchieveData.writeData(c);
		InfiniteSave.writeData(c, new InfiniteData((byte) 5, 900));
		// This second infinite save scores 500 against the stored 900, so the read near the end
		// still finds 900.
		InfiniteSave.writeData(c, new InfiniteData((byte) 9, 500));
		// what a restart finds
		ChengJiu.jiesuo[14] = false;
		// Clearing the static copies means the asserts below pass only if the values come back
		// from the files.
		AchieveData.npcNum = 0;
		d = GameData.readData(c);
		assertEquals(4, d.onPass);
		assertEquals(321, d.gold);
		assertEquals(3, d.weaponGra_PA);
		assertEquals(5, WeapUseData.readData(c).use);
		AchieveData.readData(c);
		AchieveData.readDataNpcPUU(c);
		assertTrue(ChengJiu.jiesuo[14]);
		assertEquals(42, AchieveData.npcNum);
		assertEquals(900, InfiniteSave.readData(c).onPoint);
		InfiniteSave.writeData(c, new InfiniteData((byte) 1, 1000));
		assertEquals(1000, InfiniteSave.readData(c).onPoint);
	}
}
