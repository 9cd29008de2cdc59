/*
 * Drives a cart experiment screen with two display modes, A and B, that record speed against time
 * from a speed sensor. A motion sensor's reading decides when recording starts and, above 0.95
 * with limits turned off, when it stops. Most per-mode state lives in two-element arrays indexed
 * by DISPLAY_TYPE_A or DISPLAY_TYPE_B, and displayType picks which slot every handler reads and
 * writes. Recorded batches reaching updateLabData add points to the shown mode's chart and growing
 * table, while real-time batches only refresh the live speed label. Mode A keeps one run per chart
 * with an optional gray copy of the previous run, mode B puts each run on the first empty line of
 * its chart, and a selected chart section becomes speed and time differences in a record table.
 */
package com.aldelix.cart.activity;

import android.os.Bundle;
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
import com.aldelix.cart.view.BaseDataVTable;
import com.aldelix.cart.view.SpeedAccLinearTable;
import com.aldelix.cart.view.TitleTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Implements the radio group listener so that checking aTypeRB or bTypeRB switches the display
 * mode; buttons and tabs are registered with this activity as their click listener and are
 * dispatched in onClick.
 */
public class SpeedAccLinearActivity extends LabActivity implements
        RadioGroup.OnCheckedChangeListener {

    /**
     * Start, stop, section, get-value and clear buttons for mode A; the B row below mirrors it.
     */
    private ImageView startAIV, stopAIV, sectionAIV, getValueAIV, clearAIV;
    private ImageView startBIV, stopBIV, sectionBIV, getValueBIV, clearBIV;

    private RadioGroup radioGroup;
    private RadioButton aTypeRB, bTypeRB;
    private TextView nameTV, valueTV;

    private Spinner aFreqSpinner,bFreqSpinner;
    private ArrayAdapter<String> aFreqAdapter,bFreqAdapter;

    private RelativeLayout bottomALayout,bottomBLayout;

    private ScrollView aScrollView, bScrollView;

    private RelativeLayout aTableLayout, bTableLayout;

    private TextView aDataTabTV, aRecordTabTV;
    private LinearLayout aDataLayout, aRecordLayout;
    private TitleTable aTitleTable;
    private BaseDataVTable aDataTable;
    private SpeedAccLinearTable aRecordTable;

    private TextView bDataTabTV, bRecordTabTV;
    private LinearLayout bDataLayout, bRecordLayout;
    private TitleTable bTitleTable;
    private BaseDataVTable bDataTable;
    private SpeedAccLinearTable bRecordTable;

    private LinearLayout aChartLayout,bChartLayout;
    private GraphicalChart2D aChart,bChart;

    /**
     * Set by getDisplaySensorState and cleared on plug-out or reset; every path that enables a
     * start button requires both to be non-null.
     */
    private CBSensorInfo speedSensor,motionSensor;

    /**
     * Decimal pattern used for the live label, the table cells and the record differences, giving
     * two decimal places.
     */
    private String formatStr = "0.00";

    /**
     * Seconds added per sample index for each frequency choice: updateLabData multiplies a row
     * index by the entry that the mode's spinner position selects.
     */
    private double[] stepList = {0.01, 0.02, 0.05};
    /**
     * Interval command passed to startLab, indexed by the same spinner position as stepList, so
     * both arrays must stay in step with each other and be at least as long as the spinner's entry
     * list.
     */
    private String[] intervalCMDList = {
            "03",
            "04",
            "05"};

    /**
     * Spinner position used at start-up and restored by clearData.
     */
    private final int DEFAULT_FREQ_INDEX = 1;
    /**
     * Selected frequency position per mode; only the two spinner listeners write it.
     */
    private int[] freqIndexList = new int[]{DEFAULT_FREQ_INDEX, DEFAULT_FREQ_INDEX};

    private int[] speedList = new int[]{UConst.ST_Speed};
    private int[] motionList = new int[]{UConst.ST_Motion};

    /**
     * Starts at -1 so the first switchDisplayType call always counts as a change; it is also the
     * index into every per-mode array, so handlers that index with it assume a mode has been
     * chosen.
     */
    private int displayType = -1;
    final private int DISPLAY_TYPE_A = 0;
    final private int DISPLAY_TYPE_B = 1;

    final private int TABLE_TYPE_DATA = 0;
    final private int TABLE_TYPE_RECORD = 1;

    /**
     * Which tab, data or record, each mode last showed; switchDisplayType restores it when the
     * mode is shown again.
     */
    private int[] tableTypeList = new int[]{TABLE_TYPE_DATA, TABLE_TYPE_DATA};

    /**
     * Whether each mode's current run has passed the motion threshold, and the sample index at
     * which it did (-1 until then); beforeStartLoadData resets both for the shown mode.
     */
    private boolean[] isRecordList = new boolean[]{false, false};
    private int[] startIndexList = new int[]{-1, -1};

    /**
     * Rows a data table starts with; rowValueList holds each mode's current row count and grows by
     * stepRow whenever the last row is filled.
     */
    final private int DEFAULT_ROW = 11;
    private int[] rowValueList = new int[]{
            DEFAULT_ROW,
            DEFAULT_ROW};

    /**
     * Rows appended to a data table each time it runs out of rows.
     */
    private int stepRow = 10;
    /**
     * Chart B series that receives the current run, chosen in beforeStartLoadData.
     */
    private int curbLineIndex = 0;

    /**
     * Time and speed of the last started run, whichever mode it belongs to, because both start
     * buttons clear these same lists; getShareData exports them.
     */
    private  ArrayList<Double> speedDataList = new  ArrayList<Double>();
    private  ArrayList<Double> timeDataList = new  ArrayList<Double>();

    /**
     * Sets the layout before initView, which looks up every view in it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_speed_acc_linear);

        this.initView();
    }

    /**
     * Binds views, builds both charts and tables and wires all listeners, then feeds already
     * connected sensors to getDisplaySensorState, so initBtnState, run last, sees the sensors
     * found there when it decides whether start is enabled.
     */
    @Override
    protected void initView() {
        super.initView();

        this.startAIV = (ImageView) findViewById(R.id.startAIV);
        this.stopAIV = (ImageView) findViewById(R.id.stopAIV);
        this.sectionAIV = (ImageView) findViewById(R.id.sectionAIV);
        this.getValueAIV = (ImageView) findViewById(R.id.getValueAIV);
        this.clearAIV = (ImageView) findViewById(R.id.clearAIV);

        this.startBIV = (ImageView) findViewById(R.id.startBIV);
        this.stopBIV = (ImageView) findViewById(R.id.stopBIV);
        this.sectionBIV = (ImageView) findViewById(R.id.sectionBIV);
        this.getValueBIV = (ImageView) findViewById(R.id.getValueBIV);
        this.clearBIV = (ImageView) findViewById(R.id.clearBIV);

        this.radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        this.aTypeRB = (RadioButton) findViewById(R.id.aTypeRB);
        this.bTypeRB = (RadioButton) findViewById(R.id.bTypeRB);

        this.nameTV = (TextView) findViewById(R.id.nameTV);
        this.valueTV = (TextView) findViewById(R.id.valueTV);

        this.aFreqSpinner = (Spinner)findViewById(R.id.aFreqSpinner);
        this.bFreqSpinner = (Spinner)findViewById(R.id.bFreqSpinner);

        bottomALayout = (RelativeLayout)findViewById(R.id.bottomALayout);
        bottomBLayout = (RelativeLayout)findViewById(R.id.bottomBLayout);

        this.aScrollView = (ScrollView) findViewById(R.id.aScrollView);
        this.bScrollView = (ScrollView) findViewById(R.id.bScrollView);

        this.aTableLayout = (RelativeLayout) findViewById(R.id.aTableLayout);
        this.bTableLayout = (RelativeLayout) findViewById(R.id.bTableLayout);

        this.aDataTabTV = (TextView) findViewById(R.id.aDataTabTV);
        this.aRecordTabTV = (TextView) findViewById(R.id.aRecordTabTV);

        this.aDataLayout = (LinearLayout) findViewById(R.id.aDataLayout);
        this.aRecordLayout = (LinearLayout) findViewById(R.id.aRecordLayout);


        this.aTitleTable = (TitleTable) findViewById(R.id.aTitleTable);
        this.aDataTable = (BaseDataVTable) findViewById(R.id.aDataTable);
        this.aRecordTable = (SpeedAccLinearTable) findViewById(R.id.aRecordTable);

        this.bDataTabTV = (TextView) findViewById(R.id.bDataTabTV);
        this.bRecordTabTV = (TextView) findViewById(R.id.bRecordTabTV);

        this.bDataLayout = (LinearLayout) findViewById(R.id.bDataLayout);
        this.bRecordLayout = (LinearLayout) findViewById(R.id.bRecordLayout);

        this.bTitleTable = (TitleTable) findViewById(R.id.bTitleTable);
        this.bDataTable = (BaseDataVTable) findViewById(R.id.bDataTable);
        this.bRecordTable = (SpeedAccLinearTable) findViewById(R.id.bRecordTable);

        this.aChartLayout = (LinearLayout) findViewById(R.id.aChartLayout);
        this.bChartLayout = (LinearLayout) findViewById(R.id.bChartLayout);

        this.aChart = new GraphicalChart2D(aChartLayout, this);

        // updateLabData feeds series 1 in mode A, and beforeStartLoadData copies series 1 into
        // series 2, which is the gray line added below when overlap is enabled.
        this.aChart.addLine("", defaultColor, true, true);
        this.aChart.setXTitle(getString(R.string.text_axis_time_s));
        this.aChart.setYTitle(getString(R.string.text_axis_speed));

        if (Constant.isDataOverlap) {
            this.aChart.addLine("", grayColor, true, true);
        }
        this.bChart = new GraphicalChart2D(bChartLayout, this);

        // One line per entry of colorList; mode B runs fill them in order starting from series 1.
        this.bChart.addLines(colorList, true, true);
        this.bChart.setXTitle(getString(R.string.text_axis_time_s));
        this.bChart.setYTitle(getString(R.string.text_axis_speed));

        // init table view
        this.aTitleTable.updateTitleView(
                getResources().getStringArray(R.array.table_speed_title),
                1,
                160);

        this.aDataTable.updateTableView(DEFAULT_ROW, 2, 160);
        this.aRecordTable.updateTableView();

        this.bTitleTable.updateTitleView(
                getResources().getStringArray(R.array.table_speed_title),
                1,
                160);
        this.bDataTable.updateTableView(DEFAULT_ROW, 2, 160);
        this.bRecordTable.updateTableView();

        // Both spinners show the same entries, whose positions index stepList and intervalCMDList.
        String[] freqList = getResources().getStringArray(R.array.speed_acc_linear_freq);
        this.aFreqAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item , freqList);
        this.aFreqAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.aFreqSpinner.setAdapter(aFreqAdapter);
        // The preset position equals the value already stored in freqIndexList, so a callback for
        // it would store the same value; the listener only records the position, which is read at
        // the next start.
        this.aFreqSpinner.setSelection(freqIndexList[DISPLAY_TYPE_A]);
        this.aFreqSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                freqIndexList[DISPLAY_TYPE_A] = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        this.bFreqAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item , freqList);
        this.bFreqAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.bFreqSpinner.setAdapter(bFreqAdapter);
        this.bFreqSpinner.setSelection(freqIndexList[DISPLAY_TYPE_B]);
        this.bFreqSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                freqIndexList[DISPLAY_TYPE_B] = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //set Listener
        this.startAIV.setOnClickListener(this);
        this.stopAIV.setOnClickListener(this);
        this.sectionAIV.setOnClickListener(this);
        this.getValueAIV.setOnClickListener(this);
        this.clearAIV.setOnClickListener(this);

        this.startBIV.setOnClickListener(this);
        this.stopBIV.setOnClickListener(this);
        this.sectionBIV.setOnClickListener(this);
        this.getValueBIV.setOnClickListener(this);
        this.clearBIV.setOnClickListener(this);

        this.radioGroup.setOnCheckedChangeListener(this);

        this.aDataTabTV.setOnClickListener(this);
        this.aRecordTabTV.setOnClickListener(this);

        this.bDataTabTV.setOnClickListener(this);
        this.bRecordTabTV.setOnClickListener(this);

        if (LabConstant.language.equals(LabConstant.LANGUAGE_GERMAN)) {
            this.nameTV.setTextSize(14);
        }

        // Sensors connected before this screen opened go through the same matching that later
        // sensors go through.
        ArrayList<CBSensorInfo> connectedSensors = getConnectedSensors();
        for (int i = 0; i < connectedSensors.size(); i++) {
            CBSensorInfo sensorInfo = connectedSensors.get(i);
            getDisplaySensorState(sensorInfo);
        }

        initBtnState();
    }

    /**
     * Puts both modes' buttons in their idle state: start only when both sensors are known, stop,
     * section and get-value off, clear on. It also resets both chart axes, shows 0.00 as the live
     * speed and scrolls both tables to the top.
     */
    private void initBtnState() {
        boolean enabled = (speedSensor != null && motionSensor != null);
        startAIV.setEnabled(enabled);
        stopAIV.setEnabled(false);
        sectionAIV.setEnabled(false);
        getValueAIV.setEnabled(false);
        clearAIV.setEnabled(true);

        startBIV.setEnabled(enabled);
        stopBIV.setEnabled(false);
        sectionBIV.setEnabled(false);
        getValueBIV.setEnabled(false);
        clearBIV.setEnabled(true);

        // The radio group listener is already registered, so if this changes the check state,
        // onCheckedChanged selects mode A through switchDisplayType.
        aTypeRB.setChecked(true);

        this.aChart.upDataAxisValues(defaultAxis);
        this.bChart.upDataAxisValues(defaultAxis);

        String curSpeed = NumberUtils.formatValue(0.0, formatStr);

        this.valueTV.setText(curSpeed);
        this.aScrollView.fullScroll(ScrollView.FOCUS_UP);
        this.bScrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Does nothing when the mode is already shown. Otherwise it stops any running acquisition
     * first, so samples are not routed into the new mode's arrays, chart and table in the middle
     * of a run. It then restores the new mode's saved tab and swaps the visibility of its table,
     * chart, spinner and button row with the other mode's.
     */
    private void switchDisplayType(int type) {
        if (displayType != type) {
            this.stopLab();

            displayType = type;

            int index = tableTypeList[type];
            if (displayType == DISPLAY_TYPE_A) {
                if (index == TABLE_TYPE_DATA) {
                    aDataTabTV.setSelected(true);
                    aRecordTabTV.setSelected(false);
                    aDataLayout.setVisibility(View.VISIBLE);
                    aRecordLayout.setVisibility(View.INVISIBLE);
                } else if (index == TABLE_TYPE_RECORD) {
                    aDataTabTV.setSelected(false);
                    aRecordTabTV.setSelected(true);
                    aDataLayout.setVisibility(View.INVISIBLE);
                    aRecordLayout.setVisibility(View.VISIBLE);
                }
                bottomALayout.setVisibility(View.VISIBLE);
                bottomBLayout.setVisibility(View.INVISIBLE);
                aTableLayout.setVisibility(View.VISIBLE);
                bTableLayout.setVisibility(View.INVISIBLE);
                aChartLayout.setVisibility(View.VISIBLE);
                bChartLayout.setVisibility(View.INVISIBLE);
                aFreqSpinner.setVisibility(View.VISIBLE);
                bFreqSpinner.setVisibility(View.INVISIBLE);
            } else if (displayType == DISPLAY_TYPE_B) {
                if (index == TABLE_TYPE_DATA) {
                    bDataTabTV.setSelected(true);
                    bRecordTabTV.setSelected(false);
                    bDataLayout.setVisibility(View.VISIBLE);
                    bRecordLayout.setVisibility(View.INVISIBLE);
                } else if (index == TABLE_TYPE_RECORD) {
                    bDataTabTV.setSelected(false);
                    bRecordTabTV.setSelected(true);
                    bDataLayout.setVisibility(View.INVISIBLE);
                    bRecordLayout.setVisibility(View.VISIBLE);
                }
                aTableLayout.setVisibility(View.INVISIBLE);
                bTableLayout.setVisibility(View.VISIBLE);
                aChartLayout.setVisibility(View.INVISIBLE);
                bChartLayout.setVisibility(View.VISIBLE);
                aFreqSpinner.setVisibility(View.INVISIBLE);
                bFreqSpinner.setVisibility(View.VISIBLE);
                bottomALayout.setVisibility(View.INVISIBLE);
                bottomBLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Configures acquisition through the lab SDK with fixed values, then sends everything as one
     * cart-mode command. Each seven-element array holds one flag per slot: smoothing is set only
     * for slot 5, range only for slot 0, and channel state for slots 1 and 5.
     */
    @Override
    protected void sendCartParam() {
        super.sendCartParam();

        // 设置触发类型
        LabConstant.labSDK.setTriggerType(0);

        // 设置触发值
        LabConstant.labSDK.setTriggerValue(50);

        // 设置采集模式
        LabConstant.labSDK.setModeType(2);

        // 设置齿轮值
        LabConstant.labSDK.setGearValue(0);

        // 设置平滑状态
        int[] smmothStateArray = new int[7];
        for (int i = 0; i < smmothStateArray.length; i++) {
            smmothStateArray[i] = (i == 5) ? 1 : 0;
        }

        // 设置采样范围
        int[] rangeStateArray = new int[7];
        for(int i=0;i<rangeStateArray.length;i++) {
            rangeStateArray[i] = (i == 0) ? 1 : 0;
        }
        LabConstant.labSDK.setSmoothState(smmothStateArray);
        LabConstant.labSDK.setRangeState(rangeStateArray);

        int[] channelStateArray = new int[7];
        for (int i = 0; i < channelStateArray.length; i++) {
            channelStateArray[i] = (i == 1 || i == 5) ? 1 : 0;
        }
        LabConstant.labSDK.setChannelState(channelStateArray);

        // 发送参数
        LabConstant.labSDK.sendCmd(LabConstant.CMD_CART_MODE_TYPE);

        // The request thread stays referenced until processSensorPlugOut stops and clears it, so
        // later calls skip this block; if the 50 ms sleep is interrupted, no thread is started and
        // the field stays null, so the next call tries again.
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

    /**
     * Runs before a new acquisition of the shown mode. Clearing the record flag and start index
     * makes updateLabData wait for the motion threshold again, so speed samples taken before
     * motion begins are not plotted. The data table and rowValueList are reset together, because
     * updateLabData compares row indexes against that count to decide when to grow the table.
     */
    @Override
    protected synchronized void beforeStartLoadData() {
        super.beforeStartLoadData();

        isRecordList[displayType] = false;
        startIndexList[displayType] = -1;

        if (displayType == DISPLAY_TYPE_A) {
            startAIV.setSelected(true);
            stopAIV.setEnabled(true);
            clearAIV.setEnabled(false);
            sectionAIV.setEnabled(false);
            getValueAIV.setSelected(false);

            aFreqSpinner.setEnabled(false);

            rowValueList[DISPLAY_TYPE_A] = DEFAULT_ROW;

            aDataTable.updateTableView(DEFAULT_ROW, 2, 160);
            aScrollView.fullScroll(ScrollView.FOCUS_UP);
            if (Constant.isDataOverlap) {
                // With overlap, the previous run in series 1 moves to the gray series 2 and series
                // 1 is emptied for the new run; without it the whole chart and its axes are reset.
                aChart.resetSeriesAt(2, aChart.getSeriesXYListAt(1));
                aChart.clearChartDataByIndex(1);
            } else {
                aChart.upDataAxisValues(defaultAxis);
                aChart.clearChartData();
            }

            if (aChart.isSelectionArea()) {
                aChart.setSelectionArea(false);
                sectionAIV.setSelected(false);
            }
        } else if (displayType == DISPLAY_TYPE_B) {
            startBIV.setSelected(true);
            stopBIV.setEnabled(true);
            clearBIV.setEnabled(false);
            sectionBIV.setEnabled(false);
            getValueBIV.setSelected(false);

            bFreqSpinner.setEnabled(false);

            rowValueList[DISPLAY_TYPE_B] = DEFAULT_ROW;
            bDataTable.updateTableView(DEFAULT_ROW, 2, 160);
            bScrollView.fullScroll(ScrollView.FOCUS_UP);

            if (bChart.isSelectionArea()) {
                bChart.setSelectionArea(false);
                sectionBIV.setSelected(false);
            }

            // use the first empty line for the new run
            for(int i=0;i<colorList.length;i++) {
                // Series are numbered from 1, so loop index i checks series i + 1; if every series
                // already holds data, curbLineIndex keeps its previous value and the new run is
                // added to that line.
                if (bChart.getSeriesItemCount(i+1) == 0) {
                    curbLineIndex = i + 1;
                    break;
                }
            }
        }
    }

    /**
     * Returns the shown mode's buttons to the stopped state, enabling start again only when both
     * sensors are still known, and unlocks its frequency spinner; section selection becomes
     * available once a run has ended.
     */
    @Override
    protected void afterStopLoadData() {
        boolean enabled = (speedSensor != null && motionSensor != null);

        if (displayType == DISPLAY_TYPE_A) {
            startAIV.setSelected(false);
            startAIV.setEnabled(enabled);
            stopAIV.setEnabled(false);
            sectionAIV.setEnabled(true);
            clearAIV.setEnabled(true);
            aFreqSpinner.setEnabled(true);


        } else if (displayType == DISPLAY_TYPE_B) {
            startBIV.setSelected(false);

            // Once series 5 of chart B holds data, start stays disabled until clearData empties
            // the chart and enables it again.
            if (bChart.getSeriesItemCount(5) > 0) {
                startBIV.setEnabled(false);
            } else {
                startBIV.setEnabled(enabled);
            }

            stopBIV.setEnabled(false);
            sectionBIV.setEnabled(true);
            clearBIV.setEnabled(true);
            bFreqSpinner.setEnabled(true);
        }

    }

    /**
     * Stops the last-data request thread and clears its field so the next sendCartParam starts a
     * new one, then on the UI thread disables both start buttons and ends a running acquisition.
     */
    private void processSensorPlugOut() {
        if (sendReqLastDataCMDProc != null) {
            sendReqLastDataCMDProc.stopProcess();
            sendReqLastDataCMDProc = null;
        }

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
     * Only events whose sensor id is 0 go on to matching, where the device ID and channel are
     * compared with the held speed and motion sensors. At most one of them is dropped per event,
     * and the other remains held.
     */
    @Override
    public void onSensorPlugOut(CBSensorInfo sensorInfo) {
        super.onSensorPlugOut(sensorInfo);

        // 更新当前通道的传感器状态
        String deviceID = sensorInfo.getDeviceID();
        int channel = sensorInfo.getChannel();

        int sensorID = sensorInfo.getId();
        if (sensorID != 0) {
            return;
        }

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

    /**
     * After the base class updates channelSensors, checks whether the virtual channel of either
     * held sensor is missing from it. If one is, both references are dropped, not only the missing
     * one, and acquisition is stopped through processSensorPlugOut.
     */
    @Override
    public void resetSensors() {
        super.resetSensors();

        boolean isSpeedChange = false;
        boolean isMotionChange = false;

        if(speedSensor != null &&
                !channelSensors.containsKey(speedSensor.getVirtualChannel())) {
            isSpeedChange = true;
        }

        if(motionSensor != null &&
                !channelSensors.containsKey(motionSensor.getVirtualChannel())) {
            isMotionChange = true;
        }

        if(isSpeedChange || isMotionChange) {
            speedSensor = null;
            motionSensor = null;
            processSensorPlugOut();
        }
    }

    /**
     * Assigns a sensor to the speed or motion slot according to its type list. A sensor with the
     * same device ID and virtual channel as the held one replaces the reference without counting
     * as a change, and a sensor of that type on another device or channel is ignored while the
     * slot is filled. Start buttons are enabled only when a slot was newly filled and both slots
     * are then set.
     */
    @Override
    public void getDisplaySensorState(CBSensorInfo sensorInfo) {
        boolean isChange = false;

        int virtualChannel = sensorInfo.getVirtualChannel();
        String address = sensorInfo.getDeviceID();

        if (isExpID(sensorInfo, speedList)) {
            if (speedSensor != null && speedSensor.getDeviceID().equals(address)
                    && speedSensor.getVirtualChannel() == virtualChannel) {
                speedSensor = sensorInfo;
            } else if (speedSensor == null) {
                speedSensor = sensorInfo;
                isChange = true;
            }
        } else if (isExpID(sensorInfo, motionList)) {
            if (motionSensor != null && motionSensor.getDeviceID().equals(address)
                    && motionSensor.getVirtualChannel() == virtualChannel) {
                motionSensor = sensorInfo;
            } else if (motionSensor == null) {
                motionSensor = sensorInfo;
                isChange = true;
            }
        }

        if (isChange && speedSensor != null && motionSensor != null) {
            startAIV.setEnabled(true);
            startBIV.setEnabled(true);
        }
    }

   /**
    * Refills the inherited map with the last run's time and speed lists and leaves out either list
    * when it is empty, so a screen with no run returns an empty map. The lists themselves are put
    * in, so a later run changes what the map holds.
    */
   @Override
    protected LinkedHashMap<String, ArrayList<Double>> getShareData() {
       data.clear();
       if (!timeDataList.isEmpty()) {
           data.put(getResources().getString(R.string.shareDataTime), timeDataList);
       }

       if(!speedDataList.isEmpty()) {
           data.put(getResources().getString(R.string.shareDataSpeed), speedDataList);
       }
       return data;
    }


    /**
     * Recorded batches (isRealTime false) drive recording and are ignored unless an acquisition is
     * running; real-time batches only refresh the live speed label.
     */
    @Override
    public void updateLabData(ArrayList<LabDataInfo> labDataInfoList,
                              boolean isRealTime) {
        super.updateLabData(labDataInfoList, isRealTime);

        if (!isRealTime) {
            if (!isStartLoad) {
                return;
            }
            for (int i = 0; i < labDataInfoList.size(); i++) {

                LabDataInfo labDataInfo = labDataInfoList.get(i);

                int virtualChannel = labDataInfo.getVirtualChannel();

                // Motion samples gate recording: until one reaches 0.010 they are skipped, and the
                // first that does fixes the start index. Samples are handled in list order, so a
                // speed sample placed before that motion sample in the same batch is still
                // dropped.
                if (motionSensor != null &&
                        motionSensor.getVirtualChannel() == virtualChannel) {

                    double motionValue = labDataInfo.getValue();
                    if (!isRecordList[displayType]) {
                        if (motionValue >= 0.010) {
                            isRecordList[displayType] = true;
                            startIndexList[displayType] = labDataInfo.getIndex();
                        } else {
                            // Skips only this motion sample; the rest of the batch is still
                            // processed.
                            continue;
                        }
                    }

                    // A motion value above 0.95 ends the run unless limits are turned off, and the
                    // return drops the rest of the batch.
                    if (motionValue > 0.95 && !LabConstant.isEnableLimit) {
                        stopLab();
                        return;
                    }
                } else if (speedSensor != null &&
                        speedSensor.getVirtualChannel() == virtualChannel) {
                    int startIndex = startIndexList[displayType];
                    if (startIndex != -1) {
                        if (labDataInfo.getIndex() >= startIndex) {

                            // Rows and time count from the start index: with start index 120, a
                            // speed sample at index 135 and spinner position 1 (step 0.02), the
                            // row is 15 and the time is 15 × 0.02 = 0.30 s.
                            int rowIndex = labDataInfo.getIndex() - startIndex;
                            double timeValue = rowIndex * stepList[freqIndexList[displayType]];
                            double value = labDataInfo.getValue();

                            timeDataList.add(timeValue);
                            speedDataList.add(value);

                            if (displayType == DISPLAY_TYPE_A) {

                                aChart.addData(timeValue, value, 1);
                                aDataTable.setValue(rowIndex, timeValue, value, formatStr);
                            } else if (displayType == DISPLAY_TYPE_B) {
                                bChart.addData(timeValue, value, curbLineIndex);
                                bDataTable.setValue(rowIndex, timeValue, value, formatStr);
                            }
                            // Keeps the newest row in view in the shown mode's table.
                            setTableScrollPosition(rowIndex);

                            // When the row just written is the table's last, stepRow more rows are
                            // appended: with 11 rows, writing row 10 grows the table to 21, and
                            // the next growth happens at row 20.
                            if (rowIndex == rowValueList[displayType] - 1) {
                                if (displayType == DISPLAY_TYPE_A) {
                                    aDataTable.addTableView(stepRow);
                                    rowValueList[displayType] += stepRow;
                                } else if (displayType == DISPLAY_TYPE_B) {
                                    bDataTable.addTableView(stepRow);
                                    rowValueList[displayType] += stepRow;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < labDataInfoList.size(); i++) {

                LabDataInfo labDataInfo = labDataInfoList.get(i);

                int virtualChannel = labDataInfo.getVirtualChannel();

                // Only speed samples update the label, so when a batch holds several, the last one
                // is what stays shown.
                if (speedSensor != null && speedSensor.getVirtualChannel() == virtualChannel) {
                    double value = labDataInfo.getValue();

                    value = processNegativeZero(value);

                    String curSpeed = NumberUtils.formatValue(value, formatStr);
                    valueTV.setText(curSpeed);
                }
            }
        }
    }

    /**
     * Scrolls the shown mode's data table only when the target row's top, index × row height, lies
     * at least one viewport height from the current scroll offset. If more child views follow the
     * target than fit in the viewport, the target row goes to the top; otherwise the view jumps to
     * the bottom. With 40-pixel rows, a 400-pixel viewport, offset 0 and row 10, the distance is
     * 400, so it scrolls; with 21 children, 11 follow, more than the 10 that fit, so it scrolls to
     * 400.
     */
    public void setTableScrollPosition(int index) {
        ScrollView scrollView = null;
        BaseDataVTable dataTable = null;
        int itemHeight = 0;
        if(displayType == DISPLAY_TYPE_A) {
            scrollView = aScrollView;
            dataTable = aDataTable;
            itemHeight = aDataTable.getItemHeight();
        } else if(displayType == DISPLAY_TYPE_B) {
            scrollView = bScrollView;
            dataTable = bDataTable;
            itemHeight = bDataTable.getItemHeight();
        }

        int currPos = scrollView.getScrollY();

        int nextPos = itemHeight * index;

        if(Math.abs(currPos - nextPos) >= scrollView.getHeight()) {
            if(((dataTable.getChildCount() - index) > (scrollView.getHeight() / itemHeight))) {
                scrollView.scrollTo(0, itemHeight * index);
            } else {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }
    }

    /**
     * The A and B branches match except that get-value on B reads every chart line and leaves the
     * B start button as it is.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Both start buttons clear the shared time and speed lists, then send the interval command
        // for the shown mode's spinner position.
        if (view == startAIV) {
            timeDataList.clear();
            speedDataList.clear();
            startLab(intervalCMDList[freqIndexList[displayType]]);
        } else if (view == stopAIV) {
            stopLab();
        } else if (view == sectionAIV) {
            if (aChart.isSelectionArea()) {
                aChart.setSelectionArea(false);
                sectionAIV.setSelected(false);
                getValueAIV.setEnabled(false);
            } else {
                aChart.setSelectionArea(true);
                sectionAIV.setSelected(true);
                getValueAIV.setEnabled(true);
            }
        } else if (view == getValueAIV) {
            // Differences come from the first and last points series 1 has inside the selected
            // section: start (0.20 s, 0.10) and end (1.20 s, 0.60) give a speed change of 0.50
            // over 1.00 s. Fewer than two points shows a prompt instead.
            ArrayList<XYValueInfo> xyList = aChart.getXYInSection(1);
            int size = xyList.size();
            if (size >= 2) {
                XYValueInfo startXYInfo = xyList.get(0);
                XYValueInfo endXYInfo = xyList.get(size - 1);
                double startYValue = startXYInfo.getyValue();
                double endYValue = endXYInfo.getyValue();
                double startXValue = startXYInfo.getxValue();
                double endXValue = endXYInfo.getxValue();
                double deltaY = endYValue - startYValue;
                double deltaX = endXValue - startXValue;
                aRecordTable.setTableData(deltaY, deltaX, formatStr);
                aChart.setSelectionArea(false);
                sectionAIV.setSelected(false);
                // Once a result is recorded, start for mode A is disabled; clearData enables it
                // again when both sensors are present.
                startAIV.setEnabled(false);
                getValueAIV.setEnabled(false);
                switchTableType(TABLE_TYPE_RECORD);
            } else {
                Toast.makeText(this, getString(R.string.prompt_section), Toast.LENGTH_SHORT).show();
            }
        } else if (view == clearAIV) {
            showClearPromptDialog();
        } else if (view == startBIV) {
            timeDataList.clear();
            speedDataList.clear();
            startLab(intervalCMDList[freqIndexList[displayType]]);
        } else if (view == stopBIV) {
            stopLab();
        } else if (view == sectionBIV) {
            if (bChart.isSelectionArea()) {
                bChart.setSelectionArea(false);
                sectionBIV.setSelected(false);
                getValueBIV.setEnabled(false);
            } else {
                bChart.setSelectionArea(true);
                sectionBIV.setSelected(true);
                getValueBIV.setEnabled(true);
            }
        } else if (view == getValueBIV) {
            // Rebuilds the whole record table: every chart line with at least two selected points
            // writes one row keyed by its series number, and the view switches to the record tab
            // if any line produced a row.
            bRecordTable.clearTableData();
            boolean isSuccessful = false;

            for(int i = 0;i < colorList.length;i++) {
                ArrayList<XYValueInfo> xyList = bChart.getXYInSection(i + 1);


                int size = xyList.size();
                if (size >= 2) {
                    XYValueInfo startXYInfo = xyList.get(0);
                    XYValueInfo endXYInfo = xyList.get(size - 1);
                    double startYValue = startXYInfo.getyValue();
                    double endYValue = endXYInfo.getyValue();
                    double startXValue = startXYInfo.getxValue();
                    double endXValue = endXYInfo.getxValue();
                    double deltaY = endYValue - startYValue;
                    double deltaX = endXValue - startXValue;
                    bRecordTable.setTableData(i + 1, deltaY, deltaX, formatStr);
                    isSuccessful = true;
                }
            }

            if(!isSuccessful) {
                Toast.makeText(this, getString(R.string.prompt_section), Toast.LENGTH_SHORT).show();
            } else {
                bChart.setSelectionArea(false);
                sectionBIV.setSelected(false);
                getValueBIV.setEnabled(false);
                switchTableType(TABLE_TYPE_RECORD);
            }
        } else if (view == clearBIV) {
            showClearPromptDialog();
        } else if (view == aDataTabTV) {
            switchTableType(TABLE_TYPE_DATA);
        } else if (view == aRecordTabTV) {
            switchTableType(TABLE_TYPE_RECORD);
        } else if (view == bDataTabTV) {
            switchTableType(TABLE_TYPE_DATA);
        } else if (view == bRecordTabTV) {
            switchTableType(TABLE_TYPE_RECORD);
        }
    }

    /**
     * Resets only the mode currently shown: buttons go back to idle, the data table to DEFAULT_ROW
     * rows, the record table and chart are emptied, selection is turned off and the data tab is
     * restored. Setting the spinner to DEFAULT_FREQ_INDEX lets its listener write the default
     * position back into freqIndexList.
     */
    @Override
    public void clearData() {

        boolean enabled = (speedSensor != null && motionSensor != null);

        int index = displayType;

        if(index == DISPLAY_TYPE_A) {
            startAIV.setEnabled(enabled);
            stopAIV.setEnabled(false);
            sectionAIV.setEnabled(false);
            getValueAIV.setEnabled(false);
            clearAIV.setEnabled(true);

            // init table view
            rowValueList[DISPLAY_TYPE_A] = DEFAULT_ROW;
            aDataTable.updateTableView(DEFAULT_ROW, 2, 160);
            aScrollView.fullScroll(ScrollView.FOCUS_UP);
            aRecordTable.clearTableData();

            // init chart view
            aChart.upDataAxisValues(defaultAxis);
            aChart.clearChartData();

            aFreqSpinner.setSelection(DEFAULT_FREQ_INDEX);

            if (aChart.isSelectionArea()) {
                aChart.setSelectionArea(false);
                sectionAIV.setSelected(false);
            }

            tableTypeList[DISPLAY_TYPE_A] = TABLE_TYPE_DATA;
            aDataTabTV.setSelected(true);
            aRecordTabTV.setSelected(false);

            aDataLayout.setVisibility(View.VISIBLE);
            aRecordLayout.setVisibility(View.INVISIBLE);

        } else if(index == DISPLAY_TYPE_B) {
            startBIV.setEnabled(enabled);
            stopBIV.setEnabled(false);
            sectionBIV.setEnabled(false);
            getValueBIV.setEnabled(false);
            clearBIV.setEnabled(true);

            // init table view
            rowValueList[DISPLAY_TYPE_B] = DEFAULT_ROW;
            bDataTable.updateTableView(DEFAULT_ROW, 2, 160);
            bScrollView.fullScroll(ScrollView.FOCUS_UP);
            bRecordTable.clearTableData();

            // init chart view
            bChart.upDataAxisValues(defaultAxis);
            bChart.clearChartData();

            bFreqSpinner.setSelection(DEFAULT_FREQ_INDEX);

            if (bChart.isSelectionArea()) {
                bChart.setSelectionArea(false);
                sectionBIV.setSelected(false);
            }

            tableTypeList[DISPLAY_TYPE_B] = TABLE_TYPE_DATA;
            bDataTabTV.setSelected(true);
            bRecordTabTV.setSelected(false);

            bDataLayout.setVisibility(View.VISIBLE);
            bRecordLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Switches the shown mode between its data and record tabs and stores the choice in
     * tableTypeList; asking for the tab already shown does nothing. switchDisplayType applies the
     * stored tab with the same layout swap when the mode is shown again.
     */
    private void switchTableType(int type) {
        int index = tableTypeList[displayType];
        if (index != type) {
            tableTypeList[displayType] = type;
            if (displayType == DISPLAY_TYPE_A) {
                if (type == TABLE_TYPE_DATA) {
                    aDataTabTV.setSelected(true);
                    aRecordTabTV.setSelected(false);
                    aDataLayout.setVisibility(View.VISIBLE);
                    aRecordLayout.setVisibility(View.INVISIBLE);
                } else if (type == TABLE_TYPE_RECORD) {
                    aDataTabTV.setSelected(false);
                    aRecordTabTV.setSelected(true);
                    aDataLayout.setVisibility(View.INVISIBLE);
                    aRecordLayout.setVisibility(View.VISIBLE);
                }
            } else if (displayType == DISPLAY_TYPE_B) {
                if (type == TABLE_TYPE_DATA) {
                    bDataTabTV.setSelected(true);
                    bRecordTabTV.setSelected(false);
                    bDataLayout.setVisibility(View.VISIBLE);
                    bRecordLayout.setVisibility(View.INVISIBLE);
                } else if (type == TABLE_TYPE_RECORD) {
                    bDataTabTV.setSelected(false);
                    bRecordTabTV.setSelected(true);
                    bDataLayout.setVisibility(View.INVISIBLE);
                    bRecordLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Maps the checked radio button to a display mode; any other id is ignored.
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
