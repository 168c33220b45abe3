/*
 * Shows a full-screen logo bitmap laid out for an 854x480 design, scaled to the real screen. Once
 * deal has been called often enough, it switches the shared game state to the main menu.
 */
package com.belbezo.tx.logo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.belbezo.shougame.tools.Utils;

import dragon.hd.GameState;
import dragon.hd.MyGameCanvas;
import dragon.hd.R;

/**
 * 显示logo的类
 * */
public class logo {
	/**
	 * logo是图片
	 * matrix是放大缩小平移旋转的类
	 * count是用来计数的
	 * */
	private Bitmap logo;
	private Matrix matrix;
	private int count;
	public logo(Context context){
		ImageInit(context);
		ValueInit();
	}
	/**
	 * 图片初始化
	 * */
	public void ImageInit(Context context){
	
		logo=Utils.getTosdcardImage(context, R.drawable.logo);
	
	}	
	/**
	 * 变量初始化
	 * */
	public void ValueInit(){
		count=0;
		matrix=new Matrix();
	}
	/**
	 * draw函数用来作画的
	 * */	
	public void draw(Canvas canvas){
		// Both scale factors are recomputed every frame, so a screen of 1280x720 scales the bitmap
		// by about 1.5 in each direction.
		matrix.setScale(MyGameCanvas.SCREEN_WIDTH/854f, MyGameCanvas.SCREEN_HEIGHT /480f);
		matrix.postTranslate(0, 0);		
		canvas.drawBitmap(logo, matrix, Utils.p);
	}
	
	/**
	 * 处理函数
	 * */
	public void deal(){
		// Each of the first 100 calls only counts. The 101st call and every later one set GS_MAIN.
		if(count<100){
			count++;
		}else{
			MyGameCanvas.gameState=GameState.GS_MAIN;
		}
	}
}
