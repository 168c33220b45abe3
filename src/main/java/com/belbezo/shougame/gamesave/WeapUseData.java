package com.belbezo.shougame.gamesave;

import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import android.content.Context;

public class WeapUseData {
	private static final String FILE = "weapuse";

	public static WeapUse readData(Context c) {
		try {
			ObjectInputStream in = new ObjectInputStream(c.openFileInput(FILE));
			WeapUse w = (WeapUse) in.readObject();
			in.close();
			return w;
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new WeapUse();
	}

	public static void writeData(Context c, WeapUse w) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(c.openFileOutput(FILE, Context.MODE_PRIVATE));
			out.writeObject(w);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
