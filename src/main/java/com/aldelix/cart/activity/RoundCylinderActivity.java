/*
 * Shows a layout and configures the cart hardware for a round-cylinder experiment, while most
 * lifecycle hooks pass straight to LabActivity or do nothing. sendCartParam writes trigger, mode,
 * gear, smoothing, range and channel settings to the shared SDK and sends the mode command. It
 * then starts the last-data request thread, but only if none is already held in
 * sendReqLastDataCMDProc. getShareData hands back an emptied map, so this screen exports no data.
 */
package com.aldelix.cart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.zenmevex.device.protocol.CBSensorInfo;
import com.zenmevex.util.LabConstant;
import com.zenmevex.util.LabDataInfo;
import com.aldelix.cart.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RoundCylinderActivity extends LabActivity implements RadioGroup.OnCheckedChangeListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_round_cylinder);
		initView();
	}

	@Override
	protected void initView() {
		super.initView();
	}
	
	@Override
	protected void afterStopLoadData() {
		
	}

	@Override
	protected void sendCartParam() {
		super.sendCartParam();
		LabConstant.labSDK.setTriggerType(0);
		LabConstant.labSDK.setTriggerValue(50);
		LabConstant.labSDK.setModeType(2);
		LabConstant.labSDK.setGearValue(0);
		
		// Each array has seven slots, one flag per slot: smoothing is on only at index 5, and
		// range only at index 0.
		int states[] = new int[7];
		for (int i = 0; i < states.length; i++) {
			states[i] = (i == 5 ? 1 : 0);
		}
		int rangStates[] = new int[7];
		for (int i = 0; i < rangStates.length; i++) {
			rangStates[i] = (i == 0 ? 1 : 0);
		}
		LabConstant.labSDK.setSmoothState(states);
		LabConstant.labSDK.setRangeState(rangStates);
		
		// Channels 1 and 5 are enabled here, while the vibration screen enables channel 1 alone.
		int channelStates[] = new int[7];
		for (int i = 0; i < channelStates.length; i++) {
			channelStates[i] = (i == 1 || i == 5 ? 1 : 0);
		}
		LabConstant.labSDK.setChannelState(channelStates);
		LabConstant.labSDK.sendCmd(LabConstant.CMD_CART_MODE_TYPE);
		// The null check stops repeated calls from starting a second polling thread, and the 50 ms
		// sleep blocks the calling thread before the start.
		if (sendReqLastDataCMDProc == null) {
			try {
				Thread.sleep(50);
				sendReqLastDataCMDProc = new SendReqLastDataCMDProc();
				sendReqLastDataCMDProc.start();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected synchronized void beforeStartLoadData() {
		super.beforeStartLoadData();
	}

	@Override
	public void onSensorPlugOut(CBSensorInfo sensorInfo) {
		super.onSensorPlugOut(sensorInfo);
	}

	@Override
	public void resetSensors() {
		super.resetSensors();
	}

	@Override
	public void getDisplaySensorState(CBSensorInfo sensorInfo) {
		
	}

	@Override
	protected LinkedHashMap<String, ArrayList<Double>> getShareData() {
		// Clearing the shared map and adding nothing means an export from this screen has no
		// columns.
		data.clear();
		
		return data;
	}

	@Override
	public void updateLabData(ArrayList<LabDataInfo> values, boolean isDisplayData) {
		super.updateLabData(values, isDisplayData);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	
	@Override
	public void clearData() {
		
	}
	
}
