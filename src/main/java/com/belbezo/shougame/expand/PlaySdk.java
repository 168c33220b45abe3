/*
 * Draws the more-games button, loading its image on first use and caching it. A tap inside design
 * x 500..750, y 0..100 opens GameInterface's more-games view.
 */
package com.belbezo.shougame.expand;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.belbezo.shougame.tools.Utils;

import dragon.hd.MyGameCanvas;
import dragon.hd.R;

/** 更多游戏入口 */
public class PlaySdk {
	static Bitmap mogame;

	public static void drawPlayIn(Canvas g){
		if(mogame==null)
			mogame=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.merogame);
		Utils.draw(g, 550, 0, mogame);
	}

	public static void listenerIn(float x, float y){
		if(x>=Utils.getContentW854(500)&&x<=Utils.getContentW854(750)
				&&y>=0&&y<=Utils.getContentH480(100)){
			GameInterface.viewMoreGames(MyGameCanvas.context);
		}
	}
}
