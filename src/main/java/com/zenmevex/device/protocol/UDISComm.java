/*
 * Abstract base for a device protocol that sits between a USB or Bluetooth device manager and its
 * observers. The subclass turns a command code into a hex string. That string becomes bytes, gets
 * a Bluetooth trailer when needed and is written through the device manager. Incoming packets
 * reach the subclass parser through the callback, and the parsed objects are offered to a shared
 * queue. A background thread drains that queue into a Handler, which either notifies observers
 * according to the item's data type or stores firmware versions back in the manager. The
 * constructor starts that thread, and destory stops it.
 */
package com.zenmevex.device.protocol;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zenmevex.device.manager.BluetoothDeviceManager;
import com.zenmevex.device.manager.DeviceManager;
import com.zenmevex.device.manager.USBDeviceManager;
import com.zenmevex.util.LabConstant;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class UDISComm extends Observable {

    /**
     * Stays null when the link type is neither USB nor Bluetooth, and the delegating methods below
     * dereference it without a check, so a known link type is a precondition.
     */
    private DeviceManager deviceManager = null;

    /**
     * Two hex digits that the subclass puts into the interval command; it defaults to "07".
     */
    private String intervalCMD = "07";

    /**
     * Number of channels the subclass decodes from its fixed-size eight-channel packet.
     */
    protected final int CHANNEL_NUM = 8;

    //处理队列，生产消费管理
    protected Queue<AbstractSensor> dataPool = new LinkedBlockingQueue<AbstractSensor>();

    // 数据处理
    private Handler proDataHander = null;
    /**
     * Polls dataPool and hands each item to proDataHander; destory nulls it after stopping it, so
     * a second destory skips it.
     */
    private ReadDataProc readDataProc = null;

    // Protocol Callback
    protected DeviceCallBack deviceCallBack = null;

    /**
     * Holds the calibration info, and its calibrate device ID picks the only target of the
     * calibration command.
     */
    protected SendCommandInfo commandInfo = null;

    /**
     * Picks the manager class and decides whether outgoing commands get the Bluetooth trailer.
     */
    protected int linkType;

    /**
     * The callback must exist before initDeviceManager because the manager receives it. The
     * handler must exist before the thread starts because run returns at once when the handler is
     * null. A Handler built with no Looper argument binds to the constructing thread's Looper, so
     * observers are notified on that thread.
     */
    public UDISComm(Context context, int linkType) {
        this.linkType = linkType;
        this.commandInfo = new SendCommandInfo();
        this.deviceCallBack = new DeviceCallBack();
        //处理储存池中数据
        proDataHander = new ProcessSensorDataHander();
        readDataProc = new ReadDataProc();
        readDataProc.start();
        initDeviceManager(context, linkType);
    }

    public int getLinkType() {
        return linkType;
    }

    //切换Link的时候，回调连接结果
    public void resetLinkType() {
        // Tears down the manager and threads first, then reports plug-out, so observers see the
        // link as gone before a new one is set up.
        destory();
        deviceCallBack.processDevicePlugOut();
    }

    public void setCalibrateInfo(CBSensorInfo calibrateInfo) {
        commandInfo.setCalibrateInfo(calibrateInfo);
    }

    public CBSensorInfo getCalibrateInfo() {
        return commandInfo.getCalibrateInfo();
    }

    public String getFirmwareVersion(String deviceID) {
        return deviceManager.getFirmwareVersion(deviceID);
    }

    /**
     * Any other link type leaves deviceManager as it was, which is null on the first call.
     */
    public void initDeviceManager(Context context, int linkType) {
        if (linkType == LabConstant.CONNECTION_TYPE_USB) {
            deviceManager = new USBDeviceManager(context, linkType, deviceCallBack);
        } else if (linkType == LabConstant.CONNECTION_TYPE_BLUETOOTH) {
            deviceManager = new BluetoothDeviceManager(context, linkType, deviceCallBack);
        }
    }

    public boolean getConnectState() {
        return deviceManager.getConnectState();
    }

    /**
     * Both threads stop only by clearing a flag that is read at the top of their loops, so either
     * may finish its current pass after this returns.
     */
    public void destory() {
        if (null != deviceManager) {
            deviceManager.destory();
        }

        if (null != readDataProc) {
            readDataProc.stopProcess();
            readDataProc = null;
        }

        if (null != sensorThread) {
            sensorThread.stopProcess();
            sensorThread = null;
        }
    }

    public String getIntervalCMD() {
        return intervalCMD;
    }

    public void setIntervalCMD(String intervalCMD) {
        this.intervalCMD = intervalCMD;
    }

    /* 返回连接的设备列表 */
    public ArrayList<String> getDeviceIDList() {
        return this.deviceManager.getDeviceIDList();
    }

    /**
     * The checksum is the low byte of the sum of every byte before its position. That position is
     * fixed at 63 for HID and is the length byte data[1] otherwise. For A5 02 A7 the position is
     * 2, and A5+02 = A7 matches. Packets of two bytes or fewer, or with a position past the array,
     * fail.
     */
    protected boolean checkCRC(byte[] data, boolean isHID) {
        if (data.length > 2) {
            int crcLocation = 0;
            int total = 0;
            if (isHID)
                crcLocation = 64 - 1;
            else
                crcLocation = data[1] & 0xFF;
            if (crcLocation >= data.length)
                return false;
            for (int i = 0; i < crcLocation; i++) {
                total = total + (data[i] & 0xFF);
            }
            byte bCRC = data[crcLocation];
            int calCRCt = total % 256;
            int calCRC = calCRCt & 0xFF;
            if (calCRC == (bCRC & 0xFF))
                return true;
        }
        return false;

    }

    /* 设置蓝牙连接地址 */
    public void setBluetoothAddress(ArrayList<String> addressList) {
        this.deviceManager.setBluetoothAddress(addressList);
    }

    /* 添加蓝牙连接地址 */
    public void addBluetoothAddress(String address) {
        this.deviceManager.addBluetoothAddress(address);
    }

    public boolean isConnectedDevice(String deviceID) {
        return deviceManager.isConnectedDevice(deviceID);
    }

    //处理接收的数据
    public abstract void parserDataPacket(byte[] dataPackets, String deviceID, int channel);

    /**
     * 返回指令类型对应的十六进制指令串
     */
    protected abstract String getCmdPacketStr(int cmdType);

    /**
     * 向所有设备发送指令
     */
    public synchronized void sendCmd(int cmdType) {
        // An empty or blank string from the subclass means an unknown command, and nothing is
        // written.
        String cmdStr = getCmdPacketStr(cmdType);

        if (!isValid(cmdStr))
            return;

        byte[] packets;
        packets = hexStringToBytes(cmdStr);

        if (this.linkType == LabConstant.CONNECTION_TYPE_BLUETOOTH) {
            packets = getBluetoothCmd(packets);
        }

        // The calibration command goes only to the calibration device, with the flag raised during
        // the write. While the flag is set, other broadcast commands are dropped rather than
        // queued.
        if (cmdType == LabConstant.CMD_CT_SET_CALIBRATION) {
            LabConstant.isCalibrationState = true;
            deviceManager.writeDataByName(packets,
                    commandInfo.getCalibrateDeviceID());
            LabConstant.isCalibrationState = false;
        } else {
            if (!LabConstant.isCalibrationState) {
                deviceManager.writeData(packets);
            }
        }
    }

    /**
     * 向指定设备发送指令
     */
    public synchronized void sendCmd(String device_id, int cmdType) {
        // This per-device variant skips the calibration-state check and always writes to
        // device_id.
        String cmdStr = getCmdPacketStr(cmdType);

        if (!isValid(cmdStr))
            return;

        byte[] packets;
        packets = hexStringToBytes(cmdStr);

        if (this.linkType == LabConstant.CONNECTION_TYPE_BLUETOOTH) {
            packets = getBluetoothCmd(packets);
        }

        deviceManager.writeDataByName(packets, device_id);
    }

    /**
     * 将数值转为固定长度的十六进制字符串
     *
     * @param value 数值
     * @param len 固定长度
     * @return 固定长度的十六进制字符串
     */
    protected String conventHex(int value, int len) {
        // Left-pads with zeros and keeps the last len lowercase digits, so larger values are
        // truncated: 0x1A3 with len 2 gives "001a3", then "a3". A negative value keeps its
        // two's-complement tail, so -1 gives "ff". Lengths other than 2, 4 and 6 get no padding
        // and need a hex string at least len long.
        if (len < 1) {
            len = 2;
        }
        String hexStr = "";
        if (len == 2) {
            hexStr = "00" + Integer.toHexString(value);
        } else if (len == 4) {
            hexStr = "0000" + Integer.toHexString(value);
        } else if (len == 6) {
            hexStr = "000000" + Integer.toHexString(value);
        } else {
            hexStr = Integer.toHexString(value);
        }

        hexStr = hexStr.substring(hexStr.length() - len, hexStr.length());
        return hexStr;

    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
    }

    @Override
    public void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
    }

    /**
     * 蓝牙指令末尾补5个0x55
     */
    protected byte[] getBluetoothCmd(byte[] cmd) {

        // For example, A5 02 A7 becomes A5 02 A7 55 55 55 55 55, which is five bytes longer.
        int cmdLength = cmd.length;
        byte[] newcmd = new byte[cmdLength + 5];
        for (int i = 0; i < cmdLength; i++) {
            newcmd[i] = cmd[i];
        }
        for (int j = cmdLength; j < newcmd.length; j++)
            newcmd[j] = (byte) 0x55;
        return newcmd;

    }

    /**
     * Input is upper-cased because charToByte looks only in an uppercase digit table. "a5" becomes
     * 10<<4 | 5 = 0xA5. With an odd length, the trailing digit is ignored.
     */
    protected byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase(Locale.getDefault());
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * Produces two lowercase digits per byte, and returns null for null or empty input.
     */
    protected String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking stops sign extension: byte 0xB5 is -75 as a Java byte, and & 0xFF gives 181,
            // which prints as "b5".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    protected String byteToHexString(byte src) {
        StringBuilder stringBuilder = new StringBuilder("");
        int temp = src & 0xFF;
        String hexTemp = Integer.toHexString(temp);
        if (hexTemp.length() < 2) {
            stringBuilder.append(0);
        }
        stringBuilder.append(hexTemp);
        return stringBuilder.toString();
    }

    protected byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Whitespace-only strings count as invalid, like null and empty.
     */
    public synchronized static boolean isValid(String str) {
        return (str != null && str.trim().length() > 0);
    }

    /**
     * Encodes the GBK bytes as hex, then right-pads with "F" up to len; longer results are not
     * trimmed. With len 8, "AB" becomes "4142" and then "4142FFFF". An empty string becomes len F
     * characters.
     */
    public String nameToStr(String str, int len) {
        if (isValid(str)) {
            try {
                str = bytesToHexString(str.getBytes("GBK"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (str.length() < len) {
                int tempLen = str.length();
                for (int i = tempLen; i < len; i++)
                    str += "F";
            }
        } else if (str.equals("")) {
            for (int i = 0; i < len; i++)
                str += "F";
        }
        return str;
    }

    /**
     * Reads back the item stored under the same "SensorData" key by ReadDataProc. It dispatches on
     * data type: 1 sends sensor info, 0 sends a data batch and 2 sends last data to observers.
     * Type 3 is saved as the device's firmware version without notifying anyone, and any other
     * type is ignored.
     */
    public class ProcessSensorDataHander extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            AbstractSensor item = (AbstractSensor) bundle
                    .getSerializable("SensorData");
            if (item != null) {
                if (item.getDataType() == 1) {
                    setChanged();
                    notifyObservers(new ObserverParam(LabConstant.Event_OBSERVER_SENSORCHANGER, item));
                } else if (item.getDataType() == 0) {
                    setChanged();
                    notifyObservers(new ObserverParam(LabConstant.Event_OBSERVER_GETDATA, item.getDatas()));
                } else if (item.getDataType() == 2) {
                    setChanged();
                    notifyObservers(new ObserverParam(LabConstant.Event_OBSERVER_LASTDATA, item.getDatas()));
                } else if (item.getDataType() == 3) {
                    deviceManager.setFirmwareVersion((CBDeviceInfo) item);
                }
            }
        }
    }

    /**
     * Bridges manager events: raw packets go to the subclass parser, and plug events become
     * observer notifications.
     */
    private class DeviceCallBack implements IProtocolCallBack {
        @Override
        public void onSendData(byte[] dataPackets, String deviceID, int channel) {
            parserDataPacket(dataPackets, deviceID, channel);
        }

        @Override
        public void processDevicePlugOut() {
            setChanged();
            notifyObservers(new ObserverParam(LabConstant.Event_OBSERVER_DEVICE_PLUG_OUT, ""));
        }

        @Override
        public void processDevicePlugIn(String deviceID) {
            // On plug-in, the sensor info request goes to all devices before observers hear of it.
            sendCmd(LabConstant.CMD_CT_REQ_SENSORINFO);
            setChanged();
            notifyObservers(new ObserverParam(LabConstant.Event_OBSERVER_DEVICE_PLUG_IN, deviceID));
        }

        @Override
        public void processRssiValue(String deviceID, int rssi) {

        }
    }

    // ********************************************数据处理****************************************************

    private SensorThread sensorThread = null;

    // 定时器，定时请求传感器数据。
    private class SensorThread extends Thread {
        private boolean running = true;

        @Override
        public void run() {
            // Requests sensor info from every device every five seconds until stopProcess. An
            // interrupted sleep is logged and the loop keeps going.
            while (running) {
                sendCmd(LabConstant.CMD_CT_REQ_SENSORINFO);
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public void stopProcess() {
            this.running = false;
        }
    }

    //从池中取出数据
    private class ReadDataProc extends Thread {
        /**
         * Volatile so that a stop issued from another thread is seen by the polling loop.
         */
        private volatile boolean running = true;

        @Override
        public void run() {
            if (proDataHander == null) {
                return;
            }
            while (running) {
                // poll does not block, so an empty queue sends the loop straight round again.
                AbstractSensor item = dataPool.poll();
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SensorData", item);
                    Message msg = new Message();
                    msg.setData(bundle);
                    // Each item travels alone in its own Message, so the handler processes items
                    // in queue order on its Looper thread.
                    proDataHander.sendMessage(msg);
                }
            }
        }

        public void stopProcess() {
            this.running = false;
        }
    }
}
