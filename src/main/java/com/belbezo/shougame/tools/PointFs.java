/*
 * Mutable holder for ten float points: x, y and the pairs numbered 1 to 4 and 6 to 9, with no 5.
 * Each set method writes one pair.
 */
package com.belbezo.shougame.tools;

public class PointFs {
	public float x, y, x1, y1, x2, y2, x3, y3, x4, y4, x6, y6, x7, y7, x8, y8, x9, y9;

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void set1(float x, float y) {
		x1 = x;
		y1 = y;
	}

	public void set2(float x, float y) {
		x2 = x;
		y2 = y;
	}

	public void set3(float x, float y) {
		x3 = x;
		y3 = y;
	}

	public void set4(float x, float y) {
		x4 = x;
		y4 = y;
	}

	public void set6(float x, float y) {
		x6 = x;
		y6 = y;
	}

	public void set7(float x, float y) {
		x7 = x;
		y7 = y;
	}

	public void set8(float x, float y) {
		x8 = x;
		y8 = y;
	}

	public void set9(float x, float y) {
		x9 = x;
		y9 = y;
	}
}
