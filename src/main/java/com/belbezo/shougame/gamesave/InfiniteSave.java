package com.belbezo.shougame.gamesave;

import android.content.Context;

public class InfiniteSave {
	private static final String FILE = "infinite";

	public static InfiniteData readData(Context c) {
		return (InfiniteData) GameData.read(c, FILE);
	}

	/** Keeps the best: a record with onPoint at least as high stays. */
	public static void writeData(Context c, InfiniteData d) {
		InfiniteData old = readData(c);
		if (old == null || old.onPoint < d.onPoint)
			GameData.write(c, FILE, d);
	}
}
