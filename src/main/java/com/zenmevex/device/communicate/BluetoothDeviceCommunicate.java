/*
 * Connects to one Bluetooth device over an RFCOMM socket and cuts its incoming bytes into packets
 * for the protocol callback. Construction starts a connect thread. Whether or not the connect
 * succeeds, that thread starts a read thread and reports back to the ConnectedCallBack, which then
 * checks isConnected(). The read thread calls readData() in a loop. Depending on the SDK link
 * type, bytes become either fixed 64-byte packets or length-prefixed frames. The socket, dataList
 * and runReadData are shared by these threads, and destory() stops reading and closes the socket.
 */
package com.zenmevex.device.communicate;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.zenmevex.device.protocol.IProtocolCallBack;
import com.zenmevex.util.LabConstant;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

public class BluetoothDeviceCommunicate extends DeviceCommunicate {

    /**
     * Accepted first bytes of a frame, compared with the received byte read as unsigned (0 to
     * 255); other bytes before a frame starts are skipped.
     */
    private static int[] senseCartList = {188, 253, 178, 180, 181, 246, 184, 182, 184};

    private ConnectThread connectThread = null;		// 连接蓝牙的线程

    private ConnectedCallBack connectedCallBack = null;    // 连接成功的回调函数

    private BluetoothSocket socket = null;			// 蓝牙连接端口

    private BluetoothReadThread readThread = null;		// 蓝牙接收数据的线程

    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    private String deviceAddress = "";	// 蓝牙地址

    /**
     * Holds the bytes of the unfinished packet or frame across readData() calls, so one can span
     * calls; it is emptied after each is emitted.
     */
    private ArrayList<Byte> dataList = new ArrayList<Byte>();	// 蓝牙接收到的数据列表

    /**
     * Frame being filled in length-prefixed mode; null until the length byte arrives and again
     * after the frame is emitted.
     */
    private byte[] bytes = null;	// 蓝牙接收到的数据

    private UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");	// UUID

    /**
     * Loop flag of the read thread; cleared by stopThread() or by readData() when the socket is
     * missing or not connected.
     */
    private boolean runReadData = true;	// 是否启动线程，读取数据

    /**
     * 构造函数
     *
     * @param context            上下文
     * @param address            蓝牙地址
     * @param deviceCallBack     协议的回调函数
     * @param connectedCallBack  连接成功的回调函数
     *
     */
    public BluetoothDeviceCommunicate(Context context, String address, IProtocolCallBack deviceCallBack, ConnectedCallBack connectedCallBack) {

        this.context = context;

        this.deviceAddress = address;

        this.deviceCallBack = deviceCallBack;

        this.connectedCallBack = connectedCallBack;

        connectThread = new ConnectThread();

        connectThread.start();
    }

    /**
     * 设备是否连接成功
     */
    public boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    /**
     * 获得设备地址
     */
    public String getDeviceAddress() {
        return deviceAddress;
    }

    /**
     * 向蓝牙设备，发送数据
     *
     * @param data            发送的数据
     */
    @Override
    public void writeData(byte[] data) {

        // The field is copied to a local so destory() nulling it during the write cannot cause a
        // NullPointerException; locking the socket keeps concurrent writes from interleaving.
        BluetoothSocket socket = this.socket;
        if (socket == null) {
            return;
        }

        synchronized (socket) {
            if (socket != null && socket.isConnected() == true) {
                try {
                    // 向蓝牙端口写入数据
                    OutputStream os = socket.getOutputStream();
                    os.write(data);
                    os.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenmevex.device.communicate.DeviceCommunicate#destory()
	 */

    @Override
    public void destory() {
        if (connectThread != null)
            connectThread = null;

        // Clearing the flag ends the read loop after its current call; closing the socket below
        // makes a blocked read throw, which ends that call.
        if (readThread != null) {
            readThread.stopThread();
            readThread = null;
        }

        if (socket != null) {

            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            socket = null;
        }

        dataList.clear();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.zenmevex.device.communicate.DeviceCommunicate#readData()
     */
    @Override
    public void readData() {

        // A failed connect ends here: the read thread finds no connected socket on its first call,
        // clears the flag and exits.
        if (socket == null) {
            runReadData = false;
            return;
        }

        if (socket.isConnected() == false) {
            runReadData = false;
            return;
        }

        // The SDK-wide link type picks the framing: the Bluetooth type means length-prefixed
        // frames, any other means fixed 64-byte packets.
        if (LabConstant.labSDK.getLinkType() == LabConstant.CONNECTION_TYPE_BLUETOOTH) {
            receivedSenseCarData();
        } else {
            processingReceivedData();
        }
    }

    /**
     * 处理接收到的数据
     */
    private void processingReceivedData() {
        try {
            InputStream is = socket.getInputStream();

            byte[] buffer = new byte[64];

            // Reads one byte at a time, blocking in read(); an IOException, such as from a closed
            // socket, tears the channel down.
            while (is.available() != -1) {
                dataList.add((byte) is.read());

                // Example: 150 bytes produce two 64-byte packets and leave 22 bytes in dataList
                // for the next one.
                if (dataList.size() == 64) {
                    for (int i = 0; i < dataList.size(); i++)
                        buffer[i] = dataList.get(i);

                    // Each 64-byte packet is passed on with type 0, as a USB packet is.
                    deviceCallBack.onSendData(buffer, deviceAddress, 0);

                    dataList.clear();
                }
            }

        } catch (IOException e) {
            destory();
        }
    }

    /**
     * 检测当前的cmd是否合法
     * @param cmd    当前接收到的命令
     *
     */
    private boolean isEffectiveCMD(byte cmd) {

        for (int i = 0; i < senseCartList.length; i++) {
            if ((cmd&0xff) == senseCartList[i]) {
                return true;
            }
        }

        return false;
    }

    /**
     * 处理智能车的数据包
     */
    private void receivedSenseCarData() {

        try {
            InputStream is = socket.getInputStream();

            while (is.available() != -1) {
                byte data = (byte) is.read();

                // Until a byte from senseCartList appears, bytes are dropped, so the stream
                // resynchronises on a command byte after noise.
                if (dataList.size() == 0 && isEffectiveCMD(data) == false) {
                    continue;
                }

                dataList.add(data);

                if (dataList.size() == 2) {

                    // The length byte counts itself and what follows, so the frame is that value
                    // plus one: a length byte of 5 gives 6 bytes. A length byte of 0 gives 1, and
                    // the start is dropped.
                    int nLen = (dataList.get(1) & 0xff) + 1;

                    if (nLen < 2) {
                        dataList.clear();
                    } else {
                        bytes = new byte[nLen];

                        bytes[0] = dataList.get(0);

                        bytes[1] = dataList.get(1);

                        if (bytes[1] == 0) {
                            dataList.clear();
                        }
                    }
                }

                if (bytes != null) {
                    bytes[dataList.size() - 1] = data;

                    if (dataList.size() == bytes.length) {

                        // Complete frames go out with type 1; a length byte of 1 completes the
                        // frame on its second byte.
                        deviceCallBack.onSendData(bytes, deviceAddress, 1);

                        dataList.clear();

                        bytes = null;
                    }
                }
            }
        } catch (IOException e) {
            destory();
        }
    }

    /**
     * 执行连接蓝牙的线程
     *
     */
    private class ConnectThread extends Thread {

        /**
         * Runs on the outer constructor's thread, so the socket exists before run() starts, or
         * stays null if creating it failed.
         */
        public ConnectThread() {
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);

            try {
                socket = device.createRfcommSocketToServiceRecord(uuid);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /*
         * (non-Javadoc)
         *
         * @see java.lang.Thread#run()
         */
        @Override
        public void run() {
            bluetoothAdapter.cancelDiscovery();

            try {

                // With no socket (making it failed), this goes on as a failed connect.
                if (socket != null)
                    socket.connect();

            } catch (IOException e) {
                e.printStackTrace();
            }

            // The read thread and the callback run even after a failed connect; the manager,
            // seeing isConnected() false, then destroys this channel.
            readThread = new BluetoothReadThread();

            readThread.start();

            connectedCallBack.sendConnectedMessage(deviceAddress, BluetoothDeviceCommunicate.this);
        }
    }

    /**
     * 接收数据的线程
     *
     */
    private class BluetoothReadThread extends Thread {

        @Override
        public void run() {
            while (runReadData) {
                readData();
            }
        }

        private void stopThread() {
            runReadData = false;
        }
    }
}
