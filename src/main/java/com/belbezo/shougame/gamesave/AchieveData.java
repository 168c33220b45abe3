/*
 * Saves the achievement flags and the kill count together as a two-element array in one private
 * file.
 */
package com.belbezo.shougame.gamesave;

import android.content.Context;

import com.belbezo.shougame.gamestate.ChengJiu;

/** One file: the achievements (ChengJiu.jiesuo) and npcNum. */
public class AchieveData {
	private static final String FILE = "achieve";
	public static int npcNum;

	public static void readData(Context c) {
		Object[] o = (Object[]) GameData.read(c, FILE);
		if (o != null) {
			boolean[] j = (boolean[]) o[0];
			// Copies at most the shorter length, so a stored array of another size cannot overflow
			// jiesuo.
			System.arraycopy(j, 0, ChengJiu.jiesuo, 0, Math.min(j.length, ChengJiu.jiesuo.length));
		}
	}

	public static void readDataNpcPUU(Context c) {
		Object[] o = (Object[]) GameData.read(c, FILE);
		if (o != null)
			npcNum = (Integer) o[1];
	}

	public static void writeData(Context c) {
		GameData.write(c, FILE, new Object[] { ChengJiu.jiesuo, npcNum });
	}
}
