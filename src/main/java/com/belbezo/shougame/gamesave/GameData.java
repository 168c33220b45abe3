/*
 * Stores serialized objects in app-private files. readData and writeData handle the main save, and
 * the package-level read and write serve the other save classes.
 */
package com.belbezo.shougame.gamesave;

import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import android.content.Context;

public class GameData {
	private static final String FILE = "gamedata";

	public static GameDataInfo readData(Context c) {
		return (GameDataInfo) read(c, FILE);
	}

	public static void writeData(Context c, GameDataInfo d) {
		write(c, FILE, d);
		// Each main save also rewrites the achievement file.
		AchieveData.writeData(c);
	}

	/** 读出私有文件里的对象, 没有文件时为null */
	static Object read(Context c, String file) {
		try {
			ObjectInputStream in = new ObjectInputStream(c.openFileInput(file));
			Object o = in.readObject();
			in.close();
			// A missing file returns null quietly; any other failure is printed and also returns
			// null.
			return o;
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	static void write(Context c, String file, Object o) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(c.openFileOutput(file, Context.MODE_PRIVATE));
			out.writeObject(o);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
