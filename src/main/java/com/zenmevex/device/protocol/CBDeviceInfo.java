/*
 * Holds a device id and a firmware version string, both fixed at construction, as an
 * AbstractSensor built with type 3.
 */
package com.zenmevex.device.protocol;

import java.io.Serializable;

public class CBDeviceInfo extends AbstractSensor implements Serializable
{
	private String firmwareVersion;
	private String deviceID;
	public CBDeviceInfo(String deviceID,String firmwareVersion)
	{
		super(3);
		this.firmwareVersion	= firmwareVersion;
		this.deviceID = deviceID;
	}
	
	public String getDeviceID() {
		return deviceID;
	}
	
	public String getFirmwareVersion()
	{	
		return firmwareVersion;
	}
}
