/*
 * Plays the first stage to a win, then checks the grade badge, the gold award, the saved progress,
 * and that the kill count is written to its file.
 */
package dragon.hd;

import static org.junit.Assert.*;

import android.content.Context;

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.gamesave.AchieveData;
import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamestate.PassLoading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StageWinTest {
	@Test
	public void aWonStageShowsItsGradeAndGoldAndOpensTheNext() {
		Context c = RuntimeEnvironment.getApplication();
		AchieveData.npcNum = 5;
		AchieveData.writeData(c);
		// With 2 set here, the saved count of 5 ends at 7 after the stage.
		Map.npcCount = 2;
		Play.start();
		Play.toGrid();
		Play.toStage(0);
		assertTrue(Play.strikeUntil(() -> SnakeView.playState == 4, 30000));
		// a quick clear: grade S (its yellow badge), 1000*1.5/2 + (1000+100)/2000*1000/2 gold
		assertTrue(Play.until(() -> Play.pixel(674, 166) == 0xfff0d040, 3000));
		// Working the formula above: 750 plus 275 gives 1025.
		assertEquals(1025, PassLoading.data.gold);
		GameDataInfo d = GameData.readData(c);
		// An onPass of 2 means the stage after the first is now open.
		assertEquals(2, d.onPass);
		assertEquals(1025, d.gold);
		// the stage's kills stay once the pass screen closes and the files are read again
		assertTrue(Play.tapUntil(220, 420, () -> MyGameCanvas.gameState == GameState.GS_MAIN, 6000));
		assertEquals(7, AchieveData.npcNum);
		AchieveData.npcNum = 0;
		// Zeroing the count first means the 7 read back must come from the file.
		AchieveData.readDataNpcPUU(c);
		assertEquals(7, AchieveData.npcNum);
	}
}
