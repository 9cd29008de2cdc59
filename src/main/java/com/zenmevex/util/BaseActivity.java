/*
 * Base for lab screens built on the shared LabConstant.labSDK. onStart registers the activity as
 * an observer and asks for sensor info, and update() routes each SDK event by its number to sensor
 * plug-in or plug-out handling, sample conversion or device-state refresh. Plugged sensors are
 * kept in the static channelSensors table, keyed by a slot number from 1 to MAX_CHANNEL_NUM and
 * shared by every instance. Plugging a sensor in registers a raw variable with the SDK's
 * variable-name manager, and plugging it out deletes that variable. The empty hook methods near
 * the end are what subclasses override to show results.
 */
package com.zenmevex.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;

import com.zenmevex.device.protocol.CBData;
import com.zenmevex.device.protocol.CBSensorInfo;
import com.zenmevex.device.protocol.CBSensorParamInfo;
import com.zenmevex.device.protocol.ObserverParam;
import com.zenmevex.entity.TBaseSensorMap;
import com.zenmevex.entity.UConst;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 实验室Activity顶层抽象类
 */
public abstract class BaseActivity extends Activity implements Observer {
    /**
     * Taken from the default adapter in the constructor and used only by getDeviceNameByID to turn
     * a Bluetooth address into a device name.
     */
    protected BluetoothAdapter bluetoothAdapter;//蓝牙适配器
    /**
     * 哈希表
     * key:通道  value:传感器信息
     */
    protected static ConcurrentHashMap<Integer, CBSensorInfo> channelSensors = new ConcurrentHashMap<>();
    /**
     * Holds one DataTable per sensor param name. addSensorInfo adds an entry the first time a name
     * appears, and nothing in this class removes entries.
     */
    public static Map<String, DataTable> columnsDataMap = new HashMap<>();   //数据缓冲

    public BaseActivity() {
        super();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (LabConstant.labSDK != null) {
            LabConstant.labSDK.deleteObserver(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (LabConstant.labSDK != null) {
            // Removing the observer before adding it keeps a single registration when onStart runs
            // again after onStop. The sensor-info request that follows is answered through
            // update() with event 0.
            LabConstant.labSDK.deleteObserver(this);
            LabConstant.labSDK.addObserver(this);
            //读取传感器信息
            LabConstant.labSDK.sendCmd(LabConstant.CMD_CT_REQ_SENSORINFO);
        }
    }

    /**
     * 获取连接方式
     *
     * @return 连接方式，SDK未初始化时返回-1
     */
    public int getLinkType() {
        if (null != LabConstant.labSDK) {
            // Returns -1 when the SDK is missing, which callers can tell apart from the SDK's
            // link-type constants.
            return LabConstant.labSDK.getLinkType();
        } else {
            return -1;
        }
    }

    public void stopSDKService() {
        if (null != LabConstant.labSDK) {
            LabConstant.labSDK.destory();
        }
    }

    /**
     * @Description: 获取已连接的设备ID列表
     */
    public ArrayList<String> getConnectedDevices() {
        if (null != LabConstant.labSDK) {
            // Returns an empty list instead of null when there is no SDK, so callers such as
            // update() can pass the result on without a check.
            return LabConstant.labSDK.getDeviceIDList();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * @Description: 获取设备的数量
     */
    public int getConnectedDeviceCount() {
        if (null != LabConstant.labSDK) {
            return LabConstant.labSDK.getDeviceCount();
        } else {
            return 0;
        }
    }

    /**
     * 根据设备ID获取设备名称，蓝牙连接时返回蓝牙设备名
     *
     * @param deviceID 设备ID
     */
    protected String getDeviceNameByID(String deviceID) {
        if (null != LabConstant.labSDK) {
            // Only on a Bluetooth cart link is the ID used as a Bluetooth address. It must then be
            // a valid address, because getRemoteDevice rejects malformed ones with
            // IllegalArgumentException. On any other link the ID is returned unchanged.
            if (LabConstant.labSDK.getLinkType() == LabConstant.LINK_TYPE_BLUETOOTH_CART) {
                BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(deviceID);
                if (remoteDevice != null && remoteDevice.getName() != null) {
                    // The trimmed Bluetooth name replaces the ID. When the device has no name, the
                    // ID itself is returned.
                    deviceID = remoteDevice.getName().trim();
                }
            }
            return deviceID;
        } else {
            return "";
        }
    }

    /**
     * 设置连接地址列表，原来的将被清空
     *
     * @param addressList 设备ID列表
     */
    public void resetConnectDeviceList(ArrayList<String> addressList) {
        if (null != LabConstant.labSDK) {
            LabConstant.labSDK.setBluetoothAddressList(addressList);
        }
    }

    /**
     * 设置连接地址列表，原来的将被清空
     *
     * @param deviceID 设备ID
     */
    public void resetConnectDeviceList(String deviceID) {
        if (null != LabConstant.labSDK) {
            ArrayList<String> addressList = new ArrayList<>();
            // Wraps the single ID in a one-element list, so it replaces the whole address list
            // just as the list overload does.
            addressList.add(deviceID);
            LabConstant.labSDK.setBluetoothAddressList(addressList);
        }
    }

    /**
     * @param deviceID 设备ID
     * @Description: 连接设备
     */
    public void connectDevice(String deviceID) {
        if (null != LabConstant.labSDK) {
            // Adds one address to the SDK's existing list, unlike resetConnectDeviceList, which
            // replaces the list.
            LabConstant.labSDK.addBluetoothAddress(deviceID);
        }
    }

    /**
     * 单次采样
     */
    public void startSingleCollect() {
        if (null != LabConstant.labSDK) {
            // Asks for the latest reading. The data comes back through update() as event 1, which
            // processLabData handles with isTimeData false.
            int cmd = LabConstant.CMD_CT_REQ_LASTDATA;
            LabConstant.labSDK.sendCmd(cmd);
        }
    }

    /**
     * 获取传感器信息
     */
    public void getSensorInfo() {
        if (null != LabConstant.labSDK) {
            int cmd = LabConstant.CMD_CT_REQ_SENSORINFO;
            LabConstant.labSDK.sendCmd(cmd);
        }
    }

    /**
     * 获取连接的传感器列表
     */
    public ArrayList<CBSensorInfo> getConnectedSensors() {
        ArrayList<CBSensorInfo> sensors = new ArrayList<>();
        // Walks the slots in ascending order, so the list is sorted by slot and skips empty slots.
        // It never holds more than MAX_CHANNEL_NUM entries.
        for (int i = 1; i <= LabConstant.MAX_CHANNEL_NUM; i++) {
            if (channelSensors.containsKey(i)) {
                sensors.add(channelSensors.get(i));
            }
        }
        return sensors;
    }

    /**
     * 更改设备的上下行
     */
    public void updateDeviceInput(String deviceID) {
        if (null != LabConstant.labSDK) {
            try {
                // Sends this device firmware-version, sensor-info and stop commands, with a 50 ms
                // pause after each of the first two. That blocks the calling thread for about 100
                // ms. If a sleep is interrupted, the commands still pending before the catch are
                // skipped, but the stop command after the try is still sent.
                LabConstant.labSDK.sendCmd(deviceID, LabConstant.CMD_CT_REQ_FIRMWARE_VERSION);

                Thread.sleep(50);
                //重新读取传感器信息
                LabConstant.labSDK.sendCmd(deviceID, LabConstant.CMD_CT_REQ_SENSORINFO);
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            //停止采样
            LabConstant.labSDK.sendCmd(deviceID, LabConstant.CMD_CT_STOP);
        }
    }

    /**
     * 连续采样
     */
    public void startContinuouslyCollect() {
        if (null != LabConstant.labSDK) {
            int cmd = LabConstant.CMD_CT_REQ_DATE;
            LabConstant.labSDK.sendCmd(cmd);
        }
    }

    /**
     * 连续采样+设置采样间隔
     */
    public void startContinuouslyCollect(String interval) {
        if (null != LabConstant.labSDK) {
            try {
                // The interval is stored in the SDK before CMD_CT_SET_FREQ is sent, so that
                // command can carry it. The start command follows after 50 ms and is skipped if
                // that sleep is interrupted.
                LabConstant.labSDK.setIntervalCMD(interval);
                //发送采样间隔
                LabConstant.labSDK.sendCmd(LabConstant.CMD_CT_SET_FREQ);
                Thread.sleep(50);
                //开始连续采样
                LabConstant.labSDK.sendCmd(LabConstant.CMD_CT_REQ_DATE);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止采样
     */
    public void stopCollect() {
        if (null != LabConstant.labSDK) {
            int cmd = LabConstant.CMD_CT_STOP;
            // The stop command is sent twice, 50 ms apart. Any exception thrown during the sleep
            // is printed, and the second send still happens.
            LabConstant.labSDK.sendCmd(cmd);
            try {
                Thread.sleep(50);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //再发送一次停止命令
            LabConstant.labSDK.sendCmd(cmd);
        }
    }

    /**
     * 设置校零
     */
    public void setCalibrateInfo(int channel, int defaultOffset) {
        // Does nothing for an empty slot. It edits the CBSensorInfo stored in channelSensors in
        // place, so the new offset and calibrate type stay in the table after being sent to the
        // SDK.
        if (null != LabConstant.labSDK && channelSensors.containsKey(channel)) {
            CBSensorInfo info = channelSensors.get(channel);
            info.setDefaultOffset(defaultOffset);
            info.setCalibrateType(LabConstant.CALIBRATE_JIAOZHUN);
            LabConstant.labSDK.setCalibrateInfo(info);
        }
    }

    /**
     * 设置标定
     *
     * @param channel 通道
     * @param index   段数
     * @param type    0线性1多项式2对数
     * @param order   代数
     * @param c       c参数
     * @param d       d参数
     */
    public void setDemarcateInfo(int channel, int index, int type, int order, double c, double d) {
        if (null != LabConstant.labSDK && channelSensors.containsKey(channel)) {
            CBSensorInfo sensorInfo = channelSensors.get(channel);
            // A new CBSensorInfo carries only the id, device channel and device ID, so the entry
            // stored in channelSensors is left unchanged. The range is divided by the default
            // multiple: a min of 0, a max of 1000 and a multiple of 10 send a range of 0 to 100.
            CBSensorInfo info = new CBSensorInfo();
            info.setId(sensorInfo.getId());
            info.setChannel(sensorInfo.getChannel());
            info.setDeviceID(sensorInfo.getDeviceID());

            CBSensorParamInfo cbParamInfo = new CBSensorParamInfo();
            cbParamInfo.setParamInfo(type, order, c, d, sensorInfo.getDefaultMinValue() / sensorInfo.getDefaultMultiple(),
                    sensorInfo.getDefaultMaxValue() / sensorInfo.getDefaultMultiple(),
                    index,
                    sensorInfo.getDefaultDecimal());
            info.addParamInfo(cbParamInfo);
            info.setCalibrateType(LabConstant.CALIBRATE_BIAODING);
            LabConstant.labSDK.setCalibrateInfo(info);
        }
    }

    /**
     * 设置出厂标定，校准类型为2
     *
     * @param channel        通道
     * @param id             传感器ID
     * @param defaultdecimal 保留小数点的位数
     * @param index          段数
     * @param paramType      0线性 1多项式 2 对数
     * @param order          代数
     * @param c              a值
     * @param d              b值
     * @param p              c参数
     * @param q              d参数
     */
    public void setFactoryDemarcateInfo(int channel, int id, int defaultdecimal, int index, int paramType, int order, double c, double d, double p, double q) {
        if (null != LabConstant.labSDK && channelSensors.containsKey(channel)) {
            // The id and channel come from the arguments, not from the stored sensor, and only the
            // device ID is read from channelSensors. p and q fill the positions where
            // setDemarcateInfo passes the scaled min and max.
            CBSensorInfo info = new CBSensorInfo();
            info.setId(id);
            info.setChannel(channel);
            info.setDeviceID(channelSensors.get(channel).getDeviceID());

            CBSensorParamInfo cbParamInfo = new CBSensorParamInfo();
            cbParamInfo.setParamInfo(paramType, order, c, d, p, q, index, defaultdecimal);
            info.addParamInfo(cbParamInfo);
            info.setCalibrateType(LabConstant.CALIBRATE_Factory_Demarcate);
            LabConstant.labSDK.setCalibrateInfo(info);
        }
    }

    /**
     * 切换连接方式，从原来的连接方式切换到新的连接方式
     *
     * @param linkType 连接方式
     * @return 返回false，未连接上, 需要重新连接
     */
    public boolean switchLinkType(int linkType) {
        if (null != LabConstant.labSDK) {
            int type = LabConstant.labSDK.getLinkType();
            // Returns false when there is no SDK, when the type fails getLinkTypeValidity, or when
            // it equals the current type. On a real switch, every slot for every instance is
            // cleared before the new type is set, and the observer is added again. columnsDataMap
            // and the registered raw variables are left untouched.
            if (LabConstant.getLinkTypeValidity(linkType) && linkType != type) {
                channelSensors.clear();
                LabConstant.labSDK.setLinkType(linkType);
                LabConstant.labSDK.addObserver(this);
                return true;
            }
        }
        return false;
    }

    @Override
    public void update(Observable observable, Object data) {
        // A non-null payload must be an ObserverParam, or the cast throws ClassCastException.
        if (null == data) {
            return;
        }
        ObserverParam target = (ObserverParam) data;
        // Event 0 carries one CBSensorInfo for a plug-in or plug-out, 1 and 2 carry CBData arrays
        // (single and continuous samples), 3 drops sensors of disconnected devices and refreshes
        // the device list, and 4 refreshes the list and reconfigures the device whose ID is the
        // payload. Any other event number is ignored.
        switch (target.getObserverEvent()) {
            case 0:
                //传感器插拔
                processSensorInfo((CBSensorInfo) target.getObj());
                break;
            case 1:
                //单次采样数据
                processLabData((CBData[]) target.getObj(), false);
                break;
            case 2:
                //连续采样数据
                processLabData((CBData[]) target.getObj(), true);
                break;
            case 3:
                resetSensors();
                updateDeviceState(getConnectedDevices());
                break;
            case 4:
                updateDeviceState(getConnectedDevices());
                updateDeviceInput((String) target.getObj());
                break;
            default:
                break;
        }
    }


    /**
     * 处理实验数据
     */
    private void processLabData(CBData[] data, boolean isTimeData) {
        // Each CBData is matched to the lowest slot whose sensor has the same device ID and
        // reported channel. Data with no matching slot, or whose sensor id has no sensor map, is
        // dropped. The hook is called only if at least one sample matched.
        ArrayList<LabDataInfo> labDataInfos = new ArrayList<>();
        for (CBData cbData : data) {
            String deviceID = cbData.getDeviceID();
            int messageChannel = cbData.getChannel();//设备上报的通道
            for (int i = 1; i <= LabConstant.MAX_CHANNEL_NUM; i++) {
                if (channelSensors.containsKey(i)) {
                    CBSensorInfo sensorInfo = channelSensors.get(i);
                    if (sensorInfo.getDeviceID().equals(deviceID) && messageChannel == sensorInfo.getChannel()) {
                        TBaseSensorMap baseSensor = LabConstant.labSDK.getSensorDataMap(sensorInfo.getId());
                        if (null != baseSensor) {
                            // Loads this sensor's coefficients into the shared sensor map before
                            // it converts values, so the conversion uses this sensor's K.
                            baseSensor.setK(sensorInfo);
                            //单次采样时，固件版本低于190417的设备需按K值换算第一个AD值
                            if (!isTimeData && sensorInfo.getId() == UConst.ST_Motion) {
                                String reportVersion = LabConstant.labSDK.getFirmwareVersion(deviceID);
                                if (reportVersion.equals("")) {
                                    //尚未获取到设备版本号
                                    LabConstant.labSDK.sendCmd(LabConstant.CMD_CT_REQ_FIRMWARE_VERSION);
                                } else {
                                    // The version must be a decimal string, or Integer.valueOf
                                    // throws NumberFormatException. Below 190417, the first AD
                                    // value is divided by the default K truncated to 6 decimals,
                                    // and the result is cut to an int: with K of 0.5000004, which
                                    // becomes 0.5, an AD value of 1000 becomes 2000.
                                    if (Integer.valueOf(reportVersion) < 190417) {
                                        double data0k = new BigDecimal(baseSensor.getDefaultSensorK()).
                                                setScale(6, BigDecimal.ROUND_DOWN).doubleValue();
                                        cbData.setAdValueByIndex(0, (int) (cbData.getAdValue(0) / data0k));
                                    }
                                }
                            }

                            // Converts the whole AD list to one real value. The record keeps both
                            // the slot i and the channel the device reported, along with the raw
                            // list, the up-side flag and the current index.
                            double value = baseSensor.mapRealValue(cbData.getAdValueList());
                            labDataInfos.add(new LabDataInfo(deviceID, i, messageChannel, cbData.getAdValueList(), cbData.isbUpSide(),
                                    value, cbData.getCurrentIndex()));
                            // Stops at the first matching slot, so each CBData produces at most
                            // one record.
                            break;
                        }
                    }
                }
            }
        }
        if (labDataInfos.size() > 0) {
            updateLabData(labDataInfos, isTimeData);
        }
    }

    /**
     * @param sensorInfo 一个传感器信息
     * @Description: 处理传感器信息
     */
    private void processSensorInfo(CBSensorInfo sensorInfo) {
        if (null != sensorInfo) {
            // An id of 0 marks a removed sensor. updateSensorInfo runs after either branch,
            // including for a plug-in whose id onSensorPlugIn ignores.
            if (sensorInfo.getId() == 0) {
                onSensorPlugOut(sensorInfo);
            } else {
                onSensorPlugIn(sensorInfo);
            }
            updateSensorInfo(sensorInfo);
        }
    }

    /**
     * @param sensorInfo 传感器信息
     * @param channel    通道
     * @Description: 添加传感器到指定通道
     */
    private void addSensorInfo(CBSensorInfo sensorInfo, int channel) {
        // Unlike onSensorPlugIn, this method does no null check on the sensor map, so the id must
        // have one. The slot is recorded on the sensor before anything else.
        int id = sensorInfo.getId();
        sensorInfo.setVirtualChannel(channel);

        //传感器K
        TBaseSensorMap baseSensor = LabConstant.labSDK.getSensorDataMap(id);
        baseSensor.setK(sensorInfo);

        //删除已添加的传感器
        if (channelSensors.containsKey(channel)) {
            CBSensorInfo oldSensorInfo = channelSensors.get(channel);
            // A different ID on the same slot is reported as a removal of the old sensor. That
            // removal drops the slot from channelSensors (and a cart's virtual sensors, which it
            // finds by the old ID), and the put at the end adds it back.
            if (sensorInfo.getId() != oldSensorInfo.getId()) {
                onSensorPlugOut(oldSensorInfo);
                // Setting the id to 0 marks the replaced info as a removed sensor.
                oldSensorInfo.setId(0);
            }
            // The old raw variable is deleted whether the id changed or not, so the registration
            // below replaces it rather than adding a second one.
            LabConstant.labSDK.getVarNameManager().deleteRAWVar(oldSensorInfo.getVarName(), oldSensorInfo.getParamName());
        }

        //添加新传感器
        BaseVarInfo rawVarInfo = new BaseVarInfo(sensorInfo.getName(), sensorInfo.getUnit(), sensorInfo.getDefaultDecimal(),
                sensorInfo.getDefaultFormatStr(), 2, sensorInfo.getId());
        // The param name returned by the manager is stored on the sensor. It is the key for
        // columnsDataMap and is what the plug-out code passes to deleteRAWVar.
        String paramName = LabConstant.labSDK.getVarNameManager().addRAWVar(sensorInfo.getVarName(), rawVarInfo);
        sensorInfo.setParamName(paramName);
        // An existing table for the same param name is kept with its data, so re-plugging a sensor
        // does not clear its buffer.
        if (!columnsDataMap.containsKey(sensorInfo.getParamName())) {
            DataTable dataTable = new DataTable();
            columnsDataMap.put(sensorInfo.getParamName(), dataTable);
        }
        // A calLen of 2, which addCartVirtualSensor sets, takes the range from the sensor's own
        // real max and min. Any other value takes it from the sensor map's ini values. Both calls
        // pass max before min.
        if(sensorInfo.getCalLen()==2){
            rawVarInfo.setMaxMinValue(sensorInfo.getDefaultRealMaxValue(),sensorInfo.getDefaultRealMinValue());
        }else{
            rawVarInfo.setMaxMinValue(baseSensor.getMaxValueIni(), baseSensor.getMinValueIni());
        }
        // The slot is written last, after its previous occupant has been unregistered, so the new
        // sensor overwrites it.
        channelSensors.put(channel, sensorInfo);
    }

    /**
     * @param sensorInfo 传感器信息
     * @Description: 根据传感器插拔, 动态添加传感器
     */
    private void addSensorBySocket(CBSensorInfo sensorInfo) {
        // A slot that already holds the same device and reported channel is reused, whatever the
        // id. Otherwise the sensor goes to the slot numbered like its device channel if that is
        // free, else to the lowest free slot. For example, device B channel 2 arriving while slot
        // 2 holds device A lands in slot 1 if slot 1 is empty. If no slot is free, the sensor is
        // not added.
        boolean only = false;
        for (Integer channel : channelSensors.keySet()) {
            CBSensorInfo cbSensorInfo = channelSensors.get(channel);
            only = cbSensorInfo.getDeviceID().equals(sensorInfo.getDeviceID())
                    && cbSensorInfo.getChannel() == sensorInfo.getChannel();
            if (only) {
                addSensorInfo(sensorInfo, channel);
                break;
            }
        }

        if (!only && channelSensors.size() <= LabConstant.MAX_CHANNEL_NUM) {
            //如果已经使用了传感器原来的通道
            if (channelSensors.containsKey(sensorInfo.getChannel())) {
                for (int i = 1; i <= LabConstant.MAX_CHANNEL_NUM; i++) {
                    if (!channelSensors.containsKey(i)) {
                        addSensorInfo(sensorInfo, i);
                        // Virtual cart sensors are added only when a Motion sensor takes a new
                        // slot, not when it reuses a matched slot.
                        if (sensorInfo.getId() == UConst.ST_Motion) {
                            addCartVirtualSensor(sensorInfo.getDeviceID());
                        }
                        break;
                    }
                }
            } else {
                addSensorInfo(sensorInfo, sensorInfo.getChannel());
                if (sensorInfo.getId() == UConst.ST_Motion) {
                    addCartVirtualSensor(sensorInfo.getDeviceID());
                }
            }
        }
    }

    /**
     * @param deviceID 设备ID
     * @Description: 添加小车虚拟传感器(ID 1~5)
     */
    private void addCartVirtualSensor(String deviceID) {
        // Creates five virtual sensors for the device. Each has a calLen of 2, the cart channel
        // the SDK gives for its id, and one default param info. Each goes through
        // addSensorBySocket, so it takes its own slot under the same rules and is left out if no
        // slot is free.
        CBSensorInfo cartInfo = new CBSensorInfo();
        cartInfo.setDeviceID(deviceID);
        cartInfo.setCalLen(2);
        cartInfo.setId(UConst.ST_Acc);
        cartInfo.setChannel(LabConstant.labSDK.getCartChannelByID(UConst.ST_Acc));
        cartInfo.addParamInfo(new CBSensorParamInfo());
        addSensorBySocket(cartInfo);

        CBSensorInfo cartInfo1 = new CBSensorInfo();
        cartInfo1.setDeviceID(deviceID);
        cartInfo1.setCalLen(2);
        cartInfo1.setId(UConst.ST_Speed);
        cartInfo1.setChannel(LabConstant.labSDK.getCartChannelByID(UConst.ST_Speed));
        cartInfo1.addParamInfo(new CBSensorParamInfo());
        addSensorBySocket(cartInfo1);

        CBSensorInfo cartInfo2 = new CBSensorInfo();
        cartInfo2.setDeviceID(deviceID);
        cartInfo2.setCalLen(2);
        cartInfo2.setId(UConst.ST_Acc_X);
        cartInfo2.setChannel(LabConstant.labSDK.getCartChannelByID(UConst.ST_Acc_X));
        cartInfo2.addParamInfo(new CBSensorParamInfo());
        addSensorBySocket(cartInfo2);

        CBSensorInfo cartInfo3 = new CBSensorInfo();
        cartInfo3.setDeviceID(deviceID);
        cartInfo3.setCalLen(2);
        cartInfo3.setId(UConst.ST_Acc_Y);
        cartInfo3.setChannel(LabConstant.labSDK.getCartChannelByID(UConst.ST_Acc_Y));
        cartInfo3.addParamInfo(new CBSensorParamInfo());
        addSensorBySocket(cartInfo3);

        CBSensorInfo cartInfo4 = new CBSensorInfo();
        cartInfo4.setDeviceID(deviceID);
        cartInfo4.setCalLen(2);
        cartInfo4.setId(UConst.ST_Acc_Z);
        cartInfo4.setChannel(LabConstant.labSDK.getCartChannelByID(UConst.ST_Acc_Z));
        cartInfo4.addParamInfo(new CBSensorParamInfo());
        addSensorBySocket(cartInfo4);
    }


    /**
     * @param sensorInfo 插入的传感器信息
     * @Description: 传感器插入时的操作, 参数从配置文件中初始化
     */
    private void onSensorPlugIn(CBSensorInfo sensorInfo) {
        int id = sensorInfo.getId();
        TBaseSensorMap baseSensor = LabConstant.labSDK.getSensorDataMap(id);
        // Sensor ids without a sensor map are ignored here. Otherwise name, unit, variable name
        // and the first decimal setting come from the map before a slot is assigned, and the
        // processSensorPlugIn hook then runs with the table already updated.
        if (null != baseSensor) {
            sensorInfo.setInfoForIni(baseSensor.getName(), baseSensor.getUnitName(), baseSensor.getVarName());
            sensorInfo.setDecimalByIndex(0, baseSensor.getDecimalIni());
            addSensorBySocket(sensorInfo);
            processSensorPlugIn();
        }
    }


    /**
     * @param sensorInfo 移除的传感器信息
     * @Description: 传感器移除时的操作
     */
    public void onSensorPlugOut(CBSensorInfo sensorInfo) {
        // Slots are matched by device ID and reported channel, not by id, so an info whose id is 0
        // still finds its slot. The slot is copied back onto the passed info, and slots are
        // removed only after the scan has finished.
        ArrayList<Integer> channels = new ArrayList<>();
        for (Integer channel : channelSensors.keySet()) {
            CBSensorInfo cbSensorInfo = channelSensors.get(channel);
            if (cbSensorInfo.getDeviceID().equals(sensorInfo.getDeviceID())
                    && cbSensorInfo.getChannel() == sensorInfo.getChannel()) {
                sensorInfo.setVirtualChannel(cbSensorInfo.getVirtualChannel());
                LabConstant.labSDK.getVarNameManager().deleteRAWVar(cbSensorInfo.getVarName(), cbSensorInfo.getParamName());
                channels.add(channel);
                //如果是小车传感器，同时移除其虚拟传感器
                if (cbSensorInfo.getId() == UConst.ST_Motion) {
                    // For a Motion sensor, the slots of the same device's five virtual sensors are
                    // added to the removal list too.
                    channels = cartVirtualSensorPlugOut(channels, cbSensorInfo.getDeviceID());
                }
            }
        }

        Collections.reverse(channels);
        for (int i = 0; i < channels.size(); i++) {
            channelSensors.remove(channels.get(i));
        }
    }

    /**
     * @param channels 待删除的通道
     * @param deviceID 设备ID
     * @Description: 移除小车虚拟传感器
     */
    private ArrayList<Integer> cartVirtualSensorPlugOut(ArrayList<Integer> channels, String deviceID) {
        // Appends every slot on this device that holds one of the five virtual cart ids, deletes
        // their raw variables, and returns the same list it was given.
        for (Integer channel : channelSensors.keySet()) {
            CBSensorInfo cbSensorInfo = channelSensors.get(channel);
            boolean flag = cbSensorInfo.getId() == UConst.ST_Acc
                    || cbSensorInfo.getId() == UConst.ST_Speed
                    || cbSensorInfo.getId() == UConst.ST_Acc_X
                    || cbSensorInfo.getId() == UConst.ST_Acc_Y
                    || cbSensorInfo.getId() == UConst.ST_Acc_Z;
            if (cbSensorInfo.getDeviceID().equals(deviceID) && flag) {
                LabConstant.labSDK.getVarNameManager().deleteRAWVar(cbSensorInfo.getVarName(), cbSensorInfo.getParamName());
                channels.add(channel);
            }
        }
        return channels;
    }


    public void updateSensorInfo(CBSensorInfo sensorInfo) {

    }

    /**
     * @Description: 重置传感器, 如果已经连接, 就不清空
     */
    public void resetSensors() {
        // Called for event 3. Slots whose device the SDK no longer reports as connected are
        // removed and their raw variables deleted, while sensors of connected devices stay. labSDK
        // must be set.
        Set<Integer> channels = channelSensors.keySet();
        ArrayList<Integer> removeChannel = new ArrayList<>();
        for (Integer channel : channels) {
            CBSensorInfo sensorInfo = channelSensors.get(channel);
            if (!LabConstant.labSDK.isConnectedDevice(sensorInfo.getDeviceID())) {
                removeChannel.add(channel);
                LabConstant.labSDK.getVarNameManager().deleteRAWVar(sensorInfo.getVarName(), sensorInfo.getParamName());
            }
        }
        for (int i = 0; i < removeChannel.size(); i++) {
            channelSensors.remove(removeChannel.get(i));
        }
    }

    /**
     * @param devices 更新已连接的设备
     * @Description: 更新已连接的设备
     */
    public void updateDeviceState(ArrayList<String> devices) {

    }

    /**
     * @Description: 传感器插入动作, 与传感器移除互补
     */
    public void processSensorPlugIn() {

    }

    /**
     * @param result 采样结果
     * @Description: 更新实操数值
     */
    public void updateLabData(ArrayList<LabDataInfo> result, boolean isTimeData) {
        //界面实现
    }
}
