package com.belbezo.shougame.effect;

import android.graphics.Bitmap;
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
			Utils.draw(canvas, 257, 30, Menu_Help.heor_HP[6]);
			Bitmap s=Menu_Help.heor_HP[7];
			float w=s.getWidth()/10f;
			int[] b=Utils.getPoint(num);
			for(int i=0;i<b.length;i++)
				Utils.Brush(canvas, null, Utils.getContentW854(547)+i*w, Utils.getContentH480(55), w, s.getHeight(), 0, b[i], s, 0);
		}
	}
}
