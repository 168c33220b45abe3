/*
 * On the menu, pausing the activity clears PoolActivity.isLock and stops the music, and resuming
 * brings both back. During a stage, a pause and resume leave the game on its pause screen,
 * playState 3, with the music off.
 */
package dragon.hd;

import static org.junit.Assert.*;

import com.belbezo.shougame.tools.PoolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
	@Test
	public void pausingTheActivityPausesTheGame() {
		Play.start();
		Play.controller.pause();
		Play.idle(300);
		assertFalse(PoolActivity.isLock);
		assertFalse(PoolActivity.music.isPlaying());
		Play.controller.resume();
		Play.idle(300);
		assertTrue(PoolActivity.isLock);
		assertTrue(PoolActivity.music.isPlaying());
		Play.toGrid();
		Play.toStage(0);
		assertTrue(PoolActivity.music.isPlaying());
		Play.controller.pause();
		Play.controller.resume();
		Play.idle(500);
		assertEquals(3, SnakeView.playState);
		assertFalse(PoolActivity.music.isPlaying());
	}
}
