/*
 * Derives fight stats from saved levels; maximum HP changes only when isHp is true.
 */
package com.belbezo.shougame.gamesave;

public class HeroData {
	public static int heroHp, heroHpMax, heroAtk, heroPom;

	public static void set(int atk, int hp, int hpUp, int pom, boolean isHp) {
		heroAtk = 10 + atk * 2;
		heroPom = pom;
		if (isHp)
			heroHpMax = 100 + hp * 20 + hpUp * 10;
	}
}
