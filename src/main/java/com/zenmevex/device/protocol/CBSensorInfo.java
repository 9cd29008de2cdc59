/*
 * Describes one sensor: its identity (device id, channel, id, virtual id and channel), its display
 * text (name, unit, variable and parameter names) and its calibration settings, as an
 * AbstractSensor of type 1. The per-range numbers live in an ordered list of CBSensorParamInfo
 * filled by addParamInfo. Methods with Default in their name act on the first entry, and ByIndex
 * methods act on the given position. Setters skip a missing entry, while getters index the list
 * directly and throw IndexOutOfBoundsException when it is empty or the index is past the end.
 */
package com.zenmevex.device.protocol;

import java.util.ArrayList;

/**
 * 传感器信息
 *
 */
public class CBSensorInfo extends AbstractSensor implements Cloneable
{
	private static final long serialVersionUID = 2998581214069386792L;
	private String deviceID="";
	private int channel = 0,virtualChannel=0;
	/**
	 * Stays -1 until setVirtualID is called.
	 */
	private int virtualID = -1;
	private int id = 0;
	private String  name ="", unit ="" , paramName = "", varName = "";
	private int calLen = 2;
	/**
	 * Keeps the earlier name when setInfoForIni replaces a name containing "mV:".
	 */
	private String mVStr="";
	private int  calibrateType = 0;
	/**
	 * Created in the constructor, so it is never null, but it stays empty until addParamInfo is
	 * called.
	 */
	private ArrayList<CBSensorParamInfo> paramList = null ;
	
	public CBSensorInfo()
	{
		super(1);
		paramList = new ArrayList<CBSensorParamInfo>();
	}
	
	/**
	 * Does nothing when no parameter entry exists yet.
	 */
	public void setDefaultOffset(int offset)
	{
		if (paramList.size()>0)
			paramList.get(0).setOffset(offset);
	}
	
	public void setVirtualID(int virtualID)
	{
		this.virtualID = virtualID;
	}
	
	public int getVirtualID()
	{
		return virtualID;
	}
	
	public void setDefaultK(double k)
	{
		if (paramList.size()>0)
			paramList.get(0).setK(k);
	}
	
	/**
	 * The size check rejects indexes at or past the end, so index 2 with two entries does nothing;
	 * a negative index passes the check and makes ArrayList throw.
	 */
	public void setKByIndex(int index,double k)
	{
		if (paramList.size()>index)
			paramList.get(index).setK(k);
	}
	
	/**
	 * Sets both real bounds of one entry in a single call, with the same index rule as
	 * setKByIndex.
	 */
	public void setRealMaxMinValueByIndex(int index,double realMaxValue,double realMinValue)
	{
		if (paramList.size()>index)
			paramList.get(index).setRealMaxMinValue(realMaxValue,realMinValue);
	}
	
	public void setDefaultMultiple(int multiple)
	{
		if (paramList.size()>0)
			paramList.get(0).setMultiple(multiple);
	}
	
	public void setMultipleByIndex(int index,int multiple)
	{
		if (paramList.size()>index)
			paramList.get(index).setMultiple(multiple);
	}
	public void setDecimalByIndex(int index,int decimal)
	{
		if (paramList.size()>index)
			paramList.get(index).setDecimal(decimal);
	}
	
	public void setVirtualChannel(int virtualChannel)
	{
		this.virtualChannel = virtualChannel;
	}
	
	public int  getVirtualChannel()
	{
		return virtualChannel;
	}
	
	public void setCalibrateType(int calibrateType)
	{
		this.calibrateType = calibrateType;
	}

	public int getCalibrateType()
	{
		return this.calibrateType;
	}
		
	public void addParamInfo(CBSensorParamInfo paramInfo)
	{
		paramList.add(paramInfo);
	}
	
	public int getDefaultDecimal()
	{
		return paramList.get(0).getDecimal();
	}
	
    /**
     * Gives the valid index range for the ByIndex methods: 0 to getParamCount() - 1.
     */
    public int getParamCount()
    {
    	return paramList.size();
    }
    public double getDefaultK()
    {
    	return  paramList.get(0).getK();
    }
    public double getKByIndex(int index)
    {
    	return  paramList.get(index).getK();
    }
	public int getDefaultOffset()
	{
	  return paramList.get(0).getOffset();
	}
  
	public int getOffsetByIndex(int index)
	{
  	  	return paramList.get(index).getOffset();
	}
	
	public int getDefaultHighAD() {
		return paramList.get(0).getHighAD();
	}

	public int getDefaultLowAD() {
		return paramList.get(0).getLowAD();
	}
	
	public int getHighADByIndex(int index) {
		return paramList.get(index).getHighAD();
	}

	public int getLowADByIndex(int index) {
		return paramList.get(index).getLowAD();
	}

	public int getDefaultHighValue() {
		return paramList.get(0).getHighValue();
	}

	public int getDefaultLowValue() {
		return paramList.get(0).getLowValue();
	}
   
	public int getHighValueByIndex(int index) {
		return paramList.get(index).getHighValue();
	}

	public int getLowValueByIndex(int index) {
		return paramList.get(index).getLowValue();
	}
	
	public int getDefaultMultiple()
	{
		return paramList.get(0).getMultiple();
	}
	
	public int getMultipleByIndex(int index)
	{
		return paramList.get(index).getMultiple();
	}
	
	public int getDefaultMaxValue() {
		return paramList.get(0).getMaxValue();
	}

	public int getDefaultMinValue() {
		return paramList.get(0).getMinValue();
	}
	public int getMaxValueByIndex(int index) {
		return paramList.get(index).getMaxValue();
	}

	public int getMinValueByIndex(int index) {
		return paramList.get(index).getMinValue();
	}

	public double getDefaultRealMaxValue() {
		return paramList.get(0).getRealMaxValue();
	}
	
	public double getRealMaxValueByIndex(int index) {
		return paramList.get(index).getRealMaxValue();
	}

	public double getDefaultRealMinValue() {
		return paramList.get(0).getRealMinValue();
	}
	public double getRealMinValueByIndex(int index) {
		return paramList.get(index).getRealMinValue();
	}
	
	public String getDefaultFormatStr()
	{
		return paramList.get(0).getFormatStr();
	}
	
	public String getFormatStrByIndex(int index)
	{
		return paramList.get(index).getFormatStr();
	}
	public int getDecimalByIndex(int index)
	{
		return paramList.get(index).getDecimal();
	}
	
	public void setmVStr(String mVStr) 
	{
		this.mVStr = mVStr;
	}
	public String getmVStr() {
		return mVStr;
	}
	public void setCalLen(int calLen) {
		this.calLen = calLen;
	}
	public int getCalLen() {
		return calLen;
	}
	
	public String getDeviceID() {
		return deviceID;
	}
	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}
	public String getVarName() {
		return varName;
	}

	public String getParamName() {
		return paramName;
	}
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
	public int getChannel() {
		return channel;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName()
	{
		return name;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getUnit() {
		return unit;
	}
	
	
	/**
	 * Overwrites name, unit and variable name and returns this so that calls can be chained;
	 * unlike setInfoForIni it never saves the old name into mVStr.
	 */
	public CBSensorInfo changeInfo(String name,String unit, String varName)
	{
		this.name = name;
		this.unit = unit;
		this.varName = varName;
		
		return this;
	}
	
	/**
	 * When the current name contains "mV:" it is copied to mVStr before being replaced, so the
	 * earlier name stays reachable through getmVStr; a name without that marker leaves mVStr
	 * unchanged.
	 */
	public void setInfoForIni(String name,String unit, String varName)
	{
		
		if (this.name.contains("mV:"))
		{
			mVStr = this.name; //mV传感器原本命名
		}
		this.name = name;
		this.unit = unit;
		this.varName = varName;
		   
	}
	
	/**
	 * Public so callers can copy a sensor through super.clone; the caller must cast the result
	 * back to CBSensorInfo.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		
		return super.clone();
	}
	
	
}
