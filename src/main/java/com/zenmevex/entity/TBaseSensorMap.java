/*
 * Holds one sensor's range and format settings and converts its raw readings into real values;
 * subclasses override mapRealValue and, in one case, realValueToAD. addInfoFromDB fills the fields
 * from a database row. setK must then be called with a CBSensorInfo to derive per-index slopes and
 * real ranges and attach it. Until then every method that delegates to sensorInfo throws
 * NullPointerException. The base conversion methods return 0, 0.0 or an empty list, so a subclass
 * that does not override them yields those values.
 */
package com.zenmevex.entity;

import android.content.Context;

import com.zenmevex.device.protocol.CBSensorInfo;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class TBaseSensorMap implements Serializable {
	private static final long serialVersionUID = 2179636191789732042L;
	protected String name = "";
	protected String unitName = "";
	protected String varName = "";
	protected double maxValueIni = 0.0;
	protected double minValueIni = 0.0;
	protected String formatStringIni = "";
	protected int multipleIni = 0;
	protected int decimalIni = 0;
	protected int calLenIni = 2;

	protected int id;
	/**
	 * Being transient, context is null after deserialization and nothing here restores it.
	 */
	protected transient Context context;

	/**
	 * Stays null until setK runs.
	 */
	protected CBSensorInfo sensorInfo = null;

	public TBaseSensorMap(Context context, int id) {
		this.context = context;
		this.id = id;
	}

	/**
	 * The calLen argument fills calLenIni, which is separate from the calibration length later
	 * returned by getCalLen. After the copy, formatStringIni and multipleIni are derived from
	 * decimalIni.
	 */
	public void addInfoFromDB(int id, String name, String unitName,
			String varName, double maxValueIni, double minValueIni,
			int decimalIni, int calLen) {
		this.id = id;
		this.name = name;
		this.unitName = unitName;
		this.varName = varName;
		this.maxValueIni = maxValueIni;
		this.minValueIni = minValueIni;
		this.decimalIni = decimalIni;
		this.calLenIni = calLen;

		transFomatStrFromInt(decimalIni);
	}

	/**
	 * Returns 0.0 regardless of input; subclasses supply the real conversion.
	 */
	public double mapRealValue(ArrayList<Integer> ADValueList) {
		return 0.0;
	};

	public int getDecimalIni() {
		return decimalIni;
	}

	/**
	 * Maps a decimal count of 0 to 4 to a format pattern and a scale factor, e.g. 2 gives "0.00"
	 * and 100. Any other value leaves both fields unchanged, so the initial multipleIni of 0 can
	 * remain.
	 */
	public void transFomatStrFromInt(int decimal) {
		switch (decimal) {
		case 0:
			this.formatStringIni = "0";
			this.multipleIni = 1;
			break;
		case 1:
			this.formatStringIni = "0.0";
			this.multipleIni = 10;
			break;
		case 2:
			this.formatStringIni = "0.00";
			this.multipleIni = 100;
			break;
		case 3:
			this.formatStringIni = "0.000";
			this.multipleIni = 1000;
			break;
		case 4:
			this.formatStringIni = "0.0000";
			this.multipleIni = 10000;
			break;
		}
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

	public String getUnitName() {
		return unitName;
	}

	public String getVarName() {
		return varName;
	}

	public double getMaxValueIni() {
		return maxValueIni;
	}

	public double getMinValueIni() {
		return minValueIni;
	}

	public String getFormatStringIni() {
		return formatStringIni;
	}

	/**
	 * Reads the calibration length from the attached sensor info, not calLenIni.
	 */
	public int getCalLen() {
		return sensorInfo.getCalLen();
	}

	public double getDefaultSensorMaxValue() {
		return sensorInfo.getDefaultRealMaxValue();
	}

	public double getSensorMaxValueByIndex(int index) {
		return sensorInfo.getRealMaxValueByIndex(index);
	}

	public double getDefaultSensorMinValue() {
		return sensorInfo.getDefaultRealMinValue();
	}

	public double getSensorMinValueByIndex(int index) {
		return sensorInfo.getRealMinValueByIndex(index);
	}

	public int getDefaultSensorMultiple() {
		return sensorInfo.getDefaultMultiple();
	}

	public int getSensorMultipleByIndex(int index) {
		return sensorInfo.getMultipleByIndex(index);
	}
	
	public void setDefaultSensorMultiple(int multiple) {
		sensorInfo.setDefaultMultiple(multiple);
	}

	public void setSensorMultipleByIndex(int index, int multiple) {
		sensorInfo.setMultipleByIndex(index, multiple);
	}

	public void setDefaultSensorK(double K) {
		sensorInfo.setDefaultK(K);
	}

	public double getDefaultSensorK() {
		return sensorInfo.getDefaultK();
	}

	public double getSensorKByIndex(int index) {
		return sensorInfo.getKByIndex(index);
	}

	public int getDefaultSensorOffSet() {
		return sensorInfo.getDefaultOffset();
	}

	public int getSensorOffSetByIndex(int index) {
		return sensorInfo.getOffsetByIndex(index);
	}

	public double getDefaultSensorHighValue() {
		return sensorInfo.getDefaultHighValue();
	}

	public int getDefaultSensorHighAD() {
		return sensorInfo.getDefaultHighAD();
	}

	public double getDefaultSensorLowValue() {
		return sensorInfo.getDefaultLowValue();
	}

	public double getSensorLowValueByIndex(int index) {
		return sensorInfo.getLowValueByIndex(index);
	}

	public int getDefaultSensorLowAD() {
		return sensorInfo.getDefaultLowAD();
	}

	public String getDefaultSensorFormatStr() {
		return sensorInfo.getDefaultFormatStr();
	}

	public String getSensorFormatStrByIndex(int index) {
		return sensorInfo.getFormatStrByIndex(index);
	}

	public int getDefaultSensorDecimal() {
		return sensorInfo.getDefaultDecimal();
	}

	public int getSensorDecimalByIndex(int index) {
		return sensorInfo.getDecimalByIndex(index);
	}

	/**
	 * Reverse of transFomatStrFromInt; recognised patterns also overwrite decimalIni, while an
	 * unrecognised pattern returns 100 and leaves decimalIni untouched.
	 */
	private int transFomatStrToInt(String formatString) {
		int multiple = 1;
		if (formatString.equals("0.0000")) {
			decimalIni = 4;
			multiple = 10000;
		} else if (formatString.equals("0.000")) {
			decimalIni = 3;
			multiple = 1000;
		} else if (formatString.equals("0.00")) {
			decimalIni = 2;
			multiple = 100;
		} else if (formatString.equals("0.0")) {
			decimalIni = 1;
			multiple = 10;
		} else if (formatString.equals("0")) {
			decimalIni = 0;
			multiple = 1;
		} else {
			multiple = 100;
		}

		return multiple;
	}

	// Clamps realValue into [minValue, maxValue]; decimal is not applied.
	public double checkAndFormat(double realValue, double maxValue,
			double minValue, int decimal) {
		double returnValue = 0;

		if (realValue > maxValue) {
			returnValue = maxValue;
		} else if (realValue < minValue) {
			returnValue = minValue;
		} else {
			returnValue = realValue;
		}
		return returnValue;
	}

	/**
	 * Handles calLen-1 calibration segments (indices 0 to calLen-2), storing a slope and a real
	 * max/min for each, then attaches the sensor.
	 */
	public void setK(CBSensorInfo sensor) {
		int calLen = sensor.getCalLen();
		// With calLen 2 the loop runs once for index 0; with calLen below 2 it never runs, but the
		// sensor is still attached.
		for (int i = 0; i <= calLen - 2; i++) {
			double K = 1;
			// Equal high and low AD would divide by zero, so K stays 1. Example: values 0 and 100
			// over AD 0 and 4096 give K ≈ 0.0244.
			if (sensor.getHighADByIndex(i) != sensor.getLowADByIndex(i)) {
				K = (sensor.getHighValueByIndex(i) - sensor
						.getLowValueByIndex(i))
						* 1.0
						/ (sensor.getHighADByIndex(i) - sensor
								.getLowADByIndex(i));
			}

			sensor.setKByIndex(i, K);

			double maxValue = 0, minValue = 0;
			// Stored limits are scaled integers divided by the multiple, e.g. 5000 with multiple
			// 100 gives 50.0. When max equals min the range counts as unset, and the row's ini
			// values are used instead.
			if (sensor.getMaxValueByIndex(i) != sensor.getMinValueByIndex(i)) {
				maxValue = sensor.getMaxValueByIndex(i) * 1.0
						/ sensor.getMultipleByIndex(i);
				minValue = sensor.getMinValueByIndex(i) * 1.0
						/ sensor.getMultipleByIndex(i);
			} else {
				maxValue = maxValueIni;
				minValue = minValueIni;
			}
			sensor.setRealMaxMinValueByIndex(i, maxValue, minValue);
		}

		// Assigned after the loop, so the delegating getters see the completed K and range values.
		this.sensorInfo = sensor;

	}

	public void loadDatFile() {

	}

	/**
	 * Returns 0; TNormalSensorDataMaps overrides it.
	 */
	public int realValueToAD(double realValue) {
		return 0;
	}

	/**
	 * Returns a new empty list whatever the input.
	 */
	public ArrayList<Double> mapRealValueList(ArrayList<Integer> ADValueList) {
		return new ArrayList<Double>();
	}
}
