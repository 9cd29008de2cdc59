package com.zenmevex.device.communicate;

/**
 * Implemented by the device manager. sendConnectedMessage is called from the connect thread, not
 * the main thread.
 */
public interface ConnectedCallBack {

	/**
	 * 连接设备成功，会发回此消息
	 * 
	 * @param deviceID    蓝牙的MAC地址
	 * @param device      蓝牙通道
	 */
	void sendConnectedMessage(String deviceID, DeviceCommunicate device);
	
	/**
	 * 断开蓝牙后，会发回此消息
	 * 
	 * @param deviceID    蓝牙的MAC地址
	 * 
	 */
	void sendDisconnectedMessage(String deviceID);
	
}
