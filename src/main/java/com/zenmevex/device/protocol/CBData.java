/*
 * Mutable record for one reading: an id, a channel, a current index, a device id, an up-side flag
 * that starts true, and a list of AD values that grows through addAdValue.
 */
package com.zenmevex.device.protocol;

import java.io.Serializable;
import java.util.ArrayList;

public class CBData implements Serializable
{
	private static final long serialVersionUID = -2006240944403409518L;
	private int id =0, channel =0, currentIndex  =0;
	private ArrayList<Integer> adValueList = new ArrayList<Integer>();
	private boolean  bUpSide= true;
	private String deviceID = "";
	
	public String getDeviceID() {
		return deviceID;
	}
	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}
	public int getCurrentIndex() {
		return currentIndex;
	}
	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getChannel() {
		return channel;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}
	

	public int getAdValue(int index) {
		return adValueList.get(index);
	}
	
	/**
	 * Only replaces an existing slot; an index at or past the end is ignored instead of growing
	 * the list.
	 */
	public void setAdValueByIndex(int index,int adValue)
	{
		if (adValueList.size()>index)
			adValueList.set(index, adValue);
	}
	
	/**
	 * Returns the live list, so changes made through it show up in this record.
	 */
	public ArrayList<Integer> getAdValueList(){
		return adValueList;
	}

	public void addAdValue(int adValue) {
		adValueList.add(adValue);
	}
	public boolean isbUpSide() {
		return bUpSide;
	}
	public void setbUpSide(boolean bUpSide) {
		this.bUpSide = bUpSide;
	}
}
