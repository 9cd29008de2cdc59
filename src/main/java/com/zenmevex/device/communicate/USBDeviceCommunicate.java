/*
 * Opens a USB device, claims its first interface and exchanges data over two bulk endpoints.
 * Writes go out synchronously with a short timeout. A background thread queues one 64-byte read at
 * a time and hands each completed buffer to the protocol callback under the device name. If the
 * device or manager is null, or the device has no interface, device stays null and reads and
 * writes return at once.
 */
package com.zenmevex.device.communicate;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;

import com.zenmevex.device.protocol.IProtocolCallBack;
import com.zenmevex.util.LabConstant;

import java.nio.ByteBuffer;

public class USBDeviceCommunicate extends DeviceCommunicate {

	private final int READ_BYTE_SIZE = 64;
	private UsbDevice device = null;
	private UsbInterface intf = null;
	private UsbEndpoint inEndpoint = null;
	private UsbEndpoint outEndpoint = null;
	private UsbDeviceConnection connection = null;
	private UsbDeviceDataProcessThread dataProcessThread = null;

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param device
	 * 
	 **/
	public USBDeviceCommunicate(Context context, UsbManager usbManager,
			UsbDevice device, IProtocolCallBack deviceCallBack) {
		this.context = context;

		if (device == null || usbManager == null)
			return;

		if (device.getInterfaceCount() < 1)
			return;

		this.device = device;
		this.deviceCallBack = deviceCallBack;

		intf = device.getInterface(0);

		// Only bulk endpoints at the fixed addresses 0x02 (OUT) and 0x82 (IN) are taken; other
		// endpoints are ignored.
		for (int i = 0; i < intf.getEndpointCount(); i++) {
			UsbEndpoint uep = intf.getEndpoint(i);

			if (uep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
				if (uep.getDirection() == UsbConstants.USB_DIR_OUT
						&& uep.getAddress() == 0x02)
					outEndpoint = uep;
				else if (uep.getDirection() == UsbConstants.USB_DIR_IN
						&& uep.getAddress() == 0x82)
					inEndpoint = uep;
			}
		}

		try {
			connection = usbManager.openDevice(device);
			// force=true detaches any kernel driver bound to the interface. Without the interface
			// no read can work, so the read thread is started only once it is claimed.
			if (connection.claimInterface(intf, true)) {
				dataProcessThread = new UsbDeviceDataProcessThread();
				dataProcessThread.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void destory() {

		// The thread stops after finishing its current readData() call.
		if (dataProcessThread != null) {
			dataProcessThread.stopProcess();
			dataProcessThread = null;
		}

		if (connection != null) {
			connection.releaseInterface(intf);
			intf = null;

			connection.close();
			connection = null;
		}

		if (device != null)
			device = null;
	}

	@Override
	public void writeData(byte[] buffer) {
		UsbDeviceConnection connection = this.connection;
		if (connection == null)
			return;

		synchronized (connection) {
			if (device != null) {

				// Sends the whole buffer with a 100 ms timeout; every write clears the shared
				// calibration flag.
				connection.bulkTransfer(outEndpoint, buffer, buffer.length, 100);

				LabConstant.isCalibrationState = false;
			}
		}
	}

	@Override
	public void readData() {
		if (device == null)
			return;

		ByteBuffer byteBuffer = ByteBuffer.allocate(READ_BYTE_SIZE);

		UsbRequest usbRequest = new UsbRequest();

		usbRequest.initialize(connection, inEndpoint);

		if (usbRequest.queue(byteBuffer, READ_BYTE_SIZE)) {
			// requestWait() blocks until any queued request on this connection completes; only a
			// completion on the IN endpoint delivers data.
			UsbRequest request = connection.requestWait();

			if (request == null)
				return;

			if (request.getEndpoint() == inEndpoint) {
				if (deviceCallBack != null) {
					// The full 64-byte backing array is passed whatever the number of bytes
					// received, with the device name as the ID.
					byte[] datas = byteBuffer.array();

					if (device != null)
						deviceCallBack.onSendData(datas, device.getDeviceName(), 0);
				}

			}

			request.close();
		} else {
			// A request that was never queued is closed here; nothing else holds it.
			usbRequest.close();
		}

		byteBuffer.clear();
	}

	@Override
	public boolean isConnected() {
		// Reports connected without checking the connection, so DeviceManager never skips writes
		// to this channel.
		return true;
	}

	private class UsbDeviceDataProcessThread extends Thread {

		private boolean running = true;

		public UsbDeviceDataProcessThread() {

		}

		@Override
		public void run() {
			while (running) {
				readData();
			}
		}

		// 关闭该线程
		public void stopProcess() {
			running = false;
		}
	}
}
