/*
 * Drives a two-mode cart experiment. Mode A records force and speed against time for one fixed
 * mass. Mode B does the same for several masses and plots acceleration against mass and against
 * 1/mass. Sensors are sorted into the force, speed and motion roles by getDisplaySensorState, and
 * starting is allowed only while all three are present. During a run, updateLabData waits until
 * the motion channel's acceleration reaches 0.01, then plots force and speed from that sample
 * index. The user then selects a region on the time chart; "get value" turns it into a table row,
 * updateFitChartData rebuilds the fit-chart points from the table rows, and the fit buttons fit
 * those points. displayType indexes the per-mode arrays chartTypeList, isRecordList and
 * startIndexList, so every handler acts on whichever mode is currently shown.
 */
package com.aldelix.cart.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmevex.chart.entity.AxisValueInfo;
import com.zenmevex.chart.entity.GraphicalChart2D;
import com.zenmevex.chart.entity.XYValueInfo;
import com.zenmevex.chart.fitting.CurveFittingManger;
import com.zenmevex.device.protocol.CBSensorInfo;
import com.zenmevex.entity.TBaseSensorMap;
import com.zenmevex.entity.UConst;
import com.zenmevex.util.LabConstant;
import com.zenmevex.util.LabDataInfo;
import com.zenmevex.util.NumberUtils;
import com.aldelix.cart.R;
import com.aldelix.cart.entity.Constant;
import com.aldelix.cart.entity.PositiveIntegerNumberListener;
import com.aldelix.cart.view.AccSpeedTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.achartengine.model.XYSeries;

/**
 * 描述：加速度和力的关系界面
 */

public class AccAndForceActivity extends LabActivity implements
		RadioGroup.OnCheckedChangeListener {

	/**
	 * The three roles this experiment needs. They are filled by getDisplaySensorState and set back
	 * to null by onSensorPlugOut or resetSensors. Every start button is enabled only while all
	 * three are non-null.
	 */
	private CBSensorInfo forceSensor,speedSensor,motionSensor;

	/**
	 * Pattern handed to NumberUtils.formatValue for the live readouts and the table cells, so
	 * values show two decimals, e.g. 0 shows as 0.00.
	 */
	private String formatStr = "0.00";
	/**
	 * Converts a sample-index offset into the time axis value: time = (index - startIndex) * 0.05.
	 * For example, 40 samples after the trigger gives 2.0.
	 */
	private double stepValue = 0.05;
	/**
	 * Sensor type ids checked by isExpID when sorting a sensor into the force, speed or motion
	 * role.
	 */
	private int[] forceList = new int[] { UConst.ST_Force147 }; // 力
	private int[] speedList = new int[] {UConst.ST_Speed, }; // 速度
	// 马达
	private int[] motionList = new int[] { UConst.ST_Motion }; // 马达
	/**
	 * Last force value received before recording began. It is plotted as the time-zero point once
	 * recorded force samples start arriving.
	 */
	private double curForce;// 保存当前选中通道的力值（关联点位使用）

	// ui
	private RelativeLayout bottomALayout, bottomBLayout;
	private ImageView startAIV, stopAIV, sectionAIV, zeroAIV, getValueAIV,
			deleteAIV, clearAIV, fitAIV;
	private ImageView startBIV, stopBIV, sectionBIV, zeroBIV, fitBIV,
			getValueBIV, deleteBIV, clearBIV;
	private RelativeLayout aChartLayout, bChartLayout;
	private RelativeLayout aETLayout, bETLayout;
	private TextView aftTabTV, afaTabTV, bftTabTV, bamTabTV, ba1mTabTV; // 曲线图Tab

	// 控制面板
	private RadioGroup radioGroup;
	private RadioButton aTypeRB, bTypeRB;

	private TextView vNameTV, vValueTV, fValueTV; // 当前速度名称及值
	// 表格
	private AccSpeedTable aTable, bTable;

	private EditText aQualityET, bQualityET; // 砝码质量
	private TextView akTV, bkTV; // 斜率
	
	private TextView slope;

	// 力与时间曲线图（图a)
	private LinearLayout aftChartLayout;
	private GraphicalChart2D aftChart;

	// 力与加速度曲线图（图a)
	private LinearLayout afaChartLayout;
	private GraphicalChart2D afaChart;

	// 力与时间曲线图（图b)
	private LinearLayout bftChartLayout;
	private GraphicalChart2D bftChart;
	// 加速度与质量曲线图（图b)
	private LinearLayout bamChartLayout;
	private GraphicalChart2D bamChart;
	// 加速度与1/质量曲线图(图b)
	private LinearLayout ba1mChartLayout;
	private GraphicalChart2D ba1mChart;

	// 显示类型 a/b
	private int displayType = -1;
	/**
	 * These two values double as indexes into chartTypeList, isRecordList and startIndexList.
	 * displayType starts at -1, which differs from both, so the first switchDisplayType call
	 * always lays the screen out.
	 */
	private final int DISPLAY_TYPE_A = 0;
	private final int DISPLAY_TYPE_B = 1;

	// 图表显示类型
	private final int CHART_TYPE_A = 0; // 力与时间
	/**
	 * Chart ids are shared by both modes. In mode A, 1 is the force–acceleration chart. In mode B,
	 * 1 is the acceleration–mass chart and 2 is the acceleration–1/mass chart.
	 */
	private final int CHART_TYPE_B = 1; // 力与加速度

	private final int CHART_TYPE_C = 2; // 加速度与1/质量

	/**
	 * Chart currently shown in each mode, indexed by display type. Both modes begin on the time
	 * chart.
	 */
	private int[] chartTypeList = new int[] { CHART_TYPE_A, CHART_TYPE_A };
	/**
	 * Whether the section button may be enabled when the user returns to the time chart. Each flag
	 * is set true after a run stops and false on clear, and switchChartType saves and restores it.
	 */
	private boolean sectionAState, sectionBState;
	
	/**
	 * Per mode: whether the acceleration trigger has fired in the current run. Until it fires,
	 * recorded samples are skipped.
	 */
	private boolean[] isRecordList = new boolean[] { false, false };

	/**
	 * Per mode: the sample index at which the trigger fired, or -1 before any trigger. All
	 * recorded times are measured from this index.
	 */
	private int[] startIndexList = new int[] { -1, -1 };

	// 力传感器当前AD值
	private int forceAD;

	/**
	 * Default axis ranges, restored by initBtnState, clearData and a non-overlap start.
	 */
	private AxisValueInfo defaultFAxis = new AxisValueInfo(0, 2, 0, 2.5);

	private AxisValueInfo defaultAMAxis = new AxisValueInfo(0, 300, 0, 2.5);
	private AxisValueInfo defaultA1MAxis = new AxisValueInfo(0, 0.1, 0, 2.5);

	/**
	 * Passed to startLab by both start buttons.
	 */
	private String cmdStr = "05";

	// 共享数据
	private ArrayList<Double> speedDataList = new ArrayList<Double>();

	/**
	 * forceDataList and timeDataList gain one entry together for each recorded force sample, while
	 * speedDataList grows per speed sample. All three are cleared by a start click and exported
	 * through getShareData.
	 */
	private ArrayList<Double> forceDataList = new ArrayList<Double>();

	private ArrayList<Double> timeDataList = new ArrayList<Double>();

	/**
	 * View setup runs before initData because initView also reads the connected sensors and sets
	 * the button states.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_acc_force);
		initView();
		initData();
	}

	private void initData() {
		if (LabConstant.language.equals(LabConstant.LANGUAGE_SPAIN)) {
		}
	}

	/**
	 * Besides finding views, this builds every chart's series in a fixed order that later code
	 * relies on. On the time charts, force is series 1 and speed is series 2; on the fit charts,
	 * the points are series 1 and the fit line is series 2.
	 */
	@Override
	protected void initView() {
		super.initView();
         //右下控件
		bottomALayout = (RelativeLayout) findViewById(R.id.bottomALayout);
		bottomBLayout = (RelativeLayout) findViewById(R.id.bottomBLayout);
		startAIV = (ImageView) findViewById(R.id.startAIV);
		stopAIV = (ImageView) findViewById(R.id.stopAIV);
		sectionAIV = (ImageView) findViewById(R.id.sectionAIV);
		getValueAIV = (ImageView) findViewById(R.id.getValueAIV);
		deleteAIV = (ImageView) findViewById(R.id.deleteAIV);
		clearAIV = (ImageView) findViewById(R.id.clearAIV);
		zeroAIV = (ImageView) findViewById(R.id.zeroAIV);
		fitAIV = (ImageView) findViewById(R.id.fitAIV);

		startBIV = (ImageView) findViewById(R.id.startBIV);
		stopBIV = (ImageView) findViewById(R.id.stopBIV);
		sectionBIV = (ImageView) findViewById(R.id.sectionBIV);
		zeroBIV = (ImageView) findViewById(R.id.zeroBIV);
		fitBIV = (ImageView) findViewById(R.id.fitBIV);
		getValueBIV = (ImageView) findViewById(R.id.getValueBIV);
		deleteBIV = (ImageView) findViewById(R.id.deleteBIV);
		clearBIV = (ImageView) findViewById(R.id.clearBIV);
          //表格区域
		aChartLayout = (RelativeLayout) findViewById(R.id.aChartLayout);
		bChartLayout = (RelativeLayout) findViewById(R.id.bChartLayout);
		aETLayout = (RelativeLayout) findViewById(R.id.aETLayout);
		bETLayout = (RelativeLayout) findViewById(R.id.bETLayout);
		aftTabTV = (TextView) findViewById(R.id.aftTabTV);	
		
		afaTabTV = (TextView) findViewById(R.id.afaTabTV);
		bftTabTV = (TextView) findViewById(R.id.bftTabTV);
		bamTabTV = (TextView) findViewById(R.id.bamTabTV);
		ba1mTabTV = (TextView) findViewById(R.id.ba1mTabTV);

		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		aTypeRB = (RadioButton) findViewById(R.id.aTypeRB);
		bTypeRB = (RadioButton) findViewById(R.id.bTypeRB);
		vNameTV = (TextView) findViewById(R.id.vNameTV);
		vValueTV = (TextView) findViewById(R.id.vValueTV);
		fValueTV = (TextView) findViewById(R.id.fValueTV);

		aTable = (AccSpeedTable) findViewById(R.id.aTable);
		bTable = (AccSpeedTable) findViewById(R.id.bTable);
		aQualityET = (EditText) findViewById(R.id.aQualityET);
		bQualityET = (EditText) findViewById(R.id.bQualityET);
		akTV = (TextView) findViewById(R.id.akTV);
		bkTV = (TextView) findViewById(R.id.bkTV);
		slope = (TextView) findViewById(R.id.Slope);
          //a区域
		aftChartLayout = (LinearLayout) findViewById(R.id.aftChartLayout);
		// Force–time and speed–time lines for mode A. addData later targets them as series 1 and
		// 2.
		aftChart = new GraphicalChart2D(aftChartLayout, this);
		aftChart.addLine(getString(R.string.text_line_f_name), colorList[0], true,
				true);
		aftChart.addLine(getString(R.string.text_line_v_name), colorList[1], true,
				true);
		aftChart.setXTitle(getString(R.string.text_axis_time_s));
		aftChart.setYTitle(getString(R.string.text_ftvt_y_name));

		afaChartLayout = (LinearLayout) findViewById(R.id.afaChartLayout);
		afaChart = new GraphicalChart2D(afaChartLayout, this);
		// The point series (drawn without joining lines) holds one point per table row, and the
		// fit line is the target of linearFit.
		afaChart.addLine(getString(R.string.text_line_fa_name), defaultColor, false,
				true);
		afaChart.addFitLine(getString(R.string.text_fit_line_name), defaultColor);
		afaChart.setXTitle(getString(R.string.text_axis_acc));
		afaChart.setYTitle(getString(R.string.text_axis_force));

		// 力与时间曲线图（图b)
		bftChartLayout = (LinearLayout) findViewById(R.id.bftChartLayout);
		bftChart = new GraphicalChart2D(bftChartLayout, this);
		bftChart.addLine(getString(R.string.text_line_f_name), colorList[0], true,
				true);
		bftChart.addLine(getString(R.string.text_line_v_name), colorList[1], true,
				true);
		bftChart.setXTitle(getString(R.string.text_axis_time_s));
		bftChart.setYTitle(getString(R.string.text_ftvt_y_name));

		// The gray lines are added after force and speed so that they become series 3 and 4, the
		// indexes beforeStartLoadData copies the previous run into.
		if (Constant.isDataOverlap) {

			// 重叠显示上次数据的两条灰线
			aftChart.addLine("", grayColor,
					true, true);
			aftChart.addLine("", grayColor,
					true, true);

			// 重叠显示上次数据的两条灰线
			bftChart.addLine("", grayColor,
							true, true);
			bftChart.addLine("", grayColor,
					true, true);
			
		}

		// 加速度与质量曲线图（图b)
		bamChartLayout = (LinearLayout) findViewById(R.id.bamChartLayout);
		bamChart = new GraphicalChart2D(bamChartLayout, this);
		bamChart.addLine(getString(R.string.text_line_am_name), defaultColor, false,
				true);
		bamChart.addFitLine(getString(R.string.text_fit_line_name), defaultColor);
		bamChart.setXTitle(getString(R.string.text_axis_quality));
		bamChart.setYTitle(getString(R.string.text_axis_acc));
		// 加速度与1/质量曲线图(图b)
		ba1mChartLayout = (LinearLayout) findViewById(R.id.ba1mChartLayout);
		ba1mChart = new GraphicalChart2D(ba1mChartLayout, this);
		ba1mChart.addLine(getString(R.string.text_line_a1m_name), defaultColor,
				false, true);
		ba1mChart.addFitLine(getString(R.string.text_fit_line_name), defaultColor);
		ba1mChart.setXTitle(getString(R.string.text_axis_1quality));
		ba1mChart.setYTitle(getString(R.string.text_axis_acc));

		// 设置表格视图内容
		aTable.updateTableView(getResources().getStringArray(
				R.array.acc_speed_table_a));
		// Header text comes from string arrays. updateFitChartData later reads each data row's
		// cells by column position, so the column order matters.
		bTable.updateTableView(getResources().getStringArray(
				R.array.acc_speed_table_b));

		startAIV.setOnClickListener(this);
		stopAIV.setOnClickListener(this);
		sectionAIV.setOnClickListener(this);
		getValueAIV.setOnClickListener(this);
		deleteAIV.setOnClickListener(this);
		clearAIV.setOnClickListener(this);
		zeroAIV.setOnClickListener(this);
		fitAIV.setOnClickListener(this);
		startBIV.setOnClickListener(this);
		stopBIV.setOnClickListener(this);
		sectionBIV.setOnClickListener(this);
		fitBIV.setOnClickListener(this);
		zeroBIV.setOnClickListener(this);
		getValueBIV.setOnClickListener(this);
		deleteBIV.setOnClickListener(this);
		clearBIV.setOnClickListener(this);
		aftTabTV.setOnClickListener(this);
		afaTabTV.setOnClickListener(this);
		bftTabTV.setOnClickListener(this);
		bamTabTV.setOnClickListener(this);
		ba1mTabTV.setOnClickListener(this);
         
		//质量输入框长度限制
		aQualityET.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				5) });
		// Both mass fields take at most five characters, which keeps Integer.valueOf in onClick
		// within int range.
		bQualityET.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				5) });

		String[] chartATabArray = getResources().getStringArray(
				R.array.acc_speed_chart_a_tab);
		String[] chartBTabArray = getResources().getStringArray(
				R.array.acc_speed_chart_b_tab);
		aftTabTV.setText(chartATabArray[0]);
		afaTabTV.setText(chartATabArray[1]);
		bftTabTV.setText(chartBTabArray[0]);
		bamTabTV.setText(chartBTabArray[1]);
		ba1mTabTV.setText(chartBTabArray[2]);

		radioGroup.setOnCheckedChangeListener(this);

		// 德语时修改字体大小
		if (LabConstant.language.equals(LabConstant.LANGUAGE_GERMAN)) {
			vNameTV.setTextSize(14);
		}

		// 质量规则为无小数点正整数
		aQualityET.setKeyListener(new PositiveIntegerNumberListener());
		// Mass entries are restricted to whole positive numbers, so Integer.valueOf in onClick
		// parses them directly.
		bQualityET.setKeyListener(new PositiveIntegerNumberListener());

		// 设置识别传感器
		ArrayList<CBSensorInfo> sensors = getConnectedSensors();

		// Sensors connected before the screen opened are sorted into roles here. initBtnState runs
		// afterwards so the start buttons reflect them.
		int size = sensors.size();
		for (int i = 0; i < size; i++) {
			CBSensorInfo newSensor = sensors.get(i);
			getDisplaySensorState(newSensor);
		}

		initBtnState();
	}

	/**
	 * Start is enabled only when force, speed and motion are all present, and zero only when force
	 * is present. Stop, section, get-value and fit stay disabled until a run produces data. The
	 * readouts reset to 0.00, and checking aTypeRB selects mode A through onCheckedChanged when
	 * that changes the group's selection.
	 */
	private void initBtnState() {
		boolean startEnabled = false;

		if (forceSensor != null && speedSensor != null && motionSensor != null) {
			startEnabled = true;
		}
		// A图
		zeroAIV.setEnabled(forceSensor != null);
		startAIV.setEnabled(startEnabled);
		stopAIV.setEnabled(false);
		sectionAIV.setEnabled(false);
		getValueAIV.setEnabled(false);
		clearAIV.setEnabled(true);
		fitAIV.setEnabled(false);
		// B图
		zeroBIV.setEnabled(forceSensor != null);
		startBIV.setEnabled(startEnabled);
		stopBIV.setEnabled(false);
		sectionBIV.setEnabled(false);
		getValueBIV.setEnabled(false);
		clearBIV.setEnabled(true);
		fitBIV.setEnabled(false);

		vValueTV.setText(NumberUtils.formatValue(0, formatStr));
		fValueTV.setText(NumberUtils.formatValue(0, formatStr));
		aTypeRB.setChecked(true); // A图为默认选中

		aftChart.upDataAxisValues(defaultFAxis);
		afaChart.upDataAxisValues(defaultFAxis);
		bftChart.upDataAxisValues(defaultFAxis);
		bamChart.upDataAxisValues(defaultAMAxis);
		ba1mChart.upDataAxisValues(defaultA1MAxis);
	}

	/**
	 * 切换图A/图B显示
	 */
	private void switchDisplayType(int newDisplayType) {
		// Any run is stopped before displayType changes, because updateLabData chooses the chart
		// and start index by displayType. Each mode then reopens on whichever chart tab it last
		// showed.
		if (displayType != newDisplayType) {
			stopLab();

			displayType = newDisplayType;

			int chartType = chartTypeList[displayType];

			if (displayType == DISPLAY_TYPE_A) {
				if (chartType == CHART_TYPE_A) {
					aftTabTV.setSelected(true);
					afaTabTV.setSelected(false);
					aftChartLayout.setVisibility(View.VISIBLE);
					afaChartLayout.setVisibility(View.INVISIBLE);
					fitAIV.setVisibility(View.GONE);
				} else if (chartType == CHART_TYPE_B) {
					aftTabTV.setSelected(false);
					afaTabTV.setSelected(true);
					aftChartLayout.setVisibility(View.INVISIBLE);
					afaChartLayout.setVisibility(View.VISIBLE);
					fitAIV.setVisibility(View.VISIBLE);
				}
				aChartLayout.setVisibility(View.VISIBLE);
				bChartLayout.setVisibility(View.INVISIBLE);
				bottomALayout.setVisibility(View.VISIBLE);
				bottomBLayout.setVisibility(View.INVISIBLE);
				aTable.setVisibility(View.VISIBLE);
				bTable.setVisibility(View.INVISIBLE);
				aETLayout.setVisibility(View.VISIBLE);
				bETLayout.setVisibility(View.INVISIBLE);
			} else if (displayType == DISPLAY_TYPE_B) {
				if (chartType == CHART_TYPE_A) {
					bftTabTV.setSelected(true);
					bamTabTV.setSelected(false);
					ba1mTabTV.setSelected(false);
					bftChartLayout.setVisibility(View.VISIBLE);
					bamChartLayout.setVisibility(View.INVISIBLE);
					ba1mChartLayout.setVisibility(View.INVISIBLE);
					fitBIV.setVisibility(View.GONE);
				} else if (chartType == CHART_TYPE_B) {
					bftTabTV.setSelected(false);
					bamTabTV.setSelected(true);
					ba1mTabTV.setSelected(false);
					bftChartLayout.setVisibility(View.INVISIBLE);
					bamChartLayout.setVisibility(View.VISIBLE);
					ba1mChartLayout.setVisibility(View.INVISIBLE);
					// In mode B the fit button's image depends on the chart: the reciprocal-fit
					// image for acceleration–mass and the linear-fit image for
					// acceleration–1/mass.
					fitBIV.setBackgroundResource(R.drawable.btn_recip_fit);
					fitBIV.setVisibility(View.VISIBLE);
				} else if (chartType == CHART_TYPE_C) {
					bftTabTV.setSelected(false);
					bamTabTV.setSelected(false);
					ba1mTabTV.setSelected(true);
					bftChartLayout.setVisibility(View.INVISIBLE);
					bamChartLayout.setVisibility(View.INVISIBLE);
					ba1mChartLayout.setVisibility(View.VISIBLE);
					fitBIV.setBackgroundResource(R.drawable.btn_linear_fit);
					fitBIV.setVisibility(View.VISIBLE);
				}
				aChartLayout.setVisibility(View.INVISIBLE);
				bChartLayout.setVisibility(View.VISIBLE);
				bottomALayout.setVisibility(View.INVISIBLE);
				bottomBLayout.setVisibility(View.VISIBLE);
				aTable.setVisibility(View.INVISIBLE);
				bTable.setVisibility(View.VISIBLE);
				aETLayout.setVisibility(View.INVISIBLE);
				bETLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Sets the trigger, mode, gear, smoothing, range and channel options on the SDK, then sends
	 * the cart-mode command. The request thread is created only while none exists.
	 * processSensorPlugOut stops it and clears the reference, so the next call starts a fresh one.
	 */
	@Override
	protected void sendCartParam() {

		super.sendCartParam();

		// 触发类型
		LabConstant.labSDK.setTriggerType(0);

		LabConstant.labSDK.setTriggerValue(50);
		// 模式类型
		LabConstant.labSDK.setModeType(2);

		// 齿轮
		LabConstant.labSDK.setGearValue(0);

		int[] smoothState = new int[] { 1, 0, 0, 0, 0, 1, 0 };
		int[] rangeState = new int[] { 1, 0, 0, 0, 0, 0, 0 };
		int[] channelState = new int[] { 1, 1, 0, 0, 0, 1, 0 };

		LabConstant.labSDK.setSmoothState(smoothState);
		LabConstant.labSDK.setRangeState(rangeState);
		LabConstant.labSDK.setChannelState(channelState);

		// 发送实验参数
		LabConstant.labSDK.sendCmd(LabConstant.CMD_CART_MODE_TYPE);

		if (sendReqLastDataCMDProc == null) {
			try {
				// Waits 50 ms after the mode command before the request thread starts.
				Thread.sleep(50);
				sendReqLastDataCMDProc = new SendReqLastDataCMDProc();
				sendReqLastDataCMDProc.start();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Prepares the active mode for a new run. The trigger flag and start index are reset so
	 * updateLabData waits for a fresh acceleration trigger. The buttons are locked to stop only,
	 * and the time chart is shown.
	 */
	@Override
	protected synchronized void beforeStartLoadData() {
		super.beforeStartLoadData();

		isRecordList[displayType] = false;
		startIndexList[displayType] = -1;
		if (displayType == DISPLAY_TYPE_A) {

			zeroAIV.setEnabled(false);

			startAIV.setSelected(true);
			startAIV.setEnabled(false);
			stopAIV.setEnabled(true);
			clearAIV.setEnabled(false);
			sectionAIV.setEnabled(false);
			getValueAIV.setEnabled(false);
			fitAIV.setEnabled(false);
			// 开始实验后是否数据重叠
			if (Constant.isDataOverlap) {
				// 将未重叠前的数据关联到重叠线
				aftChart.resetSeriesAt(3,
						aftChart.getSeriesXYListAt(1));

				aftChart.resetSeriesAt(4,
						aftChart.getSeriesXYListAt(2));

				// After force (series 1) and speed (series 2) are copied into gray series 3 and 4,
				// the live series are emptied. The previous run stays visible in gray while the
				// new one is drawn.
				aftChart.clearChartDataByIndex(1);
				aftChart.clearChartDataByIndex(2);
			} else {
				// Without overlap, the axes go back to default and every series is emptied.
				aftChart.upDataAxisValues(defaultFAxis);
				aftChart.clearChartData();
			}

			// Forces the time chart into view, since the new data is plotted only there.
			switchChartType(CHART_TYPE_A);

			// 开始实验时关闭区域选择
			if (aftChart.isSelectionArea()) {
				aftChart.setSelectionArea(false);
				sectionAIV.setSelected(false);
			}

		} else if (displayType == DISPLAY_TYPE_B) {

			zeroBIV.setEnabled(false);

			startBIV.setSelected(true);
			startBIV.setEnabled(false);
			stopBIV.setEnabled(true);
			clearBIV.setEnabled(false);
			sectionBIV.setEnabled(false);
			getValueBIV.setEnabled(false);
			fitBIV.setEnabled(false);
			// 开始实验后是否数据重叠
			if (Constant.isDataOverlap) {
				// Same overlap copy as mode A, applied to the mode-B time chart.
				bftChart.resetSeriesAt(3,
						bftChart.getSeriesXYListAt(1));

				bftChart.resetSeriesAt(4,
						bftChart.getSeriesXYListAt(2));

				bftChart.clearChartDataByIndex(1);
				bftChart.clearChartDataByIndex(2);
			} else {
				bftChart.upDataAxisValues(defaultFAxis);
				bftChart.clearChartData();
			}

			switchChartType(CHART_TYPE_A);

			if (bftChart.isSelectionArea()) {
				bftChart.setSelectionArea(false);
				sectionBIV.setSelected(false);
			}
		}
	}

	/**
	 * Restores the buttons after a run. sectionAState or sectionBState is set true so the section
	 * button becomes usable. It is enabled right away only if the time chart is showing; otherwise
	 * switchChartType enables it on return.
	 */
	@Override
	protected void afterStopLoadData() {
		boolean startEnabled = false;
		if (forceSensor != null && speedSensor != null && motionSensor != null) {
			startEnabled = true;
		}
		if (displayType == DISPLAY_TYPE_A) {
			zeroAIV.setEnabled(forceSensor != null);
			startAIV.setSelected(false);
			startAIV.setEnabled(startEnabled);
			stopAIV.setEnabled(false);
			clearAIV.setEnabled(true);
			sectionAState = true;
			if (chartTypeList[DISPLAY_TYPE_A] == CHART_TYPE_A) {
				sectionAIV.setEnabled(true);
			}

		} else if (displayType == DISPLAY_TYPE_B) {
			zeroBIV.setEnabled(forceSensor != null);
			startBIV.setSelected(false);
			startBIV.setEnabled(startEnabled);
			stopBIV.setEnabled(false);
			clearBIV.setEnabled(true);
			sectionBState = true;
			if (chartTypeList[DISPLAY_TYPE_B] == CHART_TYPE_A) {
				sectionBIV.setEnabled(true);
			}
		}
	}

	/**
	 * Stops the request thread and clears its reference, so sendCartParam can create a new one
	 * later.
	 */
	private void processSensorPlugOut() {
		if (sendReqLastDataCMDProc != null) {
			sendReqLastDataCMDProc.stopProcess();
			sendReqLastDataCMDProc = null;
		}

		// Widget changes and stopLab are posted to the UI thread. Both start buttons stay disabled
		// until getDisplaySensorState completes all three roles again.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				startAIV.setEnabled(false);
				startBIV.setEnabled(false);
				if (isStartLoad) {
					stopLab();
				}
			}
		});
	}

	/**
	 * Only events whose sensor id is 0 are handled. The sensor is matched by device id and
	 * physical channel, and at most one role is cleared, checked in the order speed, force,
	 * motion.
	 */
	@Override
	public void onSensorPlugOut(CBSensorInfo sensor) {
		super.onSensorPlugOut(sensor);
		String deviceId = sensor.getDeviceID();
		int channel = sensor.getChannel();
		int sensorId = sensor.getId();

		// For example, removing the force sensor clears only forceSensor and disables both zero
		// buttons; speed and motion keep their assignment.
		if (sensorId == 0) {

			if (speedSensor != null
					&& speedSensor.getDeviceID().equals(deviceId)
					&& speedSensor.getChannel() == channel) {
				speedSensor = null;
				processSensorPlugOut();
			} else if (forceSensor != null
					&& forceSensor.getDeviceID().equals(deviceId)
					&& forceSensor.getChannel() == channel) {
				forceSensor = null;
				// 清零按钮不可用
				zeroAIV.setEnabled(false);
				zeroBIV.setEnabled(false);
				processSensorPlugOut();
			} else if (motionSensor != null
					&& motionSensor.getDeviceID().equals(deviceId)
					&& motionSensor.getChannel() == channel) {
				motionSensor = null;
				processSensorPlugOut();
			}
		}
	}

	/**
	 * channelSensors is keyed by virtual channel. If any assigned sensor's channel is no longer
	 * present, all three roles are cleared together, not just the missing one.
	 */
	@Override
	public void resetSensors() {
		super.resetSensors();

		boolean isForceChange = false;
		boolean isSpeedChange = false;
		boolean isMotionChange = false;

		if (forceSensor != null
				&& !channelSensors.containsKey(forceSensor
						.getVirtualChannel())) {
			isForceChange = true;
		}
		if (speedSensor != null
				&& !channelSensors.containsKey(speedSensor
						.getVirtualChannel())) {
			isSpeedChange = true;
		}
		if (motionSensor != null
				&& !channelSensors.containsKey(motionSensor
						.getVirtualChannel())) {
			isMotionChange = true;
		}

		if (isForceChange) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					zeroAIV.setEnabled(false);
					zeroBIV.setEnabled(false);
				}
			});
		}

		if (isForceChange || isSpeedChange || isMotionChange) {
			forceSensor = null;
			speedSensor = null;
			motionSensor = null;
			processSensorPlugOut();
		}
	}

	/**
	 * A sensor is tested against the speed, motion and force type lists in that order and takes
	 * the first role it matches. If it has the same device id and virtual channel as the sensor
	 * already in that role, only the object is replaced. If the role is empty, it is filled and
	 * counts as a change. If a different sensor already holds the role, the new one is ignored.
	 */
	@Override
	public void getDisplaySensorState(CBSensorInfo sensor) {

		int newVirChannel = sensor.getVirtualChannel();
		String newDeviceId = sensor.getDeviceID();

		boolean isSensorChange = false;

		if (isExpID(sensor, speedList)) {
			if (speedSensor != null
					&& speedSensor.getDeviceID().equals(newDeviceId)
					&& speedSensor.getVirtualChannel() == newVirChannel) {
				speedSensor = sensor;
			} else if (speedSensor == null) {
				speedSensor = sensor;
				isSensorChange = true;
			}
		} else if (isExpID(sensor, motionList)) {
			if (motionSensor != null
					&& motionSensor.getDeviceID().equals(newDeviceId)
					&& motionSensor.getVirtualChannel() == newVirChannel) {
				motionSensor = sensor;
			} else if (motionSensor == null) {
				motionSensor = sensor;
				isSensorChange = true;
			}
		} else if (isExpID(sensor, forceList)) {
			if (forceSensor != null
					&& forceSensor.getDeviceID().equals(newDeviceId)
					&& forceSensor.getVirtualChannel() == newVirChannel) {
				forceSensor = sensor;
			} else if (forceSensor == null) {
				forceSensor = sensor;
				isSensorChange = true;

				zeroAIV.setEnabled(true);
				zeroBIV.setEnabled(true);
			}
		}

		// The start buttons are enabled only when this call newly filled a role and, with it, all
		// three roles are present.
		if (isSensorChange) {
			if (forceSensor != null && speedSensor != null
					&& motionSensor != null) {
				startAIV.setEnabled(true);
				startBIV.setEnabled(true);
			}
		}
	}

	/**
	 * 设置共享数据
	 */
	@Override
	protected LinkedHashMap<String, ArrayList<Double>> getShareData() {
		// The map is emptied, then filled with only the non-empty lists. Insertion order is time,
		// force, speed, each keyed by its localized label. The list objects themselves are stored,
		// so a later start click that clears them also empties the map's values.
		data.clear();
		if (!timeDataList.isEmpty()) {
			data.put(getResources().getString(R.string.shareDataTime),
					timeDataList);
		}

		if (!forceDataList.isEmpty()) {
			data.put(getResources().getString(R.string.shareDataForce),
					forceDataList);
		}

		if (!speedDataList.isEmpty()) {
			data.put(getResources().getString(R.string.shareDataSpeed),
					speedDataList);
		}
		return data;
	}

	/*
	 * 更新lab数据 参数 list lab数据 参数 isDisplay 是否显示数据
	 */
	@Override
	public void updateLabData(ArrayList<LabDataInfo> list, boolean isDisplay) {
		super.updateLabData(list, isDisplay);

		// isDisplay false carries the recording stream, which is ignored while no run is active.
		// isDisplay true only refreshes the live speed and force readouts.
		int size = list.size();
		if (!isDisplay) {
			if (!isStartLoad) {
				return;
			}

			for (int i = 0; i < size; i++) {
				LabDataInfo data = list.get(i);

				int vChannel = data.getVirtualChannel();
				// Motion samples carry acceleration and are never plotted. They only drive the
				// start trigger and the automatic stop.
				if (motionSensor != null
						&& motionSensor.getVirtualChannel() == vChannel) {
					// 根据加速度判断开始时刻
					double acc = data.getValue();

					// The first sample with acceleration of at least 0.01 fixes the start index.
					// For example, 0.004 at index 10 is skipped and 0.012 at index 11 makes 11 the
					// start index.
					if (!isRecordList[displayType]) {
						if (acc >= 0.01) {
							isRecordList[displayType] = true;
							startIndexList[displayType] = data.getIndex();
						} else {
							continue;
						}
					}
					// 值大于0.85且未启用限制时，结束实验
					if (acc > 0.85) {
						// When the acceleration exceeds 0.85 and the limit flag is off, the run
						// stops. The return also drops any remaining samples in this batch.
						if(!LabConstant.isEnableLimit){
							stopLab();
							return;
						}
					}
				} else if (forceSensor != null
						&& forceSensor.getVirtualChannel() == vChannel) {
					// Force samples before the trigger, or older than the start index, only
					// refresh curForce. Afterwards, time counts from the start index; for example,
					// index 51 with start 11 gives (51 - 11) * 0.05 = 2.0.
					int fIndex = startIndexList[displayType];
					if (fIndex == -1 || data.getIndex() < fIndex) {
						// 保存y轴力的初始值
						curForce = data.getValue();
						continue;
					}

					double time = (data.getIndex() - fIndex) * stepValue;
					double force = data.getValue();
					System.out.println(force);
					forceDataList.add(force);
					timeDataList.add(time);
					if (displayType == DISPLAY_TYPE_A) {
						// At offset 1, a time-zero point holding curForce is drawn before this
						// sample's own point, so the force line begins from the pre-trigger value.
						if ((data.getIndex() - fIndex) == 1) {
							aftChart.addData(0, curForce, 1);
						}
						// a图
						aftChart.addData(time, force, 1);
					} else if (displayType == DISPLAY_TYPE_B) {
						if ((data.getIndex() - fIndex) == 1) {
							bftChart.addData(0, curForce, 1);
						}
						// b图
						bftChart.addData(time, force, 1);
					}
				} else if (speedSensor != null
						&& speedSensor.getVirtualChannel() == vChannel) {
					// 速度
					int fIndex = startIndexList[displayType];
					// Speed samples follow the same start-index rule as force, but get no extra
					// time-zero point.
					if (fIndex == -1 || data.getIndex() < fIndex) {
						continue;
					}
					double time = (data.getIndex() - fIndex) * stepValue;
					double speed = data.getValue();
					speedDataList.add(speed);
					if (displayType == DISPLAY_TYPE_A) {
						// a图
						aftChart.addData(time, speed, 2);
					} else if (displayType == DISPLAY_TYPE_B) {
						// b图
						bftChart.addData(time, speed, 2);
					}
				}
			}
		} else {
			for (int i = 0; i < size; i++) {
				LabDataInfo data = list.get(i);
				int vChannel = data.getVirtualChannel();

				if (speedSensor != null
						&& speedSensor.getVirtualChannel() == vChannel) {
					// 显示速度值
					double speed = data.getValue();
					// processNegativeZero is applied before formatting, so the readout never shows
					// a negative zero.
					speed = processNegativeZero(speed);
					vValueTV.setText(NumberUtils.formatValue(speed, formatStr));
				} else if (forceSensor != null
						&& forceSensor.getVirtualChannel() == vChannel) {
					// The raw AD value is kept so the zero button can compute its offset from the
					// latest reading.
					forceAD = data.getDefaultAdValue();
					double force = data.getValue();
					force = processNegativeZero(force);
					fValueTV.setText(NumberUtils.formatValue(force, formatStr));
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// Tare: the AD value for a real value of 0 is looked up from the sensor's map. The current
		// AD minus that value is passed as the force channel's calibration offset. For example, a
		// current AD of 1530 and a zero AD of 1500 give an offset of 30.
		if (v == zeroAIV || v == zeroBIV) {
			// 力传感器去皮清零
			if (forceSensor != null) {
				TBaseSensorMap map = LabConstant.labSDK
						.getSensorDataMap(forceSensor.getId());

				int forceADT = map.realValueToAD(map.getDefaultSensorMultiple() * 0);

				setCalibrateInfo(forceSensor.getVirtualChannel(), forceAD
						- forceADT);
			}
		} else if (v == startAIV) {
			// The shared lists are emptied before the run, so an export holds only the new run's
			// data.
			forceDataList.clear();
			speedDataList.clear();
			timeDataList.clear();
			startLab(cmdStr);
		} else if (v == stopAIV) {
			stopLab();
		} else if (v == sectionAIV) {
			if (aftChart.isSelectionArea()) {
				aftChart.setSelectionArea(false);
				sectionAIV.setSelected(false);
				getValueAIV.setEnabled(false);
			} else {
				aftChart.setSelectionArea(true);
				sectionAIV.setSelected(true);
				getValueAIV.setEnabled(true);
			}
		} else if (v == getValueAIV) {
			// Series 1 is force and series 2 is speed, the same indexes updateLabData writes to.
			ArrayList<XYValueInfo> forceList = aftChart.getXYInSection(1);
			ArrayList<XYValueInfo> speedList = aftChart.getXYInSection(2);

			int speedIsRightLength = speedList.size();
			int forceIsRightLength = forceList.size();

			// Both series need at least two points in the section. Start and end speed come from
			// the first and last speed points, time is their x difference, and force is the mean
			// of every force point. For example, speeds 0.10 at 1.0 and 0.50 at 3.0 with forces
			// 0.4 and 0.6 give time 2.0 and force 0.5.
			if (speedIsRightLength >= 2 && forceIsRightLength >= 2) {
				String quality = aQualityET.getText().toString().trim();
				if (!quality.equals("")) {
					XYValueInfo speed = speedList.get(0);

					XYValueInfo speedNew = speedList
							.get(speedList.size() - 1);

					double startSpeed = speed.getyValue();

					double endSpeed = speedNew.getyValue();

					double time = speedNew.getxValue() - speed.getxValue();

					double forceS = 0;
					for (int i = 0; i < forceList.size(); i++) {
						XYValueInfo force = forceList.get(i);
						forceS += force.getyValue();
					}

					aTable.setTableData(startSpeed, endSpeed, time, forceS
							/ forceList.size(), Integer.valueOf(quality),
							formatStr);
					// The mass field is locked after the first row, so every mode-A row shares one
					// mass until clearData re-enables it. The selection is then closed, and the
					// table's force and acceleration columns are reloaded into the fit chart.
					aQualityET.setEnabled(false);
					aftChart.setSelectionArea(false);
					sectionAIV.setSelected(false);
					sectionAIV.setEnabled(false);
					getValueAIV.setEnabled(false);
					updateFitChartData();
				} else {
					Toast.makeText(this,
							getString(R.string.prompt_input_quality),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, getString(R.string.prompt_section),
						Toast.LENGTH_SHORT).show();
			}
			
		} else if (v == fitAIV) {
			// Any previous fit line and slope are removed first, so a chart with a single point is
			// left with no fit.
			afaChart.clearChartDataByIndex(2);
			akTV.setText("");
			XYSeries xySeries = afaChart.getSeriesAt(1);
			int itemCount = xySeries.getItemCount();

			if (itemCount > 1) {
				CurveFittingManger fm = new CurveFittingManger();

				ArrayList<XYValueInfo> xyValueList = new ArrayList<XYValueInfo>();

				for (int i = 0; i < xySeries.getItemCount(); i++) {
					XYValueInfo xyValue = new XYValueInfo(xySeries.getX(i),
							xySeries.getY(i));
					xyValueList.add(xyValue);
				}

				// linearFit writes its line into series 2 of afaChart. The slope is then read back
				// from that series' renderer parameters under the key "k1".
				fm.linearFit(2, xyValueList, afaChart);

				String kv = afaChart.getSeriesRendererAt(2)
						.getFittingParamer().get("k1");

				akTV.setText(processKNegativeZero(kv));
			}
		} else if (v == deleteAIV) {
			aTable.deleteSelectedData();
			updateFitChartData();
		} else if (v == clearAIV || v == clearBIV) {
			showClearPromptDialog();
		} else if (v == startBIV) {
			forceDataList.clear();
			speedDataList.clear();
			timeDataList.clear();
			startLab(cmdStr);
		} else if (v == stopBIV) {
			stopLab();
		} else if (v == sectionBIV) {
			if (bftChart.isSelectionArea()) {
				bftChart.setSelectionArea(false);
				sectionBIV.setSelected(false);
				getValueBIV.setEnabled(false);
			} else {
				bftChart.setSelectionArea(true);
				sectionBIV.setSelected(true);
				getValueBIV.setEnabled(true);
			}
		} else if (v == getValueBIV) {
			ArrayList<XYValueInfo> forceList = bftChart.getXYInSection(1);
			ArrayList<XYValueInfo> speedList = bftChart.getXYInSection(2);

			int speedIsRightLength = speedList.size();
			int forceIsRightLength = forceList.size();

			if (speedIsRightLength >= 2 && forceIsRightLength >= 2) {
				String quality = bQualityET.getText().toString().trim();
				if (!quality.equals("")) {
					// The same section rules as mode A apply, but each row also records its mass
					// and 1/mass. For example, a mass of 200 gives 1.0 / 200 = 0.005. The mass
					// field is cleared, not locked, so the next row can use a different mass.
					int mass = Integer.valueOf(quality);

					double reciprocalMass = 1.0 / mass;

					XYValueInfo speed = speedList.get(0);

					XYValueInfo speedNew = speedList
							.get(speedList.size() - 1);

					double startSpeed = speed.getyValue();

					double endSpeed = speedNew.getyValue();

					double time = speedNew.getxValue() - speed.getxValue();

					double forceS = 0;
					for (int i = 0; i < forceList.size(); i++) {
						XYValueInfo force = forceList.get(i);
						forceS += force.getyValue();
					}

					bTable.setTableData(startSpeed, endSpeed, time, forceS
							/ forceList.size(), mass, reciprocalMass,
							formatStr);
					bQualityET.setText("");
					bftChart.setSelectionArea(false);
					sectionBIV.setSelected(false);
					sectionBIV.setEnabled(false);
					getValueBIV.setEnabled(false);
					updateFitChartData();
				} else {
					Toast.makeText(this,
							getString(R.string.prompt_input_quality),
							Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(this, getString(R.string.prompt_section),
						Toast.LENGTH_SHORT).show();
			}
		} else if (v == fitBIV) {
			// The fit target is whichever mode-B chart is showing. The mass chart gets a
			// reciprocal fit with no slope text; the 1/mass chart gets a linear fit whose "k1"
			// parameter fills bkTV.
			GraphicalChart2D ga = null;
			if (chartTypeList[DISPLAY_TYPE_B] == CHART_TYPE_B) {
				bamChart.clearChartDataByIndex(2);
				ga = bamChart;
			} else if (chartTypeList[DISPLAY_TYPE_B] == CHART_TYPE_C) {
				ba1mChart.clearChartDataByIndex(2);
				bkTV.setText("");
				ga = ba1mChart;
			}

			XYSeries xySeries = ga.getSeriesAt(1);
			int itemCount = xySeries.getItemCount();
			if (itemCount > 1) {
				CurveFittingManger fm = new CurveFittingManger();

				ArrayList<XYValueInfo> xyValueList = new ArrayList<XYValueInfo>();

				for (int i = 0; i < xySeries.getItemCount(); i++) {
					XYValueInfo xyValue = new XYValueInfo(xySeries.getX(i),
							xySeries.getY(i));
					xyValueList.add(xyValue);
				}

				if (chartTypeList[DISPLAY_TYPE_B] == CHART_TYPE_B) {
					fm.reciprocalControl(2, xyValueList, ga);
				} else if (chartTypeList[DISPLAY_TYPE_B] == CHART_TYPE_C) {

					fm.linearFit(2, xyValueList, ga);
					String kv = ga.getSeriesRendererAt(2)
							.getFittingParamer().get("k1");

					bkTV.setText(processKNegativeZero(kv));
				}
			}

		} else if (v == deleteBIV) {
			bTable.deleteSelectedData();
			updateFitChartData();
		} else if (v == aftTabTV) {
			switchChartType(CHART_TYPE_A);
		} else if (v == afaTabTV) {
			switchChartType(CHART_TYPE_B);
		} else if (v == bftTabTV) {
			switchChartType(CHART_TYPE_A);
		} else if (v == bamTabTV) {
			switchChartType(CHART_TYPE_B);
		} else if (v == ba1mTabTV) {
			switchChartType(CHART_TYPE_C);
		}
	}

	/**
	 * Resets only the mode currently shown. This covers its table, charts, axes, selection, mass
	 * field and slope text, and returns it to the time chart. The other mode's data is left
	 * intact.
	 */
	@Override
	public void clearData() {
		boolean startEnabled = false;
		if (forceSensor != null && speedSensor != null && motionSensor != null) {
			startEnabled = true;
		}

		if (displayType == DISPLAY_TYPE_A) {
			// Keeps the section button disabled after returning to the time chart until another
			// run stops.
			sectionAState = false;

			zeroAIV.setEnabled(forceSensor != null);
			startAIV.setEnabled(startEnabled);
			stopAIV.setEnabled(false);
			sectionAIV.setEnabled(false);
			getValueAIV.setEnabled(false);
			fitAIV.setEnabled(false);
			clearAIV.setEnabled(true);

			aTable.clearTableData();

			aftChart.upDataAxisValues(defaultFAxis);
			afaChart.upDataAxisValues(defaultFAxis);
			aftChart.clearChartData();
			afaChart.clearChartData();

			if (aftChart.isSelectionArea()) {
				aftChart.setSelectionArea(false);
				sectionAIV.setSelected(false);
			}

			chartTypeList[displayType] = CHART_TYPE_A;

			fitAIV.setVisibility(View.GONE);
			aftTabTV.setSelected(true);
			afaTabTV.setSelected(false);
			aftChartLayout.setVisibility(View.VISIBLE);
			afaChartLayout.setVisibility(View.INVISIBLE);

			aQualityET.setText("");
			aQualityET.setEnabled(true);
			akTV.setText("");
		} else if (displayType == DISPLAY_TYPE_B) {
			sectionBState = false;

			zeroBIV.setEnabled(forceSensor != null);
			startBIV.setEnabled(startEnabled);
			stopBIV.setEnabled(false);
			sectionBIV.setEnabled(false);
			getValueBIV.setEnabled(false);
			clearBIV.setEnabled(true);
			fitBIV.setEnabled(false);

			bTable.clearTableData();

			bftChart.upDataAxisValues(defaultFAxis);
			bamChart.upDataAxisValues(defaultAMAxis);
			ba1mChart.upDataAxisValues(defaultA1MAxis);

			bftChart.clearChartData();
			bamChart.clearChartData();
			ba1mChart.clearChartData();

			if (bftChart.isSelectionArea()) {
				bftChart.setSelectionArea(false);
				sectionBIV.setSelected(false);
			}

			chartTypeList[displayType] = CHART_TYPE_A;

			fitBIV.setVisibility(View.GONE);
			bftTabTV.setSelected(true);
			bamTabTV.setSelected(false);
			ba1mTabTV.setSelected(false);
			bftChartLayout.setVisibility(View.VISIBLE);
			bamChartLayout.setVisibility(View.INVISIBLE);
			ba1mChartLayout.setVisibility(View.INVISIBLE);

			bQualityET.setText("");
			bQualityET.setEnabled(true);
			bkTV.setText("");
		}
	}

	/**
	 * 切换图表类型
	 */
	private void switchChartType(int newChartType) {
		if (chartTypeList[displayType] != newChartType) {
			boolean isRecordSection = false;
			// The section button's state is worth saving only when leaving the time chart. Moving
			// between the mode-B fit charts must not overwrite it, because the button is already
			// forced off there.
			if (chartTypeList[displayType] == CHART_TYPE_A) {
				isRecordSection = true; // 需要记录区域状态
			}

			chartTypeList[displayType] = newChartType;
			if (displayType == DISPLAY_TYPE_A) {
				if (newChartType == CHART_TYPE_A) {
					aftTabTV.setSelected(true);
					afaTabTV.setSelected(false);
					aftChartLayout.setVisibility(View.VISIBLE);
					afaChartLayout.setVisibility(View.INVISIBLE);
					sectionAIV.setEnabled(sectionAState);
					sectionAIV.setSelected(aftChart.isSelectionArea());
					getValueAIV.setEnabled(aftChart
							.isSelectionArea());
					fitAIV.setVisibility(View.GONE);
				} else if (newChartType == CHART_TYPE_B) {
					// In mode A the only other chart is the time chart, so this branch is always
					// leaving the time chart and can save the state unconditionally.
					sectionAState = sectionAIV.isEnabled(); // 切换前记录状态
					aftTabTV.setSelected(false);
					afaTabTV.setSelected(true);
					aftChartLayout.setVisibility(View.INVISIBLE);
					afaChartLayout.setVisibility(View.VISIBLE);
					sectionAIV.setEnabled(false);
					getValueAIV.setEnabled(false);
					fitAIV.setVisibility(View.VISIBLE);
				}
			} else if (displayType == DISPLAY_TYPE_B) {
				if (newChartType == CHART_TYPE_A) {
					bftTabTV.setSelected(true);
					bamTabTV.setSelected(false);
					ba1mTabTV.setSelected(false);
					bftChartLayout.setVisibility(View.VISIBLE);
					bamChartLayout.setVisibility(View.INVISIBLE);
					ba1mChartLayout.setVisibility(View.INVISIBLE);
					sectionBIV.setEnabled(sectionBState);
					sectionBIV.setSelected(bftChart.isSelectionArea());
					getValueBIV.setEnabled(bftChart.isSelectionArea());
					fitBIV.setVisibility(View.GONE);
				} else if (newChartType == CHART_TYPE_B) {
					if (isRecordSection) {
						sectionBState = sectionBIV.isEnabled(); // 切换前记录状态
					}
					bftTabTV.setSelected(false);
					bamTabTV.setSelected(true);
					ba1mTabTV.setSelected(false);
					bftChartLayout.setVisibility(View.INVISIBLE);
					bamChartLayout.setVisibility(View.VISIBLE);
					ba1mChartLayout.setVisibility(View.INVISIBLE);
					sectionBIV.setEnabled(false);
					getValueBIV.setEnabled(false);
					fitBIV.setBackgroundResource(R.drawable.btn_recip_fit);
					fitBIV.setVisibility(View.VISIBLE);
				} else if (newChartType == CHART_TYPE_C) {
					if (isRecordSection) {
						sectionBState = sectionBIV.isEnabled(); // 切换前记录状态
					}
					bftTabTV.setSelected(false);
					bamTabTV.setSelected(false);
					ba1mTabTV.setSelected(true);
					bftChartLayout.setVisibility(View.INVISIBLE);
					bamChartLayout.setVisibility(View.INVISIBLE);
					ba1mChartLayout.setVisibility(View.VISIBLE);
					sectionBIV.setEnabled(false);
					getValueBIV.setEnabled(false);
					fitBIV.setBackgroundResource(R.drawable.btn_linear_fit);
					fitBIV.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * 更新表格时拟合图表相关数据
	 */
	private void updateFitChartData() {
		// Rebuilds the fit charts' point series from scratch out of the active table. Rows start
		// at child 1, past the header. In mode A, column 4 (acceleration) is the x value and
		// column 3 (force) the y value; a row with either cell blank is skipped.
		if (displayType == DISPLAY_TYPE_A) {
			afaChart.clearChartDataByIndex(1);
			int aTableChild = aTable.getChildCount();
			for (int i = 1; i < aTableChild; i++) {
				TableRow row = (TableRow) aTable.getChildAt(i);
				TextView forceTV = (TextView) row.getChildAt(3);
				TextView accTV = (TextView) row.getChildAt(4);
				String forceValue = forceTV.getText().toString().trim();
				String accValue = accTV.getText().toString()
						.trim();
				if (forceValue.equals("") || accValue.equals("")) {
					continue;
				}
				afaChart.addPointData(1,
						NumberUtils.parseStr(accValue),
						NumberUtils.parseStr(forceValue));
			}
			// With no points left, for example after every row is deleted, the fit line and slope
			// are removed and fitting is disabled.
			int seriesCount = afaChart.getSeriesItemCount(1);
			if (seriesCount > 0) {
				fitAIV.setEnabled(true);
			} else {
				fitAIV.setEnabled(false);
				afaChart.clearChartDataByIndex(2);
				akTV.setText("");
			}
		} else if (displayType == DISPLAY_TYPE_B) {
			bamChart.clearChartDataByIndex(1);
			ba1mChart.clearChartDataByIndex(1);
			int bTableChild = bTable.getChildCount();
			// Each mode-B row feeds both charts: column 5 (mass) against column 4 (acceleration),
			// and column 6 (1/mass) against column 4. A row with any blank cell is skipped.
			for (int i = 1; i < bTableChild; i++) {
				TableRow row = (TableRow) bTable.getChildAt(i);
				TextView accTV = (TextView) row.getChildAt(4);
				TextView qualityTV = (TextView) row.getChildAt(5);
				TextView reciprocalTV = (TextView) row.getChildAt(6);
				String accValue = accTV.getText().toString().trim();
				String qualityValue = qualityTV.getText().toString().trim();
				String reciprocalValue = reciprocalTV.getText().toString()
						.trim();
				if (accValue.equals("") || qualityValue.equals("")
						|| reciprocalValue.equals("")) {
					continue;
				}
				bamChart.addPointData(1, NumberUtils.parseStr(qualityValue),
						NumberUtils.parseStr(accValue));
				ba1mChart.addPointData(1,
						NumberUtils.parseStr(reciprocalValue),
						NumberUtils.parseStr(accValue));
			}

			// Both charts receive the same rows, so counting the mass chart's points also decides
			// for the 1/mass chart.
			int seriesCount = bamChart.getSeriesItemCount(1);
			if (seriesCount > 0) {
				fitBIV.setEnabled(true);
			} else {
				fitBIV.setEnabled(false);
				bamChart.clearChartDataByIndex(2);
				ba1mChart.clearChartDataByIndex(2);
				bkTV.setText("");
			}
		}
	}

	/**
	 * Maps the radio buttons onto the two display types. Any other id is ignored.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.aTypeRB) {
			switchDisplayType(DISPLAY_TYPE_A);
		} else if (checkedId == R.id.bTypeRB) {
			switchDisplayType(DISPLAY_TYPE_B);
		}
	}
}
