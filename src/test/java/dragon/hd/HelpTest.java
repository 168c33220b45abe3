package dragon.hd;

import static org.junit.Assert.*;

import com.belbezo.shougame.gamestate.MenuOn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
	@Test
	public void helpOpensShowsAboutAndGoesBack() {
		Play.start();
		Play.tap(440, 410);
		assertTrue(MenuOn.isHelp);
		Play.tap(460, 410);
		// the about page's background
		assertEquals(0xffc8d8e8, Play.pixel(100, 200));
		Play.tap(190, 420);
		assertFalse(MenuOn.isHelp);
		assertEquals(GameState.GS_MAIN, MyGameCanvas.gameState);
	}
}
