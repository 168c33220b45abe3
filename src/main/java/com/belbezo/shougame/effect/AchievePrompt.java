/*
 * Unlocks achievements and shows a banner. promptAchieve(n), with n from 1 to 15 and not yet
 * unlocked, marks n in ChengJiu.jiesuo, saves and starts a countdown; -1 hides the banner, and
 * other values do nothing. showDeal counts down each tick, and draw shows the banner and its
 * number while the countdown runs.
 */
package com.belbezo.shougame.effect;

import android.graphics.Canvas;

import com.belbezo.shougame.gamesave.AchieveData;
import com.belbezo.shougame.gamestate.ChengJiu;
import com.belbezo.shougame.gamestate.Menu_Help;
import com.belbezo.shougame.tools.Utils;

import dragon.hd.MyGameCanvas;

/** 成就达成提示 */
public class AchievePrompt {
	/** 提示停留的处理帧数, 约两秒 */
	private static final int SHOWMAX=100;
	private static int num;
	private static int showCount;

	public AchievePrompt(){
	}

	public static void promptAchieve(int n){
		if(n==-1){
			showCount=0;
		}else if(n>=1&&n<=15&&!ChengJiu.jiesuo[n-1]){
			ChengJiu.jiesuo[n-1]=true;
			AchieveData.writeData(MyGameCanvas.context);
			num=n;
			showCount=SHOWMAX;
		}
	}

	public void showDeal(){
		if(showCount>0)
			showCount--;
	}

	public static void draw(Canvas canvas){
		if(showCount>0){
			Utils.draw(canvas, 257, 30, Menu_Help.uiBit[6]);
			Utils.drawNum(canvas, Menu_Help.uiBit[7], Utils.getContentW854(547), Utils.getContentH480(55), num);
		}
	}
}
