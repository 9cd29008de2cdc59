/*
 * Applies a linear calibration, (raw − offset) × K + low value, divides by the default multiple
 * and clamps to the default range; realValueToAD maps a real value back to a raw reading.
 */
package com.zenmevex.entity;

import android.content.Context;

import java.util.ArrayList;

public class TNormalSensorDataMaps extends TBaseSensorMap {
	private static final long serialVersionUID = 4672348260840312521L;

	public TNormalSensorDataMaps(Context context, int id) {
		super(context, id);
	}

	@Override
	public double mapRealValue(ArrayList<Integer> ADValueList) {
		int ADValue = ADValueList.get(0);
		double realValue = (ADValue - getDefaultSensorOffSet())
				* getDefaultSensorK() + getDefaultSensorLowValue();
		realValue = realValue * 1.0 / getDefaultSensorMultiple();
		return checkAndFormat(realValue, getDefaultSensorMaxValue(),
				getDefaultSensorMinValue(), getDefaultSensorDecimal());
	}

	/**
	 * Ignores both offset and multiple, so it undoes mapRealValue only when the offset is 0 and
	 * the multiple is 1. A K of zero returns the fixed 2048 instead of dividing.
	 */
	@Override
	public int realValueToAD(double realValue) {
		if (getDefaultSensorK() != 0) {
			return (int) Math.round((realValue - getDefaultSensorLowValue())
					/ getDefaultSensorK());
		} else {
			return 2048;
		}

	}

}
