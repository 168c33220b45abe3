/*
 * At hp 1 the hero dies in stage 1. With setPaid(true, false) the death revives him to full hp and
 * keeps the fight going with the hero able to move. With setPaid(false, false) the stage fails
 * into playState 5.
 */
package dragon.hd;

import static org.junit.Assert.*;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.belbezo.shougame.gamesave.HeroData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeathTest {
	@Test
	public void deathPaidRevivesTheHeroUnpaidFailsTheStage() {
		Play.start();
		Play.toGrid();
		Play.toStage(0);
		GameInterface.setPaid(true, false);
		HeroData.heroHp = 1;
		assertTrue(Play.until(() -> HeroData.heroHp == HeroData.heroHpMax, 15000));
		assertTrue(MyGameCanvas.ismove);
		assertEquals(0, SnakeView.playState);
		assertFalse(SnakeView.isOnFail);
		GameInterface.setPaid(false, false);
		HeroData.heroHp = 1;
		assertTrue(Play.until(() -> SnakeView.playState == 5, 15000));
		assertTrue(SnakeView.isOnFail);
	}
}
