/*
 * Wraps the device communication object and the sensor variable store behind one API. The
 * constructor picks USB or Bluetooth from Constant.bluetoothType. Each comm call is skipped when
 * uDisComm is null and returns a default (-1, "", 0, an empty list or false) instead, so calls
 * after destory() or with an unknown type do nothing. Cart settings are read and written on the
 * static senseCart, which all instances share.
 */
package com.zenmevex.util;

import android.content.Context;

import com.zenmevex.device.protocol.CBSensorInfo;
import com.zenmevex.device.protocol.SenseCartInfo;
import com.zenmevex.device.protocol.UDISComm;
import com.zenmevex.device.protocol.USenseCartComm;
import com.zenmevex.entity.TBaseSensorMap;
import com.zenmevex.entity.UVar;
import com.aldelix.cart.entity.Constant;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Observer;

public class LabSDK {
	private Context 				context = null;

	private UDISComm 				uDisComm;			     //通讯
	private UVar 					uvar = null;			 //传感器信息
	private VarNamesManager         varNameManager = null;

	public static SenseCartInfo     senseCart = new SenseCartInfo();  //保存传感器信息

	public LabSDK(Context context){
		this.context = context;
		uDisComm = null;
		// Both branches build the same class with a different type. Any other type leaves uDisComm
		// null.
		if(Constant.bluetoothType==LabConstant.CONNECTION_TYPE_USB) {
			uDisComm = new USenseCartComm(context, Constant.bluetoothType);
		} else if(Constant.bluetoothType==LabConstant.CONNECTION_TYPE_BLUETOOTH) {
			uDisComm =  new USenseCartComm(context, Constant.bluetoothType);
		}
		// The sensor store is created whatever the connection type, so getSensorDataMap works even
		// without a comm object.
		uvar = new UVar(context, Constant.bluetoothType);
		varNameManager = new VarNamesManager();
	}

	public int getLinkType(){
		if(!Objects.isNull(uDisComm)){
			return uDisComm.getLinkType();
		}else{
			return -1;
		}
	}

	public void setLinkType(int linkType){
        if(Objects.isNull(uDisComm)) return;
        // Passing the current type does nothing. Otherwise names are cleared and the old link is
        // reset before a new comm object is built. Observers added to the old object are not
        // re-added here, and a type other than 0 or 1 resets the old link but keeps it.
        if(linkType != uDisComm.getLinkType()){
            varNameManager.clear();
            uDisComm.resetLinkType();
            if(linkType == LabConstant.CONNECTION_TYPE_USB) {
                uDisComm = new USenseCartComm(context, linkType);
            } else if(linkType == LabConstant.CONNECTION_TYPE_BLUETOOTH) {
                uDisComm =  new USenseCartComm(context, linkType);
            }
        }
	}

	public TBaseSensorMap getSensorDataMap(int index){
	    return uvar.getSensorDataMaps().get(index);
    }

	public VarNamesManager getVarNameManager(){
		return this.varNameManager;
	}


	/**
	 * 设置标定值
	 */
	public void setCalibrateInfo(CBSensorInfo calibrateSensor) {
		if(Objects.isNull(uDisComm)) return;
	    if(Objects.isNull(calibrateSensor)) return;
		// The calibration info is stored before the command is sent, so that the command goes out
		// after the new values are in place.
		uDisComm.setCalibrateInfo(calibrateSensor);
		uDisComm.sendCmd(LabConstant.CMD_CT_SET_CALIBRATION);
	}

	public String getFirmwareVersion(String deviceid){
		if(!Objects.isNull(uDisComm))	return uDisComm.getFirmwareVersion(deviceid);
		return "";
	}

	public int getDeviceCount(){
		if(!Objects.isNull(uDisComm))	return uDisComm.getDeviceIDList().size();
		return 0;
	}

	public ArrayList<String> getDeviceIDList(){
		if(!Objects.isNull(uDisComm))	return uDisComm.getDeviceIDList();
		return new ArrayList<String>();
	}

	public void setBluetoothAddressList(ArrayList<String> bluetoothAddressList){
		if(!Objects.isNull(uDisComm)) 	uDisComm.setBluetoothAddress(bluetoothAddressList);
	}

	/**
	 * 添加蓝牙地址
	 * @param address
	 */
	public void addBluetoothAddress(String address){
		if(!Objects.isNull(uDisComm)) 	uDisComm.addBluetoothAddress(address);
	}

    /**
     * 设备是否已经连接成功
     */
    public boolean isConnectedDevice(String deviceid){
        if(!Objects.isNull(uDisComm))	return uDisComm.isConnectedDevice(deviceid);
        return false;
    }

	/**
	 * 发送指令
	 * @param cmd 指令
	 */
	public void sendCmd(int cmd){
		if(!Objects.isNull(uDisComm))   uDisComm.sendCmd(cmd);
	}

    /**
     * 向指定设备发送指令
     * @param cmd 指令
     */
    public void sendCmd(String deviceID,int cmd){
        if(!Objects.isNull(uDisComm))   uDisComm.sendCmd(deviceID,cmd);
    }

	/**
	 * 移除观察者
	 */
	public void deleteObserver(Observer o){
		if(!Objects.isNull(uDisComm))   uDisComm.deleteObserver(o);
	}

	/**
	 * 添加观察者
	 */
	public void addObserver(Observer o){
		if(!Objects.isNull(uDisComm))   uDisComm.addObserver(o);
	}

	/**
	 * 利用周期获取数据指令
	 * CT:CMD_CT_SET_FREQ
	 * P1:01,02,03,....
	 * P2:3位十进制数字
	 *
	 * 如CT:CMD_CT_SET_FREQ-01-100
	 */
	public void setIntervalCMD(String cmd){
		if(!Objects.isNull(uDisComm))   uDisComm.setIntervalCMD(cmd);
	}

	/**
	 * 释放资源
	 */
	public void destory() {

		if(!Objects.isNull(uDisComm))   {
			uDisComm.destory();
			// Cleared so that later calls do nothing. setLinkType also returns early on null, so
			// this object cannot reconnect afterwards.
			uDisComm = null;
		}
	}

	//=====================以下属于新增操作
	public int getCartModeType(){return senseCart.getModeType();}
	public int getCartDataType(){return senseCart.getDataType();}
	public int getCartTriggerValue(){return senseCart.getTriggerValue();}
	public int getCartGearValue(){return senseCart.getGearValue();}
	public int getCartQuality(){return senseCart.getQuality();}
	//===== 设置参数值
	public void setModeType(int modeType){senseCart.setModeType(modeType);}
	public void setTriggerValue(int triggerValue){senseCart.setTriggerValue(triggerValue);}

	public void setTriggerType(int triggerType) {senseCart.setTriggerType(triggerType);}
	public int getTriggerType() {return senseCart.getTriggerType();}

	public void setChannelState(int[]array){	senseCart.setChannelState(array);}
	public void setSmoothState(int[]array){		senseCart.setSmoothState(array);}
	public void setRangeState(int[]array){		senseCart.setRangeState(array);}
	public void setQuality(int quality){senseCart.setQuality(quality);}
	public void setGearValue(int gearValue){senseCart.setGearValue(gearValue);}
	public void setDataType(int dataType){senseCart.setDataType(dataType);}

	public int getCartSensorCount(){return senseCart.getSensorCount();}
	public int getCartChannelByID(int sensorId){return senseCart.getChannelByID(sensorId);}
}
