/*
 * Runs the weapon shop overlay. dialog(true) loads its fifteen images and opens it. listen turns
 * touches into pressed-button state, weapon selection and queued purchases, and dealBuy spends
 * gold on the queued weapon and saves. Opening, closing and draw share the class lock, so draw
 * never touches images that are being recycled. Weapon grades live in PassLoading.data and the
 * weapon in use in PassLoading.wu.
 */
package com.belbezo.shougame.action.Imp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.WeapUseData;
import com.belbezo.shougame.gamestate.Menu_Help;
import com.belbezo.shougame.gamestate.PassLoading;
import com.belbezo.shougame.tools.PoolActivity;
import com.belbezo.shougame.tools.Utils;

import dragon.hd.GameViewActivity;
import dragon.hd.MyGameCanvas;
import dragon.hd.R;

/** 武器商店: 1 CL 2 NU 3 BI 4 CR 5 PA 6 FI */
public class ShopBuy {
	public static boolean isOk;
	/** 选中的武器 */
	private static byte bring;
	/** 等待处理线程购买的武器 */
	private static byte buyIndex;
	/** 按下的按钮 1 购买 2 英雄 3 关闭 */
	private static byte downIndex;
	/** 0 背景 1..6 武器 7 选中 8 使用 9,10 购买 11,12 英雄 13,14 关闭 */
	private static Bitmap[] bit;

	/**
	 * Layout in design pixels: the buy, hero and close buttons share the left edge BUYX and a size
	 * of BW by BH.
	 */
	private static final int BUYX=650, BUYY=140, HEROY=240, CLOSEY=380, BW=160, BH=70;

	public static void dialog(boolean open){
		if(open){
			Bitmap[] b=new Bitmap[15];
			b[0]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.wq0);
			b[1]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.wq1);
			b[2]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.wq2);
			b[3]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.wq3);
			b[4]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.wq4);
			b[5]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.wq5);
			b[6]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.wq6);
			b[7]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.wqx);
			b[8]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.wqy);
			b[9]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.wqgm1);
			b[10]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.wqgm2);
			b[11]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.wqys1);
			b[12]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.wqys2);
			b[13]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.wqgb1);
			b[14]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.wqgb2);
			// Images load outside the lock; only publishing them and setting isOk happen under it,
			// so draw waits only briefly.
			synchronized(ShopBuy.class){
				bit=b;
				downIndex=0;
				isOk=true;
			}
		}else{
			synchronized(ShopBuy.class){
				isOk=false;
				Utils.bitmapRecycle(bit);
				bit=null;
			}
		}
	}

	public static synchronized void draw(Canvas canvas){
		if(!isOk)
			return;
		canvas.drawBitmap(bit[0], Utils.m, null);
		for(int i=1;i<=6;i++){
			float x=cellX(i), y=cellY(i);
			Utils.draw(canvas, x, y, bit[i]);
			// The selected weapon gets an outline overlay, and the weapon in use gets a mark 106
			// px to its right.
			if(bring==i)
				Utils.draw(canvas, x, y, bit[7]);
			if(PassLoading.wu.use==i)
				Utils.draw(canvas, x+106, y, bit[8]);
			// The left number is the weapon's grade and the right its U grade, both drawn in the
			// small digit strip.
			Utils.drawNum(canvas, Menu_Help.uiBit[7], Utils.getContentW854(x+10), Utils.getContentH480(y+120), getGra(i));
			Utils.drawNum(canvas, Menu_Help.uiBit[7], Utils.getContentW854(x+90), Utils.getContentH480(y+120), getGraU(i));
		}
		Utils.draw(canvas, 600, 60, Menu_Help.uiBit[5]);
		Utils.drawNum(canvas, Menu_Help.uiBit[10], Utils.getContentW854(640), Utils.getContentH480(55), PassLoading.data.gold);
		Utils.draw(canvas, BUYX, BUYY, bit[downIndex==1?10:9]);
		Utils.draw(canvas, BUYX, HEROY, bit[downIndex==2?12:11]);
		Utils.draw(canvas, BUYX, CLOSEY, bit[downIndex==3?14:13]);
	}

	/**
	 * Three columns 190 apart and rows 180 apart, so weapon 5 sits at (250, 230).
	 */
	private static float cellX(int i){
		return 60+((i-1)%3)*190;
	}

	private static float cellY(int i){
		return 50+((i-1)/3)*180;
	}

	/**
	 * Inclusive hit test of a rectangle in design pixels against touch coordinates in screen
	 * pixels.
	 */
	private static boolean in(float x, float y, float l, float t, float w, float h){
		return x>=Utils.getContentW854(l)&&x<=Utils.getContentW854(l+w)
				&&y>=Utils.getContentH480(t)&&y<=Utils.getContentH480(t+h);
	}

	private static byte button(float x, float y){
		if(in(x, y, BUYX, BUYY, BW, BH))
			return 1;
		if(in(x, y, BUYX, HEROY, BW, BH))
			return 2;
		if(in(x, y, BUYX, CLOSEY, BW, BH))
			return 3;
		return 0;
	}

	public static void listen(MotionEvent e){
		float x=e.getX(), y=e.getY();
		switch(e.getAction()){
		case MotionEvent.ACTION_DOWN:
			downIndex=button(x, y);
			if(downIndex!=0)
				PoolActivity.playPool(0);
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving only updates the pressed image; the action depends solely on where the finger
			// lifts.
			downIndex=button(x, y);
			break;
		case MotionEvent.ACTION_UP:
			downIndex=0;
			for(byte i=1;i<=6;i++){
				// Weapon cells are squares of 150 design px. A tap selects the weapon, makes it
				// the one in use, saves that choice and skips the buttons.
				if(in(x, y, cellX(i), cellY(i), 150, 150)){
					PoolActivity.playPool(0);
					bring=i;
					PassLoading.wu.use=i;
					WeapUseData.writeData(MyGameCanvas.context, PassLoading.wu);
					return;
				}
			}
			switch(button(x, y)){
			case 1:
				// Nothing is bought here; the weapon is queued for dealBuy, and only when one is
				// selected.
				if(bring!=0)
					buyIndex=bring;
				break;
			case 2:
				// The hero button acts only when all four hero stats have reached 10.
				if(PassLoading.data.heroAtk>=10&&PassLoading.data.heroHp>=10
						&&PassLoading.data.heroHpUp>=10&&PassLoading.data.heroPom>=10)
					GameViewActivity.myHandler.sendEmptyMessage(1);
				else
					MyGameCanvas.gv.KouFei(2, 0);
				break;
			case 3:
				dialog(false);
				break;
			}
			break;
		}
	}

	public static void dealBuy(){
		if(buyIndex==0)
			return;
		byte i=buyIndex;
		// The grade is raised first. Once PassLoading.isFullGrade reports it maxed, the U grade is
		// raised instead if PassLoading.isFull allows it. The price is the next level times 100,
		// so going from grade 2 to 3 costs 300 gold.
		if(!PassLoading.isFullGrade(i)){
			int g=getGra(i);
			if(pay((g+1)*100)){
				// Saves only after a paid upgrade; a failed payment leaves gold and grades
				// untouched.
				setGra(i, g+1);
				GameData.writeData(MyGameCanvas.context, PassLoading.data);
			}
		}else if(PassLoading.isFull(i)){
			int g=getGraU(i);
			if(pay((g+1)*100)){
				setGraU(i, g+1);
				GameData.writeData(MyGameCanvas.context, PassLoading.data);
			}
		}
		// Cleared in every case, so one tap buys at most once.
		buyIndex=0;
	}

	private static boolean pay(int price){
		if(PassLoading.data.gold<price)
			return false;
		PassLoading.data.gold-=price;
		return true;
	}

	public static void cleanBring(){
		bring=0;
	}

	/**
	 * Any index outside 1..5, including 6 and 0, reads the FI grade.
	 */
	static int getGra(int i){
		switch(i){
		case 1:return PassLoading.data.weaponGra_CL;
		case 2:return PassLoading.data.weaponGra_NU;
		case 3:return PassLoading.data.weaponGra_BI;
		case 4:return PassLoading.data.weaponGra_CR;
		case 5:return PassLoading.data.weaponGra_PA;
		default:return PassLoading.data.weaponGra_FI;
		}
	}

	private static void setGra(int i, int g){
		switch(i){
		case 1:PassLoading.data.weaponGra_CL=g;break;
		case 2:PassLoading.data.weaponGra_NU=g;break;
		case 3:PassLoading.data.weaponGra_BI=g;break;
		case 4:PassLoading.data.weaponGra_CR=g;break;
		case 5:PassLoading.data.weaponGra_PA=g;break;
		default:PassLoading.data.weaponGra_FI=g;break;
		}
	}

	private static int getGraU(int i){
		switch(i){
		case 1:return PassLoading.data.weaponGra_CLU;
		case 2:return PassLoading.data.weaponGra_NUU;
		case 3:return PassLoading.data.weaponGra_BIU;
		case 4:return PassLoading.data.weaponGra_CRU;
		case 5:return PassLoading.data.weaponGra_PAU;
		default:return PassLoading.data.weaponGra_FIU;
		}
	}

	private static void setGraU(int i, int g){
		switch(i){
		case 1:PassLoading.data.weaponGra_CLU=g;break;
		case 2:PassLoading.data.weaponGra_NUU=g;break;
		case 3:PassLoading.data.weaponGra_BIU=g;break;
		case 4:PassLoading.data.weaponGra_CRU=g;break;
		case 5:PassLoading.data.weaponGra_PAU=g;break;
		default:PassLoading.data.weaponGra_FIU=g;break;
		}
	}
}
