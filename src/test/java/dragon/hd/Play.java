package dragon.hd;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.belbezo.shougame.gamestate.MenuOn;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: Robolectric hosts GameViewActivity at 854x480 and Play does the host's part. Run as
 * mvn -q test -Dtest=Play -Dtaps="x,y back ok cancel wait:MS ..."; after each token it writes
 * target/screens/NN.png and prints the game's states. The tests use it as their helper.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * The surface: lockCanvas hands out a canvas on an 854x480 bitmap, paced like a display. The
	 * host's main thread runs only between frames (see host): under the native graphics a bitmap
	 * recycled while a frame draws it crashes the JVM.
	 */
	@Implements(SurfaceView.class)
	public static class CanvasSurface extends ShadowSurfaceView {
		static final ReentrantLock frame = new ReentrantLock();
		static final Bitmap back = Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888);
		static final Bitmap screen = Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888);
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas(Rect dirty) {
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
				}
				frame.lock();
				return new Canvas(back);
			}

			@Override
			public void unlockCanvasAndPost(Canvas canvas) {
				try {
					synchronized (screen) {
						new Canvas(screen).drawBitmap(back, 0, 0, null);
					}
				} finally {
					frame.unlock();
				}
			}
		};

		@Implementation
		protected SurfaceHolder getHolder() {
			return holder;
		}
	}

	static ActivityController<GameViewActivity> controller;
	static GameViewActivity activity;

	/** Starts the game as a launcher would and waits until the menu is up. */
	static void start() {
		start(4000);
	}

	/** Starts the game and lets it run for ms. */
	static void start(long ms) {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(GameViewActivity.class).setup();
		activity = controller.get();
		idle(ms);
	}

	/** Runs r on the main thread between two frames (or unguarded once a frame hangs for 2 s). */
	static void host(Runnable r) {
		boolean held = false;
		try {
			held = CanvasSurface.frame.tryLock(2, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
		}
		try {
			r.run();
		} finally {
			if (held)
				CanvasSurface.frame.unlock();
		}
	}

	/** Lets the game's own threads run for ms while the main looper is kept idle. */
	static void idle(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			host(() -> shadowOf(Looper.getMainLooper()).idle());
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
		} while (System.currentTimeMillis() < end);
		host(() -> shadowOf(Looper.getMainLooper()).idle());
	}

	/** Idles until c holds or ms pass; answers c. */
	static boolean until(BooleanSupplier c, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!c.getAsBoolean() && System.currentTimeMillis() < end)
			idle(50);
		return c.getAsBoolean();
	}

	/** From the menu to the level grid, its shutter done. */
	static void toGrid() {
		tap(720, 390);
		idle(1500);
	}

	/** Box i of the grid (0 stage 1 .. 14 stage 15, 15 infinite): selected, then started; waits out the talk. */
	static void toStage(int i) {
		float x = i == 15 ? 172 : 313 + 110 * (i % 5), y = i == 15 ? 296 : 66 + 103 * (i / 5);
		tap(x, y);
		tap(x, y);
		until(() -> MyGameCanvas.gameState == GameState.GS_PLAY && !SnakeView.isONTALK, 30000);
	}

	/** Taps x,y until c holds. */
	static boolean tapUntil(float x, float y, BooleanSupplier c, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!c.getAsBoolean() && System.currentTimeMillis() < end)
			tap(x, y);
		return c.getAsBoolean();
	}

	/** Strikes where the NPCs stop until c holds. */
	static boolean strikeUntil(BooleanSupplier c, long ms) {
		return tapUntil(310, 300, c, ms);
	}

	static int pixel(int x, int y) {
		return screen().getPixel(x, y);
	}

	static View canvas() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		host(() -> canvas().dispatchTouchEvent(e));
		e.recycle();
	}

	/** A tap in screen pixels: down, a moment, up. */
	static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		idle(50);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(250);
	}

	static void back() {
		host(() -> activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		idle(600);
	}

	/** Clicks a button of the dialog on screen. */
	static void dialog(int which) {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		if (d != null && d.isShowing())
			host(() -> d.getButton(which).performClick());
		idle(600);
	}

	static Bitmap screen() {
		synchronized (CanvasSurface.screen) {
			return CanvasSurface.screen.copy(Bitmap.Config.ARGB_8888, false);
		}
	}

	static void shot(File f) throws Exception {
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static String states() {
		return "gameState=" + MyGameCanvas.gameState + " MenuPlan=" + MenuOn.MenuPlan + " playState="
				+ SnakeView.playState;
	}

	@Test
	public void play() throws Exception {
		start();
		String taps = System.getProperty("taps", "").trim();
		String[] tokens = taps.isEmpty() ? new String[0] : taps.split("\\s+");
		shot(new File("target/screens/00.png"));
		System.out.println("00 start: " + states());
		for (int i = 0; i < tokens.length; i++) {
			String t = tokens[i];
			if (t.equals("back"))
				back();
			else if (t.equals("ok"))
				dialog(DialogInterface.BUTTON_POSITIVE);
			else if (t.equals("cancel"))
				dialog(DialogInterface.BUTTON_NEGATIVE);
			else if (t.startsWith("wait:"))
				idle(Long.parseLong(t.substring(5)));
			else {
				String[] xy = t.split(",");
				tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			}
			String n = String.format("%02d", i + 1);
			shot(new File("target/screens/" + n + ".png"));
			System.out.println(n + " " + t + ": " + states());
		}
	}
}
