/*
 * The constructor starts a background thread that loads the shared menu and fight images into the
 * Menu_Help arrays; three of them are scaled to the screen as they load. resycle recycles every
 * array.
 */
package com.belbezo.shougame.gamestate;

import android.content.Context;

import com.belbezo.shougame.tools.Utils;

import dragon.hd.R;

public class Menu extends Menu_Help {

	public Menu(final Context context){
		// Returns at once, so callers must not read the arrays before loading ends.
		new Thread(){
			public void run() {
				Qie_kai[0]=Utils.getTosdcardImage(context, R.drawable.qk1);
				Qie_kai[1]=Utils.getTosdcardImage(context, R.drawable.qk2);
				Qie_kai[2]=Utils.getTosdcardImage(context, R.drawable.qk3);
				Qie_kai[3]=Utils.getTosdcardImage(context, R.drawable.qk4);
				Qie_guan[0]=Utils.getTosdcardImage(context, R.drawable.qg1);
				Qie_guan[1]=Utils.getTosdcardImage(context, R.drawable.qg2);
				Qie_guan[2]=Utils.getTosdcardImage(context, R.drawable.qg3);
				Qie_guan[3]=Utils.getTosdcardImage(context, R.drawable.qg4);
				uiBit[1]=Utils.getTosdcardImage(context, R.drawable.xt2);
				uiBit[2]=Utils.getTosdcardImage(context, R.drawable.dhk);
				// 声音按钮按800宽布局缩放(与MenuOn的SOUNDR一致), 数字条按屏幕缩放(Brush按像素画)
				uiBit[3]=Utils.scaleToFitXYRatio(Utils.getTosdcardImage(context, R.drawable.yyk));
				uiBit[4]=Utils.scaleToFitXYRatio(Utils.getTosdcardImage(context, R.drawable.yyg));
				uiBit[5]=Utils.getTosdcardImage(context, R.drawable.djq);
				uiBit[6]=Utils.getTosdcardImage(context, R.drawable.tsk);
				uiBit[7]=Utils.scaleToFitXYRatio854(Utils.getTosdcardImage(context, R.drawable.szx));
				uiBit[8]=Utils.getTosdcardImage(context, R.drawable.yx1);
				uiBit[9]=Utils.getTosdcardImage(context, R.drawable.yx2);
				uiBit[10]=Utils.scaleToFitXYRatio854(Utils.getTosdcardImage(context, R.drawable.szd));
				// MenuOn以uiBit[0]判断是否载入完, 所以最后载入
				uiBit[0]=Utils.getTosdcardImage(context, R.drawable.xt1);
				// Written as the thread's last step, after every image has loaded.
				count=PassLoading.DATA;
			}
		}.start();
	}

	/**
	 * The entries are recycled but stay in the arrays, so nothing may draw them until they are
	 * loaded again.
	 */
	public void resycle(){
		Utils.bitmapRecycle(uiBit);
		Utils.bitmapRecycle(Qie_kai);
		Utils.bitmapRecycle(Qie_guan);
	}
}
