/*
 * Loads and saves the weapon in use; without a readable file it returns a fresh WeapUse set to
 * weapon 1.
 */
package com.belbezo.shougame.gamesave;

import android.content.Context;

public class WeapUseData {
	private static final String FILE = "weapuse";

	public static WeapUse readData(Context c) {
		WeapUse w = (WeapUse) GameData.read(c, FILE);
		return w == null ? new WeapUse() : w;
	}

	public static void writeData(Context c, WeapUse w) {
		GameData.write(c, FILE, w);
	}
}
