/*
 * Selecting and then starting box 1 sets the loading flag while the grid stays at MenuPlan 1. Play
 * then starts with the talk showing and the hero unable to move. Once the talk ends, the hero
 * moves, loading is over and ONPASS is 1.
 */
package dragon.hd;

import static org.junit.Assert.*;

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.gamestate.MenuOn;
import com.belbezo.shougame.gamestate.PassLoading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadStageTest {
	@Test
	public void stageOneLoadsIntoTheFightAfterItsTalk() {
		Play.start();
		Play.toGrid();
		Play.tap(313, 66);
		Play.tap(313, 66);
		assertTrue(Play.until(() -> PassLoading.isLoadingNPC, 2000));
		assertEquals(1, MenuOn.MenuPlan);
		assertTrue(Play.until(() -> MyGameCanvas.gameState == GameState.GS_PLAY, 10000));
		assertTrue(SnakeView.isONTALK);
		assertFalse(MyGameCanvas.ismove);
		assertTrue(Play.until(() -> !SnakeView.isONTALK, 15000));
		assertTrue(MyGameCanvas.ismove);
		assertFalse(PassLoading.isLoadingNPC);
		assertEquals(1, Map.ONPASS);
	}
}
