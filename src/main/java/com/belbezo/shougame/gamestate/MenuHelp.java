/*
 * Shows the help screen with a back button and two tabs, one for the help page and one for the
 * about page. The constructor loads all nine images and builds the three touch areas and five
 * placement matrices into static arrays, so each new instance reloads them. draw paints the fixed
 * frame, then the highlight chosen by helpIndex, then the page chosen by helpState. clickHelp
 * moves the highlight while a finger is inside an area and commits the choice only on ACTION_UP.
 */
package com.belbezo.shougame.gamestate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.belbezo.shougame.tools.PoolActivity;
import com.belbezo.shougame.tools.Utils;

import dragon.hd.MyGameCanvas;
import dragon.hd.R;

public class MenuHelp {
	private static Bitmap[] helpBit = new Bitmap[9];
	/**
	 * Touch areas: 0 is back, 1 the about tab and 2 the help tab, given in the 854x480 layout
	 * scaled by Utils.
	 */
	private static RectF[] helpR = new RectF[3];
	/**
	 * Each starts from Utils.m and is post-translated, so the offset is applied after the base
	 * transform. Entries 0 to 2 place the buttons, 3 the help page and 4 the about page at the
	 * origin.
	 */
	private static Matrix[] helpM = new Matrix[5];
	public MenuHelp(){
		helpBit[0] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help);//背景
		helpBit[1] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help1);//游戏说明框
		helpBit[2] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help2);//底屏
		helpBit[3] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help3);//操作说明
		helpBit[4] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help4);//返回
		helpBit[5] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help5);//返回
		helpBit[6] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help6);//游戏说明
		helpBit[7] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help7);//游戏说明
		helpBit[8] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help8);//操作说明
		helpR[0] = new RectF(Utils.getContentW854(105), Utils.getContentH480(389),
			    Utils.getContentW854(286), Utils.getContentH480(457));
		helpR[1] = new RectF(Utils.getContentW854(400), Utils.getContentH480(374),
			    Utils.getContentW854(518), Utils.getContentH480(446));
		helpR[2] = new RectF(Utils.getContentW854(612), Utils.getContentH480(356),
			    Utils.getContentW854(720), Utils.getContentH480(433));
		helpM[0] = new Matrix(Utils.m);
		helpM[0].postTranslate(Utils.getContentW854(105), Utils.getContentH480(399));
		helpM[1] = new Matrix(Utils.m);
		helpM[1].postTranslate(Utils.getContentW854(400), Utils.getContentH480(384));
		helpM[2] = new Matrix(Utils.m);
		helpM[2].postTranslate(Utils.getContentW854(612), Utils.getContentH480(376));
		helpM[3] = new Matrix(Utils.m);
		helpM[3].postTranslate(Utils.getContentW854(78), Utils.getContentH480(125));
		helpM[4] = new Matrix(Utils.m);
		helpM[4].postTranslate(Utils.getContentW854(0), Utils.getContentH480(0));
	}
	private static final byte HELP=1;
	private static final byte ABOUT=2;
	private static byte helpState=HELP;
	/**
	 * Highlight: 0 is back, 1 the help tab, 2 the about tab. Tabs 1 and 2 equal HELP and ABOUT, so
	 * a page can set its own tab's highlight.
	 */
	private static byte helpIndex=1;
	

	public void draw(Canvas c) {
		c.drawBitmap(helpBit[0], Utils.m, null);
		c.drawBitmap(helpBit[4], helpM[0], null);
		c.drawBitmap(helpBit[1], helpM[2], null);
		c.drawBitmap(helpBit[6], helpM[1], null);
		// At most one highlight image is drawn; any other helpIndex value draws none.
		if(helpIndex==1){
			c.drawBitmap(helpBit[2], helpM[2], null);
		}else if(helpIndex==2){
			c.drawBitmap(helpBit[7], helpM[1], null);
		}else if(helpIndex==0){
			c.drawBitmap(helpBit[5], helpM[0], null);
		}
		switch (helpState) {
		case HELP:
			c.drawBitmap(helpBit[3], helpM[3], null);
			break;
		case ABOUT:
			c.drawBitmap(helpBit[8], helpM[4], null);
			break;
		}
	}
	
	public void deal(){
	}

	public void clickHelp(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		// Leaving restores HELP and index 1, so the next visit opens on the help page.
		if(helpR[0].contains(x, y)){//返回
			helpIndex=0;
			if(e.getAction()==MotionEvent.ACTION_UP){
				MenuOn.isHelp=false;
				helpState=HELP;
				helpIndex=1;
				PoolActivity.playPool(0);
			}
		}else if(helpR[2].contains(x, y)){
			helpIndex=1;
			if(e.getAction()==MotionEvent.ACTION_UP){
				PoolActivity.playPool(0);
				helpState=HELP;
			}
		}else if(helpR[1].contains(x, y)){
			helpIndex=2;
			if(e.getAction()==MotionEvent.ACTION_UP){
				helpState=ABOUT;
				PoolActivity.playPool(0);
			}
		}else{
			// Outside all areas the highlight returns to the current page's tab. For example, it
			// becomes 2 while the about page is shown, which draws helpBit[7].
			helpIndex=helpState;
		}
	}
}
