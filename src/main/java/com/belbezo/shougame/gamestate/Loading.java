/*
 * Loads a level on a background thread that ticks about every 5 ms and reports progress through
 * PassLoading.dataCount. Progress counts up to PassLoading.DATA, and when it reaches 10 every NPC,
 * effect and boss resource is loaded. A second counter, count, then steps through creating the
 * SnakeView, loading the map for onpass, and finally switching to GS_PLAY and resetting the shared
 * loading state.
 */
package com.belbezo.shougame.gamestate;

import android.content.Context;

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.action.Imp.NpcARPG;
import com.belbezo.shougame.action.Imp.Npc_Help;

import dragon.hd.GameState;
import dragon.hd.MyGameCanvas;
import dragon.hd.SnakeView;

public class Loading extends Npc_Help {
	private static boolean isOver = true;
	private static int count = 0;

	public Loading(Context c) {
	}

	public static final void onLoading(MenuOn me, final int onpass) {
		isOver = true;
		NpcARPG.addSound();
		new Thread() {
			public void run() {
				// Once count leaves 0, dataCount stops rising, so the DATA check below stays true
				// and count climbs by one per tick.
				while (isOver) {
					if (count == 0) {
						PassLoading.dataCount++;
					}
					try {
						Thread.sleep(5);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (PassLoading.dataCount == 10) {
						getNpc1();
						getNpc2();
						getNpc3();
						getNpc4();
						getNpc5();
						getNpc6();
						getNpc7();
						getNpc8a();
						getNpc8b();
						getNpc8c();
						geteffect();
						getboss1();
						getboss2();
						getboss3();
						getboss4();
						getboss5();
					}
					if (PassLoading.dataCount == PassLoading.DATA) {
						if (count == 10) {
							if (MyGameCanvas.sv == null) {
								MyGameCanvas.sv = new SnakeView(
										MyGameCanvas.context);
								if(MyGameCanvas.sv.arpg!=null){
									MyGameCanvas.sv.arpg.setWin();
								}
							}
						}
						count++;
					}
					if (count == 50) {
						if(MyGameCanvas.sv.arpg!=null){
							MyGameCanvas.sv.arpg.setWin();
						}
						MyGameCanvas.SLEEP_TIME = 30;
						SnakeView.map.loadIng(onpass);
						// With SLEEP_TIME set to 30 just above, this gives 300 / 30 = 10.
						Map.TCOUNTMAX = 300 / MyGameCanvas.SLEEP_TIME;
					}
					if (count == 100) {
						MyGameCanvas.gameState = GameState.GS_PLAY;
						
						// The game state switches to play one second before the loop stops and the
						// loading flags are reset.
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
						}
						PassLoading.isLoadingNPC=false;
						isOver = false;
						me.setBack();
						count = 0;
						PassLoading.dataCount = 12;
						PassLoading.replace();
						MenuOn.isPlay = false;
					}
				}
				
			}

		}.start();
	}

	/**
	 * Loads a single boss for levels 3, 6, 9, 12 and 15; any other level loads nothing.
	 */
	private static final void loadBoss(final int onpass) {
		switch (onpass) {
		case 3:
			getboss1();
			break;
		case 6:
			getboss2();
			break;
		case 9:
			getboss3();
			break;
		case 12:
			getboss4();
			break;
		case 15:
			getboss5();
			break;
		}
	}

	public static final void recycleBoss(final int onpass) {
	
	}
}
