package dragon.hd;

import static org.junit.Assert.*;

import com.belbezo.shougame.gamestate.MenuOn;
import com.belbezo.shougame.gamestate.Menu_Help;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void startShowsTheMenuWithItsThreeEntries() {
		Play.start();
		assertEquals(GameState.GS_MAIN, MyGameCanvas.gameState);
		assertEquals(500, Menu_Help.count);
		assertNotNull(MenuOn.pl);
		// the exit, help and start entries are drawn in their button colour over the green band
		assertEquals(0xff2f5fb3, Play.pixel(150, 400));
		assertEquals(0xff2f5fb3, Play.pixel(390, 385));
		assertEquals(0xff2f5fb3, Play.pixel(692, 365));
	}
}
