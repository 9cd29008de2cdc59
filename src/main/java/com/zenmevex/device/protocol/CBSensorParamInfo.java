package com.zenmevex.device.protocol;

import java.io.Serializable;

/**
 * One calibration parameter. Values are stored as ints scaled by multiple, which setDecimal sets
 * to 10^decimal.
 */
public class CBSensorParamInfo implements Serializable
{
	 
	private static final long serialVersionUID = 1L;
	
	private int highAD=0, lowAD=0, highValue=0, lowValue=0, offset=0, maxValue=0, minValue =0;
	private int decimal =0, multiple = 1;
	private String formatStr = "0.0000";
	private double  realMaxValue = 0 ,realMinValue = 0;
	private double  k = 0;
	private boolean  ismVParam = false;

	/**
	 * @return the highAD
	 */
	public int getHighAD() {
		return highAD;
	}

	/**
	 * @param highAD the highAD to set
	 */
	public void setHighAD(int highAD) {
		this.highAD = highAD;
	}

	/**
	 * @return the lowAD
	 */
	public int getLowAD() {
		return lowAD;
	}

	/**
	 * @param lowAD the lowAD to set
	 */
	public void setLowAD(int lowAD) {
		this.lowAD = lowAD;
	}

	/**
	 * @return the highValue
	 */
	public int getHighValue() {
		return highValue;
	}

	/**
	 * @param highValue the highValue to set
	 */
	public void setHighValue(int highValue) {
		this.highValue = highValue;
	}

	/**
	 * @return the lowValue
	 */
	public int getLowValue() {
		return lowValue;
	}

	/**
	 * @param lowValue the lowValue to set
	 */
	public void setLowValue(int lowValue) {
		this.lowValue = lowValue;
	}

	/**
	 * @return the offset
	 */
	public int getOffset() {
		return offset;
	}

	/**
	 * @param offset the offset to set
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	/**
	 * @return the maxValue
	 */
	public int getMaxValue() {
		return maxValue;
	}

	/**
	 * @param maxValue the maxValue to set
	 */
	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	/**
	 * @return the minValue
	 */
	public int getMinValue() {
		return minValue;
	}

	/**
	 * @param minValue the minValue to set
	 */
	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}

	/**
	 * @return the realMaxValue
	 */
	public double getRealMaxValue() {
		return realMaxValue;
	}

	public void setRealMaxMinValue(double realMaxValue,double realMinValue) {
		this.realMaxValue = realMaxValue;
		this.realMinValue = realMinValue;
	}
	
	/**
	 * setDecimal must run before the scaling so that multiple matches the new decimal. Example:
	 * decimal 2 and leftVal 1.234 give lowValue 123; the scaled value is rounded to the nearest
	 * int, so 1.13 (112.99999999999999 once scaled) gives 113 and -1.239 gives -124.
	 * realMaxValue and realMinValue are left unchanged.
	 */
	public void setParamInfo(int lowAD,int highAD,double leftVal,double rightVal,double minValue,double maxValue,int offset,int decimal)
	{
		this.lowAD = lowAD;
		this.highAD = highAD;
		this.offset = offset;
		
		setDecimal(decimal);
		
		this.lowValue = (int)Math.round(leftVal*multiple);
		this.highValue = (int)Math.round(rightVal*multiple);
		
		this.minValue = (int)Math.round(minValue*multiple);
		this.maxValue = (int)Math.round(maxValue*multiple);
	}
	
	public void setIsmVParam(boolean ismVParam)
	{
		this.ismVParam = ismVParam;
	}
	/**
	 * @return true:mV参数，false:正式参数
	 */
	public boolean ismVParam()
	{
		return ismVParam;
	}
	
	/**
	 * @return the realMinValue
	 */
	public double getRealMinValue() {
		return realMinValue;
	}

	
	public double getK()
	{
		return k;
	}
	
	public void setK(double k)
	{
      this.k = k;
	}

	public int getDecimal() {
		return decimal;
	}

	public int getMultiple() {
		return multiple;
	}
	
	/**
	 * Sets multiple alone; decimal and formatStr keep their values.
	 */
	public void setMultiple(int multiple)
	{
		this.multiple = multiple;
	}

	public String getFormatStr() {
		return formatStr;
	}

	public void setDecimal(int decimal) {
		this.decimal = decimal;
	
		// Example: decimal 3 gives 1000. A negative decimal gives a fraction that the cast turns
		// into 0.
		multiple = (int)(Math.pow(10,decimal));
		
		// Only decimals 0 to 4 change formatStr; any other value keeps the previous pattern.
		switch(decimal)
		{
		  case 0:
			  formatStr = "0";
			  break;
		  case 1:
			  formatStr = "0.0";
			  break;
		  case 2:
			  formatStr = "0.00";
			  break;
		  case 3:
			  formatStr = "0.000";
			  break;
		  case 4:
			  formatStr = "0.0000";
			  break;
			  
		}
	}
}
