package com.belbezo.shougame.gamesave;

import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import android.content.Context;

public class InfiniteSave {
	private static final String FILE = "infinite";

	public static InfiniteData readData(Context c) {
		try {
			ObjectInputStream in = new ObjectInputStream(c.openFileInput(FILE));
			InfiniteData d = (InfiniteData) in.readObject();
			in.close();
			return d;
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** Keeps the best: a record with onPoint at least as high stays. */
	public static void writeData(Context c, InfiniteData d) {
		InfiniteData old = readData(c);
		if (old != null && old.onPoint >= d.onPoint)
			return;
		try {
			ObjectOutputStream out = new ObjectOutputStream(c.openFileOutput(FILE, Context.MODE_PRIVATE));
			out.writeObject(d);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
