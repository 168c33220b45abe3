package com.belbezo.shougame.gamestate;

import android.graphics.Bitmap;

public class Menu_Help {
	/** 0 血框 1 血条 2 对话框 3 声音开 4 声音关 5 道具 6 成就提示 7 小数字 8 英雄 9 英雄攻击 10 大数字 */
	public static Bitmap[] uiBit = new Bitmap[11];
	public static Bitmap[] Qie_kai = new Bitmap[4], Qie_guan = new Bitmap[4];
	public static int count;
}
