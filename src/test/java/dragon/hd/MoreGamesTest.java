/*
 * Tapping the menu banner at 620,40 must show the toast "More games".
 */
package dragon.hd;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {
	@Test
	public void theBannerOpensMoreGames() {
		Play.start();
		Play.tap(620, 40);
		assertEquals("More games", ShadowToast.getTextOfLatestToast());
	}
}
