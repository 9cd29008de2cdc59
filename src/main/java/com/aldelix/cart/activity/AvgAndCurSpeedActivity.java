/*
 * Records one motion channel from a connected sensor, plots displacement against time, and derives
 * speeds from a short run of samples the user picks on the chart. Pressing start clears the lists
 * and calls startLab; updateLabData then ignores readings until the first one of at least 0.01 and
 * turns each later sample index into seconds via stepValue. The readings go into the two lists and
 * series 1 of the main chart. After stopping, setStartIV toggles a reference line, and getValueIV
 * copies COUNT_MAX points starting near that line into the zoom chart, switches to the zoom view,
 * shows an instantaneous speed and adds a table row. curSensor is shared by the plug-in, plug-out
 * and data handlers, and whether it is null decides if start is enabled.
 */
package com.aldelix.cart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmevex.chart.entity.AxisValueInfo;
import com.zenmevex.chart.entity.GraphicalChart2D;
import com.zenmevex.device.protocol.CBSensorInfo;
import com.zenmevex.entity.UConst;
import com.zenmevex.util.LabConstant;
import com.zenmevex.util.LabDataInfo;
import com.zenmevex.util.NumberUtils;
import com.aldelix.cart.R;
import com.aldelix.cart.entity.Constant;
import com.aldelix.cart.view.AvgAndCurSpeedTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.achartengine.model.XYSeries;

/**
 * 平均速度及瞬时速度
 */
public class AvgAndCurSpeedActivity extends LabActivity {
	// 按钮
	private ImageView startIV, stopIV, setStartIV, minusIV, plusIV, getValueIV,
			deleteIV, clearIV;
	/**
	 * countTV shows how many points the table row spans; valueTV shows the instantaneous speed.
	 */
	private TextView countTV, chartTabTV, zoomTabTV, valueTV; // 输入点数
	private AvgAndCurSpeedTable tableView;
	// chart
	private LinearLayout chartLayout, zoomChartLayout;
	/**
	 * Live data goes into series 1 of chart; with overlap on, series 2 keeps the previous run in
	 * gray.
	 */
	private GraphicalChart2D chart, zoomChart;
	/**
	 * Two-decimal pattern used for every displayed number and for table rows.
	 */
	private String formatStr = "0.00";

	/**
	 * Motion sensor bound to this screen; while null the start button stays disabled.
	 */
	private CBSensorInfo curSensor;

	/**
	 * Sensor type ids accepted by isExpID when binding curSensor.
	 */
	private int[] idList = new int[] { UConst.ST_Motion };

	// 输入点数
	private final int COUNT_DEFAULT = 11, COUNT_MAX = 11, COUNT_MIN = 3,
			COUNT_STEP = 2;
	/**
	 * Only odd values from 3 to 11 occur: it starts at 11 and moves by 2, and minus and plus act
	 * only inside the limits. It is used as index countValue - 1 into the zoom series, which
	 * getValueAndCal fills with 11 points.
	 */
	private int countValue = COUNT_DEFAULT;

	// display type
	private int displayType = -1;
	/**
	 * displayType starts at -1 so the first switch to the chart view is not skipped by the
	 * equality check in switchDisplayType.
	 */
	private final int DISPLAY_TYPE_CHART = 0, DISPLAY_TYPE_ZOOM = 1;

	// sampling
	private boolean isRecord = false;
	/**
	 * Sample index of the first recorded reading, which becomes time 0.
	 */
	private int startIndex = 0;
	/**
	 * Seconds per sample: an index difference of 50 gives 1.0 s.
	 */
	private double stepValue = 0.02; // 步长,两次数据时间间隔

	/**
	 * Command passed to startLab when sampling begins.
	 */
	private String cmdStr = "04";

	/**
	 * Parallel lists, one time and one displacement per recorded reading, handed out by
	 * getShareData.
	 */
	private ArrayList<Double> motionDataList = new ArrayList<Double>(),
			timeDataList = new ArrayList<Double>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_avg_curspeed);
		initView();
	}

	@Override
	protected void initView() {
		super.initView();
		// set icon
		startIV = (ImageView) findViewById(R.id.startIV);
		stopIV = (ImageView) findViewById(R.id.stopIV);
		setStartIV = (ImageView) findViewById(R.id.setStartIV);
		minusIV = (ImageView) findViewById(R.id.minusIV);
		plusIV = (ImageView) findViewById(R.id.plusIV);
		getValueIV = (ImageView) findViewById(R.id.getValueIV);
		deleteIV = (ImageView) findViewById(R.id.deleteIV);
		clearIV = (ImageView) findViewById(R.id.clearIV);

		// text view
		countTV = (TextView) findViewById(R.id.countTV);
		chartTabTV = (TextView) findViewById(R.id.chartTabTV);
		zoomTabTV = (TextView) findViewById(R.id.zoomTabTV);
		valueTV = (TextView) findViewById(R.id.valueTV);

		// table view
		tableView = (AvgAndCurSpeedTable) findViewById(R.id.tableView);
		// chart
		chartLayout = (LinearLayout) findViewById(R.id.chartLayout);
		zoomChartLayout = (LinearLayout) findViewById(R.id.zoomChartLayout);
		chart = new GraphicalChart2D(chartLayout, this);
		chart.addLine("", defaultColor, true, true); // 默认显示当前
		chart.setXTitle(getString(R.string.text_axis_time_s));
		chart.setYTitle(getString(R.string.text_axis_motion));
		chart.setReferenceXYState(true, false);
		// The gray line creates series 2, which beforeStartLoadData later fills with the previous
		// run.
		if (Constant.isDataOverlap) {// 置灰
			chart.addLine("", grayColor, true, true);
		}
		zoomChart = new GraphicalChart2D(zoomChartLayout, this);
		zoomChart.addLine("", defaultColor, 2, 4);// 设置默认颜色线宽2，虚线
		zoomChart.setXTitle(getString(R.string.text_axis_time_s));
		zoomChart.setYTitle(getString(R.string.text_axis_motion));
		zoomChart.setReferenceXYState(true, false);
		zoomChart.setReferenceMove(false);

		tableView.updateTableView();

		// 设置监听事件
		startIV.setOnClickListener(this);
		stopIV.setOnClickListener(this);
		setStartIV.setOnClickListener(this);
		minusIV.setOnClickListener(this);
		plusIV.setOnClickListener(this);
		getValueIV.setOnClickListener(this);
		deleteIV.setOnClickListener(this);
		clearIV.setOnClickListener(this);
		chartTabTV.setOnClickListener(this);

		// Binds a motion sensor that is already connected before initBtnState decides whether
		// start is enabled.
		ArrayList<CBSensorInfo> sensorList = getConnectedSensors();
		for (int i = 0; i < sensorList.size(); i++) {
			getDisplaySensorState(sensorList.get(i));
		}
		initBtnState();
	}

	/**
	 * Resets the count and axes and forces the chart view. The setStartIV and getValueIV disables
	 * come after switchDisplayType, so they override the enable that switch applies.
	 */
	private void initBtnState() {
		// 设置输入点数初始值
		countValue = COUNT_DEFAULT;
		chart.upDataAxisValues(defaultAxis);
		zoomChart.upDataAxisValues(defaultAxis);
		valueTV.setText(NumberUtils.formatValue(0.0, formatStr));
		countTV.setText(String.valueOf(countValue));
		switchDisplayType(DISPLAY_TYPE_CHART);
		// 设置按钮状态
		startIV.setEnabled(curSensor != null);
		stopIV.setEnabled(false);
		setStartIV.setEnabled(false);
		getValueIV.setEnabled(false);
	}

	private void switchDisplayType(int type) {
		// Calls with the current type do nothing, so the button states below are applied only on a
		// real change.
		if (displayType != type) {
			displayType = type;
			if (type == DISPLAY_TYPE_CHART) {
				chartTabTV.setSelected(true);
				chartLayout.setVisibility(View.VISIBLE);
				zoomTabTV.setVisibility(View.INVISIBLE);
				zoomChartLayout.setVisibility(View.INVISIBLE);
				zoomChart.setSelectionArea(false);
				zoomChart.setReferenceLine(false);
				// Leaving the zoom view discards its points, so the next getValueAndCal starts
				// from an empty zoom series.
				zoomChart.clearChartData();

				startIV.setEnabled(curSensor != null);
				setStartIV.setSelected(false);
				setStartIV.setEnabled(true);
				getValueIV.setEnabled(false);
				chart.setReferenceLine(false);
			} else if (type == DISPLAY_TYPE_ZOOM) {
				chartTabTV.setSelected(false);
				chartLayout.setVisibility(View.INVISIBLE);
				zoomTabTV.setVisibility(View.VISIBLE);
				zoomChartLayout.setVisibility(View.VISIBLE);

				startIV.setEnabled(false);
				setStartIV.setEnabled(false);
			}
		}
	}

	protected void sendCartParam() {
		super.sendCartParam();
		LabConstant.labSDK.setTriggerType(0);
		LabConstant.labSDK.setTriggerValue(50);
		LabConstant.labSDK.setModeType(2);
		LabConstant.labSDK.setGearValue(0);
		// Seven-entry arrays: only range entry 0 and only channel entry 1 are set to 1, and
		// smoothing stays 0 everywhere.
		int[] smoothStates = new int[] { 0, 0, 0, 0, 0, 0, 0 };
		int[] rangeStates = new int[] { 0, 0, 0, 0, 0, 0, 0 };
		for (int i = 0; i < rangeStates.length; i++) {
			if (i == 0) {
				rangeStates[i] = 1;
			} else {
				rangeStates[i] = 0;
			}
		}
		LabConstant.labSDK.setSmoothState(smoothStates);
		LabConstant.labSDK.setRangeState(rangeStates);
		// 设置采样的通道
		int[] enableChannel = new int[] { 0, 0, 0, 0, 0, 0, 0 };
		for (int i = 0; i < enableChannel.length; i++) {
			if (i == 1) {
				enableChannel[i] = 1;
			} else {
				enableChannel[i] = 0;
			}
		}
		LabConstant.labSDK.setChannelState(enableChannel);
		LabConstant.labSDK.sendCmd(LabConstant.CMD_CART_MODE_TYPE);
	}

	protected synchronized void beforeStartLoadData() {
		super.beforeStartLoadData();
		// Reopens the 0.01 start gate so each run measures time from its own first motion.
		isRecord = false;
		startIndex = 0;
		startIV.setSelected(true);
		stopIV.setEnabled(true);
		clearIV.setEnabled(false);
		setStartIV.setEnabled(false);
		getValueIV.setEnabled(false);
		// 重叠显示则保留上次曲线并置灰，否则清空历史数据并设置默认坐标值
		if (Constant.isDataOverlap) {
			// 上次曲线移至置灰系列
			chart.resetSeriesAt(2, chart.getSeriesXYListAt(1));
			// 清除指定系列数据
			chart.clearChartDataByIndex(1);
		} else {
			chart.upDataAxisValues(defaultAxis);
			chart.clearChartData();
		}
		valueTV.setText(NumberUtils.formatValue(0.0, formatStr));
		// Hides a reference line left over from the previous run.
		if (chart.isReferenceLine()) {
			chart.setReferenceLine(false);
			setStartIV.setSelected(false);
		}
	}

	protected void afterStopLoadData() {
		super.afterStopLoadData();
		startIV.setSelected(false);
		startIV.setEnabled(curSensor != null);
		stopIV.setEnabled(false);
		setStartIV.setEnabled(true);
		clearIV.setEnabled(true);
	}

	private void processSensorPlugOut() {
		// curSensor is cleared on the calling thread; the button change and stopLab are posted to
		// the UI thread, and stopLab runs only while loading.
		curSensor = null;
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
		String plugOutDeviceID = sensorInfo.getDeviceID();
		int plugOutChannel = sensorInfo.getChannel();
		// Only plug-out records with id 0 are compared, by device ID and physical channel, against
		// curSensor.
		if (sensorInfo.getId() == 0) {
			if (curSensor != null
					&& curSensor.getDeviceID().equals(plugOutDeviceID)
					&& curSensor.getChannel() == plugOutChannel) {
				processSensorPlugOut();
			}
		}
	}

	public void resetSensors() {
		super.resetSensors();
		// Treats curSensor as unplugged when its virtual channel is no longer in channelSensors.
		if (curSensor != null
				&& !channelSensors.containsKey(curSensor.getVirtualChannel())) {
			processSensorPlugOut();
		}
	}

	@Override
	public void getDisplaySensorState(CBSensorInfo sensorInfo) {
		int channel = sensorInfo.getVirtualChannel();
		String deviceID = sensorInfo.getDeviceID();
		if (isExpID(sensorInfo, idList)) {
			// The same device and virtual channel refreshes the bound object; when nothing is
			// bound, the sensor is taken and start is enabled only in the chart view. A second
			// motion sensor is ignored while one is bound.
			if (curSensor != null && curSensor.getDeviceID().equals(deviceID)
					&& curSensor.getVirtualChannel() == channel) {
				curSensor = sensorInfo;
			} else if (curSensor == null) {
				curSensor = sensorInfo;
				if (displayType == DISPLAY_TYPE_CHART) {
					startIV.setEnabled(true);
				}
			}
		}
	}

	@Override
	protected LinkedHashMap<String, ArrayList<Double>> getShareData() {
		// The shared map is emptied on each call, and empty lists are left out.
		data.clear();
		if (!timeDataList.isEmpty()) {
			data.put(getResources().getString(R.string.shareDataTime),
					timeDataList);
		}
		if (!motionDataList.isEmpty()) {
			data.put(getResources().getString(R.string.shareDataMotion),
					motionDataList);
		}
		return data;
	}

	public void updateLabData(ArrayList<LabDataInfo> dataList, boolean isDisplayData) {
		super.updateLabData(dataList, isDisplayData);
		// Only non-display batches are recorded.
		if (!isDisplayData) {
			for (int i = 0; i < dataList.size(); i++) {
				LabDataInfo dataInfo = dataList.get(i);
				int channel = dataInfo.getVirtualChannel();
				if (curSensor != null && curSensor.getVirtualChannel() == channel) {
					double value = dataInfo.getValue();
					// Readings below 0.01 before recording starts are skipped; the first reading
					// of 0.01 or more sets startIndex, so its time is 0.
					if (!isRecord) {
						if (value >= 0.01) {
							isRecord = true;
							startIndex = dataInfo.getIndex();
						} else {
							continue;
						}
					}
					// A reading above 0.95 stops the run when the limit is not enabled, and that
					// reading is not stored.
					if (value > 0.95 && !LabConstant.isEnableLimit) {
						stopLab();
						return;
					}
					// Example: index 125 with startIndex 100 gives 25 * 0.02 = 0.5 s.
					double time = (dataInfo.getIndex() - startIndex)
							* stepValue;
					motionDataList.add(value);
					timeDataList.add(time);
					chart.addData(time, value, 1);
				}
			}
		}
	}

	public void onClick(View v) {
		super.onClick(v);
		if (v == startIV) {
			motionDataList.clear();
			timeDataList.clear();
			startLab(cmdStr);
		} else if (v == stopIV) {
			stopLab();
		} else if (v == chartTabTV) {
			switchDisplayType(DISPLAY_TYPE_CHART);
		} else if (v == setStartIV) {
			// getValueIV is usable only while the reference line is shown.
			boolean isReference = !chart.isReferenceLine();
			setStartIV.setSelected(isReference);
			getValueIV.setEnabled(isReference);
			chart.setReferenceLine(isReference);
		} else if (v == minusIV) {
			if (countValue > COUNT_MIN) {
				countValue = countValue - COUNT_STEP;
				countTV.setText(String.valueOf(countValue));
				// Moves the selection to span zoom points 0 through countValue - 1; with 7 that is
				// x(0) to x(6).
				if (zoomChartLayout.getVisibility() == View.VISIBLE) {
					XYSeries series = zoomChart.getSeriesAt(1);
					zoomChart.setSelectionValue((float) series.getX(0),
							(float) series.getX(countValue - 1));
				}
			}
		} else if (v == plusIV) {
			if (countValue < COUNT_MAX) {
				countValue = countValue + COUNT_STEP;
				countTV.setText(String.valueOf(countValue));
				if (zoomChartLayout.getVisibility() == View.VISIBLE) {
					XYSeries series = zoomChart.getSeriesAt(1);
					zoomChart.setSelectionValue((float) series.getX(0),
							(float) series.getX(countValue - 1));
				}
			}
		} else if (v == getValueIV) {
			boolean redo;
			// In the chart view the zoom series must first be filled; in the zoom view the
			// existing points are reused, so another press after changing the count adds one more
			// row.
			if (displayType == DISPLAY_TYPE_CHART) {
				redo = getValueAndCal();
			} else if (displayType == DISPLAY_TYPE_ZOOM) {
				redo = true;
			} else {
				redo = false;
			}
			if (redo) {
				XYSeries series = zoomChart.getSeriesAt(1);
				// t and s are the time and displacement between the first and the countValue-th
				// zoom points.
				double t = series.getX(countValue - 1) - series.getX(0);
				double s = series.getY(countValue - 1) - series.getY(0);
				tableView.setTableData(countValue, s, t, formatStr);
			}
		} else if (v == deleteIV) {
			tableView.deleteSelectedData();
		} else if (v == clearIV) {
			showClearPromptDialog();
		}
	}

	private boolean getValueAndCal() {
		boolean result = false;
		// 取参考线横坐标
		double referenceValue = chart.getXReferenceValue();
		XYSeries roundSeries = chart.getSeriesAt(1);
		// 数据为空
		if (roundSeries.getItemCount() == 0) {
			result = false;
			Toast.makeText(this, getString(R.string.prompt_get_point),
					Toast.LENGTH_SHORT).show();
			return result;
		}
		double minXValue = roundSeries.getMinX();
		// 数据点不足或参考线过于靠近尾部
		if (roundSeries.getItemCount() < COUNT_MAX
				|| referenceValue > roundSeries.getX(roundSeries.getItemCount() - COUNT_MAX)) {
			result = false;
			Toast.makeText(this, getString(R.string.prompt_get_point),
					Toast.LENGTH_SHORT).show();
			return result;
		}
		int minIndex;
		// Points sit stepValue apart from x = 0, so a reference of 0.51 gives (int) 25.5 - 1 = 24,
		// one point before it. References below stepValue map to 0 instead of -1.
		if (referenceValue <= minXValue) {
			minIndex = 0;
		} else if (referenceValue < stepValue) {
			minIndex = 0;
		} else {
			minIndex = ((int) (referenceValue / stepValue)) - 1;
		}
		for (int i = 0; i < COUNT_MAX; i++) {
			// 填入新数据
			zoomChart.addSeriesData(roundSeries.getX(minIndex + i),
					roundSeries.getY(minIndex + i), 1);
		}
		// 计算zoomChart最大最小坐标值
		XYSeries zoomSeries = zoomChart.getSeriesAt(1);
		double maxX = zoomSeries.getMaxX();
		double minX = zoomSeries.getMinX();
		double maxY = zoomSeries.getMaxY();
		double minY = zoomSeries.getMinY();
		// 在zoom Chart上填入新坐标值
		zoomChart.upDataAxisValues(new AxisValueInfo(minX - (maxX - minX) / 2,
				maxX + (maxX - minX) / 2, minY - (maxY - minY) / 2, maxY
						+ (maxY - minY) / 2));
		zoomChart.setSelectionArea(true);
		zoomChart.setSelectionValue((float) minX,
				(float) zoomSeries.getX(countValue - 1));
		zoomChart.setPanEnabled(true);// 设置允许水平移动
		zoomChart.setZoomEnabled(true);// 设置允许缩放
		// 设置显示垂直的十字线
		zoomChart.setReferenceValue((float) zoomSeries.getX(1),
				(float) (maxY + minY) / 2);
		switchDisplayType(DISPLAY_TYPE_ZOOM);
		// 计算瞬时速度
		double x0 = zoomSeries.getX(0);
		double y0 = zoomSeries.getY(0);
		double x2 = zoomSeries.getX(2);
		double y2 = zoomSeries.getY(2);
		double curSpeed = (y2 - y0) / (x2 - x0);
		curSpeed = processNegativeZero(curSpeed);
		valueTV.setText(NumberUtils.formatValue(curSpeed, formatStr));
		result = true;
		return result;
	}

	@Override
	public void clearData() {
		initBtnState();
		chart.clearChartData();
		motionDataList.clear();
		timeDataList.clear();
		if (chart.isReferenceLine()) {
			chart.setReferenceLine(false);
			setStartIV.setSelected(false);
		}
		valueTV.setText(NumberUtils.formatValue(0.0, formatStr));
		tableView.clearTableData();
	}
}
