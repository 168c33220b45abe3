/*
 * Owns the sound effects and the two background tracks. onCreate builds an eight-stream SoundPool
 * and registers keys 0 and 1, and other classes add more keys to spMap. AddMusic creates both
 * looping players once, and mainMusic and playingH switch between them.
 */
package com.belbezo.shougame.tools;

import java.util.HashMap;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.belbezo.shougame.gamestate.MenuOn;

import dragon.hd.MyGameCanvas;
import dragon.hd.R;

/** Sounds and music; not an Activity. */
public class PoolActivity {
	public static SoundPool sp;
	public static HashMap<Integer, Integer> spMap;
	public static MediaPlayer music;
	public static boolean isStart, isLock = true;
	public static float musicVolume = 0.8f;
	private static MediaPlayer menuMusic, fightMusic;

	public static void onCreate(Activity a) {
		sp = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		spMap = new HashMap<Integer, Integer>();
		spMap.put(0, sp.load(a, R.raw.anniu, 1));
		spMap.put(1, sp.load(a, R.raw.kaishi, 1));
	}

	public static void playPool(int i) {
		// Plays only when MenuOn.isLock is set and the pool exists; an unregistered key is
		// ignored.
		if (MenuOn.isLock && sp != null) {
			Integer id = spMap.get(i);
			if (id != null)
				sp.play(id, 1f, 1f, 0, 0, 1f);
		}
	}

	public static void AddMusic() {
		if (menuMusic == null) {
			menuMusic = MediaPlayer.create(MyGameCanvas.context, R.raw.caidan);
			menuMusic.setLooping(true);
			fightMusic = MediaPlayer.create(MyGameCanvas.context, R.raw.zhandou);
			fightMusic.setLooping(true);
		}
		music = menuMusic;
	}

	public static void mainMusic() {
		use(menuMusic, fightMusic);
	}

	public static void playingH() {
		use(fightMusic, menuMusic);
	}

	private static void use(MediaPlayer mp, MediaPlayer other) {
		if (!isLock || mp == null)
			return;
		// The other track is paused rather than stopped, so it resumes where it left off when
		// chosen again.
		if (other != null && other.isPlaying())
			other.pause();
		music = mp;
		mp.setVolume(musicVolume, musicVolume);
		if (!mp.isPlaying())
			mp.start();
		isStart = true;
	}
}
