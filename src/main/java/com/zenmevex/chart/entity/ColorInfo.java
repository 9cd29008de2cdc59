/*
 * Holds a fixed palette of nine colors parsed from hex strings, in a set order.
 */
package com.zenmevex.chart.entity;

import android.graphics.Color;

public class ColorInfo {
	private Integer[] colors;
	public ColorInfo() {
		super();
		colors = new Integer[]{Color.parseColor("#0000FF"),Color.parseColor("#800080"),Color.parseColor("#00FFFF"),
        		Color.parseColor("#008000"),Color.parseColor("#FFFF00"),Color.parseColor("#FFA500"),
        		Color.parseColor("#8B4513"),Color.parseColor("#FF0000"),Color.parseColor("#000000")} ;
	}
	/**
	 * Returns the same array on each call, so a caller's writes show in later reads.
	 */
	public Integer[] getColors() {
		return colors;
	}
	
}
