/*
 * Watches USB devices on a background thread and opens a connection for each recognised device
 * once the user grants access. Every 1.5 seconds the scan loop destroys and drops the connMap
 * entries whose device name has left UsbManager's device list. It then requests permission for
 * each recognised device not yet in connMap. The answer arrives as a broadcast at
 * USBDevicePermissionBroadcast, which stores a USBDeviceCommunicate under the device name and
 * reports the plug-in through the callback. destory stops the loop, unregisters the receiver and
 * tears down every stored connection.
 */
package com.zenmevex.device.manager;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.zenmevex.device.communicate.USBDeviceCommunicate;
import com.zenmevex.device.protocol.IProtocolCallBack;
import com.zenmevex.util.LabConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class USBDeviceManager extends DeviceManager 
{
	private Context context = null;
	private UsbManager usbManager = null;
	private PendingIntent mPermissionIntent = null;
	private UsbDeviceScanRunnable usbScanRunnable = null;
			
    /**
     * Results of getDeviceType; only DEVICE_TYPE_CH375 leads to a stored connection, while
     * DEVICE_TYPE_NONE devices are never asked for permission.
     */
    private final int DEVICE_TYPE_NONE = -1;
    private final int DEVICE_TYPE_CH375 = 0;
    private final int DEVICE_TYPE_SERIALPORT = 1;
    
	public USBDeviceManager(Context cont, int linkType, IProtocolCallBack callBack) 
	{
		context = cont;
		this.linkType = linkType;
		deviceCallBack = callBack;
		
		usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		  
		// The receiver is registered before the scan thread starts, so answers to the loop's
		// permission requests have a listener.
		IntentFilter permissionFilter = new IntentFilter();  
		permissionFilter.addAction(LabConstant.BROADCAST_USB_PLUG_PERMISSION); 
		context.registerReceiver(USBDevicePermissionBroadcast, permissionFilter);
		
		mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(LabConstant.BROADCAST_USB_PLUG_PERMISSION), 0);
	  
        usbScanRunnable = new UsbDeviceScanRunnable();
        new Thread(usbScanRunnable).start();
        
		this.connMap = new ConcurrentHashMap<>();
	}

	@Override
	public void destory() 
	{
		usbScanRunnable.stopProcess();
		
		context.unregisterReceiver(USBDevicePermissionBroadcast);
		
		for(String key :connMap.keySet())
		{
			connMap.get(key).destory();
		}
		
		connMap.clear();
	}

	@Override
	public boolean getConnectState() 
	{
		// Connected means at least one device has a stored connection; a device that was only
		// reported through processDevicePlugIn does not count.
		if (connMap.isEmpty())
			return false;
		else
			return true;
	}

	/**
	 * Classifies a device only by exact product and vendor id pairs; any other pair, including a
	 * known product id under another vendor, gives DEVICE_TYPE_NONE.
	 */
	private int getDeviceType(UsbDevice device)
   {
	   if (device.getProductId()==34886 && device.getVendorId()==33054)
		   return DEVICE_TYPE_SERIALPORT;
	   else if (device.getProductId()==21815 && device.getVendorId()==17224)
		   return DEVICE_TYPE_CH375;
	   else
		   return DEVICE_TYPE_NONE;
   }
	
	 private BroadcastReceiver USBDevicePermissionBroadcast = new BroadcastReceiver() 
	 {  
		 @Override  
		 public void onReceive(Context context, Intent intent) 
		 {
			 String action = intent.getAction();  
			 if (LabConstant.BROADCAST_USB_PLUG_PERMISSION.equals(action)) 
			 {
				 synchronized (this) 
				 {  
					 UsbDevice usbDevice =(UsbDevice)intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
					 if (!intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) 
					 {
						// 用户不允许连接设备  
					 }
					 else 
					 {
						 // 用户允许app访问设备，这时可以与设备进行通信  
						 if (usbDevice != null)   
		                 {  
							// Only DEVICE_TYPE_CH375 devices get a connection, keyed by device
							// name so the scan loop can match it against UsbManager's device list;
							// the plug-in callback fires for any granted device.
							if (getDeviceType(usbDevice)==DEVICE_TYPE_CH375)
							{
								USBDeviceCommunicate devComm = new USBDeviceCommunicate(context, usbManager, usbDevice,deviceCallBack);
								connMap.put(usbDevice.getDeviceName(), devComm);
							}
		                 	deviceCallBack.processDevicePlugIn(usbDevice.getDeviceName());
		                 } 
					 } 
				 } 
			 }
		 }  
	 }; 
	
	 @Override
	 public  boolean isConnectedDevice(String deviceID)
	 {
		 // getDeviceList is keyed by device name, the same key connMap uses, so deviceID must be a
		 // name such as getDeviceName returns.
		 HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList(); 
	      
		 if (deviceList != null && !deviceList.isEmpty())
		 {
			 if (deviceList.containsKey(deviceID))
				 return true;
		 }
		 
		 return false;
	 }
	 
	 private class UsbDeviceScanRunnable implements Runnable 
	 {
        
	        /**
	         * volatile so that a stopProcess call made from another thread through destory ends
	         * the loop at its next check.
	         */
	        private volatile boolean isScan = true;
	        @Override
	        public void run() 
	        {
	            // Without a UsbManager the loop is never entered and the thread ends at once.
	            if (usbManager == null) 
	            {
	                isScan = false;
	            }

	            while (isScan) 
	            {
	                try 
	                {
	                    // An interrupt only prints a stack trace; the loop keeps running until
	                    // isScan is cleared.
	                    Thread.sleep(1500);
	                } 
	                catch (InterruptedException e) 
	                {
	                    e.printStackTrace();
	                }
	                
	                if (connMap.size()>0)
	                {
	                	Set<String> set = connMap.keySet();
	                	// Departed devices are destroyed and collected during the key walk, then
	                	// removed from connMap in a second pass.
	                	ArrayList<String> disList = new ArrayList<String>();
	                	
	                	for (String key:set)
	                	{
	                		
	                		if (!isConnectedDevice(key))
	                		{
	                			connMap.get(key).destory();
	                			disList.add(key);
	                		}
	                		
	                	}
	                	
	                	for (int i=0;i<disList.size();i++)
	                	{
	                		connMap.remove(disList.get(i));
	                	}
	                	
	                	// processDevicePlugOut takes no device name and fires once per pass,
	                	// whether one device left or several.
	                	if (disList.size()>0)
	                		deviceCallBack.processDevicePlugOut();
	                	
	                }
	                
	                HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
	                
	                if (deviceList != null && !deviceList.isEmpty()) 
	                {
	                    for (UsbDevice device : deviceList.values()) 
	                    {
	                        // 已知类型且尚未连接的设备才申请权限
	                        if (getDeviceType(device)!= DEVICE_TYPE_NONE && !connMap.containsKey(device.getDeviceName())) 
	                        {
	                            usbManager.requestPermission(device, mPermissionIntent);
	                        }
	                    }
	                }
	                
	             
	            }
	        }
	 
	        private void stopProcess() {
	            isScan = false;
	        }
    }


}
