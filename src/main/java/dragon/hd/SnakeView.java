/*
 * Sends each frame's drawing, each frame's logic and each touch of the play screen to one handler,
 * chosen by the static playState. While playState is 0, the pass, fail and ending flags also take
 * over the screen. draw and deal share the static map and this instance's hero, and a touch
 * reaches the fight only through map.strike. AchievePrompt is drawn on top in every state.
 */
package dragon.hd;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.belbezo.shougame.action.Imp.HeroARPG;
import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.effect.AchievePrompt;
import com.belbezo.shougame.gamestate.FailGame;
import com.belbezo.shougame.gamestate.InfiniteEnd;
import com.belbezo.shougame.gamestate.UnPlay;

/** The play screen: the fight and its result, pause and back-to-menu screens by playState. */
public class SnakeView {
	/** 0 fight, 2 back-to-menu question, 3 pause, 4 pass, 5 fail, 6 infinite result */
	public static int playState;
	/**
	 * While playState is 0 these are checked in the order pass, fail, ending, so if several are
	 * set the first one wins. isONTALK only adds the talk over the fight and blocks strikes.
	 */
	public static boolean isONTALK, isOnpass, isOnFail, isOnEnding;
	public static Map map;
	public HeroARPG arpg;

	public SnakeView(Context c) {
		// The map is static, so each SnakeView that is built replaces the Map that any earlier one
		// set.
		map = new Map();
		arpg = new HeroARPG();
	}

	public void draw(Canvas c) {
		switch (playState) {
		case 0:
			if (isOnpass)
				UnPlay.drawOnpass(c);
			else if (isOnFail)
				FailGame.drawFail(c);
			else if (isOnEnding)
				InfiniteEnd.drawIn(c);
			else {
				map.draw(c);
				arpg.draw(c);
				if (isONTALK)
					map.drawTalk(c);
			}
			break;
		case 2:
			UnPlay.drawDestory(c);
			break;
		case 3:
			UnPlay.drawPause(c);
			break;
		case 4:
			UnPlay.drawOnpass(c);
			break;
		case 5:
			FailGame.drawFail(c);
			break;
		case 6:
			InfiniteEnd.drawIn(c);
			break;
		}
		// This is drawn after the switch so the prompt lies over every state, including values
		// with no case such as 1.
		AchievePrompt.draw(c);
	}

	public void deal() {
		switch (playState) {
		case 0:
			if (isOnpass)
				UnPlay.dealOnpass();
			else if (isOnFail)
				FailGame.dealFail();
			else if (isOnEnding)
				InfiniteEnd.dealIn();
			else
				map.deal(arpg);
			break;
		// playState 2 has no case here, so while the back-to-menu question shows, nothing is dealt
		// and the fight stands still.
		case 3:
			UnPlay.dealPause();
			break;
		case 4:
			UnPlay.dealOnpass();
			break;
		case 5:
			FailGame.dealFail();
			break;
		case 6:
			InfiniteEnd.dealIn();
			break;
		}
	}

	public void onDown(MotionEvent e) {
		float x = e.getX(), y = e.getY();
		boolean down = e.getAction() == MotionEvent.ACTION_DOWN, up = e.getAction() == MotionEvent.ACTION_UP;
		switch (playState) {
		case 0:
			// A strike needs a fresh press, no result screen or talk, and MyGameCanvas.ismove set.
			// Move, up and other actions are ignored here.
			if (down && !isOnpass && !isOnFail && !isOnEnding && !isONTALK && MyGameCanvas.ismove)
				map.strike(x, y, arpg);
			break;
		case 2:
			if (up)
				UnPlay.listenDestory(x, y);
			break;
		case 3:
			if (down)
				UnPlay.downPause(x, y);
			else if (up)
				UnPlay.listenPause(x, y);
			break;
		case 4:
			if (down) {
				UnPlay.downOnpass(x, y);
				// On press the pass screen also gets listenOnpass at -100,-100, a point off the
				// screen. The real point is handed over only on release.
				UnPlay.listenOnpass(e, -100, -100);
			} else if (up)
				UnPlay.listenOnpass(e, x, y);
			break;
		case 5:
			if (down)
				FailGame.downOnFail(x, y);
			else if (up)
				FailGame.listenOnFail(x, y);
			break;
		case 6:
			if (down)
				InfiniteEnd.downOnpass(x, y);
			else if (up)
				InfiniteEnd.listener(x, y);
			break;
		}
	}

	public void exitGame() {
		Map.bitMapRe();
	}
}
