package com.belbezo.shougame.gamesave;

import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import android.content.Context;

import com.belbezo.shougame.gamestate.ChengJiu;

/** One file: the achievements (ChengJiu.jiesuo) and then npcNum. */
public class AchieveData {
	private static final String FILE = "achieve";
	public static int npcNum;

	public static void readData(Context c) {
		try {
			ObjectInputStream in = new ObjectInputStream(c.openFileInput(FILE));
			boolean[] j = (boolean[]) in.readObject();
			in.close();
			System.arraycopy(j, 0, ChengJiu.jiesuo, 0, Math.min(j.length, ChengJiu.jiesuo.length));
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void readDataNpcPUU(Context c) {
		try {
			ObjectInputStream in = new ObjectInputStream(c.openFileInput(FILE));
			in.readObject();
			npcNum = in.readInt();
			in.close();
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void writeData(Context c) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(c.openFileOutput(FILE, Context.MODE_PRIVATE));
			out.writeObject(ChengJiu.jiesuo);
			out.writeInt(npcNum);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
