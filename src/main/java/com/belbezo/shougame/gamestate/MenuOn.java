/*
 * Runs the game's main menu: the constructor loads the menu bitmaps, builds placement matrices and
 * touch rectangles from 854x480 design coordinates, and starts music, then deal() advances the
 * intro each tick and render() draws it. The intro slides one layer in from the left, sweeps a
 * second layer in, and then reveals the three entries one by one. Only after all three are shown
 * are touches passed to clickInit, which exits, opens help, switches MenuPlan to PASS or toggles
 * sound. MenuPlan, isLock, isHelp and pl are static, so other classes can read and change them.
 */
package com.belbezo.shougame.gamestate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.belbezo.shougame.action.BitmapsSpriteTime;
import com.belbezo.shougame.tools.PoolActivity;
import com.belbezo.shougame.tools.Utils;

import dragon.hd.MyGameCanvas;
import dragon.hd.R;

public class MenuOn {

	/**
	 * Per-tick slide of m4X in design pixels: from -500 it takes 16 steps to reach -100, and the
	 * next tick sees -75 > -80 and clamps to -80, which starts the brush sweep.
	 */
	private static final int M4_STEP = 25;
	/**
	 * revealCount++ compares before incrementing, so a new entry appears every 16th tick once the
	 * slide has finished.
	 */
	private static final int REVEAL_TICKS = 15;
	public static byte MenuPlan = 0;
	private static boolean isM4 = false;
	private static byte m4Count;
	/**
	 * Fraction (0..1) of startBitmap[1]'s width drawn by Utils.Brush; it grows by 0.05 per tick
	 * and is clamped, so it is full after 20 ticks.
	 */
	private static float brushProgress = 0;
	private static int revealCount = 0;
	// number of menu entries revealed so far (0..3)
	private static int shownEntries = 0;
	public static final byte INIT = 0;
	public static final byte PASS = 1;
	/**
	 * True means sound is on: render keeps the music playing while it is true and pauses it while
	 * it is false.
	 */
	public static boolean isLock =false;
	
	private static final RectF SOUNDR= new RectF();
	/**
	 * Indexes 0-2 are the three menu entries; index 3 is the top area drawn with mogame.
	 */
	private static final RectF [] rButton=new RectF[4];
	private BitmapsSpriteTime fireS;
	/**
	 * 0 means no entry is held; 1-3 pick the pressed-state bitmap that drawInit draws over the
	 * matching entry.
	 */
	private byte pressIndex;
	
	private Bitmap [] startBitmap=new Bitmap[9];
	private Bitmap [] fireBitmap=new Bitmap[9];
	private float m4X ;
	private float m4Y = -10;
	public static boolean isHelp;
	private MenuHelp mh;
	private Matrix menuM,menuM1,menuM2,menuM3,menuM4;
	private final int sound_x,sound_y;
	
	/**
	 * Set by the first drawInit, so deal() does not animate the intro before a frame has been
	 * drawn.
	 */
	private boolean isStartM;
	private boolean isDraw;
	public static boolean isPlay,isExit;
	public static PassLoading pl;
	int frameTick=0;
	private int fireSleep;
	public Bitmap mogame;
	public MenuOn(){
		startBitmap[0]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.zjm1);
		startBitmap[1]=Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.zjm2));
		startBitmap[2]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.zjm3);
		startBitmap[3]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.zjm4);
		startBitmap[4]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.zjm5);
		startBitmap[5]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.zjm6);
		startBitmap[6]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.zjm7);
		startBitmap[7]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.zjm8);
		startBitmap[8]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.zjm9);
		
		fireBitmap[0]=Utils.getTosdcardImage(MyGameCanvas.context,R.drawable.h01);
	     fireBitmap[1]=Utils.getTosdcardImage(MyGameCanvas.context,R.drawable.h02);
	     fireBitmap[2]=Utils.getTosdcardImage(MyGameCanvas.context,R.drawable.h03);
	     fireBitmap[3]=Utils.getTosdcardImage(MyGameCanvas.context,R.drawable.h04);
	     fireBitmap[4]=Utils.getTosdcardImage(MyGameCanvas.context,R.drawable.h05);
	     fireBitmap[5]=Utils.getTosdcardImage(MyGameCanvas.context,R.drawable.h06);
	     fireBitmap[6]=Utils.getTosdcardImage(MyGameCanvas.context,R.drawable.h07);
	     fireBitmap[7]=Utils.getTosdcardImage(MyGameCanvas.context,R.drawable.h08);
	     fireBitmap[8]=Utils.getTosdcardImage(MyGameCanvas.context,R.drawable.h09);
		mogame=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.merogame);
		
		// Each matrix copies the base Utils.m and then post-translates by a design position
		// converted to screen units.
		menuM=new Matrix(Utils.m);
		menuM.postTranslate(Utils.getContentW854(145), Utils.getContentH480(393));
		menuM1=new Matrix(Utils.m);
		menuM1.postTranslate(Utils.getContentW854(385), Utils.getContentH480(378));
		menuM2=new Matrix(Utils.m);
		menuM2.postTranslate(Utils.getContentW854(688), Utils.getContentH480(361));
		menuM3=new Matrix(Utils.m);
		menuM3.postTranslate(0, Utils.getContentH480(351));
		menuM4=new Matrix(Utils.m);
		m4X = -500;
		m4Y = 0;
		menuM4.postTranslate(Utils.getContentW854(m4X), Utils.getContentH480(m4Y));
		
		sound_x = (int) Utils.getContentW800(750);
		sound_y = (int) Utils.getContentH480(20);
		// The sound rectangle is converted with the 800-wide helper, while the entry rectangles
		// use the 854-wide one.
		SOUNDR.set(sound_x,sound_y,sound_x + Utils.getContentW800(50),sound_y + Utils.getContentH480(44));
		float left=Utils.getContentW854(130);
		float top=Utils.getContentH480(387);
		float right=Utils.getContentW854(210);
		float bottom=Utils.getContentH480(459);
		rButton[0]= new RectF(left,top,right,bottom);
		left=Utils.getContentW854(385);
		top=Utils.getContentH480(372);
		right=Utils.getContentW854(491);
		bottom=Utils.getContentH480(452);
		rButton[1]=new RectF(left,top,right,bottom);
		left=Utils.getContentW854(675);
		top=Utils.getContentH480(351);
		right=Utils.getContentW854(766);
		bottom=Utils.getContentH480(432);
		rButton[2]=new RectF(left,top,right,bottom);	
		//mogame
		left=Utils.getContentW854(500);
		top=Utils.getContentH480(0);
		right=Utils.getContentW854(750);
		bottom=Utils.getContentH480(100);
		rButton[3]=new RectF(left,top,right,bottom);
		int[] frameOrder ={0,1,2,3,4,5,6,7,8};
		fireS = new BitmapsSpriteTime(fireBitmap,0,false,frameOrder);
		fireS.setPosition(Utils.getContentW854(542),Utils.getContentH480(62));
		PoolActivity.AddMusic();
	}
	
	public void render(Canvas g){
		// Music is synced with isLock on every frame: playingH while an NPC pass is loading,
		// otherwise mainMusic, or a pause with zero volume when sound is off.
		if(isLock){
			if(PassLoading.isLoadingNPC){
				PoolActivity.playingH();
			}else{
				PoolActivity.mainMusic();
			}
		}else{
			if(PoolActivity.music!=null&&PoolActivity.music.isPlaying()){
				PoolActivity.isStart=false;
				PoolActivity.music.pause();
				PoolActivity.musicVolume = 0f;
			}
			PoolActivity.musicVolume = 0f;
		}
		switch(MenuOn.MenuPlan){
		case INIT:
			if(isHelp){
				mh.draw(g);
			}else{
				drawInit(g);
			}
		    break;
		case PASS:
			if(pl!=null){
				// While PASS is active the menu is still drawn beneath pl until pl.isDrawXg
				// becomes true.
				if(!pl.isDrawXg){
					drawInit(g);
				}
				pl.draw(g);
			}
		    break;	
		}
	}
	private void drawInit(Canvas g) {
		// This is reset from Utils.m each frame because postTranslate adds to the existing
		// transform; without the reset the offset would pile up every frame.
		menuM4.set(Utils.m);
		menuM4.postTranslate(Utils.getContentW854(m4X), Utils.getContentH480(m4Y));
		g.drawBitmap(startBitmap[0], Utils.m, null);
		g.drawBitmap(startBitmap[8], menuM4, null);
		float x = Utils.getContentH480(350);
		Utils.Brush(g, null, 0, x, brushProgress * startBitmap[1].getWidth(), startBitmap[1].getHeight(),0,0,startBitmap[1], 0);
		// Entries appear only after the sweep is complete, and shownEntries decides how many of
		// them are drawn.
		if(brushProgress>=1){
			if(shownEntries>=1){
				g.drawBitmap(startBitmap[6], menuM, null);
			}
			if(shownEntries>=2){
				g.drawBitmap(startBitmap[4], menuM1, null);
			 }
			if(shownEntries>=3){
				g.drawBitmap(startBitmap[2], menuM2, null);
			 }
		    switch(pressIndex){
		    case 1:g.drawBitmap(startBitmap[7], menuM,null);
			     break;
			    
			case 2:g.drawBitmap(startBitmap[5], menuM1,null);
			   break;
		    case 3:g.drawBitmap(startBitmap[3], menuM2, null);
			    break;
		    }
		}
		// The sound icon waits until Menu_Help's UI bitmaps are loaded: uiBit[3] is shown when
		// sound is on and uiBit[4] when it is off.
		if(Menu_Help.uiBit[0]!=null){
			if(isLock){
				g.drawBitmap(Menu_Help.uiBit[3],sound_x,sound_y, null);
			}else{
				g.drawBitmap(Menu_Help.uiBit[4],sound_x,sound_y, null);
			}
		}
		fireS.draw(g,null);
		Utils.draw(g, 550, 0, mogame);
		if(!isStartM){
			isStartM=true;
		}
	}

	public void onTouchEventDown(MotionEvent event){
		listenPlan(event);
	}
	
	public void deal() {
		switch(MenuOn.MenuPlan){
		case INIT:
			if(isStartM){
				dealInit();
			}
		    break;
		case PASS:
			pl.deal();
		    break;
		}
	}
	private void dealInit() {
		// The post-increment comparison advances the fire sprite once every 9 ticks.
		if(frameTick++==8)
		{
			frameTick=0;
			fireS.NextFrame();
		}
		if(m4X + M4_STEP > -80){
			m4X = -80;
			if(brushProgress + .05f > 1){
				brushProgress = 1;
			}else{
				brushProgress +=.05f;
			}
            if(revealCount++==REVEAL_TICKS){
			    revealCount=0;
			    if(shownEntries<3){
			    	shownEntries++;
				   }else {
				   	// MenuHelp and PassLoading are created once, one reveal cycle after the third
				   	// entry appears. Until then the help tap leaves isHelp false and the start tap
				   	// is ignored.
				   	if(mh==null){
				   		mh = new MenuHelp();
				   		pl = new PassLoading(this);
				   	}
				   }
            }
		   }else{
		    m4X += M4_STEP;
		   }
	}
	
	private void listenPlan(MotionEvent event) {
		switch(MenuOn.MenuPlan){
		case INIT:
			// Touches in the INIT plan are ignored until all three entries are visible.
			if(shownEntries>=3){
				if(isHelp){
					mh.clickHelp(event);
				}else{
					clickInit(event);
				}
			}
		    break;	
		case PASS:
			if(pl!=null){pl.passDown(event);}
		    break;
		}
	}
	private void clickInit(MotionEvent event) {
		float eventX=event.getX();
		float eventY=event.getY();
		switch(event.getAction()){
		// DOWN plays the click sound when a press lands on an entry; MOVE only updates the
		// highlight as the finger slides.
		case MotionEvent.ACTION_DOWN:
			if(rButton[0].contains(eventX, eventY)){
				pressIndex=1;
				PoolActivity.playPool(0);
			}else if(rButton[1].contains(eventX, eventY)){
				pressIndex=2;
				PoolActivity.playPool(0);
			}else if(rButton[2].contains(eventX, eventY)){
				pressIndex=3;
				PoolActivity.playPool(0);
			}else{
				pressIndex=0;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if(rButton[0].contains(eventX, eventY)){
				pressIndex=1;
			}else if(rButton[1].contains(eventX, eventY)){
				pressIndex=2;
			}else if(rButton[2].contains(eventX, eventY)){
				pressIndex=3;
			}else{
				pressIndex=0;
			}
			break;
		// UP acts on the button under the release point, wherever the press began. The sound check
		// below is separate from that chain, so it runs after any button check.
		case MotionEvent.ACTION_UP:
			 if(rButton[0].contains(eventX, eventY)){
				 	MyGameCanvas.gv.exitGame();
				 	PoolActivity.playPool(0);
			}else if(rButton[1].contains(eventX, eventY)){
				 isHelp = mh!=null;
			}else if(rButton[2].contains(eventX, eventY)){
				// Starting requires Menu_Help.count to reach PassLoading.DATA; below that the tap
				// does nothing.
				if(pl!=null&&Menu_Help.count>=PassLoading.DATA){
					MenuPlan =PASS;
					PoolActivity.playPool(0);
				}
			}else if(rButton[3].contains(eventX, eventY)){
				GameInterface.viewMoreGames(MyGameCanvas.context);
			}
			 if(SOUNDR.contains(eventX, eventY)){
				 PoolActivity.playPool(0);
					 // Turning sound on restarts the music at volume 0.8 here; turning it off is
					 // carried out by render's pause on the next frame.
					 isLock = isLock?false:true;
					 if(isLock){
						 PoolActivity.isStart=true;
						 PoolActivity.music.start();
						 PoolActivity.musicVolume = 0.8f;
					 }
			 }
			 pressIndex=0;
			 break;
		}
	}

	/**
	 * Returns to the INIT plan but leaves isHelp, pl and the reveal progress untouched, so the
	 * menu reappears fully revealed.
	 */
	public void setBack(){
		isDraw = false;
	    MenuOn.MenuPlan = MenuOn.INIT;
	}

}
