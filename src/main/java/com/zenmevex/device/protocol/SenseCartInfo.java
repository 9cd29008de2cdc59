/*
 * Holds the settings for a cart and encodes them as a hex command string. Three seven-entry arrays
 * hold per-slot 0/1 flags for channels, smoothing and range, and entry i becomes bit i of that
 * array's encoded byte. Any other digit makes Integer.parseInt throw NumberFormatException. By
 * default all seven channels are on and smoothing and range are off.
 */
package com.zenmevex.device.protocol;

import java.io.Serializable;

public class SenseCartInfo implements Serializable
{
	public final static int STATE_A = 0, STATE_B = 1, CART_MODE_BURST = 1, CART_MODE_NORMAL = 2, CART_MODE_MOTOR = 3;
	public final static int CART_INDEX_FORCE = 0, CART_INDEX_MOTION = 1, CART_INDEX_ACC_X = 2, CART_INDEX_ACC_Y = 3,CART_INDEX_ACC_Z = 4 ,CART_INDEX_SPEED = 5,CART_INDEX_ACC = 6;
	
	private int dataType = 0;
	
    private int triggerValue = 1000;
	private int modeType = CART_MODE_NORMAL, triggerType = 0, quality = 281, gearValue = 1;
	private int [] channelList = new int[7]; 
	private int [] smoothList = new int[7]; 
	private int [] rangeList = new int[7];

	public SenseCartInfo()
	{
		for (int i=0;i<channelList.length;i++)
		{
			channelList[i] = 1;
			smoothList[i] = 0; 
			rangeList[i] = 0;
		}
	}	
	
	public void setModeType(int modeType) {
		this.modeType = modeType;
	}

	public void setTriggerValue(int triggerValue) {
		this.triggerValue = triggerValue;
	}
		
	public void setTriggerType(int triggerType) {
		this.triggerType = triggerType;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}
	
	public void setGearValue(int gearValue) {
		this.gearValue = gearValue;
	}
	
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getModeType() {
		return modeType;
	}

	public int getTriggerValue() {
		return triggerValue;
	}

	public int getQuality() {
		return quality;
	}

	public int getGearValue() {
		return gearValue;
	}

	public int getDataType() {
		return dataType;
	}
	
	public int getTriggerType() {
		return triggerType;
	}

	
	/**
	 * Replaces the array only when it has exactly seven entries, and stores the caller's array
	 * itself; null or any other length is ignored. setSmoothState and setRangeState follow the
	 * same rule.
	 */
	public void setChannelState(int[] stateList)
	{
		if (stateList != null && stateList.length == channelList.length)
		  channelList = stateList;
	}
	
    public void setSmoothState(int[] stateList)
	{
		if (stateList != null && stateList.length == smoothList.length)
		  smoothList = stateList;
	}
    
    /**
     * Counts entries equal to 1; the default of all ones gives 7.
     */
    public int getSensorCount()
    {
    	int count = 0;
    	
    	for (int i=0;i<channelList.length;i++)
    	{
    		if (channelList[i] == 1)
    			count++;
    	}
    	
    	return count;
    }
    
    public void setRangeState(int[] stateList)
	{
		if (stateList != null && stateList.length == rangeList.length)
		  rangeList = stateList;
	}
    
    /**
     * With the defaults the result is e803000000020100007f. That is trigger value 1000 as 000003e8
     * with its byte pairs reversed, then one byte each for trigger type 0, mode 2, gear 1,
     * smoothing 00, range 00 and channels, where 1111111 in binary gives 7f. quality is not
     * encoded.
     */
    public String getModeParamCMD()
	{
    	StringBuffer paramSB = new StringBuffer();
    	String tmpStr = conventHex(triggerValue,8);
		paramSB.append(tmpStr.substring(6)+tmpStr.substring(4,6)+tmpStr.substring(2,4)+tmpStr.substring(0,2));
			 
		paramSB.append(conventHex(triggerType,2)+conventHex(modeType,2)+conventHex(gearValue,2));
			 
		StringBuffer binSB = new StringBuffer();
			    
		for (int i=smoothList.length-1;i>=0;i--)
				 binSB.append(String.valueOf(smoothList[i]));
			    
		paramSB.append(conventHex(Integer.parseInt(binSB.toString(),2),2));
			 
		binSB = new StringBuffer();
		    
		for (int i=rangeList.length-1;i>=0;i--)
			      binSB.append(String.valueOf(rangeList[i]));
			    
		paramSB.append(conventHex(Integer.parseInt(binSB.toString(),2),2));
		    
	    binSB = new StringBuffer();
	    
	    for (int i=channelList.length-1;i>=0;i--)
			binSB.append(String.valueOf(channelList[i]));
		
		paramSB.append(conventHex(Integer.parseInt(binSB.toString(),2),2));
   		
		return paramSB.toString();
	
	}
	
	
	/**
	 * Zero-pads the hex of decValue and keeps only the last length digits, so 1000 with length 8
	 * gives 000003e8, while 300 with length 2 gives 2c; a length below 1 is treated as 2.
	 */
	private String conventHex(int decValue,int length)
	{
	   if (length<1)
		   length = 2;
	 	   
	   String newStr = "";
			   
	   if (length == 2)
		 newStr = "00";
	   else if (length == 4)
		 newStr = "0000";
	   else if (length == 6)
		 newStr = "000000";
	   else if (length == 8)
		 newStr = "00000000";
			 
	   String tmpStr = Integer.toHexString(decValue);
			 
	   newStr += tmpStr;
			 
	   newStr = newStr.substring(newStr.length()-length, newStr.length());
		 
	   return newStr;
	}
	
	/**
	 * Maps an id to a slot from 1 to 7: ids 7 and 147 give 1, 117 gives 2, 3, 4 and 5 give
	 * themselves, 2 gives 6, 1 gives 7, and any other id falls back to 1.
	 */
	public int getChannelByID(int id)
	{
		int channel = 4;
		
		switch(id)
		{
		  case 7:
		  case 147:
			  channel = 0;
			  break;
		  case 1:
			  channel = 6;
			  break;
		  case 2:
			  channel = 5;
			  break;
		  case 3:
			  channel = 2;
			  break;
		  case 4:
			  channel = 3;
			  break;
		  case 5:
			  channel = 4;
			  break;
		  case 117:
			  channel = 1;
			  break;
		  default:
			  channel = 0;
		}
		
		return (channel+1);
		
	}
}
