/*
 * Records force, speed and displacement from three cart sensors during a run, plots them against
 * time on one chart, and turns a user-selected chart region into a table row that is later
 * computed with an entered mass. Sensors are assigned to the three slot fields by
 * getDisplaySensorState and cleared on plug-out or reset, and Start is enabled only while all
 * three slots are filled. Starting clears the stored lists and calls startLab. updateLabData then
 * either records and plots samples or shows live values. Selecting a region and pressing the
 * get-value button fills the table, which enables the calculate button.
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
import com.aldelix.cart.view.KineticEnergyTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Relies on LabActivity for startLab, stopLab, isStartLoad, colorList, channelSensors, the data
 * map and the request thread field.
 */
public class KineticEnergyActivity extends LabActivity {

	private ImageView startIV;
	private ImageView stopIV;
	private ImageView sectionIV;
	private ImageView getValueIV;
	private ImageView clearIV;
	private ImageView calIV;
	private ImageView deleteIV;
	private ImageView zeroIV;
	private TextView vNameTV;
	private TextView fValueTV;
	private TextView vValueTV;
	private TextView xValueTV;
	private KineticEnergyTable tableView;
	/**
	 * Limited in initView to five characters of positive-integer input, and parsed as an int when
	 * the calculate button is pressed.
	 */
	private EditText qualityET;// 质量
	private LinearLayout chartLayout;
	private GraphicalChart2D chart;
	/**
	 * Two-decimal pattern shared by the live value labels and the table.
	 */
	private String formatStr = "0.00";// 格式

	/**
	 * Becomes true once the motion value first reaches 0.01 in a run, and is reset in
	 * beforeStartLoadData.
	 */
	private boolean isRecord = false;// 是否记录开始校正的位置
	/**
	 * Sample index at which recording began, or -1 while no motion threshold has been crossed;
	 * later samples are plotted relative to it.
	 */
	private int startIndex = -1;
	/**
	 * Multiplied by the index offset from startIndex to give the chart X value; an offset of 20
	 * gives 20 × 0.05 = 1.00 on the time axis.
	 */
	private double stepValue = 0.05;// 扫描间隔
	/**
	 * Raw AD value of the latest live force reading; it stays 0 until a display update has
	 * arrived, and the zero button reads it.
	 */
	private int forceAD = 0;// 力的AD值
	/**
	 * One-element ID lists passed to isExpID to decide which slot a connected sensor fills.
	 */
	private int[] forceList = new int[] { UConst.ST_Force147 };
	private int[] speedList = new int[] { UConst.ST_Speed };
	private int[] motionList = new int[] { UConst.ST_Motion };
	/**
	 * A null slot means no matching sensor is assigned; every button-enable check tests these
	 * three fields.
	 */
	private CBSensorInfo forceSensor;
	private CBSensorInfo speedSensor;
	private CBSensorInfo motionSensor;
	/**
	 * Last force reading seen before recording started, drawn at x = 0 so the force line begins at
	 * the origin time.
	 */
	private double curForce;//当前力

	/**
	 * Axis range restored on init, on a start without overlap, and on clear.
	 */
	private AxisValueInfo defaultFAxis = new AxisValueInfo(0.00, 2.00, 0.00, 2.50);
	
	private String cmdStr = "05";
	
	// 存储数据
	private ArrayList<Double> speedDataList = new ArrayList<Double>();
	private ArrayList<Double> forceDataList = new ArrayList<Double>();
	private ArrayList<Double> motionDataList = new ArrayList<Double>();
	/**
	 * Gets one entry per recorded motion sample, so its length follows motionDataList, not the
	 * force or speed lists.
	 */
	private ArrayList<Double> timeDataList = new ArrayList<Double>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_kinetic_energy);

		// Must run after setContentView, because every findViewById call needs the inflated
		// layout.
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
		calIV = (ImageView) findViewById(R.id.calIV);
		deleteIV = (ImageView) findViewById(R.id.deleteIV);
		zeroIV = (ImageView) findViewById(R.id.zeroIV);
		vNameTV = (TextView) findViewById(R.id.vNameTV);
		fValueTV = (TextView) findViewById(R.id.fValueTV);
		vValueTV = (TextView) findViewById(R.id.vValueTV);
		xValueTV = (TextView) findViewById(R.id.xValueTV);
		qualityET = (EditText) findViewById(R.id.qualityET);
		tableView = (KineticEnergyTable) findViewById(R.id.tableView);
		chartLayout = (LinearLayout) findViewById(R.id.chartLayout);

		// These three lines are addressed as series 1, 2 and 3 (force, speed, motion) in addData
		// and getXYInSection, and the gray overlay lines as series 4, 5 and 6.
		chart = new GraphicalChart2D(chartLayout, this);
		chart.addLine(getString(R.string.text_line_f_name), colorList[0], true, true);
		chart.addLine(getString(R.string.text_line_v_name), colorList[1], true, true);
		chart.addLine(getString(R.string.text_line_x_name), colorList[2], true, true);
		chart.setXTitle(getString(R.string.text_axis_time_s));
		chart.setYTitle(getString(R.string.text_kinetic_energy_y_name));
		// The gray lines receive a copy of the previous run's curves in beforeStartLoadData.
		if (Constant.isDataOverlap) {
			chart.addLine("", grayColor, true, true);
			chart.addLine("", grayColor, true, true);
			chart.addLine("", grayColor, true, true);
		}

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
		calIV.setOnClickListener(this);
		qualityET.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
		qualityET.setKeyListener(new PositiveIntegerNumberListener());

		// Fills the sensor slots from sensors already connected, before initBtnState reads them to
		// enable Start and zero.
		ArrayList<CBSensorInfo> connectedSensors = getConnectedSensors();
		for (int i = 0; i < connectedSensors.size(); i++) {
			getDisplaySensorState(connectedSensors.get(i));
		}

		initBtnState();
	}

	// 初始化按钮状态
	private void initBtnState() {
		boolean canLoadData = forceSensor != null && speedSensor != null && motionSensor != null;
		startIV.setEnabled(canLoadData);
		zeroIV.setEnabled(forceSensor != null);
		stopIV.setEnabled(false);
		sectionIV.setEnabled(false);
		getValueIV.setEnabled(false);
		calIV.setEnabled(false);
		clearIV.setEnabled(true);

		String initValue = NumberUtils.formatValue(0.0, formatStr);
		fValueTV.setText(initValue);
		vValueTV.setText(initValue);
		xValueTV.setText(initValue);

		chart.upDataAxisValues(defaultFAxis);
	}

	@Override
	protected void sendCartParam() {
		super.sendCartParam();

		// Every per-channel array below has seven entries: smoothing on channels 0 and 5, range on
		// channel 0, and channels 0, 1 and 5 enabled.
		LabConstant.labSDK.setTriggerType(0);
		LabConstant.labSDK.setTriggerValue(50);
		LabConstant.labSDK.setModeType(2);
		LabConstant.labSDK.setGearValue(0);

		int[] smoothStateArr = new int[7];
		for (int i = 0; i < 7; i++) {
			smoothStateArr[i] = (i == 0 || i == 5) ? 1 : 0;
		}

		int[] rangeStateArr = new int[7];
		for (int i = 0; i < 7; i++) {
			rangeStateArr[i] = i == 0 ? 1 : 0;
		}
		LabConstant.labSDK.setSmoothState(smoothStateArr);
		LabConstant.labSDK.setRangeState(rangeStateArr);

		int[] enableStateArr = new int[7];
		for (int i = 0; i < 7; i++) {
			enableStateArr[i] = (i == 0 || i == 1 || i == 5) ? 1 : 0;
		}

		LabConstant.labSDK.setChannelState(enableStateArr);
		LabConstant.labSDK.sendCmd(LabConstant.CMD_CART_MODE_TYPE);

		// The request thread is created only once; processSensorPlugOut nulls it so a later call
		// can restart it. If the 50 ms sleep is interrupted, no thread is created and the field
		// stays null.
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

		// Resetting these makes the new run wait again for motion to reach 0.01 before anything is
		// recorded.
		isRecord = false;
		startIndex = -1;
		zeroIV.setEnabled(false);
		startIV.setSelected(true);
		startIV.setEnabled(false);
		stopIV.setEnabled(true);
		clearIV.setEnabled(false);
		sectionIV.setEnabled(false);
		getValueIV.setEnabled(false);
		calIV.setEnabled(false);

		// With overlap, the last run's series 1–3 move into the gray series 4–6 before being
		// cleared; otherwise the axis is reset and every series is cleared.
		if (Constant.isDataOverlap) {
			chart.resetSeriesAt(4, chart.getSeriesXYListAt(1));
			chart.resetSeriesAt(5, chart.getSeriesXYListAt(2));
			chart.resetSeriesAt(6, chart.getSeriesXYListAt(3));
			chart.clearChartDataByIndex(1);
			chart.clearChartDataByIndex(2);
			chart.clearChartDataByIndex(3);
		} else {
			chart.upDataAxisValues(defaultFAxis);
			chart.clearChartData();
		}

		if (chart.isSelectionArea()) {
			chart.setSelectionArea(false);
			sectionIV.setSelected(false);
		}
	}

	@Override
	protected void afterStopLoadData() {
		super.afterStopLoadData();

		boolean canLoadData = forceSensor != null && speedSensor != null && motionSensor != null;
		zeroIV.setEnabled(forceSensor != null);
		startIV.setSelected(false);
		startIV.setEnabled(canLoadData);
		stopIV.setEnabled(false);
		clearIV.setEnabled(true);
		// The region button becomes usable after a run; the get-value button stays disabled until
		// a region is switched on.
		sectionIV.setEnabled(true);
	}

	// 处理传感器拔出的情况
	private void processSensorPlugOut() {
		// Stops the polling thread and nulls the reference so sendCartParam can start a new one.
		if (sendReqLastDataCMDProc != null) {
			sendReqLastDataCMDProc.stopProcess();
			sendReqLastDataCMDProc = null;
		}

		// Button and stop changes are posted to the UI thread, since resetSensors may call this
		// from elsewhere.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				startIV.setEnabled(false);
				if (isStartLoad) {
					stopLab();
				}
			}
		});
	}

	@Override
	public void onSensorPlugOut(CBSensorInfo cbSensorInfo) {
		super.onSensorPlugOut(cbSensorInfo);

		String deviceID = cbSensorInfo.getDeviceID();
		int channel = cbSensorInfo.getChannel();
		// Only events whose ID is 0 are matched. Matching uses device ID and physical channel,
		// while the rest of the class uses virtual channels, and only the first matching slot is
		// cleared.
		if (cbSensorInfo.getId() == 0) {
			if (speedSensor != null && speedSensor.getDeviceID().equals(deviceID)
					&& speedSensor.getChannel() == channel) {
				speedSensor = null;
				processSensorPlugOut();
			} else if (forceSensor != null && forceSensor.getDeviceID().equals(deviceID)
					&& forceSensor.getChannel() == channel) {
				forceSensor = null;
				zeroIV.setEnabled(false);
				processSensorPlugOut();
			} else if (motionSensor != null && motionSensor.getDeviceID().equals(deviceID)
					&& motionSensor.getChannel() == channel) {
				motionSensor = null;
				processSensorPlugOut();
			}
		}
	}

	@Override
	public void resetSensors() {
		super.resetSensors();

		boolean isForceChange = false;
		boolean isSpeedChange = false;
		boolean isMotionChange = false;

		// A slot counts as changed when its virtual channel is no longer in channelSensors.
		if (forceSensor != null) {
			isForceChange = !channelSensors.containsKey(forceSensor.getVirtualChannel());
		}
		if (speedSensor != null) {
			isSpeedChange = !channelSensors.containsKey(speedSensor.getVirtualChannel());
		}
		if (motionSensor != null) {
			isMotionChange = !channelSensors.containsKey(motionSensor.getVirtualChannel());
		}

		if (isForceChange) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					zeroIV.setEnabled(false);
				}
			});
		}

		// One changed slot clears all three, so Start stays disabled until getDisplaySensorState
		// fills every slot again.
		if (isForceChange || isSpeedChange || isMotionChange) {
			forceSensor = null;
			speedSensor = null;
			motionSensor = null;
			processSensorPlugOut();
		}
	}

	@Override
	public void getDisplaySensorState(CBSensorInfo cbSensorInfo) {
		int virtualChannel = cbSensorInfo.getVirtualChannel();
		String deviceID = cbSensorInfo.getDeviceID();

		boolean isChanged = false;

		// Checked in speed, motion, force order. A sensor with the same device and virtual channel
		// only refreshes its slot, an empty slot is filled, and a slot held by a different sensor
		// is left as is.
		if (isExpID(cbSensorInfo, speedList)) {
			if (speedSensor != null && speedSensor.getDeviceID().equals(deviceID)
					&& speedSensor.getVirtualChannel() == virtualChannel) {
				speedSensor = cbSensorInfo;
			} else if (speedSensor == null) {
				speedSensor = cbSensorInfo;
				isChanged = true;
			}
		} else if (isExpID(cbSensorInfo, motionList)) {
			if (motionSensor != null && motionSensor.getDeviceID().equals(deviceID)
					&& motionSensor.getVirtualChannel() == virtualChannel) {
				motionSensor = cbSensorInfo;
			} else if (motionSensor == null) {
				motionSensor = cbSensorInfo;
				isChanged = true;
			}
		} else if (isExpID(cbSensorInfo, forceList)) {
			if (forceSensor != null && forceSensor.getDeviceID().equals(deviceID)
					&& forceSensor.getVirtualChannel() == virtualChannel) {
				forceSensor = cbSensorInfo;
			} else if (forceSensor == null) {
				forceSensor = cbSensorInfo;
				zeroIV.setEnabled(true);
				isChanged = true;
			}
		}

		// Start is enabled only when this call newly filled a slot and completed the trio; a plain
		// refresh does not touch it.
		if (isChanged && forceSensor != null && speedSensor != null && motionSensor != null) {
			startIV.setEnabled(true);
		}
	}

	@Override
	protected LinkedHashMap<String, ArrayList<Double>> getShareData() {
		// The list objects are put into the map directly and empty lists are omitted; insertion
		// order gives time, force, speed, motion.
		data.clear();
		if (!timeDataList.isEmpty()) {
			data.put(getResources().getString(R.string.shareDataTime), timeDataList);
		}
		if (!forceDataList.isEmpty()) {
			data.put(getResources().getString(R.string.shareDataForce), forceDataList);
		}
		if (!speedDataList.isEmpty()) {
			data.put(getResources().getString(R.string.shareDataSpeed), speedDataList);
		}
		if (!motionDataList.isEmpty()) {
			data.put(getResources().getString(R.string.shareDataMotion), motionDataList);
		}
		return data;
	}

	@Override
	public void updateLabData(ArrayList<LabDataInfo> dataList, boolean isDisplayData) {
		super.updateLabData(dataList, isDisplayData);

		// Samples are recorded only while a run is active; otherwise the branch below shows
		// current values.
		if (!isDisplayData) {
			// 记录数据并绘制曲线
			if (!isStartLoad) {
				return;
			}

			for (int i = 0; i < dataList.size(); i++) {
				LabDataInfo info = dataList.get(i);
				int channel = info.getVirtualChannel();

				if (motionSensor != null && motionSensor.getVirtualChannel() == channel) {
					double value = info.getValue();
					// Motion samples below 0.01 are skipped. The first one at or above it sets
					// startIndex and is itself plotted at x = 0.
					if (!isRecord) {
						// 比较位移值，记录开始的位置
						if (value >= 0.01) {
							isRecord = true;
							startIndex = info.getIndex();
						} else {
							continue;
						}
					}
					// A displacement above 0.85 ends the run unless the limit setting is on.
					if (value > 0.85 && !LabConstant.isEnableLimit) {
						stopLab();
						return;
					}
					// For example, with startIndex 40, index 60 is stored at time 20 × 0.05 =
					// 1.00.
					if (startIndex != -1 && info.getIndex() >= startIndex) {
						int index = info.getIndex() - startIndex;
						double xValue = index * stepValue;

						timeDataList.add(xValue);
						motionDataList.add(value);

						chart.addData(xValue, value, 3);
					}
				} else if (forceSensor != null && forceSensor.getVirtualChannel() == channel) {
					// Force samples handled before the motion sample that sets startIndex in the
					// same batch still count as pre-start readings and only update curForce.
					if (startIndex != -1 && info.getIndex() >= startIndex) {
						int index = info.getIndex() - startIndex;
						double xValue = index * stepValue;
						double value = info.getValue();
						// At offset 1 the point (0, curForce) is drawn first; curForce is added to
						// the chart only, not to forceDataList.
						if (info.getIndex() - startIndex == 1) {
							chart.addData(0.00, curForce, 1);
						}
						forceDataList.add(value);

						chart.addData(xValue, value, 1);
					} else {
						curForce = info.getValue();
					}
				} else if (speedSensor != null && speedSensor.getVirtualChannel() == channel) {
					if (startIndex != -1 && info.getIndex() >= startIndex) {
						int index = info.getIndex() - startIndex;
						double xValue = index * stepValue;

						double value = info.getValue();

						speedDataList.add(value);

						chart.addData(xValue, value, 2);
					}
				}
			}
		} else {
			// 显示当前值
			for (int i = 0; i < dataList.size(); i++) {
				LabDataInfo info = dataList.get(i);
				int channel = info.getVirtualChannel();
				if (speedSensor != null && speedSensor.getVirtualChannel() == channel) {
					vValueTV.setText(NumberUtils.formatValue(processNegativeZero(info.getValue()), formatStr));
				} else if (forceSensor != null && forceSensor.getVirtualChannel() == channel) {
					// Keeps the raw AD value so the zero button can compute an offset from the
					// latest reading.
					forceAD = info.getDefaultAdValue();
					fValueTV.setText(NumberUtils.formatValue(processNegativeZero(info.getValue()), formatStr));
				} else if (motionSensor != null && motionSensor.getVirtualChannel() == channel) {
					xValueTV.setText(NumberUtils.formatValue(processNegativeZero(info.getValue()), formatStr));
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// ”力归零”点击按钮
		if (v == zeroIV) {
			if (forceSensor != null) {
				TBaseSensorMap info = LabConstant.labSDK.getSensorDataMap(forceSensor.getId());
				int convertValue = 0;
				int value = convertValue * info.getDefaultSensorMultiple();
				int zeroAD = info.realValueToAD(value);

				setCalibrateInfo(forceSensor.getVirtualChannel(), forceAD - zeroAD);
			}
		}
		// ”开始”点击按钮
		else if (v == startIV) {
			// The lists are cleared before startLab so the exported data holds only the new run.
			forceDataList.clear();
			speedDataList.clear();
			timeDataList.clear();
			motionDataList.clear();
			startLab(cmdStr);
		}
		// ”停止”点击按钮
		else if (v == stopIV) {
			stopLab();
		}
		// 选择区域
		else if (v == sectionIV) {
			// Toggles region selection; the get-value button is enabled only while a region is
			// active.
			if (chart.isSelectionArea()) {
				chart.setSelectionArea(false);
				sectionIV.setSelected(false);
				getValueIV.setEnabled(false);
			} else {
				chart.setSelectionArea(true);
				sectionIV.setSelected(true);
				getValueIV.setEnabled(true);
			}
		}
		// 获取参数值
		else if (v == getValueIV) {
			// These locals hide the int[] fields of the same names within this branch.
			ArrayList<XYValueInfo> fList = chart.getXYInSection(1);
			ArrayList<XYValueInfo> speedList = chart.getXYInSection(2);
			ArrayList<XYValueInfo> motionList = chart.getXYInSection(3);
			int fCount = fList.size();
			int speedCount = speedList.size();
			int motionCount = motionList.size();
			// Each of the three series needs at least two points in the region, otherwise a prompt
			// is shown.
			if (fCount < 2 || speedCount < 2 || motionCount < 2) {
				Toast.makeText(this, getString(R.string.prompt_section), Toast.LENGTH_SHORT).show();
			} else {
				// 选择区域内对应的速度数据
				double startSpeed = speedList.get(0).getyValue();
				double endSpeed = speedList.get(speedCount - 1).getyValue();
				// 选择区域内对应的位移数据
				double startMotion = motionList.get(0).getyValue();
				double endMotion = motionList.get(motionCount - 1).getyValue();

				// 选择区域内对应的力数据
				double totalForce = 0;
				for (int i = 0; i < fCount; i++) {
					double fForce = fList.get(i).getyValue();
					totalForce += fForce;
				}
				double fForceAvg = totalForce / fCount;

				// 表格操作
				tableView.setTableData(startSpeed, endSpeed, fForceAvg, endMotion - startMotion, formatStr);
				// 选择区域操作
				chart.setSelectionArea(false);
				sectionIV.setSelected(false);
				getValueIV.setEnabled(false);

				calIV.setEnabled(true);
			}
		}
		// 删除
		else if (v == deleteIV) {
			tableView.deleteSelectedData();
		}
		// 清除
		else if (v == clearIV) {
			showClearPromptDialog();
		}
		// 计算
		else if (v == calIV) {
			// An empty mass shows a prompt. Otherwise the trimmed text is parsed with
			// Integer.valueOf and calculation is disabled until new table data arrives.
			String massStr = qualityET.getText().toString().trim();
			if (!massStr.equals("")) {
				tableView.calTableData(Integer.valueOf(massStr), formatStr);
				calIV.setEnabled(false);
			} else {
				Toast.makeText(this, R.string.prompt_input_quality, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void clearData() {
		// Restores the same button state as initBtnState, then empties the table, the chart, the
		// stored lists and the mass field.
		boolean canLoadData = forceSensor != null && speedSensor != null && motionSensor != null;

		zeroIV.setEnabled(forceSensor != null);
		startIV.setEnabled(canLoadData);
		stopIV.setEnabled(false);
		sectionIV.setEnabled(false);
		getValueIV.setEnabled(false);
		calIV.setEnabled(false);
		clearIV.setEnabled(true);

		tableView.clearTableData();
		chart.upDataAxisValues(defaultFAxis);
		chart.clearChartData();
		forceDataList.clear();
		speedDataList.clear();
		timeDataList.clear();
		motionDataList.clear();

		if (chart.isSelectionArea()) {
			chart.setSelectionArea(false);
			sectionIV.setSelected(false);
		}

		qualityET.setText("");
	}

}
