/*
 * Keeps Bluetooth channels matched to a list of wanted addresses and reports plug-in and plug-out
 * to the protocol callback. A scan thread wakes every 1.5 seconds and drops channels that lost
 * their connection or are no longer wanted. It also starts a connect for each wanted address that
 * has neither a channel nor an attempt in progress. Attempts finish on their own threads in
 * sendConnectedMessage, which registers connected channels in connMap. connectingList marks
 * attempts in flight so none starts twice.
 */
package com.zenmevex.device.manager;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.zenmevex.device.communicate.BluetoothDeviceCommunicate;
import com.zenmevex.device.communicate.ConnectedCallBack;
import com.zenmevex.device.communicate.DeviceCommunicate;
import com.zenmevex.device.protocol.IProtocolCallBack;
import com.zenmevex.util.LabConstant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BluetoothDeviceManager extends DeviceManager implements ConnectedCallBack{

	private BluetoothDeviceScanThread scanThread = null;

	private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

	private ArrayList<String> addressList = new ArrayList<String>();

	private Context context = null;

	private ArrayList<String> connectingList = new ArrayList<String>();

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param deviceCallBack
	 *            IProtocolCallBack 协议的回调函数
	 */
	public BluetoothDeviceManager(Context context, int linkType,
			IProtocolCallBack deviceCallBack) {

		this.deviceCallBack = deviceCallBack;

		this.context = context;

		this.linkType = linkType;

		connMap = new ConcurrentHashMap<String, DeviceCommunicate>();

		scanThread = new BluetoothDeviceScanThread();

		scanThread.start();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenmevex.device.manager.DeviceManager#setBluetoothAddress(java.util
	 * .ArrayList)
	 */
	@Override
	public void setBluetoothAddress(ArrayList<String> list) {
		// The list is kept by reference, so later changes by the caller change what the scan
		// thread connects to.
		addressList = list;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.zenmevex.device.manager.DeviceManager#addBluetoothAddress(java.lang.String
	 * )
	 */
	@Override
	public void addBluetoothAddress(String address) {
		if (addressList.contains(address) == false) {
			addressList.add(address);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenmevex.device.manager.DeviceManager#getConnectState()
	 */
	@Override
	public boolean getConnectState() {
		Set<String> set = connMap.keySet(); // 得到全部的key
		Iterator<String> iter = set.iterator();
		while (iter.hasNext()) {
			String key = iter.next();

			// True as soon as one entry reports connected.
			BluetoothDeviceCommunicate device = (BluetoothDeviceCommunicate) connMap
					.get(key);

			if (device != null && device.isConnected() == true) {
				return true;
			}
		}

		return false;
	}
	
	
	
	/**
	 * 是否连接该Bluetooth设备
	 * 
	 * @param id    蓝牙名字
	 */
	public boolean isConnectedDevice(String id) {
		return connMap.containsKey(id) && connMap.get(id).isConnected() == true;
	}

	/**
	 * 注销函数
	 * 
	 */
	public void destory() {
		// The scan thread ends after finishing its current pass.
		if (scanThread != null)
			scanThread.stopProcess();

		Set<String> set = connMap.keySet(); // 得到全部的key
		Iterator<String> iter = set.iterator();
		while (iter.hasNext()) {
			String key = iter.next();
			DeviceCommunicate device = connMap.get(key);
			device.destory();
		}

		connMap.clear();
	}
	
	/**
	 * 执行检测蓝牙连接的线程
	 * 
	 */
	private class BluetoothDeviceScanThread extends Thread {

		private volatile boolean isScan = true;

		public BluetoothDeviceScanThread() {

		}

		@Override
		public void run() {

			while (isScan) {
				// 设定线程延时的时间
				try {
					Thread.sleep(1500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if (connMap.isEmpty() == false) {
					// 当前的蓝牙适配器，已经关闭
					if (bluetoothAdapter.isEnabled() == false) {
						// When the adapter is off, every entry is destroyed and dropped, and the
						// wanted addresses too, with a single plug-out notice.
						for (DeviceCommunicate deviceCommunicate : connMap.values()) {
							deviceCommunicate.destory();
						}

						connMap.clear();

						addressList.clear();

						deviceCallBack.processDevicePlugOut();
					} else {
						Set<String> set = connMap.keySet();

						ArrayList<String> keyList = new ArrayList<String>();

						for (String deviceID : set) {
							// 得到蓝牙连接的状态
							if (isConnectedDevice(deviceID) == false) {
								DeviceCommunicate deviceCommunicate = connMap
										.get(deviceID);

								deviceCommunicate.destory();

								keyList.add(deviceID);

								// A disconnected channel also loses its address, so it is not
								// reconnected on this or a later pass.
								if (addressList.contains(deviceID)) {
									addressList.remove(deviceID);
								}
							}
						}

						// With a non-empty address list, a connected channel whose address is no
						// longer wanted is dropped too; with an empty list, connected channels are
						// kept.
						if (addressList.size() > 0) {
							for (String deviceID : set) {
								if (addressList.contains(deviceID) == false) {
									DeviceCommunicate deviceCommunicate = connMap
											.get(deviceID);

									deviceCommunicate.destory();

									keyList.add(deviceID);
								}
							}
						}

						for (int i = 0; i < keyList.size(); i++) {
							connMap.remove(keyList.get(i));
						}

						// 当有蓝牙拔出的时候，发送回调函数，让界面进行相应的处理
						if (keyList.size() > 0) {
							// One plug-out notice covers every channel removed in this pass.
							deviceCallBack.processDevicePlugOut();
						}
					}
				}

				// Example: with A and B wanted, A connected and B neither connected nor
				// connecting, only B gets a new channel. B stays marked as connecting until
				// sendConnectedMessage runs. No attempt starts unless the link type is Bluetooth.
				for (int i = 0; i < addressList.size(); i++) {
					String deviceID = addressList.get(i);

					if (connMap.containsKey(deviceID) == false
							&& connectingList.contains(deviceID) == false
							&& linkType == LabConstant.CONNECTION_TYPE_BLUETOOTH) {
						connectingList.add(deviceID);

						// The new channel is not stored here; its connect thread hands it back
						// through sendConnectedMessage.
						new BluetoothDeviceCommunicate(context, deviceID,
								deviceCallBack, BluetoothDeviceManager.this);
					}
				}	
			}
		}

		private void stopProcess() {
			isScan = false;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.zenmevex.device.communicate.ConnectedCallBack#sendConnectedMessage(java
	 * .lang.String,
	 * com.zenmevex.device.communicate.DeviceCommunicate)
	 */
	@Override
	public void sendConnectedMessage(String deviceID, DeviceCommunicate device) {
		// Every attempt ends here, so a failed one is tried again on a later scan. Duplicates are
		// ignored; a failed connect, or one that ends after destory(), is destroyed. Only a connected
		// channel is registered and announced as plugged in.
		connectingList.remove(deviceID);

		if (connMap.containsKey(deviceID) == false) {
			if (device.isConnected() == true && scanThread.isScan) {
				connMap.put(deviceID, device);

				deviceCallBack.processDevicePlugIn(deviceID);
			} else {
				device.destory();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.zenmevex.device.communicate.ConnectedCallBack#sendDisconnectedMessage
	 * (java.lang.String)
	 */
	@Override
	public void sendDisconnectedMessage(String deviceID) {
		// Removing the address keeps the scan thread from connecting to it again;
		// destroyConnection does the same on a caller's request.
		if (connMap.containsKey(deviceID) == true) {
			connectingList.remove(deviceID);

			connMap.get(deviceID).destory();

			connMap.remove(deviceID);

			addressList.remove(deviceID);

			deviceCallBack.processDevicePlugOut();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenmevex.device.manager.DeviceManager#destroyConnection()
	 */
	public void destroyConnection(String deviceID) {		
		if (connMap.containsKey(deviceID) == true) {
			connectingList.remove(deviceID);

			connMap.get(deviceID).destory();

			connMap.remove(deviceID);

			addressList.remove(deviceID);

			deviceCallBack.processDevicePlugOut();
		}
	}
}
