/*
 * Serialized weapon in use, numbered as in the shop and starting at 1.
 */
package com.belbezo.shougame.gamesave;

import java.io.Serializable;

public class WeapUse implements Serializable {
	private static final long serialVersionUID = 1L;
	public int use = 1;
}
