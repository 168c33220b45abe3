/*
 * Back in a fight pauses it, giving playState 3 with passTime frozen. Then 645,395 resumes and the
 * time runs on. 210,420 asks about going to the menu (playState 2), where 668,305 returns to the
 * fight and 205,305 leaves for the main menu.
 */
package dragon.hd;

import static org.junit.Assert.*;

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.gamestate.MenuOn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	@Test
	public void backPausesAndThePauseScreenResumesOrLeaves() {
		Play.start();
		Play.toGrid();
		Play.toStage(0);
		Play.back();
		assertEquals(3, SnakeView.playState);
		int t = Map.passTime;
		Play.idle(300);
		assertEquals(t, Map.passTime);
		Play.tap(645, 395);
		assertEquals(0, SnakeView.playState);
		assertTrue(Play.until(() -> Map.passTime > t, 1000));
		Play.back();
		Play.tap(210, 420);
		assertEquals(2, SnakeView.playState);
		Play.tap(668, 305);
		assertEquals(0, SnakeView.playState);
		assertEquals(GameState.GS_PLAY, MyGameCanvas.gameState);
		Play.back();
		Play.tap(210, 420);
		Play.tap(205, 305);
		assertEquals(GameState.GS_MAIN, MyGameCanvas.gameState);
		assertEquals(0, MenuOn.MenuPlan);
	}
}
