/*
 * On the fail screen, 680,395 goes back to the level grid (MenuPlan 1) and 210,420 goes to the
 * main menu (MenuPlan 0).
 */
package dragon.hd;

import static org.junit.Assert.*;

import com.belbezo.shougame.gamesave.HeroData;
import com.belbezo.shougame.gamestate.MenuOn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FailButtonsTest {
	/**
	 * Starts stage 1, lets the hero die at hp 1, and idles 500 ms more before any tap is made on
	 * the fail screen.
	 */
	static void die() {
		Play.toStage(0);
		HeroData.heroHp = 1;
		assertTrue(Play.until(() -> SnakeView.playState == 5, 15000));
		Play.idle(500);
	}

	@Test
	public void theFailScreenGoesToTheStagesOrTheMenu() {
		Play.start();
		Play.toGrid();
		die();
		Play.tap(680, 395);
		assertEquals(GameState.GS_MAIN, MyGameCanvas.gameState);
		assertEquals(1, MenuOn.MenuPlan);
		Play.idle(1500);
		die();
		Play.tap(210, 420);
		assertEquals(GameState.GS_MAIN, MyGameCanvas.gameState);
		assertEquals(0, MenuOn.MenuPlan);
	}
}
