/*
 * Base of the device managers: it holds connMap, the channels keyed by device ID that a subclass
 * fills, and sends writes and firmware versions through it. Bluetooth-only operations do nothing
 * here unless a subclass overrides them.
 */
package com.zenmevex.device.manager;

import com.zenmevex.device.communicate.DeviceCommunicate;
import com.zenmevex.device.protocol.CBDeviceInfo;
import com.zenmevex.device.protocol.IProtocolCallBack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 设备管理类 所有设备管理类，最终都继承此类 在LabSDK中，其他所有类，都通过此类与设备发送指令和接收消息 例如：
 * USBDeviceManager和BluetoothDeviceManager等
 * 
 * 
 */
public abstract class DeviceManager {

    protected int linkType = 0;      // 智能的连接方式

    protected IProtocolCallBack deviceCallBack = null;       // 协议的回调函数

    /**
     * Must be set by the subclass before the methods here are used; they do not check it for null.
     */
    protected ConcurrentHashMap<String, DeviceCommunicate> connMap = null;

	/**
	 * 设备是否连接
	 * 
	 */
	public abstract boolean getConnectState();

	/**
	 * 注销函数
	 * 
	 */
	public abstract void destory();
	
	/**
	 * 蓝牙设备额外需要的函数
	 * 
	 * @param list    蓝牙地址列表
	 */
	public void setBluetoothAddress(ArrayList<String> list) {
		
	}
	
	/**
	 * 蓝牙设备额外需要的函数
	 * 
	 * @param address    蓝牙地址
	 */
	public void addBluetoothAddress(String address) {
		
	}
	
	/**
	 * 是否连接该设备
	 * 
	 * @param id    设备ID
	 */
	public abstract boolean isConnectedDevice(String id);
	
	/**
	 * 蓝牙设备额外需要的函数
	 * 
	 * @param address    蓝牙地址
	 */
	public void destroyConnection(String address) {
		
	}
	
	/**
	 * 蓝牙设备额外需要的函数
	 * 
	 * @param address    蓝牙地址
	 */
	public void getRssiValue(String address) {
		
	}

	/**
	 * 获取所有连接上设备的设备ID，存在ArrayList集合中
	 *
	 */
	public ArrayList<String> getDeviceIDList() {
		// Returns a copy of the keys; later connects or removals do not change it.
		ArrayList<String> list = new ArrayList<String>();
		Set<String> set = connMap.keySet(); // 得到全部的key
		Iterator<String> iter = set.iterator();
		while (iter.hasNext()) {
			String key = iter.next();
			list.add(key);
		}
		return list;
	}

    /**
     * 设置当前的所有设备连接的版本号
     *
     * @param deviceInfo    当前设备连接的信息
     */
	public void setFirmwareVersion(CBDeviceInfo deviceInfo) {
        // A version for an ID not in connMap is ignored, and getFirmwareVersion then returns an
        // empty string for that ID.
        String deviceID = deviceInfo.getDeviceID();
        if (connMap.containsKey(deviceID)) {
            connMap.get(deviceID).setFirmwareVersion(deviceInfo.getFirmwareVersion());
        }
    }

    /**
     * 根据设备ID，获取设备的固件版本
     *
     *@param deviceID    设备ID
     *
     */
    public String getFirmwareVersion(String deviceID) {
        String firmwareVersion = "";

        if (connMap.containsKey(deviceID)) {
            firmwareVersion = connMap.get(deviceID).getFirmwareVersion();
        }

        return firmwareVersion;
    }

    /**
     * 本方法向指定名字的设备发送指令
     *
     * @param buffer 需要发送的数据
     * @param name   设备的名字
     *
     */
    public void writeDataByName(byte[] buffer, String name) {
        // An empty name, an unknown ID or a channel that reports not connected gets nothing.
        if (!name.equals("") && connMap.containsKey(name)) {
            DeviceCommunicate device = connMap.get(name);
            if (device != null && device.isConnected()) {
                connMap.get(name).writeData(buffer);
            }
        }
    }

	/**
	 * 本方法向所有已经连接上的设备发送指令
	 * 
	 * @param buffer
	 *            任何可以发送的指令数据
	 * 
	 */
	public void writeData(byte[] buffer) {

        Set<String> set = connMap.keySet();

        // The size is taken once. With more than one channel, each write is followed by a 20 ms
        // pause, so three connected channels add about 60 ms.
        int nSize = set.size();

        for (String s : set) {
            DeviceCommunicate device = connMap.get(s);

            if (device != null && device.isConnected()) {
                device.writeData(buffer);

                if (nSize > 1) {
                    try {
                        Thread.sleep(20);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
