package com.belbezo.shougame.gamesave;

import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import android.content.Context;

public class GameData {
	private static final String FILE = "gamedata";

	public static GameDataInfo readData(Context c) {
		try {
			ObjectInputStream in = new ObjectInputStream(c.openFileInput(FILE));
			GameDataInfo d = (GameDataInfo) in.readObject();
			in.close();
			return d;
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void writeData(Context c, GameDataInfo d) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(c.openFileOutput(FILE, Context.MODE_PRIVATE));
			out.writeObject(d);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
