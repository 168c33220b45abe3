/*
 * With onPass 2 saved, box 2 asks for an activation in a dialog. Once it is declined, the start at
 * 690,400 loads nothing within a second. With the billing stub set by setPaid(false, true), the
 * same taps reach the play state on stage 2.
 */
package dragon.hd;

import static org.junit.Assert.*;

import android.content.DialogInterface;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamestate.PassLoading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
	@Test
	public void stageTwoNeedsTheActivation() {
		GameDataInfo d = new GameDataInfo();
		d.onPass = 2;
		GameData.writeData(RuntimeEnvironment.getApplication(), d);
		Play.start();
		Play.toGrid();
		Play.tap(423, 66);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		Play.dialog(DialogInterface.BUTTON_NEGATIVE);
		Play.tap(690, 400);
		Play.idle(1000);
		assertFalse(PassLoading.isLoadingNPC);
		GameInterface.setPaid(false, true);
		Play.tap(423, 66);
		Play.tap(690, 400);
		assertTrue(Play.until(() -> MyGameCanvas.gameState == GameState.GS_PLAY, 20000));
		assertEquals(2, Map.ONPASS);
	}
}
