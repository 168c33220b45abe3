/*
 * Clearing stage 1 shows the pass screen, where 780,450 opens the shop and 730,415 closes it.
 * Next, at 680,395, asks for the activation: if declined, the pass screen stays; if paid, stage 2
 * loads. Clearing stage 2 and tapping 220,420 then leads to the main menu.
 */
package dragon.hd;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.action.Imp.ShopBuy;
import com.belbezo.shougame.gamestate.MenuOn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PassNextTest {
	@Test
	public void thePassScreenLeadsOnToTheShopTheNextStageAndTheMenu() {
		Map.npcCount = 1;
		Play.start();
		Play.toGrid();
		Play.toStage(0);
		assertTrue(Play.strikeUntil(() -> SnakeView.playState == 4, 30000));
		assertTrue(Play.tapUntil(780, 450, () -> ShopBuy.isOk, 6000));
		Play.tap(730, 415);
		assertFalse(ShopBuy.isOk);
		Play.tap(680, 395);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		Play.dialog(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(4, SnakeView.playState);
		GameInterface.setPaid(false, true);
		Play.tap(680, 395);
		// stage 2's mark on its loading screen: the right stroke of its 2, where a 1 has none
		assertEquals(0xffffffff, Play.pixel(313, 390));
		// Stage 2 counts as running only when ONPASS is 2, the play state is on and the hero can
		// move, which means the talk is over.
		assertTrue(Play.until(() -> Map.ONPASS == 2 && MyGameCanvas.gameState == GameState.GS_PLAY && MyGameCanvas.ismove, 30000));
		assertTrue(Play.strikeUntil(() -> SnakeView.playState == 4, 30000));
		assertTrue(Play.tapUntil(220, 420, () -> MyGameCanvas.gameState == GameState.GS_MAIN, 6000));
		assertEquals(0, MenuOn.MenuPlan);
	}
}
