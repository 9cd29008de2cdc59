/*
 * Carries the CBSensorInfo used for calibration; getCalibrateDeviceID throws NullPointerException
 * until a non-null value has been set.
 */
package com.zenmevex.device.protocol;

import java.io.Serializable;

public class SendCommandInfo implements Serializable
{
	private CBSensorInfo calibrateInfo = null;
	
	public void setCalibrateInfo(CBSensorInfo calInfo)
	{
		calibrateInfo = calInfo;
	}
	
	public CBSensorInfo getCalibrateInfo()
	{
		return calibrateInfo;
	}
	
	public String getCalibrateDeviceID()
	{
		return calibrateInfo.getDeviceID();
	}
}
