/*
 * Entry activity. It first shows the billing library's opening animation. When that animation
 * completes, it builds the MyGameCanvas, a Handler that shows a dialog, and a thread that starts
 * the game loop one second later. The lifecycle methods and the Back key change shared static
 * flags on MyGameCanvas, SnakeView and PoolActivity to pause play and music. KouFei sends
 * purchases through GameInterface.doBilling, and its callbacks change hero data or game state.
 * Exit always goes through the GameInterface.exit prompt and ends in MyGameCanvas.clearResource.
 */
package dragon.hd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.emagsoftware.gamebilling.api.GameInterface;
import cn.emagsoftware.gamebilling.view.OpeningAnimation;

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.expand.ExpandActivity;
import com.belbezo.shougame.gamesave.HeroData;
import com.belbezo.shougame.gamestate.MenuOn;
import com.belbezo.shougame.gamestate.PassLoading;
import com.belbezo.shougame.gamestate.UnPlay;
import com.belbezo.shougame.tools.PoolActivity;

/**游戏入口*/
public class GameViewActivity extends Activity {
	/**
	 * 画布，游戏主类
	 * */
	private MyGameCanvas gameCanvas;
	PowerManager powerManager = null;
	PowerManager.WakeLock wakeLock = null;
	private int count = 0;

	public static Handler myHandler;
	private AlertDialog.Builder builder1;
	private AlertDialog.Builder builder2;
	private AlertDialog.Builder builder3;
	private boolean isFist;
	

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化
		GameInterface.initializeApp(this);
		// gameCanvas is assigned only in the animation callback, so this branch runs on a fresh
		// instance. requestWindowFeature has to come before any setContentView call.
		if (null == gameCanvas) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			// 设置全屏,不显示程序的标题栏
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			ExpandActivity.onCreate();
			PoolActivity.onCreate(this);
			OpeningAnimation openingAnimation = new OpeningAnimation(this, true,
					new GameInterface.AnimationCompleteCallback() {
						@Override
						public void onAnimationCompleted(boolean hasMusic) {									
							// gameCanvas, myHandler and builder1 stay null until the animation
							// completes.
							gameCanvas = new MyGameCanvas(
									GameViewActivity.this, getWindowManager()
											.getDefaultDisplay(),
									GameViewActivity.this);
							myHandler = new Handler() {
								public void handleMessage(Message msg) {
									System.out.println("收到消息  ");
									// Only a message whose what is 1 shows the purchase-limit
									// dialog; any other message is ignored.
									if (msg.what == 1) {
										builder1.show();
									}
								}
							};
							
							initBuider();
					      
							// The one-second delay lets setContentView(gameCanvas) below run
							// first. startThread then sets the main menu state and starts the
							// render thread.
							new Thread() {
								@Override
								public void run() {
									try {
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									gameCanvas.startThread();
								}
							}.start();
							if (hasMusic)
								MenuOn.isLock = true;
							else
								MenuOn.isLock = false;
							GameViewActivity.this
									.setContentView(gameCanvas);
						}
					});
			setContentView(openingAnimation);
		}
		System.out.println("onCreate");
	}
	
	/**
	 * Builds but does not show the dialog used by myHandler. It uses MyGameCanvas.context, which
	 * the canvas constructor set to this activity.
	 */
	private void initBuider(){
		builder1 = new AlertDialog.Builder(MyGameCanvas.context).setMessage(
				"属性都已达到最大值,无法继续购买! ").setPositiveButton("是",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).setCancelable(false);
		
	}

	@Override
	protected void onResume() {
		// isCome makes the render loop sleep once on its next pass.
		MyGameCanvas.isCome = true;
		isFist = true;
		// Music restarts only when playState is not 3, the value onPause and the Back key set for
		// a paused game.
		if (SnakeView.playState != 3
				&& PoolActivity.isStart && PoolActivity.music != null)
			PoolActivity.music.start();
		if (MyGameCanvas.gameState == GameState.GS_MAIN){
			SnakeView.playState = 3;
			PoolActivity.isLock = true;
		}
		super.onResume();
		System.out.println("onResume");
	}

	@Override
	protected void onPause() {	
		super.onPause();
		isFist = false;
		// A running game (playState 0) is moved to 3 when the activity leaves the foreground, so
		// onResume does not restart its music.
		if (MyGameCanvas.gameState == GameState.GS_PLAY
				&& SnakeView.playState == 0)
			SnakeView.playState = 3;
		// On the menu, PoolActivity.isLock is cleared here and set again in onResume.
		if (MyGameCanvas.gameState == GameState.GS_MAIN){
			SnakeView.playState = 3;
			PoolActivity.isLock = false;
		}
		if (PoolActivity.music != null)
			PoolActivity.music.pause();
		System.out.println("onPause");
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super is never called for Back, so the default handling does not close the activity.
		// During unpaused play with no talk shown, Back pauses music and sets playState 3. On the
		// main menu it asks to exit. In every other case it does nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键

			if (MyGameCanvas.gameState == GameState.GS_PLAY
					&& SnakeView.playState == 0 && !SnakeView.isONTALK) {
				if (PoolActivity.music != null)
					PoolActivity.music.pause();
				SnakeView.playState = 3;
			} else {
				if (MyGameCanvas.gameState == GameState.GS_MAIN) {
					exitGame();
				}
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	public void exitGame() {//退出游戏
		 
		// On confirm, clearResource ends the process with System.exit(0), so nothing after it
		// runs.
		GameInterface.exit(this, new GameInterface.GameExitCallback(){
			@Override
			public void onConfirmExit() {
							gameCanvas.clearResource();						
							finish();
			}
			@Override
			public void onCancelExit() {}
		});
	 }
	
	
	/**
	 * 支付相关
	 * @param Point 计费点编号
	 * @param text 是要购买商品的编号
	 * */
	public void KouFei(int Point, final int text) {
		// Point picks one of three billing codes; any other value does nothing.
		switch (Point) {
		case 1:
			GameInterface.doBilling(this, true, false, "000", new GameInterface.BillingCallback() {
				@Override
				public void onUserOperCancel(String billingIndex) {
					// Both branches open the exit prompt, so cancelling this purchase leads to
					// exit whatever text is.
					if(text==-1){
						exitGame();
					}else{
						exitGame();
					}
				}
				
				@Override
				public void onBillingSuccess(String billingIndex){
		     		// With text -1, the run state is reset and level Map.ONPASS + 1 is loaded from
		     		// the main menu state. Any other text is passed on to MenuOn.pl.isKf.
		     		if(text==-1){
						MenuOn.MenuPlan=1;
						MyGameCanvas.gameState = GameState.GS_MAIN;
						SnakeView.playState = 0;
						SnakeView.isOnpass = false;
						UnPlay.isLoading=false;
						UnPlay.cleanInData();
						UnPlay.replace();
						PassLoading.nowLoad(Map.ONPASS + 1);
						return ;
					}else{
					MenuOn.pl.isKf(text);
					return;
					}
				}
				
				@Override
				public void onBillingFail(String billingIndex) {
					exitGame();
				}
			});
			break;
		case 2:// 回满血
			GameInterface.doBilling(this, true, true, "001", new GameInterface.BillingCallback() {
				
				@Override
				public void onUserOperCancel(String billingIndex) {}
				
				@Override
				public void onBillingSuccess(String billingIndex) {
					// Each stat rises by one only while below 10, and HeroData.set follows each
					// change. For example, heroAtk 9 becomes 10, and a later purchase leaves it at
					// 10.
					if (PassLoading.data.heroPom < 10) {
						PassLoading.data.heroPom++;
						HeroData.set(PassLoading.data.heroAtk, 0, 0,
								PassLoading.data.heroPom, false);
					}
					if (HeroData.heroHpMax != HeroData.heroHp) {
						PassLoading.data.heroHp++;
						HeroData.set(PassLoading.data.heroAtk,
								PassLoading.data.heroHp,
								PassLoading.data.heroHpUp,
								PassLoading.data.heroPom, true);
					}
					if (PassLoading.data.heroAtk < 10) {
						PassLoading.data.heroAtk++;
						HeroData.set(PassLoading.data.heroAtk, 0, 0,
								PassLoading.data.heroPom, false);
					}

					if (PassLoading.data.heroHpUp < 10) {
						PassLoading.data.heroHpUp++;
						HeroData.set(PassLoading.data.heroAtk,
								PassLoading.data.heroHp,
								PassLoading.data.heroHpUp,
								PassLoading.data.heroPom, false);
					}
					// Whatever the steps above changed, hp ends at the current maximum.
					HeroData.heroHp = HeroData.heroHpMax;
				}
				
				@Override
				public void onBillingFail(String billingIndex) {}
			});
			break;

		case 3:// 游戏死时购买
			GameInterface.doBilling(this, true, true, "002", new GameInterface.BillingCallback() {
				
				@Override
				public void onUserOperCancel(String billingIndex) {
					// Cancel and failure both kill the hero, and success restores full hp. Every
					// outcome sets ismove, which thDeal needs before it runs state logic.
					MyGameCanvas.sv.arpg.HeroDie();
					MyGameCanvas.ismove = true;
					
				}
				
				@Override
				public void onBillingSuccess(String billingIndex) {
					HeroData.heroHp = HeroData.heroHpMax;
					MyGameCanvas.ismove = true;
				}
				
				@Override
				public void onBillingFail(String billingIndex) {
					MyGameCanvas.sv.arpg.HeroDie();
					MyGameCanvas.ismove = true;
					
				}
			});
			break;

		default:
			break;
		}
	}
}
