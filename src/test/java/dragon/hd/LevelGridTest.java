/*
 * With onPass 3 saved, the first three grid boxes show a number and the fourth does not. Then
 * 195,430 goes back to the main menu (MenuPlan 0).
 */
package dragon.hd;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamestate.MenuOn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelGridTest {
	@Test
	public void theGridNumbersTheOpenStagesAndGoesBack() {
		GameDataInfo d = new GameDataInfo();
		d.onPass = 3;
		GameData.writeData(RuntimeEnvironment.getApplication(), d);
		Play.start();
		Play.toGrid();
		Bitmap s = Play.screen();
		for (int i = 0; i < 4; i++)
			assertEquals("box " + (i + 1), i < 3, digit(s, 304 + 110 * i));
		Play.tap(195, 430);
		assertEquals(0, MenuOn.MenuPlan);
	}

	/** A black digit pixel in the strip cell drawn at x0, 57. */
	static boolean digit(Bitmap s, int x0) {
		// Scans a 27x40 area from x0,57 and stops at the first opaque black pixel.
		for (int x = x0; x < x0 + 27; x++)
			for (int y = 57; y < 97; y++)
				if (s.getPixel(x, y) == 0xff000000)
					return true;
		return false;
	}
}
