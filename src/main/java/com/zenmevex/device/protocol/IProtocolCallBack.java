/*
 * Callbacks a device manager uses to hand off outgoing bytes and to report plug-in, plug-out and
 * signal strength.
 */
package com.zenmevex.device.protocol;

public interface IProtocolCallBack 
{
    public void onSendData(byte[] sendData,String deviceID,int linkType);  
   
    public void processDevicePlugIn(String deviceID);
   
    public void processDevicePlugOut();
    
    public void processRssiValue(String deviceID, int rssi);
    
}
