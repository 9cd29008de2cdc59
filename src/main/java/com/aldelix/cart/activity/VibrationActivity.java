/*
 * Records displacement against time from one motion sensor and lets the user select a section of
 * that curve. A sine is fitted to the section to get an amplitude, a period and a whole-cycle
 * count, which are stored in a table with a user-entered mass and frequency. The filled table
 * columns feed a second chart of one over mass against frequency squared, which can then be
 * line-fitted. Button states follow sensor presence, the recording hooks beforeStartLoadData and
 * afterStopLoadData, selection mode and the visible tab. Each recorded sample also goes into
 * timeDataList and motionDataList, which getShareData exports.
 */
package com.aldelix.cart.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmevex.chart.entity.AxisValueInfo;
import com.zenmevex.chart.entity.GraphicalChart2D;
import com.zenmevex.chart.entity.XYValueInfo;
import com.zenmevex.chart.fitting.CurveFittingManger;
import com.zenmevex.chart.fitting.SinLine;
import com.zenmevex.device.protocol.CBSensorInfo;
import com.zenmevex.entity.UConst;
import com.zenmevex.util.LabConstant;
import com.zenmevex.util.LabDataInfo;
import com.zenmevex.util.NumberUtils;
import com.aldelix.cart.R;
import com.aldelix.cart.entity.Constant;
import com.aldelix.cart.entity.PositiveIntegerNumberListener;
import com.aldelix.cart.entity.PositiveNumberListener;
import com.aldelix.cart.view.CustomizeEditText;
import com.aldelix.cart.view.VibrationTable;
import com.aldelix.cart.view.widget.EditTextCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.achartengine.model.XYSeries;

public class VibrationActivity extends LabActivity {
	private String formatStr = "0.00";
	/**
	 * Multiplied by a sample's index to give its time, so index 50 maps to 1.0 s.
	 */
	private double stepValue = 0.02;//采样间隔

	/**
	 * Command string passed to startLab when the start button is pressed.
	 */
	private String cmdStr = "04";

	/**
	 * Sensor type ids that isExpID accepts as the motion sensor.
	 */
	private int motionList[] = new int[]{UConst.ST_Motion};

	private TextView xtTabTV, fmTabTV, valueTV;
	private LinearLayout xtChartLayout, fmChartLayout;
	private ImageView startIV, stopIV, sectionIV, getValueIV, clearIV, fitIV, deleteIV;
	private EditText qualityET;
	private CustomizeEditText freqET;
	
	private GraphicalChart2D xtChart, fmChart;
	private CBSensorInfo motionSensor;//运动传感器
	private VibrationTable tableView;
	
	/**
	 * Starts at -1 so the first switchChartType(CHART_TYPE_A) call is not skipped by its equality
	 * check.
	 */
	private int chartType = -1;//当前显示的图表
	private final int CHART_TYPE_A = 0;//时间位移图
	/**
	 * Besides naming the tab, the value 1 is used as the series index for fmChart points and for
	 * xtChart.getXYInSection.
	 */
	private final int CHART_TYPE_B = 1;//频率和质量的倒数的平方图

	private AxisValueInfo defaultXAxis = new AxisValueInfo(0, 20, -0.6, 0.6);
	private AxisValueInfo defaultFAxis = new AxisValueInfo(0, 1, 0, 2.5);

	/**
	 * Table column the next Get Value result is written to, taken from tableView.getNullIndex() at
	 * the start of each run.
	 */
	private int tableIndex;
	
	/**
	 * Remembers whether the section button was enabled, because switching to the frequency tab
	 * disables it and the time tab needs to restore it.
	 */
	private boolean sectionState = false;
	
	private ArrayList<Double> motionDataList = new ArrayList<Double>();
	private ArrayList<Double> timeDataList = new ArrayList<Double>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_vibration);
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
		fitIV = (ImageView) findViewById(R.id.fitIV);
		deleteIV = (ImageView) findViewById(R.id.deleteIV);
		valueTV = (TextView) findViewById(R.id.valueTV);
		qualityET = (EditText) findViewById(R.id.qualityET);
		freqET = (CustomizeEditText) findViewById(R.id.freqET);
		tableView = (VibrationTable) findViewById(R.id.tableView);
		xtTabTV = (TextView) findViewById(R.id.xtTabTV);
		fmTabTV = (TextView) findViewById(R.id.fmTabTV);
		xtChartLayout = (LinearLayout) findViewById(R.id.xtChartLayout);
		fmChartLayout = (LinearLayout) findViewById(R.id.fmChartLayout);

		String[] chartArr = getResources().getStringArray(R.array.vibration_chart);
		xtTabTV.setText(chartArr[CHART_TYPE_A]);
		fmTabTV.setText(chartArr[CHART_TYPE_B]);
		
		xtChart = new GraphicalChart2D(xtChartLayout, this);
		xtChart.addLine("", defaultColor, true, true);
		xtChart.setXTitle(getString(R.string.text_axis_time_s));
		xtChart.setYTitle(getString(R.string.text_axis_motion));

		fmChart = new GraphicalChart2D(fmChartLayout, this);
		fmChart.addLine("", defaultColor, false, true);
		fmChart.addFitLine("", defaultColor);
		fmChart.setXTitle(getString(R.string.text_axis_1m_kg));
		fmChart.setYTitle(getString(R.string.text_axis_freq));
		
		// With overlap on, an extra gray line is added to hold the previous run's curve.
		if (Constant.isDataOverlap) {
			xtChart.addLine("", grayColor, true, true);
		}
		tableView.updateTableView();

		startIV.setOnClickListener(this);
		stopIV.setOnClickListener(this);
		sectionIV.setOnClickListener(this);
		getValueIV.setOnClickListener(this);
		clearIV.setOnClickListener(this);
		fitIV.setOnClickListener(this);
		deleteIV.setOnClickListener(this);
		xtTabTV.setOnClickListener(this);
		fmTabTV.setOnClickListener(this);

		// Mass input is limited to five characters of a positive integer.
		qualityET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
		qualityET.setKeyListener(new PositiveIntegerNumberListener());
		freqET.setCallBack(new FreqEditTextCallBack());
		freqET.setKeyListener(new PositiveNumberListener());

		// Sensors that are already connected are replayed so motionSensor is set before
		// initBtnState reads it.
		ArrayList<CBSensorInfo> sensorList = getConnectedSensors();
		for (int i = 0; i < sensorList.size(); i++) {
			CBSensorInfo sensorInfo = sensorList.get(i);
			getDisplaySensorState(sensorInfo);
		}
		
		initBtnState();
	}
	
	private void initBtnState() {
		startIV.setEnabled(motionSensor != null);
		stopIV.setEnabled(false);
		sectionIV.setEnabled(false);
		getValueIV.setEnabled(false);
		fitIV.setEnabled(false);
		clearIV.setEnabled(true);
		String motionValue = NumberUtils.formatValue(0, formatStr);
		valueTV.setText(motionValue);
		xtChart.upDataAxisValues(defaultXAxis);
		fmChart.upDataAxisValues(defaultFAxis);
		// Because chartType starts at -1, this call always applies the time-tab state on first
		// setup.
		switchChartType(CHART_TYPE_A);
	}
	
	@Override
	protected void startLab(String cmd) {
		super.startLab(cmd);
		try {
			// Command 8 is sent 50 ms after the base start command, and the sleep blocks the
			// calling thread.
			Thread.sleep(50);
			LabConstant.labSDK.sendCmd(8);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	private void switchChartType(int type) {
		if (chartType == type) {
			return;
		}
		chartType = type;
		if (chartType == CHART_TYPE_A) {
			xtTabTV.setSelected(true);
			fmTabTV.setSelected(false);
			xtChartLayout.setVisibility(View.VISIBLE);
			fmChartLayout.setVisibility(View.INVISIBLE);
			sectionIV.setEnabled(sectionState);
			sectionIV.setSelected(xtChart.isSelectionArea());
			getValueIV.setEnabled(xtChart.isSelectionArea());
			fitIV.setEnabled(false);
		} else if (chartType == CHART_TYPE_B) {
			// Saves the section button's enabled state before it is disabled, so the time tab can
			// restore it at the earlier branch.
			sectionState = sectionIV.isEnabled();
			xtTabTV.setSelected(false);
			fmTabTV.setSelected(true);
			xtChartLayout.setVisibility(View.INVISIBLE);
			fmChartLayout.setVisibility(View.VISIBLE);
			sectionIV.setEnabled(false);
			getValueIV.setEnabled(false);
			// Fitting is only offered when series 1 of the frequency chart has points.
			fitIV.setEnabled(fmChart.getSeriesItemCount(CHART_TYPE_B) > 0);
		}
	}
	
	@Override
	protected void sendCartParam() {
		super.sendCartParam();
		LabConstant.labSDK.setTriggerType(0);
		LabConstant.labSDK.setTriggerValue(50);

		LabConstant.labSDK.setModeType(2);
		LabConstant.labSDK.setGearValue(0);
		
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

		int channelStates[] = new int[7];
		for (int i = 0; i < channelStates.length; i++) {
			// Only channel 1 is enabled for this experiment.
			channelStates[i] = (i == 1 ? 1 : 0);
		}
		LabConstant.labSDK.setChannelState(channelStates);
		
		LabConstant.labSDK.sendCmd(LabConstant.CMD_CART_MODE_TYPE);
		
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

		sectionState = false;
		startIV.setSelected(true);
		startIV.setEnabled(false);
		stopIV.setEnabled(true);

		clearIV.setEnabled(false);
		sectionIV.setEnabled(false);
		getValueIV.setEnabled(false);
		fitIV.setEnabled(false);
		// With overlap on, the last run's series 1 is copied into the gray series 2 and series 1
		// is cleared, keeping the old curve visible with unchanged axes; otherwise the axes are
		// reset and every series is cleared.
		if (Constant.isDataOverlap) {
			xtChart.resetSeriesAt(2, xtChart.getSeriesXYListAt(1));
			xtChart.clearChartDataByIndex(1);
		} else {
			xtChart.upDataAxisValues(defaultXAxis);
			xtChart.clearChartData();
		}
		if (xtChart.isSelectionArea()) {
			xtChart.setSelectionArea(false);
			sectionIV.setSelected(false);
		}
		// Picks the table column this run's result will fill.
		tableIndex = tableView.getNullIndex();
		
		// Switches back to the time chart so the live curve can be seen.
		if (chartType == CHART_TYPE_B) {
			switchChartType(CHART_TYPE_A);
		}
	}

	@Override
	protected void afterStopLoadData() {
		super.afterStopLoadData();
		// Marks the section button as available so a tab switch restores it as enabled.
		sectionState = true;
		startIV.setSelected(false);
		startIV.setEnabled(motionSensor != null);
		stopIV.setEnabled(false);
		clearIV.setEnabled(true);
		sectionIV.setEnabled(true);
	}

	private void processSensorPlugOut() {
		// Stopping and nulling the polling thread lets a later sendCartParam start a fresh one.
		if (sendReqLastDataCMDProc != null) {
			sendReqLastDataCMDProc.stopProcess();
			sendReqLastDataCMDProc = null;
		}
		// The view change and stopLab are posted to the UI thread.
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
	public void onSensorPlugOut(CBSensorInfo sensorInfo) {
		super.onSensorPlugOut(sensorInfo);
		String deviceID = sensorInfo.getDeviceID();
		int channel = sensorInfo.getChannel();

		// Only a sensor whose getId() is 0 is checked, and it matches on device id plus physical
		// channel.
		if (sensorInfo.getId() == 0) {
			if (motionSensor != null && motionSensor.getDeviceID().equals(deviceID)
					&& motionSensor.getChannel() == channel) {
				motionSensor = null;
				processSensorPlugOut();
			}
		}
	}

	@Override
	public void resetSensors() {
		super.resetSensors();
		
		// Drops the motion sensor when its virtual channel is no longer present in channelSensors.
		if (motionSensor != null && !channelSensors.containsKey(motionSensor.getVirtualChannel())) {
			motionSensor = null;
			processSensorPlugOut();
		}
	}

	@Override
	public void getDisplaySensorState(CBSensorInfo sensorInfo) {
		int vChannel = sensorInfo.getVirtualChannel();
		String deviceID = sensorInfo.getDeviceID();

		// The same device on the same virtual channel replaces the stored info. Otherwise a sensor
		// is adopted only if none is held, so a second motion sensor is ignored.
		if (isExpID(sensorInfo, motionList)) {
			if (motionSensor != null && motionSensor.getDeviceID().equals(deviceID)
					&& motionSensor.getVirtualChannel() == vChannel) {
				motionSensor = sensorInfo;
			} else if (motionSensor == null) {
				motionSensor = sensorInfo;
				startIV.setEnabled(true);
			}
		}
	}

	@Override
	protected LinkedHashMap<String, ArrayList<Double>> getShareData() {
		data.clear();

		// The time column is always added, even when empty, but the motion column only when it has
		// values.
		data.put(getResources().getString(R.string.shareDataTime), timeDataList);
		if (!motionDataList.isEmpty()) {
			data.put(getResources().getString(R.string.shareDataMotion), motionDataList);
		}
		return data;
	}

	@Override
	public void updateLabData(ArrayList<LabDataInfo> values, boolean isDisplayData) {
		super.updateLabData(values, isDisplayData);

		// Live values only refresh the numeric readout; nothing is stored or plotted.
		if (isDisplayData) {
			//显示数据，不绘制曲线
			for (int i = 0; i < values.size(); i++) {
				LabDataInfo info = values.get(i);
				int vChannelIndex = info.getVirtualChannel();
				if (motionSensor != null && motionSensor.getVirtualChannel() == vChannelIndex) {
					double motionVale = processNegativeZero(info.getValue());
					valueTV.setText(NumberUtils.formatValue(motionVale, formatStr));
				}
			}
		} else {
			//绘制曲线
			if (!isStartLoad) {
				return;
			}

			for (int i = 0; i < values.size(); i++) {
				LabDataInfo info = values.get(i);
				int vChannelIndex = info.getVirtualChannel();
				if (motionSensor != null && motionSensor.getVirtualChannel() == vChannelIndex) {
					double value = info.getValue();
					// With a 0.02 step, sample index 250 gives x = 5.0 s.
					double xValue = info.getIndex() * stepValue;
					timeDataList.add(xValue);
					motionDataList.add(value);
					xtChart.addData(xValue, value, 1);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == startIV) {
			// The lists are cleared on every start, so exported data holds only the latest run
			// even when the chart overlays the previous one.
			timeDataList.clear();
			motionDataList.clear();
			startLab(cmdStr);
		} else if (v == stopIV) {
			stopLab();
		} else if (v == xtTabTV) {
			switchChartType(CHART_TYPE_A);
		} else if (v == fmTabTV) {
			switchChartType(CHART_TYPE_B);
		} else if (v == sectionIV) {
			if (xtChart.isSelectionArea()) {
				xtChart.setSelectionArea(false);
				sectionIV.setSelected(false);
				getValueIV.setEnabled(false);
			} else {
				xtChart.setSelectionArea(true);
				sectionIV.setSelected(true);
				getValueIV.setEnabled(true);
			}
		} else if (v == deleteIV) {
			tableView.deleteSelectedData();
			// The frequency chart is rebuilt from the table after a deletion.
			updateFitChartData();
		} else if (v == fitIV) {
			// Series 2 is cleared before fitting and is the index handed to linearFit. A fit needs
			// at least two points.
			fmChart.clearChartDataByIndex(2);
			XYSeries series = fmChart.getSeriesAt(CHART_TYPE_B);
			if (series.getItemCount() > 1) {
				CurveFittingManger manger = new CurveFittingManger();
				ArrayList<XYValueInfo> values = new ArrayList<>();
				for (int i = 0; i < series.getItemCount(); i++) {
					values.add(new XYValueInfo(series.getX(i), series.getY(i)));
				}
				manger.linearFit(2, values, fmChart);
			}
		} else if (v == getValueIV) {
			/*
			 * 质量和频率均不能为空
			 * 选中数据时不能为空
			 * 频率不能为空
			 */
			String qualityStr = qualityET.getText().toString().trim();
			String freqStr = freqET.getText().toString().trim();
			// Checks run in order: both fields empty, then mass empty or zero, then frequency
			// empty, and each shows its own prompt.
			if (qualityStr.equals("") && freqStr.equals("")) {
				Toast.makeText(this, R.string.prompt_input_quality_freq, Toast.LENGTH_SHORT).show();
				return;
			} else if (qualityStr.equals("") || Integer.parseInt(qualityStr) == 0) {
				Toast.makeText(this, R.string.prompt_input_quality, Toast.LENGTH_SHORT).show();
				return;
			}
			int quality = Integer.valueOf(qualityStr);
			if (freqStr.equals("")) {
				Toast.makeText(this, R.string.prompt_input_freq, Toast.LENGTH_SHORT).show();
				return;
			}
			// The frequency is parsed after NumberUtils.removeDecimalPoints, then written back
			// with the 0.00 pattern.
			double freq = Double.parseDouble(NumberUtils.removeDecimalPoints(freqStr));

			freqET.setState(false);
			freqET.setText(NumberUtils.formatValue(freq, formatStr));
			freqET.setSelection(freqET.getText().length());
			
			ArrayList<XYValueInfo> xyInSection = xtChart.getXYInSection(CHART_TYPE_B);
			// More than two selected points are needed for the sine fit.
			if (xyInSection.size() > 2) {
				// The first and last selected points give the x span, assuming they are ordered by
				// x.
				double sectionMax = xyInSection.get(xyInSection.size() - 1).getxValue();
				double sectionMin = xyInSection.get(0).getxValue();
				
				double paramA = 0;
				double paramB = 10;
				double paramD = 20;
				// Starting parameters handed to the sine fit.
				double[] paramArr = new double[]{paramA, paramB, paramD, 0};
				SinLine sinLine = new SinLine(xtChart.getXYInSection(CHART_TYPE_B), paramArr);
	            HashMap<String, String> curveParameter = sinLine.returnSinParameter();
	            double k0 = NumberUtils.parseStr(curveParameter.get("k0"));
	            double k1 = NumberUtils.parseStr(curveParameter.get("k1"));
	            double k2 = NumberUtils.parseStr(curveParameter.get("k2"));
	            double k3 = NumberUtils.parseStr(curveParameter.get("k3"));
	            double A = 0;
	            // Both branches reduce to k3 + |k0| because sin(π/2) is 1. For example, k3 = 0.02
	            // and k0 = -0.3 give A = 0.32.
	            if (k0 < 0) {
		            A = k3 - (k0 * Math.sin(Math.PI/2));
				} else if (k0 >= 0) {
					A = k3 + (k0 * Math.sin(Math.PI/2));
				}
				//计算周期个数
				double T = 2 * Math.PI/k1;
				// Whole cycles are truncated: a 9 s span with T = 2 s gives 4. A span shorter than
				// one period gives 0, and the column is deleted instead of filled.
				int totalT = (int) ((sectionMax - sectionMin)/T);

				if (totalT == 0) {
					tableView.deleteDataByIndex(tableIndex);
				} else {
					// Mass is divided by 1000 before storing, so 250 becomes 0.25.
					tableView.setTableData(tableIndex, totalT, A, T, freq, quality/1000.0, formatStr);
				}
				// Selection mode ends after each value is taken, so each result needs a new
				// section.
				xtChart.setSelectionArea(false);
				sectionIV.setSelected(false);
				getValueIV.setEnabled(false);
				updateFitChartData();
			} else {
				Toast.makeText(this, getString(R.string.prompt_section), Toast.LENGTH_SHORT).show();
			}
		} else if (v == clearIV) {
			showClearPromptDialog();
		}
	}
	
	private void updateFitChartData() {
		//x轴：质量的倒数，y轴：频率的平方
		fmChart.clearChartDataByIndex(1);
		// Row 3 of the table is scanned from column 1 onward, and only cells that are not empty
		// add a point.
		TableRow vTR = (TableRow) tableView.getChildAt(3);
		for (int i = 1; i < vTR.getChildCount(); i++) {
			TextView textView = (TextView) vTR.getChildAt(i);
			String valueStr = textView.getText().toString();
			if (!valueStr.equals(""))  {
				double quality = tableView.getmValueByIndex(i);
				double freq = tableView.getfValueByIndex(i);
				// Each point is (1/m, f²): m = 0.25 and f = 2 give (4, 4).
				double xValue = 1/quality;
				double yValue = freq * freq;
				fmChart.addPointData(CHART_TYPE_B, xValue, yValue);
			}
		}
		boolean enable = fmChart.getSeriesItemCount(CHART_TYPE_B) > 0;
		// The fit button is only updated here while the frequency tab is shown; otherwise
		// switchChartType sets it on the next switch.
		if (chartType == CHART_TYPE_B) {
			fitIV.setEnabled(enable);
		}
		// With no points left, the old fit line is removed too.
		if (!enable) {
			fmChart.clearChartDataByIndex(2);
		}
	}

	@Override
	public void clearData() {
		sectionState = false;
		timeDataList.clear();
		motionDataList.clear();
		startIV.setEnabled(motionSensor != null);
		stopIV.setEnabled(false);
		sectionIV.setEnabled(false);
		getValueIV.setEnabled(false);
		fitIV.setEnabled(false);
		clearIV.setEnabled(true);

		tableView.clearTableData();
		xtChart.upDataAxisValues(defaultXAxis);
		xtChart.clearChartData();
		fmChart.upDataAxisValues(defaultFAxis);
		fmChart.clearChartData();
		if (xtChart.isSelectionArea()) {
			xtChart.setSelectionArea(false);
			sectionIV.setSelected(false);
		}
		qualityET.setText("");
		freqET.setText("");
		// The time-tab state is applied directly rather than through switchChartType.
		chartType = CHART_TYPE_A;
		xtTabTV.setSelected(true);
		fmTabTV.setSelected(false);
		xtChartLayout.setVisibility(View.VISIBLE);
		fmChartLayout.setVisibility(View.INVISIBLE);
	}


	/**
	 * When frequency editing finishes, a non-empty value is reformatted with the 0.00 pattern, and
	 * an empty one brings up the positive-value prompt.
	 */
	private class FreqEditTextCallBack implements EditTextCallBack {
		@Override
		public void processFinishComposingText(CustomizeEditText editText) {
			String freqStr = editText.getText().toString().trim();
			if (!freqStr.equals("")) {
				double freq = Double.parseDouble(NumberUtils.removeDecimalPoints(freqStr));
				editText.setState(false);
				editText.setText(NumberUtils.formatValue(freq, formatStr));
				editText.setSelection(editText.getText().length());
			} else {
				Toast.makeText(VibrationActivity.this, R.string.prompt_positive_value, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
