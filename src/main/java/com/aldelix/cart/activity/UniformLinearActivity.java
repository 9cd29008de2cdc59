/*
 * Drives a two-mode cart experiment screen that records speed and motion samples against time from
 * two connected sensors. Mode A plots speed and motion over time, fills a growing data table, and
 * saves chart sections into a record table. Mode B plots speed, lets the user place a reference
 * line, widens a selection from it in fixed steps, and turns each selection into a table row whose
 * values are redrawn on a second chart with a parabolic fit. Samples reach updateLabData, which
 * waits for motion to pass a threshold and then derives time from sample indexes. Per-mode arrays
 * are indexed by displayType, which stays -1 until the first radio switch.
 */
package com.aldelix.cart.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmevex.chart.entity.GraphicalChart2D;
import com.zenmevex.chart.entity.XYValueInfo;
import com.zenmevex.chart.fitting.CurveFittingManger;
import com.zenmevex.device.protocol.CBSensorInfo;
import com.zenmevex.entity.UConst;
import com.zenmevex.util.LabConstant;
import com.zenmevex.util.LabDataInfo;
import com.zenmevex.util.NumberUtils;
import com.aldelix.cart.R;
import com.aldelix.cart.entity.Constant;
import com.aldelix.cart.view.BaseDataVTable;
import com.aldelix.cart.view.TitleTable;
import com.aldelix.cart.view.UniformLinearATable;
import com.aldelix.cart.view.UniformLinearBTable;
import com.aldelix.cart.view.UniformLinearBTitleTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.achartengine.model.XYSeries;

/**
 * Receives radio changes through OnCheckedChangeListener and button taps through the inherited
 * onClick, since every button registers this activity as its click listener.
 */
public class UniformLinearActivity extends LabActivity implements RadioGroup.OnCheckedChangeListener {

    // flag
    private String formatStr = "0.00";
    /**
     * Time per sample index for each frequency spinner position; time = (index - startIndex) ×
     * step, so with position 1 a sample 25 indexes after the start sits at 25 × 0.02 = 0.5.
     */
    private double[] stepList = {0.01, 0.02, 0.05};
    /**
     * Parallel to stepList: the entry at the selected frequency position is passed to startLab
     * when a run begins.
     */
    private String[] intervalCMDList = new String[]{"03", "04", "05"};
    private final int DEFAULT_FREQ_INDEX = 1;
    /**
     * Selected frequency position per mode (slot 0 for A, slot 1 for B); the spinner listeners
     * write here and clearData resets both spinners to this default.
     */
    private int[] freqIndexList = new int[]{DEFAULT_FREQ_INDEX, DEFAULT_FREQ_INDEX};
    /**
     * Sensor ids checked with isExpID in getDisplaySensorState to sort a connected sensor into the
     * speed slot or the motion slot.
     */
    private int[] speedList = new int[]{UConst.ST_Speed};
    private int[] motionList = new int[]{UConst.ST_Motion};

    private final int COUNT_DEFAULT = 1;
    private final int COUNT_MIN = 1;
    /**
     * Number of stepSection-wide steps the mode B selection spans from the reference line; minusIV
     * keeps it at 1 or more and it is shown in countTV.
     */
    private int countValue = COUNT_DEFAULT;// Bxt滑动选项

    // view
    private RadioGroup radioGroup;
    private RadioButton aTypeRB, bTypeRB;
    private TextView nameTV, valueTV;
    private ImageView startAIV, stopAIV, sectionAIV, getValueAIV, deleteAIV, clearAIV;
    private ImageView startBIV, stopBIV, setStartIV, minusIV, plusIV, getValueBIV, deleteBIV,
            clearBIV, parabolicFitIV;
    private TextView countTV, avTabTV, axTabTV, bvTabTV, bxTabTV, aDataTabTV, aRecordTabTV;
    private LinearLayout avChartLayout, axChartLayout, bvChartLayout, bxChartLayout, aDataLayout,
            aRecordLayout;
    private RelativeLayout aChartLayout, bChartLayout, aTableLayout, bTableLayout, bottomALayout,
            bottomBLayout;
    private GraphicalChart2D avChart, axChart, bvChart, bxChart;
    private Spinner aFreqSpinner, bFreqSpinner;
    private ArrayAdapter<String> aFreqAdapter, bFreqAdapter;
    private TitleTable aTitleTable;
    private BaseDataVTable aDataTable;
    private UniformLinearATable aRecordTable;
    private UniformLinearBTitleTable bTitleTable;
    private UniformLinearBTable bTable;
    private ScrollView aScrollView, bScrollView;

    // display
    private final int DISPLAY_TYPE_A = 0;
    private final int DISPLAY_TYPE_B = 1;
    /**
     * Used as an index into the per-mode arrays, so those reads need switchDisplayType to have run
     * at least once.
     */
    private int displayType = -1;

    // table
    private final int TABLE_TYPE_DATA = 0;
    private final int TABLE_TYPE_RECORD = 1;
    private int tableType = TABLE_TYPE_DATA;

    // graph
    private final int CHART_TYPE_V_T = 0;
    private final int CHART_TYPE_X_T = 1;
    /**
     * Chart tab shown per mode; both start on the speed-time chart.
     */
    private int[] chartTypeList = new int[]{CHART_TYPE_V_T, CHART_TYPE_V_T};

    // data
    private boolean[] isRecordList = new boolean[]{false, false};
    /**
     * -1 means no motion sample has crossed the start threshold yet in that mode; speed samples
     * are dropped until it is set.
     */
    private int[] startIndexList = new int[]{-1, -1};
    private final int DEFAULT_ROW = 11;
    /**
     * Row capacity of aDataTable; it starts at 11 and grows by stepRow each time the last row is
     * filled.
     */
    private int rowValue = DEFAULT_ROW;
    private int stepRow = 10;
    /**
     * Shared by both modes, cleared on each start and exported by getShareData.
     */
    private ArrayList<Double> speedDataList = new ArrayList<Double>();
    private ArrayList<Double> motionDataList = new ArrayList<Double>();
    private ArrayList<Double> timeDataList = new ArrayList<Double>();
    // sensor
    private CBSensorInfo speedSensor, motionSensor;
    // state
    private double stepSection = 0.1;// Bxt滑动值
    /**
     * Remembers whether the section button should be enabled, so it can be restored after the
     * motion-time tab has disabled it.
     */
    private boolean sectionAState = false;// ChartA局部选择按钮状态
    /**
     * Same role as sectionAState for the reference-line button in mode B.
     */
    private boolean setStartState = false;// ChartB局部标准线
    /**
     * Whether the x-t chart has points to fit; updateChartType uses it to enable the fit button on
     * the x-t tab.
     */
    private boolean fitState = false;// 抛物线拟合

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because initView looks up every view by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_uniform_linear);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // Russian text gets a smaller title size.
        if (LabConstant.getDefaultLanguage() == LabConstant.LANGUAGE_RUSSIAN) {
            titleTV.setTextSize(20);
        }
        bottomALayout = (RelativeLayout) findViewById(R.id.bottomALayout);
        bottomBLayout = (RelativeLayout) findViewById(R.id.bottomBLayout);
        startAIV = (ImageView) findViewById(R.id.startAIV);
        stopAIV = (ImageView) findViewById(R.id.stopAIV);
        sectionAIV = (ImageView) findViewById(R.id.sectionAIV);
        getValueAIV = (ImageView) findViewById(R.id.getValueAIV);
        deleteAIV = (ImageView) findViewById(R.id.deleteAIV);
        clearAIV = (ImageView) findViewById(R.id.clearAIV);
        startBIV = (ImageView) findViewById(R.id.startBIV);
        stopBIV = (ImageView) findViewById(R.id.stopBIV);
        setStartIV = (ImageView) findViewById(R.id.setStartIV);
        minusIV = (ImageView) findViewById(R.id.minusIV);
        plusIV = (ImageView) findViewById(R.id.plusIV);
        getValueBIV = (ImageView) findViewById(R.id.getValueBIV);
        deleteBIV = (ImageView) findViewById(R.id.deleteBIV);
        clearBIV = (ImageView) findViewById(R.id.clearBIV);
        parabolicFitIV = (ImageView) findViewById(R.id.parabolicFitIV);
        countTV = (TextView) findViewById(R.id.countTV);
        aChartLayout = (RelativeLayout) findViewById(R.id.aChartLayout);
        bChartLayout = (RelativeLayout) findViewById(R.id.bChartLayout);
        avTabTV = (TextView) findViewById(R.id.avTabTV);
        axTabTV = (TextView) findViewById(R.id.axTabTV);
        bvTabTV = (TextView) findViewById(R.id.bvTabTV);
        bxTabTV = (TextView) findViewById(R.id.bxTabTV);
        aScrollView = (ScrollView) findViewById(R.id.aScrollView);
        bScrollView = (ScrollView) findViewById(R.id.bScrollView);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        aTypeRB = (RadioButton) findViewById(R.id.aTypeRB);
        bTypeRB = (RadioButton) findViewById(R.id.bTypeRB);
        nameTV = (TextView) findViewById(R.id.nameTV);
        valueTV = (TextView) findViewById(R.id.valueTV);
        aFreqSpinner = (Spinner) findViewById(R.id.aFreqSpinner);
        bFreqSpinner = (Spinner) findViewById(R.id.bFreqSpinner);
        aTableLayout = (RelativeLayout) findViewById(R.id.aTableLayout);
        bTableLayout = (RelativeLayout) findViewById(R.id.bTableLayout);
        aDataTabTV = (TextView) findViewById(R.id.aDataTabTV);
        aRecordTabTV = (TextView) findViewById(R.id.aRecordTabTV);
        aDataLayout = (LinearLayout) findViewById(R.id.aDataLayout);
        aRecordLayout = (LinearLayout) findViewById(R.id.aRecordLayout);

        aTitleTable = (TitleTable) findViewById(R.id.aTitleTable);
        aDataTable = (BaseDataVTable) findViewById(R.id.aDataTable);
        aRecordTable = (UniformLinearATable) findViewById(R.id.aRecordTable);
        bTitleTable = (UniformLinearBTitleTable) findViewById(R.id.bTitleTable);
        bTable = (UniformLinearBTable) findViewById(R.id.bTable);

        // chart
        avChartLayout = (LinearLayout) findViewById(R.id.avChartLayout);
        axChartLayout = (LinearLayout) findViewById(R.id.axChartLayout);
        bvChartLayout = (LinearLayout) findViewById(R.id.bvChartLayout);
        bxChartLayout = (LinearLayout) findViewById(R.id.bxChartLayout);
        // Each chart's first added line is series 1, which receives the live data through
        // addData(..., 1).
        avChart = new GraphicalChart2D(avChartLayout, this);
        avChart.addLine("", defaultColor, true, true);
        avChart.setXTitle(getString(R.string.text_axis_time_s));
        avChart.setYTitle(getString(R.string.text_axis_speed));
        axChart = new GraphicalChart2D(axChartLayout, this);
        axChart.addLine("", defaultColor, true, true);
        axChart.setXTitle(getString(R.string.text_axis_time_s));
        axChart.setYTitle(getString(R.string.text_axis_motion));
        bvChart = new GraphicalChart2D(bvChartLayout, this);
        bvChart.addLine("", defaultColor, true, true);
        bvChart.setReferenceXYState(true, false);
        bvChart.setSelectionModifiable(false);
        bvChart.setXTitle(getString(R.string.text_axis_time_s));
        bvChart.setYTitle(getString(R.string.text_axis_speed));
        // With overlap on, a gray series 2 is added; beforeStartLoadData copies the previous run
        // from series 1 into it, so the last run stays visible behind the new one.
        if (Constant.isDataOverlap) {
            // 数据叠加
            avChart.addLine("", grayColor, true, true);
            axChart.addLine("", grayColor, true, true);
            bvChart.addLine("", grayColor, true, true);
        }
        // 拟合
        bxChart = new GraphicalChart2D(bxChartLayout, this);
        // Series 1 of bxChart holds points taken from the mode B table, and the fit line added
        // next is series 2, which the fit button clears and refills.
        bxChart.addLine("", defaultColor, false, true);
        bxChart.addFitLine("", defaultColor);
        bxChart.setXTitle(getString(R.string.text_axis_time_s));
        bxChart.setYTitle(getString(R.string.text_axis_motion));

        // set text
        aTitleTable.updateTitleView(getResources().getStringArray(R.array.table_speed_title), 1,
                160);
        // Starts the mode A data table at 11 rows and 2 columns; updateLabData adds rows as it
        // fills.
        aDataTable.updateTableView(DEFAULT_ROW, 2, 160);
        aRecordTable.updateTableView();
        bTitleTable.updateTableView();
        bTable.updateTableView();

        // init
        String[] freqStrArr = getResources().getStringArray(R.array.speed_acc_linear_freq);
        aFreqAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                freqStrArr);
        aFreqAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        aFreqSpinner.setAdapter(aFreqAdapter);
        // The spinners only store the chosen position; it is read when a run starts and for every
        // sample time while the run lasts, and the spinner is disabled during a run.
        aFreqSpinner.setSelection(freqIndexList[DISPLAY_TYPE_A]);
        aFreqSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                freqIndexList[DISPLAY_TYPE_A] = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        bFreqAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                freqStrArr);
        bFreqAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bFreqSpinner.setAdapter(bFreqAdapter);
        bFreqSpinner.setSelection(freqIndexList[DISPLAY_TYPE_B]);
        bFreqSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                freqIndexList[DISPLAY_TYPE_B] = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // event
        startAIV.setOnClickListener(this);
        stopAIV.setOnClickListener(this);
        sectionAIV.setOnClickListener(this);
        getValueAIV.setOnClickListener(this);
        deleteAIV.setOnClickListener(this);
        clearAIV.setOnClickListener(this);
        startBIV.setOnClickListener(this);
        stopBIV.setOnClickListener(this);
        setStartIV.setOnClickListener(this);
        minusIV.setOnClickListener(this);
        plusIV.setOnClickListener(this);
        getValueBIV.setOnClickListener(this);
        deleteBIV.setOnClickListener(this);
        clearBIV.setOnClickListener(this);
        parabolicFitIV.setOnClickListener(this);
        avTabTV.setOnClickListener(this);
        axTabTV.setOnClickListener(this);
        bvTabTV.setOnClickListener(this);
        bxTabTV.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        aDataTabTV.setOnClickListener(this);
        aRecordTabTV.setOnClickListener(this);

        if (LabConstant.language.equals(LabConstant.LANGUAGE_GERMAN)) {
            nameTV.setTextSize(14);
        }
        countTV.setText(String.valueOf(countValue));

        // 更新为连接传感器
        ArrayList<CBSensorInfo> sensorList = getConnectedSensors();
        for (int i = 0; i < sensorList.size(); i++) {
            CBSensorInfo sensor = sensorList.get(i);
            getDisplaySensorState(sensor);
        }

        // init state
        initBtnState();
    }

    private void initBtnState() {
        // start
        boolean isStartEnable = speedSensor != null && motionSensor != null;
        startAIV.setEnabled(isStartEnable);
        stopAIV.setEnabled(false);
        sectionAIV.setEnabled(false);
        getValueAIV.setEnabled(false);
        clearAIV.setEnabled(true);
        startBIV.setEnabled(isStartEnable);
        stopBIV.setEnabled(false);
        setStartIV.setEnabled(false);
        // The fit button stays disabled regardless of existing data.
        parabolicFitIV.setEnabled(false);// 先不管有无数据，都置为disable
        plusIV.setEnabled(false);
        getValueBIV.setEnabled(false);
        clearBIV.setEnabled(true);

        countValue = COUNT_DEFAULT;// b滑动值
        valueTV.setText(NumberUtils.formatValue(0.0, formatStr));
        countTV.setText(String.valueOf(countValue));

        // Checking aTypeRB after the radio listener was registered lets onCheckedChanged route to
        // switchDisplayType and open mode A.
        aTypeRB.setChecked(true);
        avChart.upDataAxisValues(defaultAxis);
        axChart.upDataAxisValues(defaultAxis);
        bvChart.upDataAxisValues(defaultAxis);
        bxChart.upDataAxisValues(defaultAxis);
        // 滚动到初始位置
        aScrollView.fullScroll(ScrollView.FOCUS_UP);
        bScrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * 切换主显示内容
     *
     * @param displayType
     */
    private void switchDisplayType(int displayType) {
        if (this.displayType == displayType) {
            return;
        }
        stopLab();
        this.displayType = displayType;
        updateTableType();
        updateChartType();
        if (this.displayType == DISPLAY_TYPE_A) {
            aChartLayout.setVisibility(View.VISIBLE);
            bChartLayout.setVisibility(View.INVISIBLE);
            bottomALayout.setVisibility(View.VISIBLE);
            bottomBLayout.setVisibility(View.INVISIBLE);
            aTableLayout.setVisibility(View.VISIBLE);
            bTableLayout.setVisibility(View.INVISIBLE);
            aFreqSpinner.setVisibility(View.VISIBLE);
            bFreqSpinner.setVisibility(View.INVISIBLE);
        } else if (this.displayType == DISPLAY_TYPE_B) {
            aChartLayout.setVisibility(View.INVISIBLE);
            bChartLayout.setVisibility(View.VISIBLE);
            bottomALayout.setVisibility(View.INVISIBLE);
            bottomBLayout.setVisibility(View.VISIBLE);
            aTableLayout.setVisibility(View.INVISIBLE);
            bTableLayout.setVisibility(View.VISIBLE);
            aFreqSpinner.setVisibility(View.INVISIBLE);
            bFreqSpinner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void sendCartParam() {
        super.sendCartParam();
        LabConstant.labSDK.setTriggerType(0);
        LabConstant.labSDK.setTriggerValue(50);
        LabConstant.labSDK.setModeType(2);
        LabConstant.labSDK.setGearValue(0);
        // 俩个传感器
        int[] smoothState = new int[7];
        for (int i = 0; i < smoothState.length; i++) {
            smoothState[i] = (i == 5) ? 1 : 0;
        }
        int[] rangeState = new int[7];
        for (int i = 0; i < rangeState.length; i++) {
            rangeState[i] = (i == 0 ? 1 : 0);
        }
        LabConstant.labSDK.setSmoothState(smoothState);
        LabConstant.labSDK.setRangeState(rangeState);
        // channel
        int[] channelState = new int[7];
        for (int i = 0; i < channelState.length; i++) {
            channelState[i] = (i == 1 || i == 5 ? 1 : 0);
        }
        LabConstant.labSDK.setChannelState(channelState);
        // enable
        LabConstant.labSDK.sendCmd(LabConstant.CMD_CART_MODE_TYPE);
        if (sendReqLastDataCMDProc == null) {
            try {
                Thread.sleep(50L);
                sendReqLastDataCMDProc = new SendReqLastDataCMDProc();
                sendReqLastDataCMDProc.start();
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    protected synchronized void beforeStartLoadData() {
        super.beforeStartLoadData();
        isRecordList[displayType] = false;
        startIndexList[displayType] = -1;
        if (displayType == DISPLAY_TYPE_A) {
            sectionAState = false;
            startAIV.setSelected(true);
            stopAIV.setEnabled(true);
            clearAIV.setEnabled(false);
            sectionAIV.setEnabled(false);
            getValueAIV.setSelected(false);
            aFreqSpinner.setEnabled(false);
            // Shrinks the data table back to 11 rows, since earlier runs may have grown it.
            rowValue = DEFAULT_ROW;
            aDataTable.updateTableView(DEFAULT_ROW, 2, 160);
            // 设置记录表为选中状态
            aRecordTable.setSelected(1);
            // 表格ScrollView回到初始位置
            aScrollView.fullScroll(ScrollView.FOCUS_UP);
            if (Constant.isDataOverlap) {
                // 将之前记录保存
                avChart.resetSeriesAt(2, avChart.getSeriesXYListAt(1));
                avChart.clearChartDataByIndex(1);
                axChart.resetSeriesAt(2, axChart.getSeriesXYListAt(1));
                axChart.clearChartDataByIndex(1);

            } else {
                avChart.upDataAxisValues(defaultAxis);
                avChart.clearChartData();
                axChart.upDataAxisValues(defaultAxis);
                axChart.clearChartData();
            }
            // 重置选择区域
            if (avChart.isSelectionArea()) {
                avChart.setSelectionArea(false);
                sectionAIV.setSelected(false);
            }
        } else if (displayType == DISPLAY_TYPE_B) {
            setStartState = false;
            fitState = false;
            startBIV.setSelected(true);
            stopBIV.setEnabled(true);
            clearBIV.setEnabled(false);
            setStartIV.setEnabled(false);
            getValueBIV.setSelected(false);
            parabolicFitIV.setSelected(false);
            plusIV.setSelected(false);

            // Mode B resets the step count, empties the result table and always clears the x-t
            // chart, because that chart has no overlap series.
            countValue = COUNT_DEFAULT;
            countTV.setText(String.valueOf(COUNT_DEFAULT));
            bFreqSpinner.setEnabled(false);
            bTable.clearTableData();
            bTable.setSelected(0);
            bScrollView.fullScroll(ScrollView.FOCUS_UP);
            if (Constant.isDataOverlap) {
                // 将之前记录保存
                bvChart.resetSeriesAt(2, bvChart.getSeriesXYListAt(1));
                bvChart.clearChartDataByIndex(1);
            } else {
                bvChart.upDataAxisValues(defaultAxis);
                bvChart.clearChartData();
            }
            bxChart.upDataAxisValues(defaultAxis);
            bxChart.clearChartData();
            // 图表选中bv
            switchChartType(CHART_TYPE_V_T);
            // 取消标准线
            if (bvChart.isReferenceLine()) {
                bvChart.setReferenceLine(false);
                bvChart.setSelectionArea(false);
                setStartIV.setSelected(false);
            }
        }
    }

    @Override
    protected void afterStopLoadData() {
        boolean isStartEnable = speedSensor != null && motionSensor != null;
        if (displayType == DISPLAY_TYPE_A) {
            startAIV.setSelected(false);
            startAIV.setEnabled(isStartEnable);
            stopAIV.setEnabled(false);
            clearAIV.setEnabled(true);
            aFreqSpinner.setEnabled(true);
            // Set to true even on the motion-time tab, so updateChartType enables the section
            // button when the user returns to the speed-time tab.
            sectionAState = true;
            if (chartTypeList[DISPLAY_TYPE_A] == CHART_TYPE_V_T) {
                sectionAIV.setEnabled(true);
            }

        } else if (displayType == DISPLAY_TYPE_B) {
            startBIV.setSelected(false);
            startBIV.setEnabled(isStartEnable);
            stopBIV.setEnabled(false);
            clearBIV.setEnabled(true);
            bFreqSpinner.setEnabled(true);
            // Same rule as sectionAState: the button is enabled now only on the speed-time tab,
            // otherwise on returning to it.
            setStartState = true;
            if (chartTypeList[DISPLAY_TYPE_B] == CHART_TYPE_V_T) {
                setStartIV.setEnabled(true);
            }
        }
    }

    /**
     * 处理传感器拨出
     */
    private void processSensorPlugOut() {
        if (sendReqLastDataCMDProc != null) {
            sendReqLastDataCMDProc.stopProcess();
            sendReqLastDataCMDProc = null;
        }
        // 设置界面状态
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
     * 处理传感器拨出
     *
     * @param sensorInfo
     */
    @Override
    public void onSensorPlugOut(CBSensorInfo sensorInfo) {
        super.onSensorPlugOut(sensorInfo);
        String deviceID = sensorInfo.getDeviceID();
        int channel = sensorInfo.getChannel();
        int sensorId = sensorInfo.getId();
        if (sensorId == 0) {
            // 查找当前显示的传感器中是否包含该传感器，包含则将其置空
            if (speedSensor != null && speedSensor.getDeviceID().equals(deviceID)
                    && speedSensor.getChannel() == channel) {
                speedSensor = null;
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
        boolean isSpeedPlugOut = false;
        boolean isMotionPlugOut = false;
        if (speedSensor != null) {
            // 记录数据中不包含速度通道传感器则为拨出
            if (!channelSensors.containsKey(speedSensor.getVirtualChannel())) {
                isSpeedPlugOut = true;
            }
        }
        if (motionSensor != null) {
            // 记录数据中不包含距离通道传感器则为拨出
            if (!channelSensors.containsKey(motionSensor.getVirtualChannel())) {
                isMotionPlugOut = true;
            }
        }
        // 传感器变化，处理传感器信息
        if (isSpeedPlugOut || isMotionPlugOut) {
            speedSensor = null;
            motionSensor = null;
            processSensorPlugOut();
        }
    }

    @Override
    public void getDisplaySensorState(CBSensorInfo displaySensor) {
        boolean isChanged = false;
        int virtualChannel = displaySensor.getVirtualChannel();
        String deviceID = displaySensor.getDeviceID();
        // 查找显示的通道中是否包含该传感器，如果已经包含显示状态为原状态，并更新
        if (isExpID(displaySensor, speedList)) {
            if (speedSensor != null && speedSensor.getDeviceID().equals(deviceID)
                    && speedSensor.getVirtualChannel() == virtualChannel) {
                // 已经包含，更新状态，不改变原状态
                speedSensor = displaySensor;
            } else {
                // 之前未显示的传感器
                if (speedSensor == null) {
                    speedSensor = displaySensor;
                    isChanged = true;
                }
            }
        } else if (isExpID(displaySensor, motionList)) {
            if (motionSensor != null && motionSensor.getDeviceID().equals(deviceID)
                    && motionSensor.getVirtualChannel() == virtualChannel) {
                // 已经包含，更新状态，不改变原状态
                motionSensor = displaySensor;
            } else {
                // 之前未显示的传感器
                if (motionSensor == null) {
                    motionSensor = displaySensor;
                    isChanged = true;
                }
            }
        }
        // Start buttons are enabled only when this call filled a slot and both slots are now set;
        // this method never disables them.
        if (isChanged && speedSensor != null && motionSensor != null) {
            startAIV.setEnabled(true);
            startBIV.setEnabled(true);
        }
    }

    @Override
    protected LinkedHashMap<String, ArrayList<Double>> getShareData() {
        // Reuses the inherited map, so each call replaces the previous export; empty lists are
        // left out.
        data.clear();
        if (!timeDataList.isEmpty()) {
            data.put(getResources().getString(R.string.shareDataTime), timeDataList);
        }
        if (!speedDataList.isEmpty()) {
            data.put(getResources().getString(R.string.shareDataSpeed), speedDataList);
        }
        // Motion is exported only in mode A, since updateLabData stores motion values only in that
        // mode.
        if (displayType == DISPLAY_TYPE_A) {
            if (!motionDataList.isEmpty()) {
                data.put(getResources().getString(R.string.shareDataMotion), motionDataList);
            }
        }
        return data;
    }

    /**
     * 更新数据表数据
     *
     * @param presentData
     * @param isUpdateView
     */
    @Override
    public void updateLabData(ArrayList<LabDataInfo> presentData, boolean isUpdateView) {
        super.updateLabData(presentData, isUpdateView);
        if (!isUpdateView) {
            if (isStartLoad) {
                for (int i = 0; i < presentData.size(); i++) {
                    LabDataInfo labData = presentData.get(i);
                    int virtualChannel = labData.getVirtualChannel();
                    if (motionSensor != null
                            && motionSensor.getVirtualChannel() == virtualChannel) {
                        double value = labData.getValue();
                        // The run starts at the first motion sample of at least 0.01; earlier
                        // samples are skipped. E.g. values 0.0, 0.004, 0.012 at indexes 5, 6, 7
                        // set the start index to 7, which becomes time 0.
                        if (!isRecordList[displayType]) {
                            if (value >= 0.01) {
                                isRecordList[displayType] = true;
                                startIndexList[displayType] = labData.getIndex();
                            } else {
                                continue;
                            }
                        }
                        // Motion above 0.95 stops the run and drops the rest of the batch, unless
                        // LabConstant.isEnableLimit is true.
                        if (value > 0.95 && !LabConstant.isEnableLimit) {
                            stopLab();
                            return;
                        }
                        // Time entries come from motion samples in both modes, measured from the
                        // start index.
                        timeDataList.add((labData.getIndex() - startIndexList[displayType])
                                * stepList[freqIndexList[displayType]]);
                        if (displayType == DISPLAY_TYPE_A) {
                            double timeValue = (labData.getIndex() - startIndexList[displayType])
                                    * stepList[freqIndexList[displayType]];
                            motionDataList.add(value);
                            axChart.addData(timeValue, value, 1);
                        }
                    } else if (speedSensor != null
                            && speedSensor.getVirtualChannel() == virtualChannel) {
                        int startIndex = startIndexList[displayType];
                        // Speed samples arriving before the motion trigger are skipped.
                        if (startIndex == -1) {
                            continue;
                        }
                        if (labData.getIndex() >= startIndex) {
                            // The row index is the sample offset from the start: start 7 and index
                            // 17 give row 10 and, at step 0.02, time 0.2.
                            int rowIndex = labData.getIndex() - startIndex;
                            double labTime = rowIndex
                                    * stepList[freqIndexList[displayType]];
                            double labValue = labData.getValue();
                            speedDataList.add(labValue);
                            if (displayType == DISPLAY_TYPE_A) {
                                avChart.addData(labTime, labValue, 1);
                                // 添加数据至数据表
                                aDataTable.setValue(rowIndex, labTime, labValue, formatStr);
                                // 更新数据表ScrollView位置
                                setTableScrollPosition(rowIndex);
                                // 判断行数是否满
                                if (rowIndex == rowValue - 1) {
                                    // 增加指定行数
                                    aDataTable.addTableView(stepRow);
                                    rowValue = rowValue + stepRow;
                                }
                            } else if (displayType == DISPLAY_TYPE_B) {
                                bvChart.addData(labTime, labValue, 1);
                            }
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < presentData.size(); i++) {
                LabDataInfo labData = presentData.get(i);
                int virtualChannel = labData.getVirtualChannel();
                if (speedSensor != null && speedSensor.getVirtualChannel() == virtualChannel) {
                    // Shows the live speed with two decimals after processNegativeZero.
                    valueTV.setText(NumberUtils.formatValue(processNegativeZero(labData.getValue()),
                            formatStr));
                }
            }
        }
    }

    /**
     * 设置表格ScrollView位置
     *
     * @param index
     */
    public void setTableScrollPosition(int index) {
        ScrollView curScrollView = null;
        int rowHeight = 0;
        int rowCount = 0;
        if (displayType == DISPLAY_TYPE_A) {
            curScrollView = aScrollView;
            rowHeight = aDataTable.getItemHeight();
            rowCount = aDataTable.getChildCount();
        } else if (displayType == DISPLAY_TYPE_B) {
            curScrollView = bScrollView;
            rowHeight = bTable.getItemHeight();
            rowCount = bTable.getChildCount();
        }
        int offsetY = curScrollView.getScrollY();
        int newPostion = rowHeight * index;
        if (Math.abs(offsetY - newPostion) >= curScrollView.getHeight()) {
            if ((rowCount - index) > curScrollView.getHeight() / rowHeight) {
                curScrollView.scrollTo(0, newPostion);
            } else {
                curScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == startAIV) {
            Log.e("onClick", "startAIV");
            // Clears the shared lists before starting, so exported data holds only the new run;
            // the interval command comes from the current mode's frequency position.
            timeDataList.clear();
            speedDataList.clear();
            motionDataList.clear();
            startLab(intervalCMDList[freqIndexList[displayType]]);
        } else if (v == stopAIV) {
            stopLab();
        } else if (v == sectionAIV) {
            // Toggles the selection on the speed chart; getValueAIV is enabled only while a
            // selection is open.
            if (avChart.isSelectionArea()) {
                avChart.setSelectionArea(false);
                sectionAIV.setSelected(false);
                getValueAIV.setEnabled(false);
            } else {
                avChart.setSelectionArea(true);
                sectionAIV.setSelected(true);
                getValueAIV.setEnabled(true);
            }
        } else if (v == getValueAIV) {
            // Uses the points of series 1 inside the selection; with at least two points, the
            // first and last speeds and their time span become a record row, e.g. points at (0.2,
            // 0.1) and (0.8, 0.4) give start 0.1, end 0.4, time 0.6.
            ArrayList<XYValueInfo> sectionList = avChart.getXYInSection(1);
            int listLength = sectionList.size();
            if (listLength >= 2) {
                XYValueInfo firstInfo = sectionList.get(0);
                XYValueInfo lastInfo = sectionList.get(listLength - 1);
                double startValue = firstInfo.getyValue();
                double endValue = lastInfo.getyValue();
                double time = lastInfo.getxValue() - firstInfo.getxValue();
                aRecordTable.setTableData(startValue, endValue, time, formatStr);
                // 重置模式
                avChart.setSelectionArea(false);
                sectionAIV.setSelected(false);
                getValueAIV.setEnabled(false);
                switchTableType(TABLE_TYPE_RECORD);
            } else {
                Toast.makeText(this, getString(R.string.prompt_section), Toast.LENGTH_SHORT).show();
            }
        } else if (v == deleteAIV) {
            // Removes the selected record row and switches to the record table.
            aRecordTable.deleteSelectedData();
            switchTableType(TABLE_TYPE_RECORD);
        } else if (v == clearAIV) {
            showClearPromptDialog();
        } else if (v == startBIV) {
            Log.e("onClick", "startBIV");
            timeDataList.clear();
            speedDataList.clear();
            motionDataList.clear();
            startLab(intervalCMDList[freqIndexList[displayType]]);
        } else if (v == stopBIV) {
            stopLab();
        } else if (v == setStartIV) {
            // Toggles the reference line; switching it off also closes the selection and resets
            // the count to 1.
            if (bvChart.isReferenceLine()) {
                bvChart.setSelectionArea(false);
                // 重置countTV
                countValue = COUNT_DEFAULT;
                countTV.setText(String.valueOf(COUNT_DEFAULT));
            }
            boolean isDisplay = !bvChart.isReferenceLine();
            setStartIV.setSelected(isDisplay);
            getValueBIV.setEnabled(isDisplay);
            bvChart.setReferenceLine(isDisplay);
            plusIV.setEnabled(isDisplay);
            // 初次设置标准线默认为移动标准线
            bvChart.setReferenceMove(true);
        } else if (v == getValueBIV) {
            // Requires a visible reference line, recorded data, and a reference x no later than
            // the last recorded time.
            if (bvChart.isReferenceLine()) {
                XYSeries v_Series = bvChart.getSeriesAt(1);
                if (v_Series.getItemCount() == 0) {
                    return;
                }
                double xMax = v_Series.getX(v_Series.getItemCount() - 1);
                double xStart = bvChart.getXReferenceValue();
                if (xMax >= xStart) {
                    // 切换至vt图表
                    switchChartType(CHART_TYPE_V_T);
                    // 更新countTV
                    countValue = Integer.parseInt(countTV.getText().toString().trim());
                    // 通过标准线设置选择区域
                    if (!bvChart.isSelectionArea()) {
                        bvChart.setReferenceMove(false);
                        bvChart.setSelectionArea(true);
                        bvChart.setSelectionValue((float) xStart, (float) (xStart
                                + (stepSection * countValue)));
                    }
                    ArrayList<XYValueInfo> sectionList = bvChart.getXYInSection(1);
                    double integralValue = getIntegralValue(sectionList);
                    // A row is added only when getIntegralValue returns something other than
                    // Double.MIN_VALUE; the row holds the start and end speed, the time span and
                    // the integral.
                    if (integralValue != Double.MIN_VALUE) {
                        double vStart = sectionList.get(0).getyValue();
                        double vEnd = sectionList.get(sectionList.size() - 1).getyValue();
                        double time = sectionList.get(sectionList.size() - 1).getxValue()
                                - sectionList.get(0).getxValue();
                        int index = bTable.setTableData(vStart, vEnd, time, integralValue,
                                formatStr);
                        // 更新数据表ScrollView位置
                        setTableScrollPosition(index);
                        // 更新bxt数据
                        updateBxtChartData();
                    }
                }
            }
        } else if (v == minusIV) {
            // The count never drops below 1, and only the end of the selection moves.
            if (countValue > 1) {
                if (bvChart.isReferenceLine()) {
                    switchChartType(CHART_TYPE_V_T);
                    countValue--;
                    countTV.setText(String.valueOf(countValue));

                    // 设置局部选择区域
                    double xStart = bvChart.getXReferenceValue();
                    bvChart.setSelectionValue((float) xStart, (float) (xStart
                            + (stepSection * countValue)));
                }
            }
        } else if (v == plusIV) {
            if (bvChart.isReferenceLine()) {
                XYSeries v_Series = bvChart.getSeriesAt(1);
                if (v_Series.getItemCount() == 0) {
                    return;
                }
                double xMax = v_Series.getX(v_Series.getItemCount() - 1);
                double xStart = bvChart.getXReferenceValue();
                boolean enable = xMax >= xStart;
                if (!enable) {
                    return;
                }
                // The count may reach floor((xMax - xStart) / 0.1) + 1: e.g. xStart 0.85 and xMax
                // 1.1 give 2, so the count stops at 3 and the selection at 1.15.
                double xCount = xMax - xStart;
                int countSize = (int) (xCount / 0.1);
                if (countValue < countSize + 1) {
                    switchChartType(CHART_TYPE_V_T);
                    countValue++;
                    countTV.setText(String.valueOf(countValue));

                    // 设置局部选择区域
                    bvChart.setReferenceMove(false);
                    bvChart.setSelectionArea(true);
                    bvChart.setSelectionValue((float) bvChart.getXReferenceValue(), (float) (bvChart
                            .getXReferenceValue() + (stepSection * countValue)));
                }
            }
        } else if (v == parabolicFitIV) {
            // Clears the old fit line (series 2), copies the series 1 points into XYValueInfo
            // objects, and runs a second-order fit on bxChart when there are at least two points.
            bxChart.clearChartDataByIndex(2);
            XYSeries tempSeries = bxChart.getSeriesAt(1);
            if (tempSeries.getItemCount() > 1) {
                // 拟合操作
                CurveFittingManger cfManger = new CurveFittingManger();
                ArrayList<XYValueInfo> origins = new ArrayList<XYValueInfo>();
                for (int i = 0; i < tempSeries.getItemCount(); i++) {
                    XYValueInfo xyInfo = new XYValueInfo(tempSeries.getX(i), tempSeries.getY(i));
                    origins.add(xyInfo);
                }
                // 二阶拟合
                cfManger.parabolaControl(2, origins, bxChart);
            }
        } else if (v == deleteBIV) {
            // Deleting a table row rebuilds the x-t chart so it matches the remaining rows.
            bTable.deleteSelectedData();
            updateBxtChartData();
        } else if (v == clearBIV) {
            showClearPromptDialog();
        } else if (v == aDataTabTV) {
            switchTableType(TABLE_TYPE_DATA);
        } else if (v == aRecordTabTV) {
            switchTableType(TABLE_TYPE_RECORD);
        } else if (v == avTabTV) {
            switchChartType(CHART_TYPE_V_T);
        } else if (v == axTabTV) {
            switchChartType(CHART_TYPE_X_T);
        } else if (v == bvTabTV) {
            switchChartType(CHART_TYPE_V_T);
        } else if (v == bxTabTV) {
            switchChartType(CHART_TYPE_X_T);
        }
    }

    /**
     * 清除数据
     */
    @Override
    public void clearData() {
        boolean isStartEnable = speedSensor != null && motionSensor != null;
        if (displayType == DISPLAY_TYPE_A) {
            sectionAState = false;
            startAIV.setEnabled(isStartEnable);
            stopAIV.setEnabled(false);
            sectionAIV.setEnabled(false);
            getValueAIV.setEnabled(false);
            clearAIV.setEnabled(true);

            // 清除数据表
            rowValue = DEFAULT_ROW;
            aDataTable.updateTableView(DEFAULT_ROW, 2, 160);
            aScrollView.fullScroll(ScrollView.FOCUS_UP);
            aRecordTable.clearTableData();
            // 清除图表
            avChart.upDataAxisValues(defaultAxis);
            axChart.upDataAxisValues(defaultAxis);
            avChart.clearChartData();
            axChart.clearChartData();
            aFreqSpinner.setSelection(DEFAULT_FREQ_INDEX);
            // 重置选择区域
            if (avChart.isSelectionArea()) {
                avChart.setSelectionArea(false);
                sectionAIV.setSelected(false);
            }
            // 表格切换为data表
            tableType = TABLE_TYPE_DATA;
            aDataTabTV.setSelected(true);
            aRecordTabTV.setSelected(false);
            aDataLayout.setVisibility(View.VISIBLE);
            aRecordLayout.setVisibility(View.INVISIBLE);
            // 图表切换为avt
            chartTypeList[displayType] = CHART_TYPE_V_T;
            avTabTV.setSelected(true);
            axTabTV.setSelected(false);
            avChartLayout.setVisibility(View.VISIBLE);
            axChartLayout.setVisibility(View.INVISIBLE);

        } else if (displayType == DISPLAY_TYPE_B) {
            setStartState = false;
            fitState = false;
            startBIV.setEnabled(isStartEnable);
            stopBIV.setEnabled(false);
            setStartIV.setEnabled(false);
            getValueBIV.setEnabled(false);
            parabolicFitIV.setEnabled(false);
            clearBIV.setEnabled(true);

            countValue = COUNT_DEFAULT;
            countTV.setText(String.valueOf(COUNT_DEFAULT));
            bScrollView.fullScroll(ScrollView.FOCUS_UP);
            bTable.clearTableData();
            bTable.setSelected(0);
            bvChart.upDataAxisValues(defaultAxis);
            bxChart.upDataAxisValues(defaultAxis);
            bvChart.clearChartData();
            bxChart.clearChartData();
            bFreqSpinner.setSelection(DEFAULT_FREQ_INDEX);
            // 取消标准线
            if (bvChart.isReferenceLine()) {
                bvChart.setReferenceLine(false);
                bvChart.setSelectionArea(false);
                setStartIV.setSelected(false);
            }
            // 图表切换为bvt
            chartTypeList[displayType] = CHART_TYPE_V_T;
            bvTabTV.setSelected(true);
            bxTabTV.setSelected(false);
            bvChartLayout.setVisibility(View.VISIBLE);
            bxChartLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only mode A has two tables, so in mode B the request is ignored and tableType stays
     * unchanged.
     */
    private void switchTableType(int type) {
        if (tableType == type) {
            return;
        }
        if (displayType == DISPLAY_TYPE_A) {
            tableType = type;
            updateTableType();
        }

    }

    private void updateTableType() {
        if (tableType == TABLE_TYPE_DATA) {
            aDataTabTV.setSelected(true);
            aRecordTabTV.setSelected(false);
            aDataLayout.setVisibility(View.VISIBLE);
            aRecordLayout.setVisibility(View.INVISIBLE);
        } else if (tableType == TABLE_TYPE_RECORD) {
            aDataTabTV.setSelected(false);
            aRecordTabTV.setSelected(true);
            aDataLayout.setVisibility(View.INVISIBLE);
            aRecordLayout.setVisibility(View.VISIBLE);
        }
    }

    private void switchChartType(int type) {
        if (chartTypeList[displayType] == type) {
            return;
        }
        chartTypeList[displayType] = type;
        updateChartType();
    }

    /**
     * Shows the current mode's chart tab and sets the buttons that depend on it. Leaving the
     * speed-time tab saves the section or reference-line button state into sectionAState or
     * setStartState, and returning restores it.
     */
    private void updateChartType() {
        int type = chartTypeList[displayType];
        if (displayType == DISPLAY_TYPE_A) {
            if (type == CHART_TYPE_V_T) {
                avTabTV.setSelected(true);
                axTabTV.setSelected(false);
                avChartLayout.setVisibility(View.VISIBLE);
                axChartLayout.setVisibility(View.INVISIBLE);
                // sectionA
                sectionAIV.setEnabled(sectionAState);
                sectionAIV.setSelected(avChart.isSelectionArea());
                getValueAIV.setEnabled(avChart.isSelectionArea());
            } else if (type == CHART_TYPE_X_T) {
                // Saved before the button is disabled, e.g. an enabled section button stays
                // enabled after a visit to the motion-time tab.
                sectionAState = sectionAIV.isEnabled();
                avTabTV.setSelected(false);
                axTabTV.setSelected(true);
                avChartLayout.setVisibility(View.INVISIBLE);
                axChartLayout.setVisibility(View.VISIBLE);
                // sectionA
                sectionAIV.setEnabled(false);
                sectionAIV.setSelected(false);
                getValueAIV.setEnabled(false);
            }
        } else if (displayType == DISPLAY_TYPE_B) {
            if (type == CHART_TYPE_V_T) {
                bvTabTV.setSelected(true);
                bxTabTV.setSelected(false);
                bvChartLayout.setVisibility(View.VISIBLE);
                bxChartLayout.setVisibility(View.INVISIBLE);
                // setStart
                setStartIV.setEnabled(setStartState);
                setStartIV.setSelected(bvChart.isReferenceLine());
                // getValue
                getValueBIV.setEnabled(bvChart.isReferenceLine());
                plusIV.setEnabled(bvChart.isReferenceLine());
                // fit
                parabolicFitIV.setEnabled(false);
            } else if (type == CHART_TYPE_X_T) {
                setStartState = setStartIV.isEnabled();
                bvTabTV.setSelected(false);
                bxTabTV.setSelected(true);
                bvChartLayout.setVisibility(View.INVISIBLE);
                bxChartLayout.setVisibility(View.VISIBLE);
                // setStart
                setStartIV.setEnabled(false);
                // getValue
                getValueBIV.setEnabled(false);
                plusIV.setEnabled(false);
                // parabolicFit
                parabolicFitIV.setEnabled(fitState);
            }
        }

    }

    /**
     * 更新bxt图表数据
     */
    private void updateBxtChartData() {
        bxChart.clearChartDataByIndex(1);
        for (int i = 0; i < bTable.getChildCount(); i++) {
            TableRow row = ((TableRow) (bTable.getChildAt(i)));
            TextView xtv = (TextView) row.getChildAt(1);
            TextView ytv = (TextView) row.getChildAt(4);
            String xStr = xtv.getText().toString().trim();
            String yStr = ytv.getText().toString().trim();
            if (!xStr.equals("") && !yStr.equals("")) {
                double xValue = NumberUtils.parseStr(xStr);
                double yValue = NumberUtils.parseStr(yStr);
                bxChart.addPointData(1, xValue, yValue);
            }
            boolean enable = bxChart.getSeriesItemCount(1) > 0;
            if (chartTypeList[DISPLAY_TYPE_B] == CHART_TYPE_X_T) {
                parabolicFitIV.setEnabled(enable);
            }
            fitState = enable;
            if (!enable) {
                bxChart.clearChartDataByIndex(2);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.aTypeRB) {
            switchDisplayType(DISPLAY_TYPE_A);
        } else if (checkedId == R.id.bTypeRB) {
            switchDisplayType(DISPLAY_TYPE_B);
        }
    }

}
