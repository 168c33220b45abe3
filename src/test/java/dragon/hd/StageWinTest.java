package dragon.hd;

import static org.junit.Assert.*;

import com.belbezo.shougame.action.Imp.Map;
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
		Map.npcCount = 2;
		Play.start();
		Play.toGrid();
		Play.toStage(0);
		assertTrue(Play.strikeUntil(() -> SnakeView.playState == 4, 30000));
		// a quick clear: grade S (its yellow badge), 1000*1.5/2 + (1000+100)/2000*1000/2 gold
		assertTrue(Play.until(() -> Play.pixel(674, 166) == 0xfff0d040, 3000));
		assertEquals(1025, PassLoading.data.gold);
		GameDataInfo d = GameData.readData(RuntimeEnvironment.getApplication());
		assertEquals(2, d.onPass);
		assertEquals(1025, d.gold);
	}
}
