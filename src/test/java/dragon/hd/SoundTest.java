/*
 * Checks that tapping the sound icon stops the music, that a second tap restarts it, and that
 * MenuOn.isLock follows the music's state.
 */
package dragon.hd;

import static org.junit.Assert.*;

import com.belbezo.shougame.gamestate.MenuOn;
import com.belbezo.shougame.tools.PoolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
	@Test
	public void theSoundIconTurnsTheMusicOffAndOn() {
		Play.start();
		assertTrue(PoolActivity.music.isPlaying());
		Play.tap(825, 40);
		assertFalse(MenuOn.isLock);
		assertFalse(PoolActivity.music.isPlaying());
		Play.tap(825, 40);
		assertTrue(MenuOn.isLock);
		assertTrue(PoolActivity.music.isPlaying());
	}
}
