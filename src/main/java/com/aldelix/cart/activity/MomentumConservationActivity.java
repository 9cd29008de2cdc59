/*
 * Runs a two-cart collision experiment. Connected devices fill a cart A slot and then a cart B
 * slot, and each cart's speed and motion sensors are bound to it. During a run, samples stream
 * into a velocity-time chart and a distance-time chart and into lists used for sharing. After
 * stopping, the user marks a region on the velocity chart, copies its first and last speeds into
 * the table, and then calculates using the masses entered. Start is enabled only while at least
 * one cart has both its speed and its motion sensor; stop re-enables region selection, which leads
 * to taking values and then calculating.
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

import com.zenmevex.chart.entity.GraphicalChart2D;
import com.zenmevex.chart.entity.XYValueInfo;
import com.zenmevex.device.protocol.CBSensorInfo;
import com.zenmevex.entity.UConst;
import com.zenmevex.util.LabConstant;
import com.zenmevex.util.LabDataInfo;
import com.zenmevex.util.NumberUtils;
import com.aldelix.cart.R;
import com.aldelix.cart.entity.Constant;
import com.aldelix.cart.entity.PositiveIntegerNumberListener;
import com.aldelix.cart.view.MomentumConservationTable;
import com.aldelix.cart.view.MomentumConservationTitleTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MomentumConservationActivity extends LabActivity {
	private ImageView startIV;
	private ImageView stopIV;
	private ImageView sectionIV;// 区域选择点击事件
	private ImageView getValueIV;// 取值点击事件
	private ImageView clearIV;// 清除数据点击事件
	private ImageView calIV;// 计算
	private TextView v1NameTV;
	private TextView v2NameTV;
	private TextView v1ValueTV;
	private TextView v2ValueTV;
	private TextView v1AbbrTV;
	private TextView v2AbbrTV;
	private EditText qualityAET;
	private EditText qualityBET;
	private TextView qualityATV;
	private TextView qualityBTV;
	private MomentumConservationTitleTable titleTable;// 标题表格控件
	private MomentumConservationTable tableView;// 碰撞前后表格控件
	private TextView cartAIdTV;// 小车A编号
	private TextView cartBIdTV;// 小车B编号
	private ImageView stateAIV;// A车状态
	private ImageView stateBIV;// B车状态
	private TextView vtTabTV;// 速度-时间图标签点击事件
	private TextView xtTabTV;// 路程-时间图标签点击事件
	private LinearLayout vtChartLayout;// 速度-时间图容器
	private LinearLayout xtChartLayout;// 路程-时间图容器
	private GraphicalChart2D vtChart;// 速度-时间图
	private GraphicalChart2D xtChart;// 路程-时间图

	/**
	 * Two-decimal pattern used for the live speed readouts.
	 */
	private String formatStr = "0.00";
	/**
	 * Converts a sample index into time on the chart's x axis, for example index 250 gives 2.5.
	 */
	private double stepValue = 0.01d;
	/**
	 * Sensor type lists that isExpID uses to classify an incoming sensor as a speed sensor or a
	 * motion sensor.
	 */
	private int[] speedList = { UConst.ST_Speed };
	private int[] motionList = { UConst.ST_Motion };

	/**
	 * Starts at -1 so that the first switchChartType call made from initBtnState passes the change
	 * check and applies the tab state.
	 */
	private int chartType = -1;// 0:速度-时间图 1:路程-时间图
	/**
	 * CHART_TYPE_A shows the velocity chart and CHART_TYPE_B the distance chart; only type A
	 * allows region selection.
	 */
	private final int CHART_TYPE_A = 0;
	private final int CHART_TYPE_B = 1;

	/**
	 * An empty string means the slot is free; slots are filled in arrival order, A first.
	 */
	private String deviceAID = "";// A车编号
	private String deviceBID = "";// B车编号
	private CBSensorInfo speedASensor;// A车速度传感器
	private CBSensorInfo motionASensor;// A车路程传感器
	private CBSensorInfo speedBSensor;// B车速度传感器
	private CBSensorInfo motionBSensor;// B车路程传感器
	/**
	 * Command string passed to startLab when a run begins.
	 */
	private String cmdStr = "03";
	/**
	 * sectionState and calState remember whether the section and calculate buttons should be
	 * enabled, so that the velocity tab can restore them after the distance tab has disabled them.
	 */
	private boolean sectionState = false;// 区域选择状态，true：可使用，false：不可使用
	private boolean calState = false;
	/**
	 * Per-run sample lists exported by getShareData; cart A values are stored with their sign
	 * inverted.
	 */
	private ArrayList<Double> speed1DataList = new ArrayList<Double>();
	private ArrayList<Double> motion1DataList = new ArrayList<Double>();
	private ArrayList<Double> speed2DataList = new ArrayList<Double>();
	private ArrayList<Double> motion2DataList = new ArrayList<Double>();
	private ArrayList<Double> timeDataList = new ArrayList<Double>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_momentum_conservation);
		initView();
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void initView() {
		super.initView();

		// 按钮
		startIV = (ImageView) findViewById(R.id.startIV);
		stopIV = (ImageView) findViewById(R.id.stopIV);
		sectionIV = (ImageView) findViewById(R.id.sectionIV);
		getValueIV = (ImageView) findViewById(R.id.getValueIV);
		clearIV = (ImageView) findViewById(R.id.clearIV);
		calIV = (ImageView) findViewById(R.id.calIV);

		// 文本
		v1NameTV = (TextView) findViewById(R.id.v1NameTV);
		v2NameTV = (TextView) findViewById(R.id.v2NameTV);
		v1ValueTV = (TextView) findViewById(R.id.v1ValueTV);
		v2ValueTV = (TextView) findViewById(R.id.v2ValueTV);
		v1AbbrTV = (TextView) findViewById(R.id.v1AbbrTV);
		v2AbbrTV = (TextView) findViewById(R.id.v2AbbrTV);

		// 输入框
		qualityAET = (EditText) findViewById(R.id.qualityAET);
		qualityBET = (EditText) findViewById(R.id.qualityBET);

		// 质量标签
		qualityATV = (TextView) findViewById(R.id.qualityATV);
		qualityBTV = (TextView) findViewById(R.id.qualityBTV);

		// 表格
		tableView = (MomentumConservationTable) findViewById(R.id.tableView);
		titleTable = (MomentumConservationTitleTable) findViewById(R.id.titleTable);
		cartAIdTV = (TextView) findViewById(R.id.cartAIdTV);
		cartBIdTV = (TextView) findViewById(R.id.cartBIdTV);
		stateAIV = (ImageView) findViewById(R.id.stateAIV);
		stateBIV = (ImageView) findViewById(R.id.stateBIV);

		// tab标签
		vtTabTV = (TextView) findViewById(R.id.vtTabTV);
		xtTabTV = (TextView) findViewById(R.id.xtTabTV);

		// 图表容器
		vtChartLayout = (LinearLayout) findViewById(R.id.vtChartLayout);
		xtChartLayout = (LinearLayout) findViewById(R.id.xtChartLayout);

		// 设置默认显示内容
		v1AbbrTV.setText(getString(R.string.text_v1_abbr));
		v2AbbrTV.setText(getString(R.string.text_v2_abbr));
		qualityATV.setText(getString(R.string.text_cart1_quality));
		qualityBTV.setText(getString(R.string.text_cart2_quality));

		String[] vtChartStr = getResources().getStringArray(R.array.momentum_conservation_chart);
		vtTabTV.setText(vtChartStr[0]);
		xtTabTV.setText(vtChartStr[1]);

		// The two lines added to each chart here become series 1 and 2, which updateLabData fills
		// for cart A and cart B.
		vtChart = new GraphicalChart2D(vtChartLayout, MomentumConservationActivity.this);
		vtChart.addLine(getString(R.string.text_speed_name) + " " + getString(R.string.text_cart1_abb),
				colorList[0], true, true);// 速度曲线
		vtChart.addLine(getString(R.string.text_speed_name) + " " + getString(R.string.text_cart2_abb),
				colorList[1], true, true);// 速度曲线
		vtChart.setXTitle(getString(R.string.text_axis_time_s));
		vtChart.setYTitle(getString(R.string.text_axis_speed));

		xtChart = new GraphicalChart2D(xtChartLayout, MomentumConservationActivity.this);
		xtChart.addLine(getString(R.string.text_motion_name) + " " + getString(R.string.text_cart1_abb),
				colorList[0], true, true);// 路程曲线
		xtChart.addLine(getString(R.string.text_motion_name) + " " + getString(R.string.text_cart2_abb),
				colorList[1], true, true);// 路程曲线
		xtChart.setXTitle(getString(R.string.text_axis_time_s));
		xtChart.setYTitle(getString(R.string.text_axis_motion));

        // 初始化数据覆盖显示控件
        if (Constant.isDataOverlap) {
            vtChart.addLine("", grayColor, true, true);// 速度曲线
            vtChart.addLine("", grayColor, true, true);// 速度曲线
            xtChart.addLine("", grayColor, true, true);// 路程曲线
            xtChart.addLine("", grayColor, true, true);// 路程曲线
        }

		// 德语时减小字号
		if(LabConstant.language.equals(LabConstant.LANGUAGE_GERMAN)){
			v1NameTV.setTextSize(14);
			v2NameTV.setTextSize(14);
		}

		titleTable.updateTableView();
		tableView.updateTableView();

		// 添加点击事件
		startIV.setOnClickListener(this);
		stopIV.setOnClickListener(this);
		sectionIV.setOnClickListener(this);
		getValueIV.setOnClickListener(this);
		clearIV.setOnClickListener(this);
		calIV.setOnClickListener(this);
		vtTabTV.setOnClickListener(this);
		xtTabTV.setOnClickListener(this);

		//设置输入框长度
		qualityAET.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(5)
		});
		qualityBET.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(5)
		});
		//设置输入框只能输入正整数
		qualityAET.setKeyListener(new PositiveIntegerNumberListener());
		qualityBET.setKeyListener(new PositiveIntegerNumberListener());

		// Carts must be bound before the sensor loop below, because getDisplaySensorState only
		// assigns a sensor whose device ID matches deviceAID or deviceBID.
		ArrayList<String> connectDevices = getConnectedDevices();

		// 刷新小车在线状态
		int stateAValue = R.mipmap.btn_offline;
		int stateBValue = R.mipmap.btn_offline;
		// The first connected device fills slot A and the second fills slot B; a third or later
		// device is left unbound and does not appear in the table.
		for (int i = 0; i < connectDevices.size(); i++) {
			String deviceID = connectDevices.get(i);
			if (deviceAID.equals("") && !deviceAID.equals(deviceID)) {
				deviceAID = deviceID;
				cartAIdTV.setText(getCartName(deviceAID));
				stateAValue = R.mipmap.btn_online;
			} else if (deviceBID.equals("") && !deviceBID.equals(deviceID)) {
				deviceBID = deviceID;
				cartBIdTV.setText(getCartName(deviceBID));
				stateBValue = R.mipmap.btn_online;
			}
		}
		stateAIV.setImageResource(stateAValue);
		stateBIV.setImageResource(stateBValue);

		// 刷新传感器状态
		ArrayList<CBSensorInfo> sensorList = getConnectedSensors();
		for (int i = 0; i < sensorList.size(); i++) {
			CBSensorInfo sensor = sensorList.get(i);
			getDisplaySensorState(sensor);
		}

		// 初始化按钮状态
		initBtnState();
	}

	/**
	 * 初始化按钮状态
	 */
	private void initBtnState() {
		// Start requires one complete cart: speed and motion for A, or speed and motion for B.
		boolean startEnableState = ((speedASensor != null) && (motionASensor != null))
				|| ((speedBSensor != null) && (motionBSensor != null));
		startIV.setEnabled(startEnableState);// 初始化开始按钮状态
		stopIV.setEnabled(false);
		sectionIV.setEnabled(false);
		getValueIV.setEnabled(false);
		calIV.setEnabled(false);
		clearIV.setEnabled(true);

		// 初始化速度显示值
		String defaultValue = NumberUtils.formatValue(0d, formatStr);
		v1ValueTV.setText(defaultValue);
		v2ValueTV.setText(defaultValue);

		// 设置图表默认显示
		vtChart.upDataAxisValues(defaultAxis);
		xtChart.upDataAxisValues(defaultAxis);
		switchChartType(CHART_TYPE_A);
	}

	/**
	 * 切换图表的显示类型
	 *
	 * @param indexType
	 */
	private void switchChartType(int indexType) {
		// Switching to the tab already shown does nothing; without this check a second switch to
		// the distance tab would save the already disabled button states over the real ones.
		if (chartType != indexType) {
			chartType = indexType;

			if (indexType == CHART_TYPE_A) {
				vtTabTV.setSelected(true);
				xtTabTV.setSelected(false);
				vtChartLayout.setVisibility(View.VISIBLE);
				xtChartLayout.setVisibility(View.INVISIBLE);

				// Restores the states saved when leaving; get-value follows the chart's selection
				// mode, so it is enabled only while a region is being chosen.
				sectionIV.setEnabled(sectionState);
				sectionIV.setSelected(vtChart.isSelectionArea());
				getValueIV.setEnabled(vtChart.isSelectionArea());
				calIV.setEnabled(calState);
			} else if (indexType == CHART_TYPE_B) {
				// Saves the section button state and the calculate button state before they are
				// disabled here, so that returning to the velocity tab restores them.
				sectionState = sectionIV.isEnabled();
				calState = calIV.isEnabled();

				vtTabTV.setSelected(false);
				xtTabTV.setSelected(true);
				vtChartLayout.setVisibility(View.INVISIBLE);
				xtChartLayout.setVisibility(View.VISIBLE);

				sectionIV.setEnabled(false);
				sectionIV.setSelected(false);
				getValueIV.setEnabled(false);
				calIV.setEnabled(false);
			}
		}
	}

	@Override
	protected void sendCartParam() {
		super.sendCartParam();
		LabConstant.labSDK.setTriggerType(0);
		LabConstant.labSDK.setTriggerValue(50);
		LabConstant.labSDK.setModeType(0x02);
		LabConstant.labSDK.setGearValue(0);

		// Each of the three arrays has seven positions: smoothing is set only at position 5, the
		// range flag only at position 0, and channels only at positions 1 and 5.
		int[] smoothState = new int[7];
		for(int i = 0; i < smoothState.length; i++){
			smoothState[i] = i == 5 ? 1 : 0;
		}

		int[] rangeState = new int[7];
		for(int i = 0; i < rangeState.length; i++) {
			rangeState[i] = i == 0 ? 1 : 0;
		}

		LabConstant.labSDK.setSmoothState(smoothState);
		LabConstant.labSDK.setRangeState(rangeState);
		int[] chArray = new int[7];
		for (int i = 0; i < chArray.length; i++) {
			chArray[i] = (i == 1 || i == 5) ? 1 : 0;
		}

		LabConstant.labSDK.setChannelState(chArray);
		LabConstant.labSDK.sendCmd(LabConstant.CMD_CART_MODE_TYPE);

		// The polling thread is started only once. It waits 50 ms after the mode command is sent;
		// if that wait is interrupted, the thread stays null and the next call tries again.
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
	public void updateDeviceInput(final String deviceID) {
		// A newly reported device takes slot A if it is free, otherwise slot B if that is free,
		// and is otherwise ignored; the label changes are posted to the UI thread.
		if (deviceAID.equals("") && !deviceAID.equals(deviceID)) {
			deviceAID = deviceID;
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					cartAIdTV.setText(getCartName(deviceAID));
					stateAIV.setImageResource(R.mipmap.btn_online);
				}
			});
		} else if (deviceBID.equals("") && !deviceBID.equals(deviceID)) {
			deviceBID = deviceID;
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					cartBIdTV.setText(getCartName(deviceBID));
					stateBIV.setImageResource(R.mipmap.btn_online);
				}
			});
		}
		super.updateDeviceInput(deviceID);
	}

	@Override
	public void updateDeviceState(ArrayList<String> deviceList) {
		super.updateDeviceState(deviceList);
		boolean isAChanged = false;
		boolean isBChanged = false;

		// A bound cart whose ID is no longer in the reported list is unbound and its label is
		// cleared.
		if (!deviceAID.equals("") && !deviceList.contains(deviceAID)) {
			isAChanged = true;
			deviceAID = "";
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					cartAIdTV.setText("");
					stateAIV.setImageResource(R.mipmap.btn_offline);
				}
			});
		}

		if (!deviceBID.equals("") && !deviceList.contains(deviceBID)) {
			isBChanged = true;
			deviceBID = "";
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					cartBIdTV.setText("");
					stateBIV.setImageResource(R.mipmap.btn_offline);
				}
			});
		}

		// 移除小车后重置主界面状态
		if ((isAChanged || isBChanged) && (deviceAID.equals("") && deviceBID.equals(""))) {
			speedASensor = null;
			motionASensor = null;
			speedBSensor = null;
			motionBSensor = null;
			processSensorPlugOut();
		}
	}

	/**
	 * 获取小车名称
	 *
	 * @param deviceID 小车ID
	 * @return 小车名称
	 */
	public String getCartName(String deviceID) {
		// With no stored name, the label is the prefix plus the last four characters of the ID
		// with colons removed and upper-cased, so 12:34:56:78:9a:bc gives 9ABC. The ID needs at
		// least four characters after the colons are removed.
		String name = getDeviceNameByID(deviceID);
		if (name.equals("")) {
			deviceID = deviceID.replace(":", "");
			name = deviceID.substring(deviceID.length() - 4).toUpperCase();
			name = getString(R.string.text_cart_prefix) + name;
		}
		return name;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// With one or no connected device, the saved connection list is left unchanged.
		if (getConnectedDevices().size() > 1) {
			resetConnectDeviceList(deviceAID);// 僅保存A车
		}
	}

	/****************************************** 实验过程处理 *****************************************/

	@Override
	protected synchronized void beforeStartLoadData() {
		super.beforeStartLoadData();
		// Clearing the saved states keeps a tab switch during the run from re-enabling the section
		// or calculate button.
		sectionState = false;
		calState = false;

		startIV.setSelected(true);
		startIV.setEnabled(false);
		stopIV.setEnabled(true);
		clearIV.setEnabled(false);

		sectionIV.setEnabled(false);
		getValueIV.setEnabled(false);
		calIV.setEnabled(false);

        // In overlay mode, the current curves are copied into gray series 3 and 4 before series 1
        // and 2 are cleared, so the last run remains as a background. Otherwise the axes are reset
        // and all series are emptied.
        if (Constant.isDataOverlap) {
            vtChart.resetSeriesAt(3, vtChart.getSeriesXYListAt(1));// 复制速度1曲线数据

            vtChart.resetSeriesAt(4, vtChart.getSeriesXYListAt(2));// 复制速度2曲线数据

            xtChart.resetSeriesAt(3, xtChart.getSeriesXYListAt(1));// 复制路程1曲线数据

            xtChart.resetSeriesAt(4, xtChart.getSeriesXYListAt(2));// 复制路程2曲线数据

            vtChart.clearChartDataByIndex(1);
            vtChart.clearChartDataByIndex(2);

            xtChart.clearChartDataByIndex(1);
            xtChart.clearChartDataByIndex(2);
        } else {
            // 清除绘图数据
            vtChart.upDataAxisValues(defaultAxis);
            vtChart.clearChartData();
            xtChart.upDataAxisValues(defaultAxis);
            xtChart.clearChartData();
		}

		// Any open region selection is closed, because a new run replaces the data it referred to.
		if (vtChart.isSelectionArea()) {
			vtChart.setSelectionArea(false);
			sectionIV.setSelected(false);
		}
	}

	@Override
	protected void afterStopLoadData() {
		super.afterStopLoadData();
		// 重置控件状态
		boolean startEnableState = ((speedASensor != null) && (motionASensor != null))
				|| ((speedBSensor != null) && (motionBSensor != null));
		startIV.setSelected(false);
		startIV.setEnabled(startEnableState);// 初始化开始按钮状态
		stopIV.setEnabled(false);
		clearIV.setEnabled(true);

		// Marks selection as available after the run; the button is enabled now only if the
		// velocity tab is showing, and otherwise switchChartType enables it on return.
		sectionState = true;
		if (chartType == CHART_TYPE_A) {
			sectionIV.setEnabled(true);
		}
	}

	/**
	 * 传感器移除处理
	 */
	private void processSensorPlugOut() {
		// Stops the polling thread and sets it to null so that sendCartParam can start a new one
		// later.
		if (sendReqLastDataCMDProc != null) {
			sendReqLastDataCMDProc.stopProcess();
			sendReqLastDataCMDProc = null;
		}

		// The UI part runs on the UI thread: start is disabled and a run in progress is stopped.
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
	public void onSensorPlugOut(CBSensorInfo cbSensor) {
		super.onSensorPlugOut(cbSensor);
		String deviceID = cbSensor.getDeviceID();
		int ch = cbSensor.getChannel();
		// Only sensors whose getId is 0 are handled. A match needs the same device ID and physical
		// channel, and at most one of the four slots is cleared per call.
		if (cbSensor.getId() == 0) {
			if ((speedASensor != null) && speedASensor.getDeviceID().equals(deviceID)
					&& (speedASensor.getChannel() == ch)) {
				speedASensor = null;
			} else if ((motionASensor != null) && motionASensor.getDeviceID().equals(deviceID)
					&& (motionASensor.getChannel() == ch)) {
				motionASensor = null;
			} else if ((speedBSensor != null) && speedBSensor.getDeviceID().equals(deviceID)
					&& (speedBSensor.getChannel() == ch)) {
				speedBSensor = null;
			} else if ((motionBSensor != null) && motionBSensor.getDeviceID().equals(deviceID)
					&& (motionBSensor.getChannel() == ch)) {
				motionBSensor = null;
			}

			// Polling stops only after all four sensors are gone.
			if ((speedASensor == null) && (motionASensor == null) && (speedBSensor == null)
					&& (motionBSensor == null)) {
				processSensorPlugOut();
			}
		}
	}

	@Override
	protected String getCartAID() {
		return deviceAID;
	}

	@Override
	protected String getCartBID() {
		return deviceBID;
	}

	@Override
	public void resetSensors() {
		super.resetSensors();
		// Sensors are checked by virtual channel against the base class's channelSensors map.
		boolean isASpeedDelete = (speedASensor != null)
				&& !channelSensors.containsKey(speedASensor.getVirtualChannel());
		boolean isAMotionDelete = (motionASensor != null)
				&& !channelSensors.containsKey(motionASensor.getVirtualChannel());
		boolean isBSpeedDelete = (speedBSensor != null)
				&& !channelSensors.containsKey(speedBSensor.getVirtualChannel());
		boolean isBMotionDelete = (motionBSensor != null)
				&& !channelSensors.containsKey(motionBSensor.getVirtualChannel());

		// A cart's speed and motion sensors are cleared together when either is missing, because a
		// run needs the pair.
		if (isASpeedDelete || isAMotionDelete) {
			speedASensor = null;
			motionASensor = null;
		}

		if (isBSpeedDelete || isBMotionDelete) {
			speedBSensor = null;
			motionBSensor = null;
		}

		if ((speedASensor == null) && (motionASensor == null) && (speedBSensor == null)
				&& (motionBSensor == null)) {
			processSensorPlugOut();
		}
	}

	@Override
	public void getDisplaySensorState(CBSensorInfo cbSensor) {
		int virtualCH = cbSensor.getVirtualChannel();
		String deviceID = cbSensor.getDeviceID();
		boolean isRefresh = false;
		// The sensor is bound only to a cart whose device ID it carries. The same virtual channel
		// refreshes the stored reference, an empty slot takes the sensor and marks a refresh, and
		// a slot already held by another channel ignores it.
		if (isExpID(cbSensor, speedList)) {// 根据实验编号加载相应组件状态
			if (!deviceAID.equals("") && deviceID.equals(deviceAID)) {
				if ((speedASensor != null) && speedASensor.getDeviceID().equals(deviceID)
						&& (speedASensor.getVirtualChannel() == virtualCH)) {
					speedASensor = cbSensor;
				} else {
					if (speedASensor == null) {
						speedASensor = cbSensor;
						isRefresh = true;
					}
				}
			}

			if (!deviceBID.equals("") && deviceID.equals(deviceBID)) {
				if ((speedBSensor != null) && speedBSensor.getDeviceID().equals(deviceID)
						&& (speedBSensor.getVirtualChannel() == virtualCH)) {
					speedBSensor = cbSensor;
				} else {
					if (speedBSensor == null) {
						speedBSensor = cbSensor;
						isRefresh = true;
					}
				}
			}
		} else if (isExpID(cbSensor, motionList)) {
			if (!deviceAID.equals("") && deviceID.equals(deviceAID)) {
				if ((motionASensor != null) && motionASensor.getDeviceID().equals(deviceID)
						&& (motionASensor.getVirtualChannel() == virtualCH)) {
					motionASensor = cbSensor;
				} else {
					if (motionASensor == null) {
						motionASensor = cbSensor;
						isRefresh = true;
					}
				}
			}

			if (!deviceBID.equals("") && deviceID.equals(deviceBID)) {
				if ((motionBSensor != null) && motionBSensor.getDeviceID().equals(deviceID)
						&& (motionBSensor.getVirtualChannel() == virtualCH)) {
					motionBSensor = cbSensor;
				} else {
					if (motionBSensor == null) {
						motionBSensor = cbSensor;
						isRefresh = true;
					}
				}
			}
		}
		// Grouped as (refresh and cart A complete) or cart B complete. For example, cart A's
		// motion arriving after its speed enables start. This method only ever enables the button,
		// never disables it.
		if ((isRefresh && (speedASensor != null) && (motionASensor != null))
				|| ((speedBSensor != null) && (motionBSensor != null))) {
			startIV.setEnabled(true);
		}
	}

    @Override
    protected LinkedHashMap<String, ArrayList<Double>> getShareData() {
        // The inherited map is rebuilt on each call and holds these lists themselves; a time
        // column needs samples, and each cart's columns are added only when both its speed and its
        // motion lists have data.
        data.clear();
        if (!timeDataList.isEmpty()) {
            data.put(getResources().getString(R.string.shareDataTime), timeDataList);
        }
        if (!speed1DataList.isEmpty() && !motion1DataList.isEmpty()) {
            data.put(getResources().getString(R.string.shareDataSpeed1), speed1DataList);
            data.put(getResources().getString(R.string.shareDataMotion1), motion1DataList);
        }
        if (!speed2DataList.isEmpty() && !motion2DataList.isEmpty()) {
            data.put(getResources().getString(R.string.shareDataSpeed2), speed2DataList);
            data.put(getResources().getString(R.string.shareDataMotion2), motion2DataList);
        }
        return data;
    }

    @Override
    public void updateLabData(ArrayList<LabDataInfo> dataList, boolean isDisplayData) {
        super.updateLabData(dataList, isDisplayData);
		// Live values only refresh the velocity readouts. Curve samples arrive with isDisplayData
		// false.
		if (isDisplayData) {// 获取数据后事件处理
			for (int i = 0; i < dataList.size(); i++) {
				LabDataInfo realData = dataList.get(i);
				int virtualCH = realData.getVirtualChannel();

				if ((speedASensor != null) && (speedASensor.getVirtualChannel() == virtualCH)) {
					double v1Data = realData.getValue();
					// Cart A's reading is sign-inverted, matching its stored curve values; cart
					// B's reading is shown as received.
					v1Data = processNegativeZero(-v1Data);
					v1ValueTV.setText(NumberUtils.formatValue(v1Data, formatStr));
				} else if ((speedBSensor != null) && (speedBSensor.getVirtualChannel() == virtualCH)) {
					double v2Data = realData.getValue();
					v2Data = processNegativeZero(v2Data);
					v2ValueTV.setText(NumberUtils.formatValue(v2Data, formatStr));
				}
			}
		} else {// 更新曲线数据
			// Curve samples that arrive while no run is active are dropped.
			if (!isStartLoad) {
				return;
			}

			for (int i = 0; i < dataList.size(); i++) {
				LabDataInfo realData = dataList.get(i);
				int virtualCH = realData.getVirtualChannel();
				double value = realData.getValue();
				// Each sample is sent to at most one series, checked in this order: motion A,
				// motion B, speed A, speed B.
				double time = realData.getIndex() * stepValue;

				if ((motionASensor != null) && (motionASensor.getVirtualChannel() == virtualCH)) {
					// Cart A's distance is stored and plotted with its sign inverted.
					motion1DataList.add(-value);
					xtChart.addData(time, -value, 1);
				} else if ((motionBSensor != null) && (motionBSensor.getVirtualChannel() == virtualCH)) {
					motion2DataList.add(value);
					xtChart.addData(time, value, 2);
				} else if ((speedASensor != null) && (speedASensor.getVirtualChannel() == virtualCH)) {
					// One time entry per sample time: it goes with cart A's speed, or with cart B's
					// when there is no cart A.
					timeDataList.add(time);
					speed1DataList.add(-value);
					vtChart.addData(time, -value, 1);
				} else if ((speedBSensor != null) && (speedBSensor.getVirtualChannel() == virtualCH)) {
					if (speedASensor == null) {
						timeDataList.add(time);
					}
					speed2DataList.add(value);
					vtChart.addData(time, value, 2);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == startIV) {
			// 实验准备
			timeDataList.clear();
			speed1DataList.clear();
			speed2DataList.clear();
			motion1DataList.clear();
			motion2DataList.clear();

			startLab(cmdStr);
		} else if (v == stopIV) {
			stopLab();
		} else if (v == vtTabTV) {
			switchChartType(CHART_TYPE_A);
		} else if (v == xtTabTV) {
			switchChartType(CHART_TYPE_B);
		} else if (v == sectionIV) {
			// Toggles region selection on the velocity chart; get-value is usable only while
			// selection is on.
			if (vtChart.isSelectionArea()) {
				vtChart.setSelectionArea(false);
				sectionIV.setSelected(false);
				getValueIV.setEnabled(false);
			} else {
				vtChart.setSelectionArea(true);
				sectionIV.setSelected(true);
				getValueIV.setEnabled(true);
			}
		} else if (v == getValueIV) {
			// Forces the velocity tab, which also restores the saved button states before the
			// values are read.
			if (chartType == CHART_TYPE_B) {
				switchChartType(CHART_TYPE_A);
			}

			tableView.clearTableData();
			ArrayList<XYValueInfo> seriesXYList1 = vtChart.getXYInSection(1);
			ArrayList<XYValueInfo> seriesXYList2 = vtChart.getXYInSection(2);
			int length1 = seriesXYList1.size();
			int length2 = seriesXYList2.size();
			// At least one cart needs two or more points inside the region; otherwise a prompt is
			// shown and the table stays cleared.
			if (length1 < 2 && length2 < 2) {
				Toast.makeText(this, getString(R.string.prompt_section), Toast.LENGTH_SHORT).show();
				return;
			}

			// The first and last y values in the region become that cart's before and after
			// speeds, for example points 0.42 to 0.10 give 0.42 and 0.10.
			if (length1 >= 2) {
				double startV1 = seriesXYList1.get(0).getyValue();
				double endV1 = seriesXYList1.get(length1 - 1).getyValue();
				tableView.setTableVAData(startV1, endV1);
			}

			if (length2 >= 2) {
				double startV2 = seriesXYList2.get(0).getyValue();
				double endV2 = seriesXYList2.get(length2 - 1).getyValue();
				tableView.setTableVBData(startV2, endV2);
			}
			// Closes the selection and enables calculation, recording calState so that a tab
			// switch keeps it enabled.
			vtChart.setSelectionArea(false);
			sectionIV.setSelected(false);
			getValueIV.setEnabled(false);
			calIV.setEnabled(true);
			calState = true;
		} else if (v == clearIV) {
			showClearPromptDialog();
		} else if (v == calIV) {
			// Reads cell 1 of table rows 0 and 1; an empty cell means that cart received no value
			// from get-value.
			TableRow rowA = (TableRow) tableView.getChildAt(0);
			TextView vta1TV = (TextView) rowA.getChildAt(1);

			TableRow rowB = (TableRow) tableView.getChildAt(1);
			TextView vtb1TV = (TextView) rowB.getChildAt(1);

			String vta1TVValue = vta1TV.getText().toString();
			String vtb1TVValue = vtb1TV.getText().toString();

			String qAETValue = qualityAET.getText().toString().trim();
			String qBETValue = qualityBET.getText().toString().trim();


			// When both carts have values but neither mass is filled in, a single general prompt
			// is shown instead of the per-cart prompts.
			if((!vta1TVValue.equals("") && !vtb1TVValue.equals("")) && (qAETValue.equals("") && qBETValue.equals(""))){
				Toast.makeText(this, R.string.prompt_input_quality,Toast.LENGTH_SHORT).show();
				return;
			}

			// A cart without a table value gets mass 0; a cart with a value must have its mass
			// entered. Five digits always fit in an int.
			int qa = 0;
			if(!vta1TVValue.equals("")){
				if(qAETValue.equals("")){
					Toast.makeText(this, R.string.prompt_cart1_quality,Toast.LENGTH_SHORT).show();
					return;
				}
				qa = Integer.valueOf(qAETValue);
			}

			int qb = 0;
			if(!vtb1TVValue.equals("")){
				if(qBETValue.equals("")){
					Toast.makeText(this, R.string.prompt_cart2_quality,Toast.LENGTH_SHORT).show();
					return;
				}
				qb = Integer.valueOf(qBETValue);
			}

			// Masses are divided by 1000, so 250 and 500 are passed as 0.25 and 0.5.
			tableView.calTableData(qa/1000d, qb/1000d);
			calIV.setEnabled(false);
		}
	}

	@Override
	public void clearData() {
		// 清除数据，恢复界面控件默认状态
		boolean startEnableState = ((speedASensor != null) && (motionASensor != null))
				|| ((speedBSensor != null) && (motionBSensor != null));
		// Returns to the state after initBtnState and also clears the table, both charts, the
		// share lists, the selection and the entered masses.
		sectionState = false;
		calState = false;
		startIV.setEnabled(startEnableState);// 初始化开始按钮状态
		stopIV.setEnabled(false);
		sectionIV.setEnabled(false);
		getValueIV.setEnabled(false);
		calIV.setEnabled(false);
		clearIV.setEnabled(true);

		// 重置数据表格
		tableView.clearTableData();
		// 重置数据图表
		vtChart.upDataAxisValues(defaultAxis);
		vtChart.clearChartData();
		xtChart.upDataAxisValues(defaultAxis);
		xtChart.clearChartData();
		timeDataList.clear();
		speed1DataList.clear();
		speed2DataList.clear();
		motion1DataList.clear();
		motion2DataList.clear();

		if (vtChart.isSelectionArea()) {
			vtChart.setSelectionArea(false);
			sectionIV.setSelected(false);
		}

		qualityAET.setText("");
		qualityBET.setText("");

	}

	@Override
	protected int getCartCount() {
		// Reports two carts to the base activity.
		return 2;
	}
}
