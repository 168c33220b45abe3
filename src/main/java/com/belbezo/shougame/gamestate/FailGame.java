/*
 * Runs the failure screen as a per-frame state machine kept in static fields, where dealFail
 * advances it and drawFail paints the current phase. A closing shutter plays the Qie_kai frames.
 * Then the two screen bitmaps are loaded, UnPlay data is cleared and the opening shutter plays the
 * Qie_guan frames. After that isLoading is set and bitmaps[1] swings on a decaying pendulum.
 * downOnFail picks the button highlight on touch down, and listenOnFail acts on the tap; leaving
 * resets isLoading, the bitmaps and swingLimit so the next failure starts again from the closing
 * shutter.
 */
package com.belbezo.shougame.gamestate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.tools.PoolActivity;
import com.belbezo.shougame.tools.Utils;

import dragon.hd.GameState;
import dragon.hd.MyGameCanvas;
import dragon.hd.R;
import dragon.hd.SnakeView;

public class FailGame {
	public static boolean isDrawXg;
	private static boolean isLoading;
	/**
	 * Current swing angle passed to Utils.drawRo; it moves between -swingLimit and +swingLimit and
	 * can pass the limit by up to one step.
	 */
	private static float rotAngle;
	/**
	 * Swing amplitude. It shrinks at each end of a swing, grows by 2 per tap on upR while below
	 * 35, and is set back to 35 when the screen is left.
	 */
	private static int swingLimit=35;
	private static byte bitIndex=-1;//-1可以消掉背景
	
	/**
	 * Swing direction: 0 moves rotAngle up, 1 moves it down.
	 */
	private static byte count=0;//前进相
	private static byte qieKaiIndex=0;
	private static byte qieGuanIndex=0;
	private static Bitmap[] bitmaps;

	private static RectF OnpassR=new RectF(Utils.getContentW854(607), Utils.getContentH480(361),
		    Utils.getContentW854(757), Utils.getContentH480(430));//闯关
	private static RectF PassAchieveR=new RectF(Utils.getContentW854(367), Utils.getContentH480(380),
		    Utils.getContentW854(514), Utils.getContentH480(447));//成就
	private static RectF PassBackR=new RectF(Utils.getContentW854(120), Utils.getContentH480(389),
		    Utils.getContentW854(304), Utils.getContentH480(453));//返回主界面
	private static RectF upR=new RectF(Utils.getContentW854(51), Utils.getContentH480(20),
		    Utils.getContentW854(177), Utils.getContentH480(216));//上一组
	/**
	 * Paints by phase. First the closing shutter alone. Then the background and swinging frame
	 * under the opening shutter. Once loading, it shows the achievements view if ChengJiu.isOk,
	 * and otherwise the background and swinging frame with the button highlight.
	 */
	public static final void drawFail(Canvas canvas) {
		if (!isLoading) {
			if (!isDrawXg) {
				canvas.drawBitmap(Menu_Help.Qie_kai[qieKaiIndex], Utils.m, null);
			} else {
				if (bitmaps != null) {
					canvas.drawBitmap(bitmaps[0], Utils.m, null);
					canvas.setDrawFilter(drawFilter);
					Utils.drawRo(canvas, 392, -80, bitmaps[1],
							rotAngle, 392, 0);
					UnPlay.drawSelect(canvas, bitIndex);
				}
				if (!isLoading) {
					canvas.drawBitmap(Menu_Help.Qie_guan[qieGuanIndex], Utils.m,
							null);
				}
			}
		} else {
			if (ChengJiu.isOk) {
				ChengJiu.draw(canvas);
			} else {
				if (bitmaps != null) {
					Bitmap bit1 = bitmaps[0];
					Bitmap bit2 = bitmaps[1];
					if (bit1 != null) {
						canvas.drawBitmap(bit1, Utils.m, null);
					}
					if (bit2 != null) {
						canvas.setDrawFilter(drawFilter);
						Utils.drawRo(canvas, 392, -80, bit2, rotAngle,
								bit2.getWidth()/2, 0);
						UnPlay.drawSelect(canvas, bitIndex);
					}
				}
			}
		}
	}
	static PaintFlagsDrawFilter drawFilter =new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG); 
	/**
	 * Meant to be called once per frame: each call advances one shutter frame, or one swing step
	 * once loading.
	 */
	public static final void dealFail() {
		if (!isLoading) {
			if (!isDrawXg) {
				if (qieKaiIndex < Menu_Help.Qie_kai.length - 1) {
					qieKaiIndex++;
				} else {
					if (bitmaps == null) {
						bitmaps = new Bitmap[2];
						bitmaps[0] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.sb1);//背景
						bitmaps[1] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.sb2);//成就框
					}
					UnPlay.cleanInData();
					isDrawXg = true;
					SnakeView.playState=5;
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
		// At each end of the swing the direction flips and dealRoH narrows the amplitude, so the
		// swings decay while rotAngle slightly passes the limit it just reached.
		if (isLoading) {
			if (count == 0) {
				if (rotAngle < swingLimit) {
					rotAngle += getSp();
				} else {
					count = 1;
					dealRoH();
				}
			} else if (count == 1) {
				if (rotAngle > -swingLimit) {
					rotAngle -= getSp();
				} else {
					count = 0;
					dealRoH();
				}
			}
		}
	}
	/**
	 * The step per frame scales with the amplitude, so smaller swings also move slower: at
	 * swingLimit 35 it is 35/35+0.08 = 1.08, and at 7 it is 0.28.
	 */
	private static float getSp() {
		return swingLimit/35f+0.08f;
	}
	private static void dealRoH(){
		if(swingLimit>0){
			swingLimit-=Utils.getRandom(2, 4);
		}
	}
	private static void addRoH(){
		if(swingLimit<35){
			swingLimit+=2;
		}
	}
	/**
	 * Touch-down highlight index: 3 for the pass button, 2 for achievements, 1 for back, 0
	 * anywhere else.
	 */
	public static final void downOnFail(float x,float y){
		if(OnpassR.contains(x, y)){
			bitIndex=3;
		}else if(PassAchieveR.contains(x, y)){
			bitIndex=2;
		}else if(PassBackR.contains(x, y)){
			bitIndex=1;
		}else{
			bitIndex=0;
		}
	}
	//失败界面点击
	public static final void listenOnFail(float x, float y) {
		// While the achievements view is open it receives every tap.
		if(ChengJiu.isOk){
			ChengJiu.onTouchEvent(x, y);
		}else{
		if(upR.contains(x, y)){
			addRoH();
		}
		if(OnpassR.contains(x, y)){//地图界面
			PoolActivity.playPool(0);
			Map.npcCount=20;
			MyGameCanvas.gameState = GameState.GS_MAIN;
			MenuOn.MenuPlan=MenuOn.PASS;
			SnakeView.playState=0;
			SnakeView.isOnFail=false;
			isLoading=false;
			// Recycled and nulled so dealFail loads new copies on the next failure.
			Utils.bitmapRecycle(bitmaps);
			bitmaps=null;
			swingLimit=35;
		}else if(PassAchieveR.contains(x, y)){//成就界面
			PoolActivity.playPool(0);
			ChengJiu.LoadingRes();
		}else if(PassBackR.contains(x, y)){//主界面
			PoolActivity.playPool(0);
			Map.npcCount=20;
			MyGameCanvas.gameState = GameState.GS_MAIN;
			MenuOn.MenuPlan=MenuOn.INIT;
			SnakeView.playState=0;
			SnakeView.isOnFail=false;
			isLoading=false;
			Utils.bitmapRecycle(bitmaps);
			bitmaps=null;
			swingLimit=35;
		}
		// The highlight is cleared after every tap.
		bitIndex=0;
		}
	}
}
