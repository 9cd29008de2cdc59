/*
 * Runs a cart momentum experiment that pairs one force sensor with one speed sensor, records both
 * against a time axis, and works out impulse and momentum for a chosen span of the chart. Sensor
 * callbacks fill speedSensor and forceSensor, and those two fields decide which buttons are
 * enabled. During a run, updateLabData appends samples to the three lists and to chart series 1
 * and 2. After a run, the user marks a section, enters a mass, and getValueIV integrates force
 * over that section and adds a row to the table.
 */
package com.aldelix.cart.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmevex.chart.entity.AxisValueInfo;
import com.zenmevex.chart.entity.GraphicalChart2D;
import com.zenmevex.chart.entity.XYValueInfo;
import com.zenmevex.device.protocol.CBSensorInfo;
import com.zenmevex.entity.TBaseSensorMap;
import com.zenmevex.entity.UConst;
import com.zenmevex.util.LabConstant;
import com.zenmevex.util.LabDataInfo;
import com.zenmevex.util.NumberUtils;
import com.aldelix.cart.R;
import com.aldelix.cart.entity.Constant;
import com.aldelix.cart.entity.PositiveIntegerNumberListener;
import com.aldelix.cart.view.MomentumTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MomentumActivity extends LabActivity {
	private LinearLayout chartLayout = null;
	private TextView cartTV = null;
	private EditText qualityET = null;
	private TextView freqTV = null;
	private TextView vNameTV = null, vValueTV = null, fValueTV = null;
	private ImageView startIV = null, stopIV = null, deleteIV = null,
			clearIV = null, getValueIV = null, sectionIV = null, zeroIV = null;
	private MomentumTable tableView = null;

	private String formatStr = "0.00";
	/**
	 * Milliseconds per sample index, so index 10 plots at x = 4.0; freqTV shows this same value.
	 */
	private double stepValue = 0.4;
	/**
	 * Sensor type IDs accepted as the force and the speed sensor; getDisplaySensorState matches
	 * incoming sensors against them.
	 */
	private int[] forceList = new int[] { UConst.ST_Force7 }, speedList = new int[] { UConst.ST_Speed };
	
	/**
	 * Raw AD reading of the force sensor, refreshed by live display data and used by the zero
	 * button as the current offset.
	 */
	private int forceAD = 0;
	private CBSensorInfo speedSensor = null, forceSensor = null;
	private GraphicalChart2D chart = null;
	private AxisValueInfo curAxis = new AxisValueInfo(0.0, 20.0, -10.0, 2.0);

	private ArrayList<Double> speedDataList = new ArrayList<Double>(),
			forceDataList = new ArrayList<Double>(), timeDataList = new ArrayList<Double>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_momentum);

		initView();
	}

	@Override
	protected void initView() {
		super.initView();

		startIV = (ImageView) findViewById(R.id.startIV);
		stopIV = (ImageView) findViewById(R.id.stopIV);
		sectionIV = (ImageView) findViewById(R.id.sectionIV);
		getValueIV = (ImageView) findViewById(R.id.getValueIV);
		clearIV = (ImageView) findViewById(R.id.clearIV);
		deleteIV = (ImageView) findViewById(R.id.deleteIV);
		zeroIV = (ImageView) findViewById(R.id.zeroIV);

		vNameTV = (TextView) findViewById(R.id.vNameTV);
		fValueTV = (TextView) findViewById(R.id.fValueTV);
		vValueTV = (TextView) findViewById(R.id.vValueTV);

		cartTV = (TextView) findViewById(R.id.cartTV);
		qualityET = (EditText) findViewById(R.id.qualityET);
		freqTV = (TextView) findViewById(R.id.freqTV);
		tableView = (MomentumTable) findViewById(R.id.tableView);

		chartLayout = (LinearLayout) findViewById(R.id.chartLayout);
		
		if (LabConstant.getDefaultLanguage() == LabConstant.LANGUAGE_RUSSIAN) {
			cartTV.setTextSize(14);
		}
		// Builds the sampling-interval label from stepValue, giving "0.4" followed by the
		// millisecond unit.
		freqTV.setText(NumberUtils.formatValue(stepValue, "#.####") + " " + getString(R.string.text_unit_ms));

		// 折线表
		chart = new GraphicalChart2D(chartLayout, this);
		chart.addLine(getString(R.string.text_line_f_name), colorList[0], true, true);
		chart.addLine(getString(R.string.text_line_v_name), colorList[1], true, true);
		chart.setXTitle(getString(R.string.text_axis_time_ms));
		chart.setYTitle(getString(R.string.text_momentum_y_name));

		// With overlap on, two gray series are added after force and speed so the previous run can
		// be kept as a gray copy.
		if (Constant.isDataOverlap) {
			chart.addLine("", grayColor, true, true);
			chart.addLine("", grayColor, true, true);
		}

		// 设置速度名称字号
		if (LabConstant.language.equals(LabConstant.LANGUAGE_GERMAN)) {
			vNameTV.setTextSize(14);
		}
		
		tableView.updateTableView();

		startIV.setOnClickListener(this);
		stopIV.setOnClickListener(this);
		sectionIV.setOnClickListener(this);
		getValueIV.setOnClickListener(this);
		clearIV.setOnClickListener(this);
		deleteIV.setOnClickListener(this);
		zeroIV.setOnClickListener(this);

		// 设置质量长度
		qualityET.setFilters(new InputFilter[] {
				new InputFilter.LengthFilter(5)});
		qualityET.setKeyListener(new PositiveIntegerNumberListener());

		// Sensors that are already connected are matched here, after the views exist, because
		// getDisplaySensorState enables zeroIV and startIV.
		ArrayList<CBSensorInfo> sensors = getConnectedSensors();
		for (int i = 0; i < sensors.size(); i++) {
			CBSensorInfo info = sensors.get(i);
			getDisplaySensorState(info);
		}

		// Runs last because it needs the chart and resets startIV from whatever sensors were just
		// found.
		initBtnState();
	}

	private void initBtnState() {
		// 初始化按钮状态
		boolean canStart = forceSensor != null && speedSensor != null;
		startIV.setEnabled(canStart);
		zeroIV.setEnabled(forceSensor != null);
		stopIV.setEnabled(false);
		sectionIV.setEnabled(false);
		getValueIV.setEnabled(false);
		deleteIV.setEnabled(true);
		clearIV.setEnabled(true);

		String val = NumberUtils.formatValue(0.0, formatStr);
		fValueTV.setText(val);
		vValueTV.setText(val);

		// Also called from clearData and before each run when overlap is off, so every fresh chart
		// starts from the same axis range.
		chart.upDataAxisValues(curAxis);
	}

	@Override
	protected void sendCartParam() {
		super.sendCartParam();
		LabConstant.labSDK.setTriggerType(1);
		LabConstant.labSDK.setTriggerValue(50);
		LabConstant.labSDK.setModeType(1);
		LabConstant.labSDK.setGearValue(0);

		// Only entry 5 is set to 1; the other six are 0.
		int[] isSmooth = new int[7];
		for (int i = 0; i < isSmooth.length; i++) {
			isSmooth[i] = (i == 5) ? 1 : 0;
		}
		LabConstant.labSDK.setSmoothState(isSmooth);

		int[] ranges = new int[] { 0, 0, 0, 0, 0, 0, 0, };
		LabConstant.labSDK.setRangeState(ranges);

		// Only entries 0 and 5 are set to 1; the other five are 0.
		int[] channels = new int[7];
		for (int i = 0; i < channels.length; i++) {
			channels[i] = (i == 0) || (i == 5) ? 1 : 0;
		}
		LabConstant.labSDK.setChannelState(channels);
		LabConstant.labSDK.sendCmd(LabConstant.CMD_CART_MODE_TYPE);
		
		// Starts the request thread only if none is running, so repeated calls do not create a
		// second thread; the 50 ms sleep blocks the calling thread first.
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
		
		zeroIV.setEnabled(false);
		startIV.setSelected(true);
		startIV.setEnabled(false);
		stopIV.setEnabled(true);
		clearIV.setEnabled(false);
		sectionIV.setEnabled(false);
		getValueIV.setEnabled(false);

		// 设置开始时的坐标
		if (Constant.isDataOverlap) {
			// 更换颜色
			chart.resetSeriesAt(3, chart.getSeriesXYListAt(1));
			chart.resetSeriesAt(4, chart.getSeriesXYListAt(2));
	
			chart.clearChartDataByIndex(1);
			chart.clearChartDataByIndex(2);
		} else {
			chart.upDataAxisValues(curAxis);
			chart.clearChartData();
		}

		// A section left over from the last run is cleared, because its x range would not match
		// the new data.
		if (chart.isSelectionArea()) {
			chart.setSelectionArea(false);
			sectionIV.setSelected(false);
		}
	}

	@Override
	protected void afterStopLoadData() {
		super.afterStopLoadData();
		
		boolean canStart = forceSensor != null && speedSensor != null;
		
		// 1. 按钮状态
		zeroIV.setEnabled(forceSensor != null);
		startIV.setSelected(false);
		startIV.setEnabled(canStart);
		stopIV.setEnabled(false);
		clearIV.setEnabled(true);
		// getValueIV stays disabled until a section is selected with sectionIV.
		sectionIV.setEnabled(true);
	}

	private void processSensorPlugOut() {
		// The request thread is stopped and released first, so a later sendCartParam can start a
		// new one.
		if (sendReqLastDataCMDProc != null) {
			sendReqLastDataCMDProc.stopProcess();
			sendReqLastDataCMDProc = null;
		}

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 1. 开始按钮不可用
				startIV.setEnabled(false);

				// The running flag is checked on the UI thread just before stopping, so the
				// current run state decides whether stopLab is called.
				if (isStartLoad) {
					stopLab();
				}
			}
		});
	}

	@Override
	public void onSensorPlugOut(CBSensorInfo channelInfo) {
		super.onSensorPlugOut(channelInfo);

		String deviceID = channelInfo.getDeviceID();
		int realChannel = channelInfo.getChannel();

		// Only notifications with id 0 are handled. The match uses the device ID and the real
		// channel, not the virtual one.
		if (channelInfo.getId() == 0) {
			if ((speedSensor != null) && speedSensor.getDeviceID().equals(deviceID) &&
					(speedSensor.getChannel() == realChannel)) {
				speedSensor = null;
				processSensorPlugOut();
			} else if ((forceSensor != null) && forceSensor.getDeviceID().equals(deviceID) &&
					(forceSensor.getChannel() == realChannel)) {
				forceSensor = null;
				zeroIV.setEnabled(false);
				processSensorPlugOut();
			}
		}
	}

	/**
	 * 重置传感器
	 */
	@Override
	public void resetSensors() {
		super.resetSensors();
		
		// A tracked sensor is reset when its virtual channel is no longer a key in channelSensors.
		boolean isForceReset = (forceSensor != null) && (!channelSensors.containsKey(forceSensor.getVirtualChannel()));
		boolean isSpeedReset = (speedSensor != null) && (!channelSensors.containsKey(speedSensor.getVirtualChannel()));
		
		if (isForceReset) {
			runOnUiThread (new Runnable () {
				@Override
				public void run() {
					zeroIV.setEnabled(false);
				}
			});
		}
		
		// If either sensor is gone, both are cleared, so the pair must be detected again before
		// startIV is enabled.
		if (isForceReset || isSpeedReset) {
			forceSensor = null;
			speedSensor = null;
			processSensorPlugOut();
		}
	}

	@Override
	public void getDisplaySensorState(CBSensorInfo sensorInfo) {
		boolean isUpdate = false;
		int channel = sensorInfo.getVirtualChannel();
		String deviceID = sensorInfo.getDeviceID();

		// The first sensor of each type is kept. A sensor with the same device and virtual channel
		// only refreshes the stored object, and a different sensor of an already-filled type is
		// ignored.
		if (isExpID(sensorInfo, speedList)) {
			if (speedSensor != null && speedSensor.getDeviceID().equals(deviceID) && 
					speedSensor.getVirtualChannel() == channel) {
				speedSensor = sensorInfo;
			} else if (speedSensor != null) {
			} else {
				speedSensor = sensorInfo;
				isUpdate = true;
			}
		} else if (isExpID(sensorInfo, forceList)) {
			if (forceSensor != null && forceSensor.getDeviceID().equals(deviceID) &&
					forceSensor.getVirtualChannel() == channel) {
				forceSensor = sensorInfo;
			} else if (forceSensor != null) {
			} else {
				forceSensor = sensorInfo;
				isUpdate = true;
				zeroIV.setEnabled(true);
			}
		}

		// startIV is enabled only when this call filled a slot and both slots are now set; mere
		// refreshes leave the button as it is.
		if (isUpdate && (forceSensor != null) && (speedSensor != null)) {
			startIV.setEnabled(true);
		}
	}

	@Override
	protected LinkedHashMap<String, ArrayList<Double>> getShareData() {
		// The shared map is rebuilt on each call. Empty lists are left out, and the LinkedHashMap
		// keeps the order time, speed, force.
		data.clear();
		if (!timeDataList.isEmpty()) {
			data.put(getResources().getString(R.string.shareDataTime),
					timeDataList);
		}
		if (!speedDataList.isEmpty()) {
			data.put(getResources().getString(R.string.shareDataSpeed),
					speedDataList);
		}
		if (!forceDataList.isEmpty()) {
			data.put(getResources().getString(R.string.shareDataForce),
					forceDataList);
		}

		return data;
	}

	@Override
	public void updateLabData(ArrayList<LabDataInfo> datas, boolean isDisplayData) {
		super.updateLabData(datas, isDisplayData);
		
		// Live readings update the value labels whether or not a run is active; recorded data is
		// dropped unless a run is active.
		if (isDisplayData) {
			for (int i = 0; i < datas.size(); i++) {
				LabDataInfo labData = datas.get(i);
				int channel = labData.getVirtualChannel();
				
				if ((speedSensor != null) && speedSensor.getVirtualChannel() == channel) {
					vValueTV.setText(NumberUtils.formatValue(processNegativeZero(labData.getValue()), formatStr));
				} else if ((forceSensor != null) && forceSensor.getVirtualChannel() == channel) {
					forceAD = labData.getDefaultAdValue();
					fValueTV.setText(NumberUtils.formatValue(processNegativeZero(labData.getValue()), formatStr));
				}
			}
		} else {
			if (!isStartLoad) {
				return;
			}
			
			for (int i = 0; i < datas.size(); i++) {
				LabDataInfo labData = datas.get(i);
				int channel = labData.getVirtualChannel();
				
				if ((forceSensor != null) && forceSensor.getVirtualChannel() == channel) {
					// Time is derived from the sample index of the force channel only; with 0.4 ms
					// per index, index 2500 is 1000 ms.
					double xValue = labData.getIndex() * stepValue;
					timeDataList.add(xValue);
					
					// The first index above 2500 stops the run, so at most about 1000 ms is
					// recorded.
					if (labData.getIndex() > 2500) {
						stopLab();
						return;
					}
					
					double yValue = labData.getValue();
					forceDataList.add(yValue);
					chart.addData(xValue, yValue, 1);
				} else if ((speedSensor != null) && speedSensor.getVirtualChannel() == channel) {
					double xValue = labData.getIndex() * stepValue;
					double yValue = labData.getValue();
					speedDataList.add(yValue);
					chart.addData(xValue, yValue, 2);
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		if (view == zeroIV) {
			if (forceSensor != null) {
				TBaseSensorMap map = LabConstant.labSDK.getSensorDataMap(forceSensor.getId());
				// The AD value that maps to a real value of 0 is subtracted from the current AD
				// reading. For example, forceAD 2100 and zeroAD 2048 give an offset of 52 for the
				// force channel.
				int zeroAD = map.realValueToAD(map.getDefaultSensorMultiple() * 0);
				setCalibrateInfo(forceSensor.getVirtualChannel(), forceAD - zeroAD);
			}
		} else if (view == startIV) {
			// The lists are emptied before startLab so shared data holds only the new run.
			speedDataList.clear();
			forceDataList.clear();
			timeDataList.clear ();

			startLab("");
		} else if (view == stopIV) {
			stopLab();
		} else if (view == sectionIV) {
			if (chart.isSelectionArea()) {
				chart.setSelectionArea(false);
				sectionIV.setSelected(false);
				getValueIV.setEnabled(false);
			} else {
				chart.setSelectionArea(true);
				sectionIV.setSelected(true);
				getValueIV.setEnabled(true);
			}
		} else if (view == getValueIV) {
			ArrayList<XYValueInfo> forceList = chart.getXYInSection(1);
			ArrayList<XYValueInfo> speedList = chart.getXYInSection(2);
			
			int fCount = forceList.size(), sCount = speedList.size();

			// Each line needs at least two points in the section so that a first and a last speed
			// and an integral exist.
			if ((fCount < 2) || (sCount < 2)) {
				Toast.makeText(this, getString(R.string.prompt_section), Toast.LENGTH_SHORT).show();
				return;
			}
			
			String qStr = qualityET.getText().toString().trim();
			
			// The mass field accepts at most five digits through a positive-integer key listener,
			// so a non-empty value parses with Integer.valueOf.
			if (qStr.equals("")) {// 没有输入时
				Toast.makeText(this, R.string.prompt_input_quality, Toast.LENGTH_SHORT).show();
				return;
			}

			// The force line is integrated over the section. The result is divided by 1000 because
			// the x axis is in ms, once it is known not to be the no-area sentinel.
			double integral = getIntegralValue(chart.getXYInSection(1));
			if (integral != Double.MIN_VALUE) {// 有力的时间
				integral /= 1000.0;
				// Initial and final speeds are taken from the first and last speed points inside
				// the section.
				double v1 = speedList.get(0).getyValue();
				double v2 = speedList.get(sCount - 1).getyValue();
				tableView.setTableData(v1, v2, Integer.valueOf(qStr), integral, formatStr);
				// After a row is added the selection is closed, so a new section must be marked
				// for the next row.
				chart.setSelectionArea(false);
				sectionIV.setSelected(false);
				getValueIV.setEnabled(false);
			}
		} else if (view == deleteIV) {
			tableView.deleteSelectedData();
		} else if (view == clearIV) {
			showClearPromptDialog();
		}
	}

	@Override
	public void clearData() {
		// Resets the controls to their state after initView, but keeps both detected sensors, so
		// start and zero stay available when the sensors are present.
		boolean canStart = (forceSensor != null) && (speedSensor != null);
		
		zeroIV.setEnabled(forceSensor != null);
		startIV.setEnabled(canStart);
		stopIV.setEnabled(false);
		sectionIV.setEnabled(false);
		getValueIV.setEnabled(false);
		clearIV.setEnabled(true);
		tableView.clearTableData();
		chart.upDataAxisValues(curAxis);
		speedDataList.clear();
		forceDataList.clear();
		timeDataList.clear();
		chart.clearChartData();
		
		if (chart.isSelectionArea()) {
			chart.setSelectionArea(false);
			sectionIV.setSelected(false);
		}
		
		// The mass entry is also cleared, so the next calculation prompts for a new value.
		qualityET.setText("");
	}
}
