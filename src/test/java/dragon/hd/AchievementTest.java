/*
 * Drives the whole game with stage 15 saved as reached. The achievements open from the pause
 * screen and close again. Clearing stage 15 sets achievement 14 and saves it, and the grid's
 * infinite box then starts the infinite mode with its loading.
 */
package dragon.hd;

import static org.junit.Assert.*;

import android.content.Context;

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.gamesave.AchieveData;
import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamestate.ChengJiu;
import com.belbezo.shougame.gamestate.PassLoading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AchievementTest {
	@Test
	public void achievementsShowFromThePauseAndStage15UnlocksTheInfiniteBox() {
		Context c = RuntimeEnvironment.getApplication();
		GameDataInfo s = new GameDataInfo();
		s.onPass = 15;
		s.heroAtk = s.heroHp = 10;
		GameData.writeData(c, s);
		Map.npcCount = 1;
		Play.start();
		Play.toGrid();
		Play.toStage(14);
		Play.back();
		Play.tap(450, 410);
		assertTrue(ChengJiu.isOk);
		Play.tap(755, 430);
		assertFalse(ChengJiu.isOk);
		Play.tap(645, 395);
		assertTrue(Play.strikeUntil(() -> SnakeView.playState == 4, 40000));
		assertTrue(ChengJiu.jiesuo[14]);
		ChengJiu.jiesuo[14] = false;
		// Clearing the flag in memory and then reading the achievements back proves that the flag
		// was written to storage.
		AchieveData.readData(c);
		assertTrue(ChengJiu.jiesuo[14]);
		assertTrue(Play.tapUntil(220, 420, () -> MyGameCanvas.gameState == GameState.GS_MAIN, 6000));
		Play.toGrid();
		Play.tap(172, 296);
		Play.tap(172, 296);
		assertTrue(Map.isInfinite);
		assertTrue(PassLoading.isLoadingNPC);
	}
}
