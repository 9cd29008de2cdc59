/*
 * Scales the first raw reading by the default K cut to six decimals, drops the fraction, divides
 * by 10000 and clamps to the default range.
 */
package com.zenmevex.entity;

import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;

public class TMotionDataMap extends TBaseSensorMap {
	private static final long serialVersionUID = 1L;

	public TMotionDataMap(Context context, int id) {
		super(context, id);
	}

	@Override
	public double mapRealValue(ArrayList<Integer> ADValueList) {
		// BigDecimal keeps the double's exact binary value and ROUND_DOWN truncates toward zero,
		// e.g. 0.12345678 becomes 0.123456.
		BigDecimal b = new BigDecimal(getDefaultSensorK());
		double k = b.setScale(6, BigDecimal.ROUND_DOWN).doubleValue();

		// The int cast truncates toward zero before the final division.
		int realValue = (int) (ADValueList.get(0) * k);

		double result = realValue * 1.0 / 10.0 / 1000.0;
		return checkAndFormat(result, getDefaultSensorMaxValue(),
				getDefaultSensorMinValue(), getDefaultSensorDecimal());
	}

}
