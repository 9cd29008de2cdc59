package com.zenmevex.device.communicate;

import android.content.Context;

import com.zenmevex.device.protocol.IProtocolCallBack;

/**
 * 设备通道的接口类
 * 
 * 
 */
public abstract class DeviceCommunicate {

    /**
     * Set by each subclass constructor; this base class never assigns it.
     */
    protected Context context = null; // 上下文

    /**
     * Replaceable at any time through setDeviceCallBack; read threads pick up the new value on
     * their next packet.
     */
    protected IProtocolCallBack deviceCallBack = null; // 协议的回调函数

    protected String firmwareVersion = ""; // 设备的固件版本

	/**
	 * 设置设备的回调函数
	 * 
	 * @param deviceCallBack    协议回调函数 
	 */
	public void setDeviceCallBack(IProtocolCallBack deviceCallBack) {
		this.deviceCallBack = deviceCallBack;
	}

	/**
	 * 设置该通道连接设备的固件版本
	 * 
	 * @param version
	 */
	public void setFirmwareVersion(String version) {
		this.firmwareVersion = version;
	}

    /**
     * 获取该通道连接设备的固件版本
     *
     */
    public String getFirmwareVersion() {
        // setFirmwareVersion accepts null, so it is mapped to "" here and callers never get null.
        return firmwareVersion == null ? "" : firmwareVersion;
    }

    /**
     * 判断设备是否已经连接
     * 
     * @return
     */
    public abstract boolean isConnected();

    /**
     * 本方法向不同的设备发送指令
     * 
     * @param buffer
     *            任何可以发送的指令数据
     * @return 无
     */
    public abstract void writeData(byte[] buffer);

    /**
     * 本方法用来接收不同设备传送过来的数据，是所有数据的接收入口
     * 
     * @return 无
     */
    public abstract void readData();

    /**
     * 注销接口类
     * 
     * @return 无
     */
    public abstract void destory();

}
