/*
 * Shows the end-of-run score screen of the infinite mode, advanced per frame by dealIn and painted
 * by drawIn from shared static state. While the closing shutter plays, the background is loaded
 * and PassLoading.passBit[6] is used as a digit strip. When the shutter closes, the saved record
 * is read, the kill bonus is added, and the total is computed and written back with InfiniteSave
 * before the opening shutter plays. The screen then shows the total, the kill count and the stored
 * level score as digits, with the PlaySdk overlay and the button highlight. listener leaves the
 * screen, and cleanData resets the counters one second later.
 */
package com.belbezo.shougame.gamestate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.belbezo.shougame.expand.PlaySdk;
import com.belbezo.shougame.gamesave.InfiniteData;
import com.belbezo.shougame.gamesave.InfiniteSave;
import com.belbezo.shougame.tools.PointFs;
import com.belbezo.shougame.tools.PoolActivity;
import com.belbezo.shougame.tools.Utils;

import dragon.hd.GameState;
import dragon.hd.MyGameCanvas;
import dragon.hd.R;
import dragon.hd.SnakeView;

public class InfiniteEnd {
	private static final int POINT=100000;
	private static boolean isDrawXg;
	private static boolean isLoading;
	private static byte qieKaiIndex=0;
	private static byte qieGuanIndex=0;
	private static Bitmap[] bitmaps;
	
	
	/**
	 * Digit layout, filled once by loadPointS. (x,y) places the kill count, (x1,y1) the total and
	 * (x4,y4) the stored level score, while (x2,y2) and (x3,y3) give the size of one digit cell.
	 */
	private static final PointFs pointFs=new PointFs();
	
	private static int selectIndex;//选中的索引
	
	private static RectF passR=new RectF(Utils.getContentW854(607), Utils.getContentH480(361),
		    Utils.getContentW854(757), Utils.getContentH480(430));
	private static RectF backR=new RectF(Utils.getContentW854(122), Utils.getContentH480(390),
		    Utils.getContentW854(320), Utils.getContentH480(454));
	public static int propPoint;//无限模式抽取到的经验值
	public static int killPoint;//关卡经验
	public static int totalPoint;//总积分
	public static int countP;//杀怪量
	
	/**
	 * Last record read from storage; it starts empty and is replaced only when a read returns
	 * data.
	 */
	private static InfiniteData inData=new InfiniteData();
	//分数取关卡积分和无限积分之和  无限积分是按杀怪量计算的
	
	//无限模式结算
	public static void drawIn(Canvas canvas) {
		drawShutters(canvas);
	}
	public static void dealIn() {
		dealQie();
	}
	
	/**
	 * x == 0 marks the layout as not yet built, so it is built once and kept for later runs. Each
	 * cell is a tenth of the digit strip's width and its full height, so the strip holds ten digit
	 * images side by side.
	 */
	private static final void loadPointS(){
		if(pointFs.x==0){
			pointFs.set(Utils.getContentW854(646), Utils.getContentH480(73));
			pointFs.set1(Utils.getContentW854(646), Utils.getContentH480(120));
			pointFs.set2(bitmaps[1].getWidth()/10f, bitmaps[1].getHeight());
			pointFs.set3(bitmaps[1].getWidth()/10f, bitmaps[1].getHeight());
			pointFs.set4(Utils.getContentW854(677), Utils.getContentH480(167));
		}
	}
	
	//选中效果
	private static void drawPassSelect(Canvas canvas, int selectIndex) {
		Utils.draw(canvas, 121, 402, UnPlay.bitSelect[0]);//贴边框
		Utils.draw(canvas, 605, 376, UnPlay.bitSelect[9]);//过关篮
		switch (selectIndex) {
		case 1:
			Utils.draw(canvas, 121, 402, UnPlay.bitSelect[1]);// 返回主界面
			break;
		case 3:
			Utils.draw(canvas, 605, 376, UnPlay.bitSelect[8]);// 关卡
			break;
		}
	}
	
	
	//关
	private static void  dealQie(){
		if (!isLoading) {
			if (!isDrawXg) {
				if (qieKaiIndex < Menu_Help.Qie_kai.length - 1) {
					// Set up on the first closing frame so the images are ready when drawBack
					// first runs. bitmaps[1] belongs to PassLoading and is only referenced here.
					if (bitmaps == null) {
						bitmaps = new Bitmap[2];
						bitmaps[0] =  Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.wuxian1);//背景
						bitmaps[1] = PassLoading.passBit[6];
					}
					qieKaiIndex++;
				} else {
					// The stored record is read before the new one is written, so inData holds the
					// earlier save that drawPoint shows.
					getInData();
					// Kill bonus is countP * 100000 / 200, so 50 kills give 25000. Exactly 100
					// kills give the full 100000 instead of 50000. killPoint is added to, not
					// replaced.
					if(countP==100){
						killPoint+=POINT;
					}else{
						killPoint+=((countP*POINT)/200);
					}
					totalPoint=killPoint+propPoint;
					loadPointS();
					isDrawXg = true;
					SnakeView.playState=6;
					SnakeView.isOnEnding=false;
					
					// Saved once per run, at the frame where the closing shutter ends.
					InfiniteSave.writeData(MyGameCanvas.context, new InfiniteData(countP, totalPoint));
				}
			} else {
				if (qieGuanIndex < Menu_Help.Qie_guan.length - 1) {
					qieGuanIndex++;
				} else {
					qieKaiIndex = 0;
					qieGuanIndex = 0;
					isDrawXg = false;
					isLoading = true;
				}
			}
		}
	}
	private static void drawShutters(Canvas canvas) {
		if (!isLoading) {
			if (!isDrawXg) {
				canvas.drawBitmap(Menu_Help.Qie_kai[qieKaiIndex], Utils.m, null);
			} else {
				drawBack(canvas);
				if (!isLoading) {
					canvas.drawBitmap(Menu_Help.Qie_guan[qieGuanIndex], Utils.m,
							null);
				}
			}
		} else {
			drawBack(canvas);
			PlaySdk.drawPlayIn(canvas);
			drawPassSelect(canvas,selectIndex);
		}
	}
	/**
	 * Each number is split into digit values by Utils and drawn cell by cell. Digit i goes at the
	 * row start plus i cell widths, and points[i] is passed as the frame to take from the strip.
	 */
	private static void drawBack(Canvas canvas) {
		canvas.drawBitmap(bitmaps[0], Utils.m, null);
		int [] points=Utils.getPoint(totalPoint);
		for (int i = points.length-1; i>=0; i--) {
			Utils.Brush(canvas, null, pointFs.x1+(pointFs.x3*i),
					pointFs.y1, pointFs.x3, pointFs.y3, 0,
					points[i], bitmaps[1], 0);
		}
		
		 points=Utils.getPoint3(countP);
		for (int i =points.length-1; i>=0; i--) {
			Utils.Brush(canvas, null, pointFs.x+(pointFs.x2*i),
					pointFs.y, pointFs.x2, pointFs.y2, 0,
					points[i], bitmaps[1], 0);
		}
		drawPoint(canvas);
	}
	
	private static void drawPoint(Canvas canvas){//关卡积分
		int[] points=Utils.getPoint(inData.onPoint);
		for (int i = points.length-1; i>=0; i--) {
			Utils.Brush(canvas, null, pointFs.x4+(pointFs.x2)*i,
					pointFs.y4, pointFs.x2, pointFs.y2, 0,
					points[i], bitmaps[1], 0);
		}
	}
	
	
	
	/**
	 * Pass returns to the main state with the PASS menu plan. Back returns without changing the
	 * plan and sets MyGameCanvas.ismove. PlaySdk.listenerIn receives every tap after the buttons
	 * are handled.
	 */
	public static void listener(float x, float y) {
		if(passR.contains(x, y)){//过去
			PoolActivity.playPool(0);
			MyGameCanvas.gameState = GameState.GS_MAIN;
			MenuOn.MenuPlan=MenuOn.PASS;
			SnakeView.playState=0;
			SnakeView.isOnFail=false;
			isLoading=false;
			UnPlay.cleanInData();
			cleanData();
		}else if(backR.contains(x, y)){//回到
			MyGameCanvas.gameState = GameState.GS_MAIN;
			SnakeView.playState=0;
			MyGameCanvas.ismove=true;
			UnPlay.cleanInData();
			isLoading=false;
			cleanData();
		}
		selectIndex = 0;
		PlaySdk.listenerIn(x, y);
	}
	public static final void downOnpass(float x,float y){
		if(passR.contains(x, y)){
			selectIndex = 3;// 闯关
		}else if(backR.contains(x, y)){
			selectIndex = 1;// 返回主界面
		}else{
			selectIndex = 0;
		}
	}
	private static void getInData(){
		InfiniteData ina=InfiniteSave.readData(MyGameCanvas.context);
		if(ina!=null){//存有数据
			inData=ina;
		}
	}
	
	/**
	 * Runs on a new thread after a one-second sleep, so the counters and the background keep their
	 * values for that second. Only bitmaps[0] is recycled because bitmaps[1] is PassLoading's
	 * shared strip. Nulling the array makes dealQie load the images again on the next run.
	 */
	private static void cleanData(){
		new Thread(){
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				InfiniteEnd.propPoint=0;
				InfiniteEnd.killPoint=0;
				InfiniteEnd.countP=0;
				Utils.bitmapRecycle(bitmaps[0]);
				bitmaps=null;
				
			};
		}.start();
	}
}
