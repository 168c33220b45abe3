/*
 * Shows the achievement screen. LoadingRes loads its images and sets isOk under the class lock.
 * draw, which holds that same lock, paints fifteen badges, lit or dark according to jiesuo, with
 * their numbers and the kill count. A tap on the back button recycles the images under the same
 * lock, so draw never meets a recycled bitmap.
 */
package com.belbezo.shougame.gamestate;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.belbezo.shougame.gamesave.AchieveData;
import com.belbezo.shougame.tools.Utils;

import dragon.hd.MyGameCanvas;
import dragon.hd.R;

/** 成就界面 */
public class ChengJiu {
	public static boolean isOk;
	public static boolean[] jiesuo = new boolean[15];
	/** 0 背景 1 标题 2 亮徽章 3 暗徽章 4 杀敌 5 返回 */
	private static Bitmap[] bit;

	public static void LoadingRes(){
		Bitmap[] b = new Bitmap[6];
		b[0]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.chj0);
		b[1]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.chj1);
		b[2]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.chjhz1);
		b[3]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.chjhz2);
		b[4]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.chjsl);
		b[5]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.chjfh);
		synchronized(ChengJiu.class){
			bit=b;
			isOk=true;
		}
	}

	public static synchronized void draw(Canvas canvas){
		if(!isOk)
			return;
		canvas.drawBitmap(bit[0], Utils.m, null);
		Utils.draw(canvas, 277, 8, bit[1]);
		Bitmap s=Menu_Help.uiBit[7];
		float w=s.getWidth()/10f;
		for(int i=0;i<15;i++){
			// Five columns 100 apart and rows 95 apart, so badge 8 (i=7) sits at (387, 170).
			float x=187+(i%5)*100, y=75+(i/5)*95;
			Utils.draw(canvas, x, y, jiesuo[i]?bit[2]:bit[3]);
			// Centres the number on the badge's middle: a single digit (i below 9) shifts half a
			// cell left, and two digits shift a whole cell.
			Utils.drawNum(canvas, s, Utils.getContentW854(x+40)-(i<9?1:2)*w/2, Utils.getContentH480(y+40)-s.getHeight()/2f, i+1);
		}
		Utils.draw(canvas, 290, 380, bit[4]);
		Utils.drawNum(canvas, Menu_Help.uiBit[10], Utils.getContentW854(430), Utils.getContentH480(380), AchieveData.npcNum);
		Utils.draw(canvas, 680, 400, bit[5]);
	}

	public static void onTouchEvent(float x, float y){
		if(x>=Utils.getContentW854(680)&&x<=Utils.getContentW854(830)
				&&y>=Utils.getContentH480(400)&&y<=Utils.getContentH480(460)){
			synchronized(ChengJiu.class){
				isOk=false;
				Utils.bitmapRecycle(bit);
				bit=null;
			}
		}
	}
}
