/*
 * Wraps an array of CBData records as an AbstractSensor, passing 0 or the given sensor type to the
 * parent; getDatas returns the stored array itself.
 */
package com.zenmevex.device.protocol;

public class CBDataArray extends AbstractSensor
{
	private static final long serialVersionUID = 7906074294814448603L;
	
	private CBData[] datas;

	public CBDataArray(CBData[] datas) 
	{
		super(0);
		this.datas = datas;
	}
	
	public CBDataArray(CBData[] datas, int sensorType) 
	{
		super(sensorType);
		this.datas = datas;
	}

	@Override
	public CBData[] getDatas() {
		return datas;
	}
	public void setDatas(CBData[] datas) {
		this.datas = datas;
	}
	
	
}
