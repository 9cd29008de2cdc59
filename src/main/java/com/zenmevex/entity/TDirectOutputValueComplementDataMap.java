/*
 * Converts the first raw reading, read as a signed 16-bit value, to a real value by dividing by a
 * scale factor. It then clamps the result to the sensor's default range.
 */
package com.zenmevex.entity;

import android.content.Context;

import java.util.ArrayList;

public class TDirectOutputValueComplementDataMap extends TBaseSensorMap {
	private static final long serialVersionUID = 1L;

	public TDirectOutputValueComplementDataMap(Context context, int id) {
		super(context, id);
	}

	@Override
	public double mapRealValue(ArrayList<Integer> ADValueList) {
		int ADValue = ADValueList.get(0);
		// Interpret the raw 16-bit value as two's complement
		if (ADValue >= 32768)
			ADValue = ADValue - 65536;

		// Other ids divide by the calibrated default multiple. ST_Acc and ST_Speed divide by 1000
		// and the three axis ids by 100, e.g. raw 65436 becomes -100, then -1.0 on an axis.
		int multiple = getDefaultSensorMultiple();
		if (this.id == UConst.ST_Acc || this.id == UConst.ST_Speed) {
			multiple = 1000;
		} else if (this.id == UConst.ST_Acc_X || this.id == UConst.ST_Acc_Y
				|| this.id == UConst.ST_Acc_Z) {
			multiple = 100;
		}

		double realValue = ADValue * 1.0 / multiple;
		return checkAndFormat(realValue, getDefaultSensorMaxValue(),
				getDefaultSensorMinValue(), getDefaultSensorDecimal());

	}

}
