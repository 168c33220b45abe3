/*
 * Serialized main save: the stage, starting at 1, gold, the hero stat levels, and a grade and a U
 * grade for each weapon.
 */
package com.belbezo.shougame.gamesave;

import java.io.Serializable;

public class GameDataInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public int onPass = 1, gold, heroAtk, heroHp, heroHpUp, heroPom;
	public int weaponGra_CL, weaponGra_NU, weaponGra_BI, weaponGra_CR, weaponGra_PA, weaponGra_FI;
	public int weaponGra_CLU, weaponGra_NUU, weaponGra_BIU, weaponGra_CRU, weaponGra_PAU, weaponGra_FIU;
}
