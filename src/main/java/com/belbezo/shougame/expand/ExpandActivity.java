/*
 * Clears PlaySdk's cached image so that drawPlayIn reloads it on the next draw.
 */
package com.belbezo.shougame.expand;

public class ExpandActivity {

	public static void onCreate(){
		// 新的Activity重新载入自己的图
		PlaySdk.mogame=null;
	}
}
