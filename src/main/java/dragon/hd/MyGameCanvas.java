/*
 * Surface view that runs the game with two threads over shared static state. The render thread
 * locks the surface, clears it to black and paints the screen chosen by gameState. thDeal advances
 * the logic for that same state every SLEEP_TIME ms, but only while ismove is set. startThread
 * selects the main menu and starts rendering, and the first menu frame starts thDeal. Touches go
 * to the menu or to the SnakeView according to gameState. clearResource sets the exit state,
 * releases the menu and game, and ends the process.
 */
package dragon.hd;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.belbezo.shougame.action.Imp.HeroARPG;
import com.belbezo.shougame.action.Imp.ShopBuy;
import com.belbezo.shougame.gamestate.Menu;
import com.belbezo.shougame.gamestate.MenuOn;
import com.belbezo.tx.logo.logo;

/**
 * 游戏主类
 * 责任：总控各个游戏模块
 * */
public class MyGameCanvas extends SurfaceView implements Runnable,
		SurfaceHolder.Callback {
	/**
	 * 各个类的对象声明
	 * */
	/** context用来存储上下文对象 */
	public static Activity context;
	/** menuOn是菜单类 */
	public static MenuOn menuOn;
	/** gameState游戏状态变量 */
	public static byte gameState;
	/** sv游戏主要类 */
	public static SnakeView sv;
	/** 屏幕宽度高度 */
	public static int SCREEN_WIDTH, SCREEN_HEIGHT;
	/**
	 * logo是开始是logo界面 mn是菜单界面
	 * */
	public static logo logo;
	public static Menu mn;
	/**
	 * Thread是线程对象 SLEEP_TIME是间隔时间 isRunning是线程运行控制
	 */
	private Thread thread;
	/** 是否能移动 */
	public static boolean ismove = false;
	/** 暂停或游戏 */
	public static boolean isPause = false;
	/** 处理线程的间隔时间 */
	public static int SLEEP_TIME = 1000;

	public static GameViewActivity gv;

	private boolean isRunning;

	private SurfaceHolder holder;
	/**
	 * Static, so only the first menu frame in the process starts thDeal.
	 */
	private static boolean isFist;
	/**
	 * Set to true by the activity's onResume; run() clears it and sleeps once.
	 */
	public static boolean isCome = true;

	/**
	 * 构造函数
	 * */
	public MyGameCanvas(Activity context, Display d, GameViewActivity gv) {
		super(context);
		setKeepScreenOn(true);
		MyGameCanvas.context = context;
		// Created here but started only by startThread. A Thread can be started once, so
		// startThread must run at most once per canvas.
		thread = new Thread(this);
		MyGameCanvas.gv = gv;
		init(d);
	}

	/**
	 * 初始化函数
	 * */
	public void init(Display d) {
		/** 获得一个holder */
		holder = this.getHolder();
		/** 把这个类注册 */
		holder.addCallback(this);
		/** 设置屏幕宽度高度 */
		SCREEN_WIDTH = d.getWidth();
		SCREEN_HEIGHT = d.getHeight();
		mn = new Menu(context);
		logo = new logo(context);
	}

	/**
	 * 开始游戏
	 * */
	public void startThread() {
		isRunning = true;
		// The logic interval drops from 1000 ms to 20 ms here; thDeal reads it on every pass.
		SLEEP_TIME = 20;
		if (menuOn == null)
			menuOn = new MenuOn();
		// Goes straight to the main menu, so GS_INIT and GS_LOGO are never entered from here.
		gameState =GameState.GS_MAIN;
		thread.start();
	}

	protected void paint(Canvas canvas) {
		switch (gameState) {
		case GameState.GS_INIT:
			drawInit(canvas);
			break;
		case GameState.GS_LOGO:// logo
			drawLogo(canvas);
			break;
		case GameState.GS_MAIN:// 主菜单
			drawMain(canvas);
			break;
		case GameState.GS_PLAY:
			drawPlay(canvas);
			break;
		case GameState.GS_PAUSE:
			drawPause(canvas);
			break;
		case GameState.GS_EXITGAME:
			drawExitGame(canvas);
			break;
		case GameState.GS_GAMEOVER:
			drawGameOver(canvas);
			break;
		default:
			break;
		}
	}

	@Override
	public void run() {
		while (isRunning) {
			long time = System.currentTimeMillis();
			// rest is taken right after time, so it is about 30 ms. This loop sleeps only once
			// after construction or resume; otherwise it draws as fast as lockCanvas allows.
			long rest = 30 - (System.currentTimeMillis() - time);
			if (isCome) {
				isCome = false;
				sleep(rest);
			}
			draw();
		}
	}

	/**
	 * 线程睡眠
	 * */
	public void sleep(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			Toast.makeText(context, "线程出现问题了", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 以下部分是监听事件
	 * */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		lister(e);
		return true;
	}

	/**
	 * Only the menu and play states use touches; in other states touches are dropped, and
	 * onTouchEvent still returns true.
	 */
	public void lister(MotionEvent e) {
		switch (gameState) {
		case GameState.GS_MAIN:
			if (menuOn != null)
				menuOn.onTouchEventDown(e);
			break;
		case GameState.GS_PLAY:
			
			if (sv != null)
				sv.onDown(e);
			break;

		default:
			break;
		}

	}

	/**
	 * ******************以下部分是绘画部分*****************
	 * */

	public void draw() {
		// lockCanvas gives null while the surface is not ready, and that frame is then skipped.
		// The surface callbacks below are empty, so this check is the only guard.
		Canvas canvas = holder.lockCanvas(null);
		if (canvas != null) {
			canvas.drawColor(Color.BLACK);
	
			paint(canvas);
			
			holder.unlockCanvasAndPost(canvas);
		}
	}

	void drawInit(Canvas canvas) {
	}

	PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
			Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public void setPuase(boolean is) {
		// States above GS_LOGO are the menu and later states.
		if (gameState > GameState.GS_LOGO)
			ismove = is;
	}

	void dealInit() {
		gameState = GameState.GS_LOGO;
	}

	/**
	 * dealLogo is empty, so the logo's counter advances here, once per painted frame.
	 */
	void drawLogo(Canvas canvas) {
		logo.draw(canvas);
		logo.deal();
	}

	void dealLogo() {
		
	}

	void drawMain(Canvas canvas) {
		menuOn.render(canvas);
		// 第一次绘制菜单时开启处理线程
		if(!isFist){
			isFist=true;
			// ismove must be true for thDeal's state switch to run.
			ismove = true;
			thDeal.start();
			}
	}

	void dealMain() {
		menuOn.deal();
	}

	void drawExitGame(Canvas canvas) {
	}

	/**
	 * Runs on thDeal, so System.exit inside clearResource ends the process from that thread.
	 */
	void dealExitGame() {
		isRunning = false;
		clearResource();
	}

	void drawPlay(Canvas canvas) {
		if (sv != null)
			sv.draw(canvas);
	}

	void dealPlay() {
			if (sv != null)
			sv.deal();
	}

	void drawPause(Canvas canvas) {

	}

	void dealPause() {
		
	}

	void drawGameOver(Canvas canvas) {
	}

	void dealGameOver() {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	public void clearResource() {
		// Setting GS_EXITGAME first makes paint draw only black frames while sv and mn are
		// released. System.exit(0) then stops the process without returning.
		gameState = GameState.GS_EXITGAME;
		if (sv != null) {
			sv.exitGame();
		}
		if (mn != null) {
			mn.resycle();
		}

		context = null;
		sv = null;
		mn = null;
		System.gc();
		System.exit(0);
	}

	private final Thread thDeal = new Thread() {
		@Override
		public void run() {
			// Stops once isRunning is false. State logic needs ismove, but talk text, HeroARPG.ms
			// and ShopBuy are handled on every pass.
			while (MyGameCanvas.this.isRunning) {
				long time = System.currentTimeMillis();				
				if (MyGameCanvas.ismove) {					
					switch (gameState) {
					case GameState.GS_INIT:
						dealInit();
						break;
					case GameState.GS_LOGO:// logo
						dealLogo();
						break;
					case GameState.GS_MAIN:// 主菜单
						dealMain();
						break;
					case GameState.GS_PLAY:
						dealPlay();						
						break;
					case GameState.GS_PAUSE:
						dealPause();
						break;
					case GameState.GS_EXITGAME:
						dealExitGame();
						break;
					case GameState.GS_GAMEOVER:
						dealGameOver();
						break;
					default:
						break;
					}
					}
				if (SnakeView.isONTALK&&SnakeView.map!=null) {
					SnakeView.map.dealTalkText();
				}
				if(HeroARPG.ms!= null){
					HeroARPG.ms.showDeal();
				}
				if(ShopBuy.isOk){
				ShopBuy.dealBuy();
				}
				

				// Sleeps for what remains of SLEEP_TIME. A pass of 8 ms with SLEEP_TIME 20 sleeps
				// 12 ms, and a pass longer than SLEEP_TIME loops again at once.
				long rest = SLEEP_TIME - (System.currentTimeMillis() - time);
				if (rest > 0)
					MyGameCanvas.this.sleep(rest);
			}
		}
	};

}
