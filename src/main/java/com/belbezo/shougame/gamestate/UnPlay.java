/*
 * Runs three in-game overlay screens from static state: the pause menu, the quit-to-menu
 * confirmation and the stage-clear results screen. Each screen has a draw method, a touch-down
 * method that only sets selectIndex to highlight a button, and a listen method that acts on
 * release. dealOnpass is the per-tick driver of the results screen. It plays the opening
 * transition, then loads the result images, computes stage, time and gold points and saves
 * progress. It then plays the closing transition and switches isLoading on, after which it
 * animates the score and the spinning grade badge. replace resets every counter through
 * setDataInit and recycles the loaded bitmaps, so the next draw call loads them again.
 */
package com.belbezo.shougame.gamestate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.view.MotionEvent;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.action.Imp.ShopBuy;
import com.belbezo.shougame.effect.AchievePrompt;
import com.belbezo.shougame.effect.PropGather;
import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.tools.PointFs;
import com.belbezo.shougame.tools.PoolActivity;
import com.belbezo.shougame.tools.Utils;

import dragon.hd.GameState;
import dragon.hd.MyGameCanvas;
import dragon.hd.R;
import dragon.hd.SnakeView;

/**
 * All members are static, so every screen shares one set of flags and counters across calls.
 */
public class UnPlay {
	
	/**通关信息*/
	public static boolean isOnPause=false, isOnDestory, isDrawXg, isLoading;
	/**
	 * Fields ending in an underscore are target values set by dealOnpass; the unsuffixed fields
	 * declared further down are the displayed copies, filled from these targets once isLoading is
	 * true.
	 */
	public static int timePoint_, propPoint_, stagePoint_, totalPoint_;
	private static int goldPoint_;
	public static byte addRings, addPhone, addPSP;
	
	/**玩家选择的序号*/
	private static int selectIndex;
	/**暂停图*/
	private static Bitmap bitPause[];
	/**
	 * pauseTitleAngle is advanced by dealPause while paused; pauseBadgeAngle is reset to 0 each
	 * time the pause screen opens.
	 */
	private static int pauseTitleAngle, pauseBadgeAngle;
	/**销毁图*/
	private static Bitmap bitDestory;
	/**过关图*/
	private static Bitmap bitOnpass[];
	/**选择管理的所有图*/
	final public static Bitmap bitSelect[]=new Bitmap[12];
	/**
	 * Hit boxes are laid out in an 854x480 design space and scaled by the Utils helpers: continue,
	 * achieve and back serve the pause screen, ok and no the quit confirmation, and the Onpass and
	 * Pass boxes the results screen.
	 */
	private static RectF continueR=new RectF(Utils.getContentW854(589), Utils.getContentH480(360), Utils.getContentW854(705), Utils.getContentH480(435)),
			   okR=new RectF(Utils.getContentW854(149), Utils.getContentH480(264), Utils.getContentW854(263), Utils.getContentH480(348)), 
			   noR=new RectF(Utils.getContentW854(613), Utils.getContentH480(264), Utils.getContentW854(724), Utils.getContentH480(348)), 
			   achieveR=new RectF(Utils.getContentW854(372), Utils.getContentH480(378), Utils.getContentW854(536), Utils.getContentH480(450)), 
			   backR=new RectF(Utils.getContentW854(121), Utils.getContentH480(391), Utils.getContentW854(303), Utils.getContentH480(453)),
			   OnpassR=new RectF(Utils.getContentW854(607), Utils.getContentH480(361), Utils.getContentW854(757), Utils.getContentH480(430)),
			   PassAchieveR=new RectF(Utils.getContentW854(367), Utils.getContentH480(380), Utils.getContentW854(514), Utils.getContentH480(447)), 
			   PassBackR=new RectF(Utils.getContentW854(122), Utils.getContentH480(390), Utils.getContentW854(320), Utils.getContentH480(454));
	
	/**
	 * Once maxCount reaches this value, the badge stops spinning and grade is fixed to passGrade.
	 */
	private static final byte MAXCOUNT=60;
	/**过关的缓存画面的开启或关闭*/
	private static byte qieKaiIndex=0, qieGuanIndex=0, maxCount;
	private static boolean isOnPass, isGra, isFistOnpass;
	/**计数器*/
	private static byte GraCount;
	/**
	 * graIndex flips between 0 and 1 every six ticks, counted by GraCount.
	 */
	private static int graIndex;
	/** 遮罩层数据 */
	private static PointFs  layout=new PointFs();
	/**总计数的各个阶数*/
	private static int timePoint, propPoint, stagePoint, totalPoint, goldPoint;
	/**
	 * Base stage points for the 15 stages, indexed by Map.ONPASS-1.
	 */
	final private static int points[]={1000, 1200, 2000, 1300, 1400, 2500, 1500, 1600, 3000, 1700, 1800, 
												3500, 1900, 2000, 4000};
	/**
	 * Per-stage reference totals; getGrade divides the earned total by these.
	 */
	final private static int pointsOn[]={2000, 4000, 2000, 6000, 7000, 3000, 7500, 8500,
											   4000, 10000, 11000, 5000, 12000, 15000, 6000};
	/**
	 * Per-stage base gold, split half by speed grade and half by score ratio in dealOnpass.
	 */
	final private static int pointsGold[]={1000, 1200, 2200, 1700, 2200, 3200, 2700, 3200,
												  4200, 3700, 4200, 5200, 4700, 5200, 10200};
	/**
	 * Indexed by passGrade 0..4, the value that dealGrede returns.
	 */
	final private static float gradPoints[]={1.5f, 1.2f, 1.0f, 0.8f, 0.6f};
	/**
	 * Per-stage time divisor used by dealGrede.
	 */
	final private static int PEOPLE[]={18, 28, 11, 24, 26, 14, 30, 34, 18, 42, 46, 20, 50, 58, 45};
	
	private static Matrix matrix;
	private static float spinAngle,  scale;
	private static final float SCOLE[]={ 0.25f, 0.5f, 0.8f};
	/**
	 * spinAccel grows by 0.5 per tick once maxCount passes 40 and slows the spin; each time it
	 * reaches spinAccelLimit, the limit doubles and grade steps up.
	 */
	private static float spinAccel, spinAccelLimit=1.5f;
	private static boolean isTouch;
	/**
	 * While the badge spins, grade cycles through 0..3.
	 */
	private static final byte GRADEMAX=3;
	private static byte grade;
	/**过关评价*/
	private static byte passGrade;
	
	/**
	 * taijiR mixes 800-wide and 854-wide scaling; its bottom edge is its top offset plus a height
	 * of 300 design units.
	 */
	private static final RectF shopR=new RectF(Utils.getContentW854(712), Utils.getContentH480(424), Utils.getContentW854(854), Utils.getContentH480(480)),
				       taijiR=new RectF(Utils.getContentW854(70), Utils.getContentH480(70), Utils.getContentW800(370), Utils.getContentW800(300)+Utils.getContentH480(70));
	
	static{	
		/**选择管理供所有的公用的图*/
		bitSelect[0]= Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.fh1);
		// Loaded once when the class initializes: pairs of button images, where the plain image is
		// always drawn and the pressed variant is drawn over it for the selected index.
		bitSelect[1]= Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.fh2);
		bitSelect[2]= Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.cj1);
		bitSelect[3]= Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.cj2);
		bitSelect[4]= Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.xzgk1);
		bitSelect[5]= Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.xzgk2);
		bitSelect[6]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.jx1);
		bitSelect[7]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.jx2);
		bitSelect[8]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.xiaguana);
		bitSelect[9]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.xiaguanb);
		bitSelect[10]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.sdc);
		bitSelect[11]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.sdz);
	}
	
	/**绘制暂停*/
	public final static void drawPause(Canvas canvas){
		// The first call after a reset loads the pause images; isOnPause keeps later frames from
		// reloading until replace clears it.
		if(!isOnPause){
			isOnPause=true;
			pauseBadgeAngle=0;
			bitPause=new Bitmap[3];
			bitPause[0]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.zt1); 
			bitPause[1]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.zt2);
			bitPause[2]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.zt3);
		}
		
		// While the achievement panel is open, it replaces the pause menu entirely.
		if(ChengJiu.isOk)
			ChengJiu.draw(canvas);
		else{
			canvas.drawBitmap(bitPause[1], Utils.m, null);
			Utils.drawRo(canvas, 393, 190, bitPause[0], pauseBadgeAngle);
			Utils.drawRo(canvas, 341, 139, bitPause[2], pauseTitleAngle);
			Utils.draw(canvas, 121, 402, bitSelect[0]);
			Utils.draw(canvas, 377, 390, bitSelect[2]);
			Utils.draw(canvas, 605, 376, bitSelect[6]);
			// The index values match downPause: 1 back, 2 achievements, 3 continue.
			switch(selectIndex){
				case 1:Utils.draw(canvas, 121, 402, bitSelect[1]);break;
				case 2:Utils.draw(canvas, 377, 390, bitSelect[3]);break;
				case 3:Utils.draw(canvas, 605, 376, bitSelect[7]);break;
				default:break;
			}
		}
	}
	
	/**处理暂停输出*/
	public final static void dealPause(){
		// Adds 3 degrees per tick up to 360, then resets the angle to 0 on the following tick.
		if(isOnPause)
			if(pauseTitleAngle<360)
				pauseTitleAngle+=3;
			else
				pauseTitleAngle=0;
	}
	
	/**绘制销毁*/
	public final static void drawDestory(Canvas canvas){
		// Loaded lazily with the same guard pattern as the pause images.
		if(!isOnDestory){
			isOnDestory=true;
			bitDestory=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.fanhuicaidan);
		}
		canvas.drawBitmap(bitDestory, Utils.m, null);
	}
	
	/**绘制关卡*/
	public final static void drawOnpass(Canvas canvas){
		
		// Turns on anti-aliasing and bitmap filtering for every later draw on this canvas.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		if(ShopBuy.isOk)
			ShopBuy.draw(canvas);
		else if(!isLoading){
			// Before scoring, only the current opening-transition frame is drawn; after scoring,
			// the result background and buttons are drawn with the closing-transition frame over
			// them.
			if(!isDrawXg)
				canvas.drawBitmap(Menu_Help.Qie_kai[qieKaiIndex], Utils.m, null);
			else{
					canvas.drawBitmap(bitOnpass[5], Utils.m, null);
					drawPassSelect(canvas, selectIndex);
					if(!isLoading)
						canvas.drawBitmap(Menu_Help.Qie_guan[qieGuanIndex], Utils.m, null);
			}
		}else{
			if(!ChengJiu.isOk){
				canvas.drawBitmap(bitOnpass[5], Utils.m, null);
				drawPassSelect(canvas, selectIndex);
				// Utils.getPoint yields the digits of the value; each digit b[i] is drawn through
				// Utils.Brush from the passBit[6] strip, using a cell one tenth of the strip's
				// width and stepping i cells to the right.
				int b[]=Utils.getPoint(stagePoint);
				int w=PassLoading.passBit[6].getWidth(),
					h=PassLoading.passBit[6].getHeight(), i;
				for(i=b.length-1; i>=0; i--)
					Utils.Brush(canvas, null, Utils.getContentW854(619)+i*w/10f, Utils.getContentH480(26), w/10f, h,
													0.0f, b[i], PassLoading.passBit[6], 0.0f);
					
				b=Utils.getPoint(propPoint);
					
				for(i=b.length-1; i>=0; i--)
					Utils.Brush(canvas, null, Utils.getContentW854(619)+i*w/10, Utils.getContentH480(71), w/10f, h,
										0.0f, b[i], PassLoading.passBit[6], 0.0f);
				// The grade badge and the gold amount are added on top of the stage and prop
				// digits.
				drawGraded(canvas);
			}else
				ChengJiu.draw(canvas);
		}
	}
	
	/**
	 * Same layout as drawPassSelect, but with the stage-select images for the third button and no
	 * shop button.
	 */
	public static void drawSelect(Canvas canvas, int selectIndex){
		Utils.draw(canvas, 121, 402, bitSelect[0]);
		Utils.draw(canvas, 397, 390, bitSelect[2]);
		Utils.draw(canvas, 605, 376, bitSelect[4]);
		switch(selectIndex){
			case 1:Utils.draw(canvas, 121, 402, bitSelect[1]);break;
			case 2:Utils.draw(canvas, 397, 390, bitSelect[3]);break;
			case 3:Utils.draw(canvas, 605, 376, bitSelect[5]);break;
			default:break;
		}
	}
	
	/**绘制选择管理*/
	private static void drawPassSelect(Canvas canvas, int selectIndex){
		// Adds a fourth button, the shop, at index 4.
		Utils.draw(canvas, 121, 402, bitSelect[0]);
		Utils.draw(canvas, 397, 390, bitSelect[2]);
		Utils.draw(canvas, 605, 376, bitSelect[9]);
		Utils.draw(canvas, 755, 435, bitSelect[11]);
		switch(selectIndex){
			case 1:Utils.draw(canvas, 121, 402, bitSelect[1]);break;
			case 2:Utils.draw(canvas, 397, 390, bitSelect[3]);break;
			case 3:Utils.draw(canvas, 605, 376, bitSelect[8]);break;
			case 4:Utils.draw(canvas, 755, 435, bitSelect[10]);break;
			default:break;
		}
	}
	
	/**绘制积分总计*/
	private static void drawGraded(Canvas canvas){
		// Nothing is drawn until the loading phase has copied a non-zero total into totalPoint.
		if(totalPoint!=0){
			int w=PassLoading.passBit[6].getWidth(),
			h=PassLoading.passBit[6].getHeight(), i;
			Utils.draw(canvas, 664, 156, bitOnpass[1]);
			// passGrade 0 uses bitOnpass[4], 1 uses bitOnpass[3], and every other grade uses
			// bitOnpass[2].
			switch(passGrade){
				case 0: 
					Utils.draw(canvas, 664, 156, bitOnpass[4]);
				break;
				case 1:
					Utils.draw(canvas, 664, 156, bitOnpass[3]);
					break;
				default:Utils.draw(canvas, 664, 156, bitOnpass[2]);
				break;
			} 
			int b[];
			b=Utils.getPoint(goldPoint);
			for(i=b.length-1; i >=0; i--)
				Utils.Brush(canvas, null, Utils.getContentW854(664)+i*w/10, Utils.getContentH480(120), w/10f, h,
							0.0f, b[i], PassLoading.passBit[6], 0.0f);
		}
	}
	
	/**处理过关逻辑*/
	public final static void dealOnpass(){
		if(!isLoading){
			// Clears any highlight every tick during the transitions.
			selectIndex=0;
			if(!isDrawXg){
				// Steps one opening frame per tick; scoring runs only once, on the tick after the
				// last frame.
				if(qieKaiIndex<Menu_Help.Qie_kai.length-1)
					qieKaiIndex++;
				else{
					// isFistOnpass is set only when this clear unlocks a new stage.
					isFistOnpass=false;
					bitOnpass=new Bitmap[6];
					bitOnpass[0]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.pf); 
					bitOnpass[1]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.pf1); 
					bitOnpass[2]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.pf2); 
					bitOnpass[3]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.pf3); 
					bitOnpass[4]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.pf4);
					bitOnpass[5]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.pf5);
				  Loading.recycleBoss(Map.ONPASS);
				  // Worked case: with onPass at 3 and stage 3 cleared, onPass becomes 4 and this
				  // counts as a first clear. Replaying stage 2 leaves onPass unchanged, so the
				  // gold is quartered.
				  if(PassLoading.data.onPass==Map.ONPASS){
					  if(PassLoading.data.onPass<15){
						  PassLoading.data.onPass++;
						  isFistOnpass=true;
					  }else
						  PassLoading.data.onPass=15;
					  if(Map.ONPASS==15)
						  AchievePrompt.promptAchieve(15);
				  }
				  Map.bitMapRe();
				  
				  // A zero x means the layout has not been computed yet, so the scaled positions
				  // and the badge matrix are built only once.
				  if(layout.x==0){
						layout.set(Utils.getContentW854(622), Utils.getContentH480(85));
						layout.set1(Utils.getContentH480(135), Utils.getContentH480(180));
						layout.set2(Menu_Help.uiBit[10].getWidth()/10f, Menu_Help.uiBit[10].getHeight());
						layout.set3(Utils.getContentW800(150), Utils.getContentW800(150));
						layout.set4(Utils.getContentW854(611), Utils.getContentH480(233));
						layout.set6(Utils.getContentW854(70), Utils.getContentH480(70));
						layout.set7(Utils.getContentW854(160), Utils.getContentH480(134));
						layout.set8(Utils.getContentW854(347), Utils.getContentH480(410));
						layout.set9(Menu_Help.uiBit[7].getWidth()/10f, Menu_Help.uiBit[7].getHeight());
						// The badge matrix starts from Utils.m1 and is moved to the badge origin
						// (x6, y6).
						matrix=new Matrix(Utils.m1);
						matrix.postTranslate(layout.x6, layout.y6);
					}
					  isDrawXg=true;//开启画面的缓存、更新
					  SnakeView.playState=4;
					//点数总计
					stagePoint_=points[Map.ONPASS-1];
					//时间
					int time=0;
					// Only stages 4 and 10 give a time bonus: 15 points per unit left of 300, so a
					// timeCount of 200 gives 1500.
					if(Map.ONPASS==4 || Map.ONPASS==10) 
						time=(300-Map.timeCount)*15;
					timePoint_+=time;
					//总数
					totalPoint_=stagePoint_+propPoint_+timePoint_;
					// Example for stage 1 with passGrade 0 and a total of 2000: 1000*1.5/2 +
					// (2000/2000)*1000/2 = 750 + 500 = 1250 gold on a first clear, or 1250/4 = 312
					// on a repeat.
					if(isFistOnpass){
						passGrade=dealGrede();
						goldPoint_=(int)(pointsGold[Map.ONPASS-1]*gradPoints[passGrade]/2+getGrade(totalPoint_)*pointsGold[Map.ONPASS-1]/2);
					}else{
						passGrade=dealGrede();
						goldPoint_=(int)(pointsGold[Map.ONPASS-1]*gradPoints[passGrade]/2+getGrade(totalPoint_)*pointsGold[Map.ONPASS-1]/2)/4;
					}
					// Gold is always credited in memory but written to storage only outside
					// infinite mode.
					PassLoading.data.gold+=goldPoint_;
					if(!Map.isInfinite)
						GameData.writeData(MyGameCanvas.context, PassLoading.data);
				}
			}else{
				//处理：过关缓存画面的逻辑
				if(qieGuanIndex<Menu_Help.Qie_guan.length-1)
					qieGuanIndex++;
				else{
					PropGather.listp.removeAll(PropGather.listp);
					qieKaiIndex=0;
					qieGuanIndex=0;
					isDrawXg=false;
					isLoading=true;
					PassLoading.placePass();
				}
			}
		}else{
			//处理：累计分数的上升逻辑
			if(timePoint != timePoint_)
				timePoint=timePoint_;
			if(propPoint != propPoint_)
				propPoint=propPoint_;
			if(stagePoint != stagePoint_)
				stagePoint=stagePoint_;
			if(totalPoint!=totalPoint_)
				totalPoint=totalPoint_;
			// Gold is held back until the badge has finished shrinking, and listenOnpass stays
			// locked until gold matches.
			if(isGra){
				if(goldPoint!=goldPoint_)
					goldPoint=goldPoint_;
			}
			// scale starts at 1.6 and loses 0.05 per tick once totalPoint is non-zero, so the badge
			// shrinks for about 28 ticks. Only then is isGra set, which lets goldPoint catch up and
			// so unlocks listenOnpass.
			if(scale<=0.2f){
				matrix.set(Utils.m1);
				matrix.postRotate(spinAngle, layout.y3, layout.y3);
				matrix.postTranslate(layout.x6, layout.y6);
				isGra=true;
			}else if(totalPoint!=0){
				scale-=0.05f;
				matrix.set(Utils.m1);
				matrix.postRotate(spinAngle, layout.y3, layout.y3);
				matrix.postScale(scale, scale, layout.y3, layout.y3);
				matrix.postTranslate(layout.x6, layout.y6);
			}

			// The post-increment compares the old value, so the toggle happens every sixth tick.
			if(GraCount++==5){
				GraCount=0;
				graIndex=graIndex==0?1:0;
			}
			//处理：旋转与评价滚动的逻辑
			if(maxCount!=MAXCOUNT){
				if(totalPoint==totalPoint_)
					maxCount++;
			 if(maxCount>40){
					spinAccel+=0.5;
					if(spinAngle!=360)
						spinAngle+=10-spinAccel;
					else
						spinAngle=0;
					if(!isTouch){
						if(grade<GRADEMAX){
							if(spinAccel==spinAccelLimit){
									spinAccelLimit*=2;
									grade++;
							}
						}else
							grade=0;
					}
					// On the final counted tick, the acceleration is cleared so that a later touch
					// restart begins from rest.
					if(maxCount==MAXCOUNT)
						spinAccel=0;
				}else{
					if(spinAngle!=360)
						spinAngle+=10;
					else
						spinAngle=0;
					if(!isTouch){
						if(grade<GRADEMAX)
							grade++;
						else
							grade=0;
					}
				}
			}else
				grade=passGrade;
		}
	}
	
	/***
	 * 处理玩家过关的评价
	 * */
	public static byte dealGrede(){
		// Pass ticks times SLEEP_TIME in milliseconds give seconds, and the result is divided by
		// the stage divisor g. A g below 3 gives grade 0, below or equal to 5 gives 1, up to 7
		// gives 2, below 10 gives 3, and anything higher gives 4. For example, stage 1 with 90
		// seconds gives g = 5, so grade 1 and a multiplier of 1.2.
		float time=(Map.passTime*MyGameCanvas.SLEEP_TIME/1000);
		float g=time/PEOPLE[Map.ONPASS-1];
		return g<3?0:g>=10?(byte)4:g>7?(byte)3:(g>5?(byte)2:1);
	}
	
	/**
	 * 处理过关所得的grade（总数/最大数）
	 * */
	private final static float getGrade(int d){
		// The ratio is not clamped and can exceed 1 when the total beats the stage reference.
		return (float)d/pointsOn[Map.ONPASS-1];
	}
	
	/**点击暂停*/
	public final static void downPause(float x, float y){
		// Highlights are ignored while the achievement panel is open.
		if(!ChengJiu.isOk){
			if(continueR.contains(x, y))
				selectIndex=3;
			else if(achieveR.contains(x, y))
				selectIndex=2;
			else if(backR.contains(x, y))
				selectIndex=1;
			else
				selectIndex=0;
		}
	}
	/**暂停的逻辑*/
	public final static void listenPause(float x, float y){
		if(ChengJiu.isOk)
			ChengJiu.onTouchEvent(x, y);
		else{
			selectIndex=0;
			// Continue resets the overlay state through replace, restarts the music if enabled,
			// and re-enables movement only when no talk dialog is active.
			if(continueR.contains(x, y)){
				PoolActivity.playPool(0);
				replace();
				if(PoolActivity.isStart)
					PoolActivity.music.start();
				if(!SnakeView.isONTALK)
					MyGameCanvas.ismove=true;
				SnakeView.playState=0;
			}
			else if(achieveR.contains(x, y)){
				PoolActivity.playPool(0);
				ChengJiu.LoadingRes();
			}
			else if(backR.contains(x, y)){
				PoolActivity.playPool(0);
				SnakeView.playState=2;
			}
		}
	}
	
	public final static void cleanInData(){
		// Leaving infinite mode restores the Map settings and clears the shop's carried items;
		// only the target point fields are cleared here, not the displayed ones.
		if(Map.isInfinite){
			Map.isInfinite=false;
			Map.unper=1;
			Map.bring[0]=7;
			Map.bring[7]=8;
			ShopBuy.cleanBring();
		}
		/**过关所有点数的总数*/
		timePoint_=0;
		propPoint_=0;
		stagePoint_=0;
		totalPoint_=0;
	}
	/**销毁的逻辑*/
	public final static void listenDestory(float x, float y){
			// Both buttons return to play state 0; only ok also clears the run data and switches
			// to the main menu.
			if(okR.contains(x, y)){
				PoolActivity.playPool(0);
				cleanInData();
				MyGameCanvas.gameState=GameState.GS_MAIN;
				SnakeView.playState=0;
				MyGameCanvas.ismove=true;
			}
			else if(noR.contains(x, y)){
				PoolActivity.playPool(0);
				SnakeView.playState=0;
				MyGameCanvas.ismove=true;
			}
	}
	
	public final static void downOnpass(float x, float y){
		if(!ShopBuy.isOk && !ChengJiu.isOk){
			// The next-stage button cannot be highlighted after the last stage.
			if(OnpassR.contains(x, y) && Map.ONPASS+1<=15)
				selectIndex=3;
			else if(PassAchieveR.contains(x, y))
				selectIndex=2;
			else if(PassBackR.contains(x, y))
				selectIndex=1;
			else if(shopR.contains(x, y))
					selectIndex=4;
			else
				selectIndex=0;
		}
	}
	
	public final static void listenOnpass(MotionEvent me, float x, float y){
		// Taps are ignored until the displayed gold equals goldPoint_, which happens only after
		// the badge animation.
		if(goldPoint==goldPoint_){
			if(ShopBuy.isOk)
				ShopBuy.listen(me);
			else if(ChengJiu.isOk)
				ChengJiu.onTouchEvent(x, y);
			else{
					if(OnpassR.contains(x, y) && Map.ONPASS+1<=15){
						// Going from stage 1 to stage 2 first checks the GameInterface activation
						// flag; without it, MyGameCanvas.gv.KouFei is called instead of advancing.
						if(Map.ONPASS==1 && !GameInterface.getActivateFlag("000"))
							MyGameCanvas.gv.KouFei(1, -1);
						else{
							MenuOn.MenuPlan=MenuOn.PASS;
							MyGameCanvas.gameState=GameState.GS_MAIN;
							SnakeView.playState=0;
							SnakeView.isOnpass=false;
							isLoading=false;
							// Run data and overlay state are reset before the next stage is loaded
							// through PassLoading.nowLoad.
							cleanInData();
							replace();
							PassLoading.nowLoad(Map.ONPASS+1);
						}
					}else if(PassAchieveR.contains(x, y)){
						PoolActivity.playPool(0);
						ChengJiu.LoadingRes();
					}else if(PassBackR.contains(x, y)){
						PoolActivity.playPool(0);
						MyGameCanvas.gameState=GameState.GS_MAIN;
						MenuOn.MenuPlan=MenuOn.INIT;
						SnakeView.playState=0;
						SnakeView.isOnpass=false;
						isLoading=false;
						cleanInData();
						replace();
					}else if(shopR.contains(x, y)){
						PoolActivity.playPool(0);
						System.out.println("商店按钮");
						ShopBuy.dialog(true);
					}else if(taijiR.contains(x, y)){
						// Tapping the badge replays the spin from a random maxCount, and isTouch
						// stops grade cycling during the replay.
						isTouch=true;
						maxCount=(byte)Utils.getRandom(-100, MAXCOUNT);
						spinAccel=0;
					}
					// A call with x equal to -100 leaves the current highlight in place.
					if(x!=-100)
						selectIndex=0;
			}
		}
	}
	
	/**资源回收*/
	public static void replace(){
		// Clearing the flags first means the draw methods reload their images on the next use
		// after these bitmaps are recycled.
		setDataInit();
		Utils.bitmapRecycle(bitPause);
		Utils.bitmapRecycle(bitDestory);
		Utils.bitmapRecycle(bitOnpass);
	}
	
	private static void setDataInit(){
		isOnPause=false;
		isOnDestory=false;
		isOnPass=false;
		/**总计数的各个阶数*/
		timePoint_=0;
		timePoint=0;
		propPoint_=0;
		propPoint=0;
		stagePoint_=0;
		stagePoint=0;
		totalPoint_=0;
		totalPoint=0;
		goldPoint_=0;
		goldPoint=0;
		//过关管理星图重置
		spinAngle=0;
		// The badge scale restarts at 1.6 for the next shrink animation.
		scale=1.6f;
		isGra=false;
		maxCount=0;
		spinAccel=0;
		spinAccelLimit=1.5f;
		qieKaiIndex=0;
		qieGuanIndex=0;
		isDrawXg=false;
		isLoading=false;
		isTouch=false;
	}
	
}
