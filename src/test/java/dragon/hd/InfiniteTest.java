/*
 * With achievement 14 saved as unlocked, box 15 starts the infinite mode. After at least two kills
 * the hero dies and the result shows as playState 6. Its total is 500 per kill plus the prop
 * points, and the kills and total are saved as the record. Then 680,395 returns to the grid,
 * leaves the infinite mode, resets unper to 1 and clears the kill count, and passBit[6] is still
 * usable.
 */
package dragon.hd;

import static org.junit.Assert.*;

import android.content.Context;

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.gamesave.AchieveData;
import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamesave.HeroData;
import com.belbezo.shougame.gamesave.InfiniteData;
import com.belbezo.shougame.gamesave.InfiniteSave;
import com.belbezo.shougame.gamestate.ChengJiu;
import com.belbezo.shougame.gamestate.InfiniteEnd;
import com.belbezo.shougame.gamestate.MenuOn;
import com.belbezo.shougame.gamestate.PassLoading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfiniteTest {
	@Test
	public void theInfiniteRunEndsInItsResultWithKillsScoreAndRecord() {
		Context c = RuntimeEnvironment.getApplication();
		ChengJiu.jiesuo[14] = true;
		AchieveData.writeData(c);
		GameDataInfo s = new GameDataInfo();
		s.heroAtk = s.heroHp = 10;
		GameData.writeData(c, s);
		Play.start();
		Play.toGrid();
		Play.toStage(15);
		assertTrue(Map.isInfinite);
		assertTrue(Play.strikeUntil(() -> InfiniteEnd.countP >= 2, 30000));
		HeroData.heroHp = 1;
		assertTrue(Play.until(() -> SnakeView.playState == 6, 15000));
		Play.idle(500); // the record is written just after, and the shutter still runs
		int k = InfiniteEnd.countP;
		// For example, 3 kills with 200 prop points give 3*500 + 200 = 1700.
		assertEquals(k * 500 + InfiniteEnd.propPoint, InfiniteEnd.totalPoint);
		InfiniteData r = InfiniteSave.readData(c);
		assertEquals(k, r.count);
		assertEquals(InfiniteEnd.totalPoint, r.onPoint);
		Play.tap(680, 395);
		assertEquals(GameState.GS_MAIN, MyGameCanvas.gameState);
		assertEquals(1, MenuOn.MenuPlan);
		assertFalse(Map.isInfinite);
		assertEquals(1, Map.unper);
		Play.idle(1500);
		assertEquals(0, InfiniteEnd.countP);
		assertFalse(PassLoading.passBit[6].isRecycled());
	}
}
