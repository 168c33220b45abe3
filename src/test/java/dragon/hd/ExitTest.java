/*
 * On the menu, the exit button at 170,420 opens a dialog. Cancelling it closes the dialog and
 * keeps the activity open on the main menu, and the back key then opens a dialog again.
 */
package dragon.hd;

import static org.junit.Assert.*;

import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
	@Test
	public void exitAsksAndCancelKeepsTheGame() {
		Play.start();
		Play.tap(170, 420);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		Play.dialog(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(Play.activity.isFinishing());
		assertEquals(GameState.GS_MAIN, MyGameCanvas.gameState);
		Play.back();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
