/*
 * Serializable infinite-mode record; InfiniteSave replaces a stored one only with a higher
 * onPoint.
 */
package com.belbezo.shougame.gamesave;

import java.io.Serializable;

public class InfiniteData implements Serializable {
	private static final long serialVersionUID = 1L;
	public int count;
	public int onPoint;

	public InfiniteData() {
	}

	public InfiniteData(int count, int onPoint) {
		this.count = count;
		this.onPoint = onPoint;
	}
}
