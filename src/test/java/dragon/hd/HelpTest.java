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
		// tapped from the start on: the first tap the menu takes opens the help
		Play.start(0);
		assertTrue(Play.tapUntil(440, 410, () -> MenuOn.isHelp, 8000));
		Play.tap(460, 410);
		// the about page's background
		assertEquals(0xffc8d8e8, Play.pixel(100, 200));
		Play.tap(190, 420);
		assertFalse(MenuOn.isHelp);
		assertEquals(GameState.GS_MAIN, MyGameCanvas.gameState);
	}
}
