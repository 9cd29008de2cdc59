/*
 * Runs a cart experiment that relates work to speed in two modes, A and B, picked with a radio
 * group; displayType indexes the per-mode arrays, so most methods act on the mode on screen. Once
 * the position reading reaches 0.01, updateLabData stamps force, speed and position samples with a
 * time and plots them on the mode's time chart. The get-value buttons turn those series into work,
 * force and speed columns of the mode's table. updateWChart then plots work against the table's
 * speed rows, and fittingEvent fits a line there. Sensor callbacks track the three sensors and
 * gate the start and zero buttons.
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
import com.aldelix.cart.entity.PositiveNumberListener;
import com.aldelix.cart.view.CustomizeEditText;
import com.aldelix.cart.view.WorkSpeedATable;
import com.aldelix.cart.view.WorkSpeedBTable;
import com.aldelix.cart.view.widget.EditTextCallBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.achartengine.model.XYSeries;

/**
 * Every button and tab registers this activity as its click listener, so all clicks end in
 * onClick, while mode changes arrive through onCheckedChanged.
 */
public class WorkAndSpeedAActivity extends LabActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Two-decimal pattern for every number shown in readouts, tables and the distance field; 0.5
     * becomes "0.50".
     */
    private String formatStr = "0.00";
    /**
     * One-element type lists that isExpID matches against in getDisplaySensorState to decide which
     * slot, force, speed or motion, a reported sensor fills.
     */
    private int[] forceList = new int[] { UConst.ST_Force147 };
    private int[] speedList = new int[] { UConst.ST_Speed };
    private int[] motionList = new int[] { UConst.ST_Motion };
    /**
     * Starts at -1, outside both modes, so the first switchDisplayType call sees a change and lays
     * out mode A; the per-mode arrays need it to be 0 or 1 before they are indexed.
     */
    private int displayType = -1;
    /**
     * Mode values double as indices into chartTypeList, isRecordList, startIndexList and
     * limitValueList, which is why they are 0 and 1.
     */
    private final int DISPLAY_TYPE_A = 0;
    private final int DISPLAY_TYPE_B = 1;

    /**
     * Tabs of each mode: A is the time chart of force, speed and position, while B to E are work
     * charts whose x values come from table rows 4 to 7 (see updateWChart).
     */
    private final int CHART_TYPE_A = 0;
    private final int CHART_TYPE_B = 1;
    private final int CHART_TYPE_C = 2;
    private final int CHART_TYPE_D = 3;
    private final int CHART_TYPE_E = 4;

    /**
     * Tab selected in each mode, indexed by displayType; both modes open on the time chart.
     */
    private int[] chartTypeList = new int[] { CHART_TYPE_A, CHART_TYPE_A };
    /**
     * Per mode, whether the current run has seen a position of at least 0.01 and begun recording;
     * beforeStartLoadData resets it to false.
     */
    private boolean[] isRecordList = new boolean[] { false, false };
    /**
     * Per mode, the sample index at which recording began, or -1 before that; every recorded time
     * is counted from it.
     */
    private int[] startIndexList = new int[] { -1, -1 };
    /**
     * Axis settings restored whenever the time charts (defaultFAxis) or the work charts
     * (defaultWAxis) are cleared or reset.
     */
    private AxisValueInfo defaultFAxis = new AxisValueInfo(0, 2, 0, 2.5);
    private AxisValueInfo defaultWAxis = new AxisValueInfo(0, 2, 0, 0.5);

    /**
     * Bounds for the mode A distance field: values outside 0.2 to 0.7 are rejected and the run
     * falls back to 0.5. The distance used is also the position that stops the run.
     */
    private double DISTANCE_DEFAULT_VALUE = 0.5;
    private double DISTANCE_MIN_VALUE = 0.2;
    private double DISTANCE_MAX_VALUE = 0.7;

    private RadioGroup radioGroup;
    private RadioButton aTypeRB, bTypeRB;
    private RelativeLayout aChartLayout, bChartLayout;
    private RelativeLayout bottomALayout, bottomBLayout;
    private RelativeLayout aETLayout, bETLayout;
    /**
     * Each chart below is drawn into the layout with the same prefix, and the tab text views
     * switch which of these layouts is visible.
     */
    private LinearLayout afxChartLayout, awvChartLayout, awrvChartLayout, awv2ChartLayout, awv3ChartLayout, bfxChartLayout, bwvChartLayout, bwrvChartLayout, bwv2ChartLayout, bwv3ChartLayout;
    private ImageView startAIV, stopAIV, getValueAIV, deleteAIV, clearAIV, zeroAIV, fitAIV, calRVAIV, calV2AIV, calV3AIV;
    private ImageView startBIV, stopBIV, zeroBIV, fitBIV, getValueBIV, clearBIV, calRVBIV, calV2BIV, calV3BIV;
    private TextView afxTabTV, awvTabTV, awrvTabTV, awv2TabTV, awv3TabTV, bfxTabTV, bwvTabTV, bwrvTabTV, bwv2TabTV, bwv3TabTV;
    private TextView aDistanceTV, aCartTV;
    private TextView bCartTV;
    private TextView vNameTV, vValueTV, fValueTV, akTV, bkTV;
    private CustomizeEditText aDistanceET;
    private EditText aQualityET, bQualityET;
    private WorkSpeedATable aTable;
    private WorkSpeedBTable bTable;
    private GraphicalChart2D afxChart, awvChart, awrvChart, awv2Chart, awv3Chart, bfxChart, bwvChart, bwrvChart, bwv2Chart, bwv3Chart;

    /**
     * Per-mode position limit: once a recorded position exceeds it, the run stops unless
     * LabConstant.isEnableLimit is set. Mode A's entry is rewritten from the distance field at
     * each start; mode B's stays 0.85.
     */
    private double[] limitValueList = new double[] { DISTANCE_DEFAULT_VALUE, 0.85 };
    /**
     * Time per sample index: a sample 20 indices after the start index is plotted at 20 * 0.05 =
     * 1.0.
     */
    private double stepValue = 0.05;
    /**
     * Latest force reading taken before recording started; it becomes the time-zero point of the
     * force line.
     */
    private double curForce;
    /**
     * Raw AD value of the newest live force reading, kept so the zero button can compute a
     * calibration offset.
     */
    private int forceAD;
    /**
     * Column of aTable that getValueAIV writes into. It is set from aTable.getNullIndex() at each
     * mode A start, so repeated presses within one run overwrite the same column.
     */
    private int tableAIndex = 1;
    private CBSensorInfo forceSensor, speedSensor, motionSensor;
    /**
     * Command string handed to startLab when either start button is pressed.
     */
    private String cmdStr = "05";

    /**
     * Recorded values exported by getShareData and cleared on every start press. Time and position
     * are appended together, while force and speed are appended on their own samples, so the four
     * lists can differ in length.
     */
    private ArrayList<Double> speedDataList = new ArrayList<Double>();
    private ArrayList<Double> motionDataList = new ArrayList<Double>();
    private ArrayList<Double> forceDataList = new ArrayList<Double>();
    private ArrayList<Double> timeDataList = new ArrayList<Double>();

    /**
     * The layout is set before initView because initView looks up every view by id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_work_speed_a);
        initView();
    }

    /**
     * Looks up views, builds the ten charts, fills tab and table labels and wires listeners, then
     * registers sensors already connected. initBtnState comes last because it needs the charts for
     * axis defaults and the filled sensor slots for the start and zero buttons.
     */
    @Override
    protected void initView() {
        super.initView();

        bottomALayout = (RelativeLayout) findViewById(R.id.bottomALayout);
        bottomBLayout = (RelativeLayout) findViewById(R.id.bottomBLayout);

        startAIV = (ImageView) findViewById(R.id.startAIV);
        stopAIV = (ImageView) findViewById(R.id.stopAIV);
        getValueAIV = (ImageView) findViewById(R.id.getValueAIV);
        deleteAIV = (ImageView) findViewById(R.id.deleteAIV);
        clearAIV = (ImageView) findViewById(R.id.clearAIV);
        zeroAIV = (ImageView) findViewById(R.id.zeroAIV);
        fitAIV = (ImageView) findViewById(R.id.fitAIV);
        calRVAIV = (ImageView) findViewById(R.id.calRVAIV);
        calV2AIV = (ImageView) findViewById(R.id.calV2AIV);
        calV3AIV = (ImageView) findViewById(R.id.calV3AIV);

        startBIV = (ImageView) findViewById(R.id.startBIV);
        stopBIV = (ImageView) findViewById(R.id.stopBIV);
        zeroBIV = (ImageView) findViewById(R.id.zeroBIV);
        fitBIV = (ImageView) findViewById(R.id.fitBIV);
        getValueBIV = (ImageView) findViewById(R.id.getValueBIV);
        clearBIV = (ImageView) findViewById(R.id.clearBIV);
        calRVBIV = (ImageView) findViewById(R.id.calRVBIV);
        calV2BIV = (ImageView) findViewById(R.id.calV2BIV);
        calV3BIV = (ImageView) findViewById(R.id.calV3BIV);

        aChartLayout = (RelativeLayout) findViewById(R.id.aChartLayout);
        bChartLayout = (RelativeLayout) findViewById(R.id.bChartLayout);
        aETLayout = (RelativeLayout) findViewById(R.id.aETLayout);
        bETLayout = (RelativeLayout) findViewById(R.id.bETLayout);

        aDistanceET = (CustomizeEditText) findViewById(R.id.aDistanceET);

        aQualityET = (EditText) findViewById(R.id.aQualityET);
        akTV = (TextView) findViewById(R.id.akTV);
        bQualityET = (EditText) findViewById(R.id.bQualityET);
        bkTV = (TextView) findViewById(R.id.bkTV);

        afxTabTV = (TextView) findViewById(R.id.afxTabTV);
        awvTabTV = (TextView) findViewById(R.id.awvTabTV);
        awrvTabTV = (TextView) findViewById(R.id.awrvTabTV);
        awv2TabTV = (TextView) findViewById(R.id.awv2TabTV);
        awv3TabTV = (TextView) findViewById(R.id.awv3TabTV);
        bfxTabTV = (TextView) findViewById(R.id.bfxTabTV);
        bwvTabTV = (TextView) findViewById(R.id.bwvTabTV);
        bwrvTabTV = (TextView) findViewById(R.id.bwrvTabTV);
        bwv2TabTV = (TextView) findViewById(R.id.bwv2TabTV);
        bwv3TabTV = (TextView) findViewById(R.id.bwv3TabTV);

        aDistanceTV = (TextView) findViewById(R.id.aDistanceTV);
        aCartTV = (TextView) findViewById(R.id.aCartTV);
        bCartTV = (TextView) findViewById(R.id.bCartTV);

        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        aTypeRB = (RadioButton) findViewById(R.id.aTypeRB);
        bTypeRB = (RadioButton) findViewById(R.id.bTypeRB);

        vNameTV = (TextView) findViewById(R.id.vNameTV);
        vValueTV = (TextView) findViewById(R.id.vValueTV);
        fValueTV = (TextView) findViewById(R.id.fValueTV);

        aTable = (WorkSpeedATable) findViewById(R.id.aTable);
        bTable = (WorkSpeedBTable) findViewById(R.id.bTable);

        afxChartLayout = (LinearLayout) findViewById(R.id.afxChartLayout);
        awvChartLayout = (LinearLayout) findViewById(R.id.awvChartLayout);
        awrvChartLayout = (LinearLayout) findViewById(R.id.awrvChartLayout);
        awv2ChartLayout = (LinearLayout) findViewById(R.id.awv2ChartLayout);
        awv3ChartLayout = (LinearLayout) findViewById(R.id.awv3ChartLayout);

        bfxChartLayout = (LinearLayout) findViewById(R.id.bfxChartLayout);
        bwvChartLayout = (LinearLayout) findViewById(R.id.bwvChartLayout);
        bwrvChartLayout = (LinearLayout) findViewById(R.id.bwrvChartLayout);
        bwv2ChartLayout = (LinearLayout) findViewById(R.id.bwv2ChartLayout);
        bwv3ChartLayout = (LinearLayout) findViewById(R.id.bwv3ChartLayout);

        // Russian labels get smaller text sizes on the distance and cart labels.
        if (LabConstant.getDefaultLanguage() == LabConstant.LANGUAGE_RUSSIAN) {
            aDistanceTV.setTextSize(12f);
            aCartTV.setTextSize(14f);
            bCartTV.setTextSize(14f);
        }

        // updateLabData writes force to index 1, speed to 2 and position to 3, matching the order
        // in which these lines are added.
        afxChart = new GraphicalChart2D(afxChartLayout, this);
        afxChart.addLine(getString(R.string.text_line_f_name), colorList[0], true, true);
        afxChart.addLine(getString(R.string.text_line_v_name), colorList[1], true, true);
        afxChart.addLine(getString(R.string.text_line_x_name), colorList[2], true, true);
        afxChart.setXTitle(getString(R.string.text_axis_time_s));
        afxChart.setYTitle(getString(R.string.text_kinetic_energy_y_name));

        // Each work chart gets a data line, written at index 1 by updateWChart, and a fit line at
        // index 2, whose renderer holds the "k1" fitting parameter shown in the k label.
        awvChart = new GraphicalChart2D(awvChartLayout, this);
        awvChart.addLine("", defaultColor, false, true);
        awvChart.addFitLine("", defaultColor);
        awvChart.setXTitle(getString(R.string.text_axis_speed));
        awvChart.setYTitle(getString(R.string.text_axis_work));

        awrvChart = new GraphicalChart2D(awrvChartLayout, this);
        awrvChart.addLine("", defaultColor, false, true);
        awrvChart.addFitLine("", defaultColor);
        awrvChart.setXTitle(getString(R.string.text_axis_r_v));
        awrvChart.setYTitle(getString(R.string.text_axis_work));

        awv2Chart = new GraphicalChart2D(awv2ChartLayout, this);
        awv2Chart.addLine("", defaultColor, false, true);
        awv2Chart.addFitLine("", defaultColor);
        awv2Chart.setXTitle(getString(R.string.text_axis_v2));
        awv2Chart.setYTitle(getString(R.string.text_axis_work));

        awv3Chart = new GraphicalChart2D(awv3ChartLayout, this);
        awv3Chart.addLine("", defaultColor, false, true);
        awv3Chart.addFitLine("", defaultColor);
        awv3Chart.setXTitle(getString(R.string.text_axis_v3));
        awv3Chart.setYTitle(getString(R.string.text_axis_work));

        bfxChart = new GraphicalChart2D(bfxChartLayout, this);
        bfxChart.addLine(getString(R.string.text_line_f_name), colorList[0], true, true);
        bfxChart.addLine(getString(R.string.text_line_v_name), colorList[1], true, true);
        bfxChart.addLine(getString(R.string.text_line_x_name), colorList[2], true, true);
        bfxChart.setXTitle(getString(R.string.text_axis_time_s));
        bfxChart.setYTitle(getString(R.string.text_kinetic_energy_y_name));

        bwvChart = new GraphicalChart2D(bwvChartLayout, this);
        bwvChart.addLine("", defaultColor, false, true);
        bwvChart.addFitLine("", defaultColor);
        bwvChart.setXTitle(getString(R.string.text_axis_speed));
        bwvChart.setYTitle(getString(R.string.text_axis_work));

        bwrvChart = new GraphicalChart2D(bwrvChartLayout, this);
        bwrvChart.addLine("", defaultColor, false, true);
        bwrvChart.addFitLine("", defaultColor);
        bwrvChart.setXTitle(getString(R.string.text_axis_r_v));
        bwrvChart.setYTitle(getString(R.string.text_axis_work));

        bwv2Chart = new GraphicalChart2D(bwv2ChartLayout, this);
        bwv2Chart.addLine("", defaultColor, false, true);
        bwv2Chart.addFitLine("", defaultColor);
        bwv2Chart.setXTitle(getString(R.string.text_axis_v2));
        bwv2Chart.setYTitle(getString(R.string.text_axis_work));

        bwv3Chart = new GraphicalChart2D(bwv3ChartLayout, this);
        bwv3Chart.addLine("", defaultColor, false, true);
        bwv3Chart.addFitLine("", defaultColor);
        bwv3Chart.setXTitle(getString(R.string.text_axis_v3));
        bwv3Chart.setYTitle(getString(R.string.text_axis_work));

        // With overlap on, three gray lines follow the live ones at indices 4 to 6.
        // beforeStartLoadData copies the previous run's force, speed and position into them before
        // clearing indices 1 to 3.
        if (Constant.isDataOverlap) {
            afxChart.addLine("", grayColor, true, true);
            afxChart.addLine("", grayColor, true, true);
            afxChart.addLine("", grayColor, true, true);

            bfxChart.addLine("", grayColor, true, true);
            bfxChart.addLine("", grayColor, true, true);
            bfxChart.addLine("", grayColor, true, true);
        }

        // Table headers come from a string array resource; the extra true argument is passed only
        // to the mode A table.
        String[] paramA = getResources().getStringArray(R.array.work_speed_a_param);
        aTable.updateTableView(paramA, true);

        String[] paramB = getResources().getStringArray(R.array.work_speed_a_param);
        bTable.updateTableView(paramB);

        startAIV.setOnClickListener(this);
        stopAIV.setOnClickListener(this);
        getValueAIV.setOnClickListener(this);
        deleteAIV.setOnClickListener(this);
        clearAIV.setOnClickListener(this);
        zeroAIV.setOnClickListener(this);
        fitAIV.setOnClickListener(this);
        calRVAIV.setOnClickListener(this);
        calV2AIV.setOnClickListener(this);
        calV3AIV.setOnClickListener(this);

        startBIV.setOnClickListener(this);
        stopBIV.setOnClickListener(this);
        fitBIV.setOnClickListener(this);
        zeroBIV.setOnClickListener(this);
        getValueBIV.setOnClickListener(this);
        clearBIV.setOnClickListener(this);
        calRVBIV.setOnClickListener(this);
        calV2BIV.setOnClickListener(this);
        calV3BIV.setOnClickListener(this);

        afxTabTV.setOnClickListener(this);
        awvTabTV.setOnClickListener(this);
        awrvTabTV.setOnClickListener(this);
        awv2TabTV.setOnClickListener(this);
        awv3TabTV.setOnClickListener(this);
        bfxTabTV.setOnClickListener(this);
        bwvTabTV.setOnClickListener(this);
        bwrvTabTV.setOnClickListener(this);
        bwv2TabTV.setOnClickListener(this);
        bwv3TabTV.setOnClickListener(this);

        // Both modes use the same five tab titles, in the order CHART_TYPE_A to CHART_TYPE_E.
        String[] chartA = getResources().getStringArray(R.array.work_speed_a_chart);
        afxTabTV.setText(chartA[0]);
        awvTabTV.setText(chartA[1]);
        awrvTabTV.setText(chartA[2]);
        awv2TabTV.setText(chartA[3]);
        awv3TabTV.setText(chartA[4]);
        bfxTabTV.setText(chartA[0]);
        bwvTabTV.setText(chartA[1]);
        bwrvTabTV.setText(chartA[2]);
        bwv2TabTV.setText(chartA[3]);
        bwv3TabTV.setText(chartA[4]);

        // Quality fields accept at most five characters, and the key listeners set below restrict
        // them to positive integers.
        aQualityET.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
        bQualityET.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });

        radioGroup.setOnCheckedChangeListener(this);

        // German text gets a smaller size on vNameTV.
        if (LabConstant.language.equals(LabConstant.LANGUAGE_GERMAN)) {
            vNameTV.setTextSize(14f);
        }

        // The distance field accepts positive numbers while typing and is checked by
        // DistanceEditTextCallBack when composing finishes.
        aDistanceET.setCallBack(new DistanceEditTextCallBack());
        aQualityET.setKeyListener(new PositiveIntegerNumberListener());
        bQualityET.setKeyListener(new PositiveIntegerNumberListener());
        aDistanceET.setKeyListener(new PositiveNumberListener());

        // Sensors connected before this screen opened go through the same slot logic as later
        // connections.
        ArrayList<CBSensorInfo> connectedSensorList = getConnectedSensors();
        for (int i = 0; i < connectedSensorList.size(); i++) {
            CBSensorInfo sensorInfo = connectedSensorList.get(i);
            getDisplaySensorState(sensorInfo);
        }

        initBtnState();
    }

    /**
     * Puts the screen in its idle state. Start needs all three sensors and zero needs the force
     * sensor, while stop, get-value, fit and the calculation buttons stay off until a run produces
     * data. It also zeroes the readouts, checks mode A, restores default axes and fills the
     * distance field.
     */
    private void initBtnState() {
        boolean enableAll = false;
        if (forceSensor != null && speedSensor != null && motionSensor != null) {
            enableAll = true;
        }
        boolean enableForce = forceSensor != null;
        zeroAIV.setEnabled(enableForce);
        startAIV.setEnabled(enableAll);
        stopAIV.setEnabled(false);
        getValueAIV.setEnabled(false);
        fitAIV.setEnabled(false);
        calRVAIV.setEnabled(false);
        calV2AIV.setEnabled(false);
        calV3AIV.setEnabled(false);
        deleteAIV.setEnabled(true);
        clearAIV.setEnabled(true);

        zeroBIV.setEnabled(enableForce);
        startBIV.setEnabled(enableAll);
        stopBIV.setEnabled(false);
        getValueBIV.setEnabled(false);
        fitBIV.setEnabled(false);
        calRVBIV.setEnabled(false);
        calV2BIV.setEnabled(false);
        calV3BIV.setEnabled(false);
        clearBIV.setEnabled(true);

        vValueTV.setText(NumberUtils.formatValue(0, formatStr));
        fValueTV.setText(NumberUtils.formatValue(0, formatStr));

        // Checking the mode A button fires onCheckedChanged when it changes the check state, which
        // lays out mode A through switchDisplayType.
        aTypeRB.setChecked(true);

        afxChart.upDataAxisValues(defaultFAxis);
        awvChart.upDataAxisValues(defaultWAxis);
        awrvChart.upDataAxisValues(defaultWAxis);
        awv2Chart.upDataAxisValues(defaultWAxis);
        awv3Chart.upDataAxisValues(defaultWAxis);

        bfxChart.upDataAxisValues(defaultFAxis);
        bwvChart.upDataAxisValues(defaultWAxis);
        bwrvChart.upDataAxisValues(defaultWAxis);
        bwv2Chart.upDataAxisValues(defaultWAxis);
        bwv3Chart.upDataAxisValues(defaultWAxis);

        // The hint and the text both show the current mode A limit, "0.50" at first, and the
        // cursor is moved to the end of the text.
        String distanceStr = NumberUtils.formatValue(limitValueList[DISPLAY_TYPE_A], formatStr);
        aDistanceET.setHint(distanceStr);
        aDistanceET.setText(distanceStr);
        aDistanceET.setSelection(aDistanceET.getText().length());

        aQualityET.setHint(R.string.prompt_default_quality);
        bQualityET.setHint(R.string.prompt_default_quality);
    }

    /**
     * Does nothing when the mode is unchanged. Otherwise stopLab runs first, because recording
     * writes to arrays indexed by displayType. The new mode's tab state is then applied, and only
     * that mode's charts, buttons, table and input row are shown.
     */
    private void switchDisplayType(int type) {
        if (displayType != type) {
            stopLab();
            displayType = type;
            updateChartType();
            if (displayType == DISPLAY_TYPE_A) {
                aChartLayout.setVisibility(View.VISIBLE);
                bChartLayout.setVisibility(View.INVISIBLE);
                bottomALayout.setVisibility(View.VISIBLE);
                bottomBLayout.setVisibility(View.INVISIBLE);
                aTable.setVisibility(View.VISIBLE);
                bTable.setVisibility(View.INVISIBLE);
                aETLayout.setVisibility(View.VISIBLE);
                bETLayout.setVisibility(View.INVISIBLE);
            } else if (displayType == DISPLAY_TYPE_B) {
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

    @Override
    protected void sendCartParam() {
        super.sendCartParam();

        LabConstant.labSDK.setTriggerType(0);
        LabConstant.labSDK.setTriggerValue(50);
        LabConstant.labSDK.setModeType(2);
        LabConstant.labSDK.setGearValue(0);

        // Seven-entry flag arrays: smoothing and range are set on entry 0 only, and channels 0, 1
        // and 5 are switched on.
        int[] smoothState = new int[7];
        for (int i = 0; i < smoothState.length; i++) {
            smoothState[i] = i == 0 ? 1 : 0;
        }

        int[] rangeState = new int[7];
        for (int i = 0; i < rangeState.length; i++) {
            rangeState[i] = i == 0 ? 1 : 0;
        }

        int[] channelState = new int[7];
        for (int i = 0; i < channelState.length; i++) {
            channelState[i] = i == 0 || i == 1 || i == 5 ? 1 : 0;
        }

        LabConstant.labSDK.setSmoothState(smoothState);
        LabConstant.labSDK.setRangeState(rangeState);
        LabConstant.labSDK.setChannelState(channelState);

        LabConstant.labSDK.sendCmd(LabConstant.CMD_CART_MODE_TYPE);

        // A 50 ms pause comes before the request thread starts. If that sleep is interrupted, the
        // thread is not created and sendReqLastDataCMDProc stays null.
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
     * Runs before a new recording in the current mode. It clears that mode's recording state,
     * locks its buttons, clears or keeps the previous time-chart data and shows the time tab; in
     * mode A it also fixes the distance limit.
     */
    @Override
    protected synchronized void beforeStartLoadData() {
        super.beforeStartLoadData();

        // Clearing these makes updateLabData wait again for a position of at least 0.01 before
        // recording anything.
        isRecordList[displayType] = false;
        startIndexList[displayType] = -1;

        if (displayType == DISPLAY_TYPE_A) {
            zeroAIV.setEnabled(false);
            startAIV.setSelected(true);
            startAIV.setEnabled(false);
            stopAIV.setEnabled(true);
            deleteAIV.setEnabled(false);
            clearAIV.setEnabled(false);
            getValueAIV.setEnabled(false);

            // Overlap keeps the last run: series 1 to 3 are copied into the gray series 4 to 6
            // before being cleared, and the axes are left as they were.
            if (Constant.isDataOverlap) {
                afxChart.resetSeriesAt(4, afxChart.getSeriesXYListAt(1));
                afxChart.resetSeriesAt(5, afxChart.getSeriesXYListAt(2));
                afxChart.resetSeriesAt(6, afxChart.getSeriesXYListAt(3));
                afxChart.clearChartDataByIndex(1);
                afxChart.clearChartDataByIndex(2);
                afxChart.clearChartDataByIndex(3);
            } else {
                afxChart.upDataAxisValues(defaultFAxis);
                afxChart.clearChartData();
            }

            switchChartType(CHART_TYPE_A);

            // Limit rule: an empty field gives 0.5, and an out-of-range entry shows a toast and
            // also gives 0.5; otherwise the entry is used. For example, "0.8" yields 0.5 with a
            // toast, and "0.35" yields 0.35.
            String distanceStr = aDistanceET.getText().toString().trim();
            limitValueList[DISPLAY_TYPE_A] = DISTANCE_DEFAULT_VALUE;
            if (!distanceStr.equals("")) {
                double distance = LabConstant.formatLocalicationStringToNumber(distanceStr).doubleValue();
                if (distance < DISTANCE_MIN_VALUE || distance > DISTANCE_MAX_VALUE) {
                    String min = NumberUtils.formatValue(DISTANCE_MIN_VALUE, "#.##");
                    String max = NumberUtils.formatValue(DISTANCE_MAX_VALUE, "#.##");
                    // With "#.##" the bounds format as "0.2" and "0.7", so the toast ends in
                    // "0.2-0.7.".
                    String tips = getString(R.string.prompt_input_distance) + min + "-" + max + ".";
                    Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();
                } else {
                    limitValueList[DISPLAY_TYPE_A] = distance;
                }
            }
            // The field is rewritten with the limit actually used, so a rejected entry shows
            // "0.50". It stays disabled until clearData enables it again; afterStopLoadData does
            // not.
            aDistanceET.setState(false);
            aDistanceET.setText(NumberUtils.formatValue(limitValueList[DISPLAY_TYPE_A], formatStr));
            aDistanceET.setSelection(aDistanceET.getText().length());
            aDistanceET.setEnabled(false);
            // The table receives the distance, and its first empty column becomes the target for
            // getValueAIV.
            aTable.setDistanceData(limitValueList[DISPLAY_TYPE_A], formatStr);
            tableAIndex = aTable.getNullIndex();
        } else if (displayType == DISPLAY_TYPE_B) {
            zeroBIV.setEnabled(false);
            startBIV.setSelected(true);
            startBIV.setEnabled(false);
            stopBIV.setEnabled(true);
            clearBIV.setEnabled(false);
            getValueBIV.setEnabled(false);

            bTable.clearTableData();
            bwvChart.clearChartData();
            bwrvChart.clearChartData();
            bwv2Chart.clearChartData();
            bwv3Chart.clearChartData();

            bwvChart.upDataAxisValues(defaultWAxis);
            bwrvChart.upDataAxisValues(defaultWAxis);
            bwv2Chart.upDataAxisValues(defaultWAxis);
            bwv3Chart.upDataAxisValues(defaultWAxis);

            if (Constant.isDataOverlap) {
                bfxChart.resetSeriesAt(4, bfxChart.getSeriesXYListAt(1));
                bfxChart.resetSeriesAt(5, bfxChart.getSeriesXYListAt(2));
                bfxChart.resetSeriesAt(6, bfxChart.getSeriesXYListAt(3));
                bfxChart.clearChartDataByIndex(1);
                bfxChart.clearChartDataByIndex(2);
                bfxChart.clearChartDataByIndex(3);
            } else {
                bfxChart.upDataAxisValues(defaultFAxis);
                bfxChart.clearChartData();
            }
            switchChartType(CHART_TYPE_A);
        }
    }

    /**
     * Restores the mode's buttons once a run ends. Start again depends on all three sensors and
     * zero on the force sensor, and get-value turns on now that the time chart holds data.
     */
    @Override
    protected void afterStopLoadData() {
        boolean enableAll = false;
        if (forceSensor != null && speedSensor != null && motionSensor != null) {
            enableAll = true;
        }

        if (displayType == DISPLAY_TYPE_A) {
            boolean enableForce = forceSensor != null;
            zeroAIV.setEnabled(enableForce);
            startAIV.setSelected(false);
            startAIV.setEnabled(enableAll);
            stopAIV.setEnabled(false);
            deleteAIV.setEnabled(true);
            clearAIV.setEnabled(true);
            getValueAIV.setEnabled(true);
        } else if (displayType == DISPLAY_TYPE_B) {
            boolean enableForce = forceSensor != null;
            zeroBIV.setEnabled(enableForce);
            startBIV.setSelected(false);
            startBIV.setEnabled(enableAll);
            stopBIV.setEnabled(false);
            clearBIV.setEnabled(true);
            getValueBIV.setEnabled(true);
        }
    }

    /**
     * Shared reaction to losing a needed sensor. It stops the data request thread and sets the
     * field to null so sendCartParam can start a fresh one. Then, on the UI thread, it disables
     * both start buttons and stops a running experiment.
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
     * Only events whose sensor id is 0 are handled. The event's device id and channel are compared
     * with each slot in the order speed, force, motion. Only the first match is cleared before
     * processSensorPlugOut runs.
     */
    @Override
    public void onSensorPlugOut(CBSensorInfo sensorInfo) {
        super.onSensorPlugOut(sensorInfo);

        String deviceId = sensorInfo.getDeviceID();
        int channel = sensorInfo.getChannel();
        int sensorId = sensorInfo.getId();

        if (sensorId == 0) {
            if (speedSensor != null && speedSensor.getDeviceID().equals(deviceId) && speedSensor.getChannel() == channel) {
                speedSensor = null;
                processSensorPlugOut();
                return;
            }

            // Losing the force sensor also disables both zero buttons, since zeroing reads
            // forceSensor.
            if (forceSensor != null && forceSensor.getDeviceID().equals(deviceId) && forceSensor.getChannel() == channel) {
                forceSensor = null;
                zeroAIV.setEnabled(false);
                zeroBIV.setEnabled(false);
                processSensorPlugOut();
                return;
            }

            if (motionSensor != null && motionSensor.getDeviceID().equals(deviceId) && motionSensor.getChannel() == channel) {
                motionSensor = null;
                processSensorPlugOut();
                return;
            }
        }
    }

    /**
     * After the base class update, each tracked sensor whose virtual channel is no longer a key in
     * channelSensors is marked missing.
     */
    @Override
    public void resetSensors() {
        super.resetSensors();

        boolean removeForceSensor = false;
        boolean removeSpeedSensor = false;
        boolean removeMotionSensor = false;

        if (forceSensor != null) {
            int virtualChannel = forceSensor.getVirtualChannel();
            if (!channelSensors.containsKey(virtualChannel)) {
                removeForceSensor = true;
            }
        }

        if (speedSensor != null) {
            int virtualChannel = speedSensor.getVirtualChannel();
            if (!channelSensors.containsKey(virtualChannel)) {
                removeSpeedSensor = true;
            }
        }

        if (motionSensor != null) {
            int virtualChannel = motionSensor.getVirtualChannel();
            if (!channelSensors.containsKey(virtualChannel)) {
                removeMotionSensor = true;
            }
        }

        // The zero buttons are disabled only when the force sensor is the one missing.
        if (removeForceSensor) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    zeroAIV.setEnabled(false);
                    zeroBIV.setEnabled(false);
                }
            });

        }
        // If any sensor is missing, all three slots are cleared, not only the missing one, and the
        // plug-out handling runs.
        if (removeForceSensor || removeSpeedSensor || removeMotionSensor) {
            forceSensor = null;
            speedSensor = null;
            motionSensor = null;
            processSensorPlugOut();
        }
    }

    /**
     * Files a reported sensor into the matching slot. A sensor with the same device id and virtual
     * channel as the one held replaces it. A different sensor of that type is accepted only when
     * the slot is empty and is otherwise ignored.
     */
    @Override
    public void getDisplaySensorState(CBSensorInfo sensorInfo) {
        boolean enableAll = false;

        int vch = sensorInfo.getVirtualChannel();
        String deviceId = sensorInfo.getDeviceID();

        /**
         * 获取连接的传感器信息,用于判断开始按钮状态
         */
        if (isExpID(sensorInfo, speedList)) {
            if (speedSensor != null && speedSensor.getDeviceID().equals(deviceId) && speedSensor.getVirtualChannel() == vch) {
                speedSensor = sensorInfo;
            } else {
                if (speedSensor == null) {
                    speedSensor = sensorInfo;
                    enableAll = true;
                }
            }
        } else if (isExpID(sensorInfo, motionList)) {
            if (motionSensor != null && motionSensor.getDeviceID().equals(deviceId) && motionSensor.getVirtualChannel() == vch) {
                motionSensor = sensorInfo;
            } else {
                if (motionSensor == null) {
                    motionSensor = sensorInfo;
                    enableAll = true;
                }
            }
        } else if (isExpID(sensorInfo, forceList)) {
            if (forceSensor != null && forceSensor.getDeviceID().equals(deviceId) && forceSensor.getVirtualChannel() == vch) {
                forceSensor = sensorInfo;
            } else {
                if (forceSensor == null) {
                    forceSensor = sensorInfo;
                    enableAll = true;
                    // A newly found force sensor enables zeroing in both modes right away, even
                    // before the other sensors are present.
                    zeroAIV.setEnabled(true);
                    zeroBIV.setEnabled(true);
                }
            }
        }

        // Start buttons are enabled only when this call fills an empty slot and all three slots
        // are then set; nothing in this method disables them.
        if (enableAll && forceSensor != null && speedSensor != null && motionSensor != null) {
            startAIV.setEnabled(enableAll);
            startBIV.setEnabled(enableAll);
        }
    }

    /**
     * Refills the inherited data map with the recorded lists in the order time, force, speed,
     * motion, and leaves out any list that is empty. The map holds the same list objects that the
     * next start press clears.
     */
    @Override
    protected LinkedHashMap<String, ArrayList<Double>> getShareData() {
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

    /**
     * Handles one batch in one of two ways. With needSetValue, the batch only updates the live
     * speed and force readouts. Otherwise, while a run is active, samples are matched to sensors
     * by virtual channel and recorded against the current mode's start index.
     */
    @Override
    public void updateLabData(ArrayList<LabDataInfo> dataList, boolean needSetValue) {
        super.updateLabData(dataList, needSetValue);

        if (needSetValue) {
            for (int i = 0; i < dataList.size(); i++) {
                LabDataInfo labData = dataList.get(i);
                int virtualChannel = labData.getVirtualChannel();
                if (speedSensor != null && speedSensor.getVirtualChannel() == virtualChannel) {
                    vValueTV.setText(NumberUtils.formatValue(processNegativeZero(labData.getValue()), formatStr));
                } else if (forceSensor != null && forceSensor.getVirtualChannel() == virtualChannel) {
                    // The raw AD value is kept for the zero button.
                    forceAD = labData.getDefaultAdValue();
                    fValueTV.setText(NumberUtils.formatValue(processNegativeZero(labData.getValue()), formatStr));
                }
            }
        } else {
            // Outside a run, recording batches are dropped.
            if (!isStartLoad) {
                return;
            }
            for (int i = 0; i < dataList.size(); i++) {
                LabDataInfo labData = dataList.get(i);
                int virtualChannel = labData.getVirtualChannel();
                if (motionSensor != null && motionSensor.getVirtualChannel() == virtualChannel) {
                    double motionValue = labData.getValue();
                    // Recording is triggered by position: position samples below 0.01 are skipped,
                    // and the first one at or above it fixes the start index.
                    if (!isRecordList[displayType]) {
                        if (motionValue >= 0.01) {
                            isRecordList[displayType] = true;
                            startIndexList[displayType] = labData.getIndex();
                        } else {
                            continue;
                        }
                    }
                    // Stop check: with mode A's limit at 0.5, a position of 0.51 stops the run,
                    // and that sample and the rest of the batch are not recorded.
                    double limitValue = limitValueList[displayType];
                    if (motionValue > limitValue && !LabConstant.isEnableLimit) {
                        stopLab();
                        break;
                    }

                    // Time counts from the trigger: start index 40 and index 46 give (46 - 40) *
                    // 0.05 = 0.3. Samples older than the start index are not recorded.
                    int startIndex = startIndexList[displayType];
                    if (startIndex != -1 && labData.getIndex() >= startIndex) {
                        double time = (labData.getIndex() - startIndex) * stepValue;
                        timeDataList.add(time);
                        motionDataList.add(motionValue);
                        if (displayType == DISPLAY_TYPE_A) {
                            afxChart.addData(time, motionValue, 3);
                        } else if (displayType == DISPLAY_TYPE_B) {
                            bfxChart.addData(time, motionValue, 3);
                        }
                    }
                } else if (forceSensor != null && forceSensor.getVirtualChannel() == virtualChannel) {
                    int startIndex = startIndexList[displayType];
                    if (startIndex != -1 && labData.getIndex() >= startIndex) {
                        double time = (labData.getIndex() - startIndex) * stepValue;
                        double value = labData.getValue();
                        forceDataList.add(value);
                        if (displayType == DISPLAY_TYPE_A) {
                            // At the first index after the start, the force line gets a point at
                            // time 0 with the last force read before recording, so the line begins
                            // at time 0.
                            if (labData.getIndex() - startIndex == 1) {
                                afxChart.addData(0, curForce, 1);
                            }
                            afxChart.addData(time, value, 1);
                        } else if (displayType == DISPLAY_TYPE_B) {
                            if (labData.getIndex() - startIndex == 1) {
                                bfxChart.addData(0, curForce, 1);
                            }
                            bfxChart.addData(time, value, 1);
                        }
                    } else {
                        // Before recording, or for force samples older than the start index, only
                        // curForce is updated.
                        curForce = labData.getValue();
                    }
                } else if (speedSensor != null && speedSensor.getVirtualChannel() == virtualChannel) {
                    int startIndex = startIndexList[displayType];
                    if (startIndex != -1 && labData.getIndex() >= startIndex) {
                        double time = (labData.getIndex() - startIndex) * stepValue;
                        double value = labData.getValue();
                        speedDataList.add(value);
                        if (displayType == DISPLAY_TYPE_A) {
                            afxChart.addData(time, value, 2);
                        } else if (displayType == DISPLAY_TYPE_B) {
                            bfxChart.addData(time, value, 2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches every button and tab. The get-value, calculation and delete buttons change a
     * table and then rebuild the work charts through updateWChart, and the tab views switch the
     * chart shown in the current mode.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view == zeroAIV || view == zeroBIV) {
            // Zeroing converts a real value of 0 to AD through the sensor map. It passes the
            // difference between the latest raw force reading and that AD value as the calibration
            // of the force channel, and does nothing without a force sensor.
            if (forceSensor != null) {
                TBaseSensorMap sensorMap = LabConstant.labSDK.getSensorDataMap(forceSensor.getId());
                int zeroValue = sensorMap.realValueToAD(sensorMap.getDefaultSensorMultiple() * 0);
                setCalibrateInfo(forceSensor.getVirtualChannel(), forceAD - zeroValue);
            }
        } else if (view == startAIV || view == startBIV) {
            // The export lists are emptied before startLab, so getShareData reflects only the new
            // run.
            timeDataList.clear();
            forceDataList.clear();
            speedDataList.clear();
            motionDataList.clear();
            startLab(cmdStr);
        } else if (view == stopAIV || view == stopBIV) {
            stopLab();
        } else if (view == getValueAIV) {
            // A result is kept only if the position series has at least two points and its last
            // value lies between 90 % and 100 % of the distance limit; with a limit of 0.5 that is
            // 0.45 to 0.5. A run that stops short or overshoots leaves the table unchanged.
            XYSeries distanceSeries = afxChart.getSeriesAt(3);
            int distanceSize = distanceSeries.getItemCount();
            if (distanceSize > 1) {
                double distance = limitValueList[DISPLAY_TYPE_A];
                double cDistance = distanceSeries.getY(distanceSize - 1);
                if (cDistance >= 0.90 * distance && cDistance <= distance) {
                    // Series 1 receives the force samples and series 2 the speed samples (see
                    // updateLabData). Both are read at the index of the last position sample.
                    double endForce = afxChart.getSeriesAt(1).getY(distanceSize - 1);
                    double endSpeed = afxChart.getSeriesAt(2).getY(distanceSize - 1);

                    // Work is the sum of force times position step, using the force at the later
                    // point. Positions 0, 0.1, 0.25 with forces 2, 1.0, 1.2 give 1.0 * 0.1 + 1.2 *
                    // 0.15 = 0.28.
                    double resultW = 0.0;
                    for (int i = 1; i < distanceSize; i++) {
                        double force = afxChart.getSeriesAt(1).getY(i);
                        double preX = afxChart.getSeriesAt(3).getY(i - 1);
                        double cX = afxChart.getSeriesAt(3).getY(i);
                        double dx = cX - preX;
                        resultW += force * dx;
                    }

                    // The result goes into column tableAIndex, and the calculation buttons become
                    // available once a filled column exists.
                    aTable.setTableData(tableAIndex, endForce, resultW, endSpeed, formatStr);

                    calRVAIV.setEnabled(true);
                    calV2AIV.setEnabled(true);
                    calV3AIV.setEnabled(true);

                    updateWChart();
                }
            }
        } else if (view == fitAIV || view == fitBIV) {
            fittingEvent();
        } else if (view == calRVAIV) {
            // Each calculation button has the table fill one derived row, and the work charts are
            // then rebuilt from the table.
            aTable.calRVValue(formatStr);
            updateWChart();
        } else if (view == calV2AIV) {
            aTable.calV2Value(formatStr);
            updateWChart();
        } else if (view == calV3AIV) {
            aTable.calV3Value(formatStr);
            updateWChart();
        } else if (view == calRVBIV) {
            bTable.calRVValue(formatStr);
            updateWChart();
        } else if (view == calV2BIV) {
            bTable.calV2Value(formatStr);
            updateWChart();
        } else if (view == calV3BIV) {
            bTable.calV3Value(formatStr);
            updateWChart();
        } else if (view == deleteAIV) {
            // Deleting redraws the work charts too, so removed columns disappear from the work
            // plots.
            aTable.deleteSelectedData();
            updateWChart();
        } else if (view == clearAIV) {
            // Clearing goes through showClearPromptDialog before any data is reset.
            showClearPromptDialog();
        } else if (view == getValueBIV) {
            // Mode B reads row 2 of the table as one target position per column. For each column
            // it finds the nearest recorded position and fills the column with the mean force up
            // to that point, that mean times the position as work, and the speed there. The button
            // is then disabled, so each run is evaluated once.
            bTable.clearTableData();
            XYSeries distanceSeries = bfxChart.getSeriesAt(3);
            int distanceSize = distanceSeries.getItemCount();
            if (distanceSize > 1) {
                TableRow row2 = (TableRow) bTable.getChildAt(2);
                // Data columns start at 1; column 0 is not read.
                for (int i = 1; i < row2.getChildCount(); i++) {
                    TextView numberTV = (TextView) row2.getChildAt(i);
                    String numberStr = numberTV.getText().toString();
                    double number = NumberUtils.parseStr(numberStr);
                    int fitIndex = 0;
                    // Nearest search: a target of 0.1 against positions 0, 0.08, 0.11, 0.2 gives
                    // differences 0.1, 0.02, 0.01, 0.1, so index 2 is chosen. The strict
                    // comparison keeps the earlier index on a tie.
                    double temp = Math.abs(distanceSeries.getY(0) - number);
                    for (int j = 0; j < distanceSeries.getItemCount(); j++) {
                        double tempj = Math.abs(distanceSeries.getY(j) - number);
                        if (tempj < temp) {
                            fitIndex = j;
                            temp = tempj;
                        }
                    }
                    double distance = distanceSeries.getY(fitIndex);
                    double force = 0;
                    // This averages series 1 from index 0 through fitIndex, so it divides the sum
                    // by those fitIndex + 1 values. At fitIndex 0 the single value is kept as is.
                    for (int j = 0; j <= fitIndex; j++) {
                        force += bfxChart.getSeriesAt(1).getY(j);
                    }
                    if (fitIndex != 0) {
                        force = force / (fitIndex + 1);
                    }
                    double speed = bfxChart.getSeriesAt(2).getY(fitIndex);
                    // Column i gets mean force, mean force times position as work, and speed; a
                    // mean force of 1.2 at position 0.3 gives work 0.36.
                    bTable.setTableData(i, force, force * distance, speed, formatStr);
                }
                calRVBIV.setEnabled(true);
                calV2BIV.setEnabled(true);
                calV3BIV.setEnabled(true);

                updateWChart();
                getValueBIV.setEnabled(false);
            }
        } else if (view == clearBIV) {
            showClearPromptDialog();
        } else if (view == afxTabTV) {
            // Tabs map to the same chart types in both modes, and switchChartType applies the
            // choice to the current mode.
            switchChartType(CHART_TYPE_A);
        } else if (view == awvTabTV) {
            switchChartType(CHART_TYPE_B);
        } else if (view == awrvTabTV) {
            switchChartType(CHART_TYPE_C);
        } else if (view == awv2TabTV) {
            switchChartType(CHART_TYPE_D);
        } else if (view == awv3TabTV) {
            switchChartType(CHART_TYPE_E);
        } else if (view == bfxTabTV) {
            switchChartType(CHART_TYPE_A);
        } else if (view == bwvTabTV) {
            switchChartType(CHART_TYPE_B);
        } else if (view == bwrvTabTV) {
            switchChartType(CHART_TYPE_C);
        } else if (view == bwv2TabTV) {
            switchChartType(CHART_TYPE_D);
        } else if (view == bwv3TabTV) {
            switchChartType(CHART_TYPE_E);
        }

    }

    /**
     * Rebuilds the data line of the four work charts in the current mode from the table: row 3
     * holds work, and rows 4 to 7 hold the x values for the speed, r_v, v2 and v3 charts. Columns
     * without work are skipped, and an empty x cell drops only that chart's point. The fit line at
     * index 2 is not cleared here, so a previous fit stays until the next fit or a chart clear.
     */
    private void updateWChart() {
        if (displayType == DISPLAY_TYPE_A) {
            awvChart.clearChartDataByIndex(1);
            awrvChart.clearChartDataByIndex(1);
            awv2Chart.clearChartDataByIndex(1);
            awv3Chart.clearChartDataByIndex(1);
            TableRow row3 = (TableRow) aTable.getChildAt(3);
            TableRow row4 = (TableRow) aTable.getChildAt(4);
            TableRow row5 = (TableRow) aTable.getChildAt(5);
            TableRow row6 = (TableRow) aTable.getChildAt(6);
            TableRow row7 = (TableRow) aTable.getChildAt(7);
            for (int i = 1; i < row3.getChildCount(); i++) {
                TextView initialWTV = (TextView) row3.getChildAt(i);
                String initialWStr = initialWTV.getText().toString();
                if (initialWStr.equals("")) {
                    continue;
                }
                double work = NumberUtils.parseStr(initialWStr);
                TextView initialVTV = (TextView) row4.getChildAt(i);
                TextView initialRVTV = (TextView) row5.getChildAt(i);
                TextView initialV2TV = (TextView) row6.getChildAt(i);
                TextView initialV3TV = (TextView) row7.getChildAt(i);
                String iVStr = initialVTV.getText().toString();
                String iRVStr = initialRVTV.getText().toString();
                String iV2Str = initialV2TV.getText().toString();
                String iV3Str = initialV3TV.getText().toString();
                if (!iVStr.equals("")) {
                    double v = NumberUtils.parseStr(iVStr);
                    awvChart.addData(v, work, 1);
                }
                if (!iRVStr.equals("")) {
                    double rV = NumberUtils.parseStr(iRVStr);
                    awrvChart.addData(rV, work, 1);
                }
                if (!iV2Str.equals("")) {
                    double v2 = NumberUtils.parseStr(iV2Str);
                    awv2Chart.addData(v2, work, 1);
                }
                if (!iV3Str.equals("")) {
                    double v3 = NumberUtils.parseStr(iV3Str);
                    awv3Chart.addData(v3, work, 1);
                }
            }

            // An empty mode A table also clears the fit lines and the k label, and it restores the
            // default work axes.
            if (aTable.isNullTable()) {
                fitAIV.setEnabled(false);
                akTV.setText("");
                awvChart.clearChartData();
                awrvChart.clearChartData();
                awv2Chart.clearChartData();
                awv3Chart.clearChartData();
                awvChart.upDataAxisValues(defaultWAxis);
                awrvChart.upDataAxisValues(defaultWAxis);
                awv2Chart.upDataAxisValues(defaultWAxis);
                awv3Chart.upDataAxisValues(defaultWAxis);
            }

            // The fit button follows the visible tab. It is off on the time chart, and on a work
            // chart it is on only when that chart's data line has at least one point; the k label
            // shows that chart's "k1" parameter through processKNegativeZero.
            int chartType = chartTypeList[DISPLAY_TYPE_A];
            if (chartType == CHART_TYPE_A) {
                fitAIV.setEnabled(false);
                akTV.setText("");
            } else if (chartType == CHART_TYPE_B) {
                boolean enable = false;
                if (awvChart.getSeriesAt(1).getItemCount() > 0) {
                    enable = true;
                }
                fitAIV.setEnabled(enable);
                String kValue = awvChart.getSeriesRendererAt(2).getFittingParamer().get("k1");
                akTV.setText(processKNegativeZero(kValue));
            } else if (chartType == CHART_TYPE_C) {
                boolean enable = false;
                if (awrvChart.getSeriesAt(1).getItemCount() > 0) {
                    enable = true;
                }
                fitAIV.setEnabled(enable);
                String kValue = awrvChart.getSeriesRendererAt(2).getFittingParamer().get("k1");
                akTV.setText(processKNegativeZero(kValue));
            } else if (chartType == CHART_TYPE_D) {
                boolean enable = false;
                if (awv2Chart.getSeriesAt(1).getItemCount() > 0) {
                    enable = true;
                }
                fitAIV.setEnabled(enable);
                String kValue = awv2Chart.getSeriesRendererAt(2).getFittingParamer().get("k1");
                akTV.setText(processKNegativeZero(kValue));
            } else if (chartType == CHART_TYPE_E) {
                boolean enable = false;
                if (awv3Chart.getSeriesAt(1).getItemCount() > 0) {
                    enable = true;
                }
                fitAIV.setEnabled(enable);
                String kValue = awv3Chart.getSeriesRendererAt(2).getFittingParamer().get("k1");
                akTV.setText(processKNegativeZero(kValue));
            }
        } else if (displayType == DISPLAY_TYPE_B) {
            bwvChart.clearChartDataByIndex(1);
            bwrvChart.clearChartDataByIndex(1);
            bwv2Chart.clearChartDataByIndex(1);
            bwv3Chart.clearChartDataByIndex(1);
            TableRow row3 = (TableRow) bTable.getChildAt(3);
            TableRow row4 = (TableRow) bTable.getChildAt(4);
            TableRow row5 = (TableRow) bTable.getChildAt(5);
            TableRow row6 = (TableRow) bTable.getChildAt(6);
            TableRow row7 = (TableRow) bTable.getChildAt(7);
            for (int i = 1; i < row3.getChildCount(); i++) {
                TextView initialWTV = (TextView) row3.getChildAt(i);
                String initialWStr = initialWTV.getText().toString();
                if (initialWStr.equals("")) {
                    continue;
                }
                double work = NumberUtils.parseStr(initialWStr);
                TextView initialVTV = (TextView) row4.getChildAt(i);
                TextView initialRVTV = (TextView) row5.getChildAt(i);
                TextView initialV2TV = (TextView) row6.getChildAt(i);
                TextView initialV3TV = (TextView) row7.getChildAt(i);
                String iVStr = initialVTV.getText().toString();
                String iRVStr = initialRVTV.getText().toString();
                String iV2Str = initialV2TV.getText().toString();
                String iV3Str = initialV3TV.getText().toString();
                if (!iVStr.equals("")) {
                    double v = NumberUtils.parseStr(iVStr);
                    bwvChart.addData(v, work, 1);
                }
                if (!iRVStr.equals("")) {
                    double rV = NumberUtils.parseStr(iRVStr);
                    bwrvChart.addData(rV, work, 1);
                }
                if (!iV2Str.equals("")) {
                    double v2 = NumberUtils.parseStr(iV2Str);
                    bwv2Chart.addData(v2, work, 1);
                }
                if (!iV3Str.equals("")) {
                    double v3 = NumberUtils.parseStr(iV3Str);
                    bwv3Chart.addData(v3, work, 1);
                }
            }
            // Mode B has no empty-table reset here; on the time tab it returns after turning fit
            // off.
            int chartType = chartTypeList[DISPLAY_TYPE_B];
            if (chartType == CHART_TYPE_A) {
                fitBIV.setEnabled(false);
                bkTV.setText("");
                return;
            } else if (chartType == CHART_TYPE_B) {
                boolean enable = false;
                if (bwvChart.getSeriesAt(1).getItemCount() > 0) {
                    enable = true;
                }
                fitBIV.setEnabled(enable);
                String kValue = bwvChart.getSeriesRendererAt(2).getFittingParamer().get("k1");
                bkTV.setText(processKNegativeZero(kValue));
            } else if (chartType == CHART_TYPE_C) {
                boolean enable = false;
                if (bwrvChart.getSeriesAt(1).getItemCount() > 0) {
                    enable = true;
                }
                fitBIV.setEnabled(enable);
                String kValue = bwrvChart.getSeriesRendererAt(2).getFittingParamer().get("k1");
                bkTV.setText(processKNegativeZero(kValue));
            } else if (chartType == CHART_TYPE_D) {
                boolean enable = false;
                if (bwv2Chart.getSeriesAt(1).getItemCount() > 0) {
                    enable = true;
                }
                fitBIV.setEnabled(enable);
                String kValue = bwv2Chart.getSeriesRendererAt(2).getFittingParamer().get("k1");
                bkTV.setText(processKNegativeZero(kValue));
            } else if (chartType == CHART_TYPE_E) {
                boolean enable = false;
                if (bwv3Chart.getSeriesAt(1).getItemCount() > 0) {
                    enable = true;
                }
                fitBIV.setEnabled(enable);
                String kValue = bwv3Chart.getSeriesRendererAt(2).getFittingParamer().get("k1");
                bkTV.setText(processKNegativeZero(kValue));
            }
        }
    }

    /**
     * Fits a line through the data line of the work chart on screen and shows its k1 value. Fit
     * buttons are enabled only in the branches for tabs B to E, which keeps chart from being null
     * here.
     */
    private void fittingEvent() {
        int chartType = chartTypeList[displayType];
        GraphicalChart2D chart = null;
        if (displayType == DISPLAY_TYPE_A) {
            if (chartType == CHART_TYPE_B) {
                chart = awvChart;
            } else if (chartType == CHART_TYPE_C) {
                chart = awrvChart;
            } else if (chartType == CHART_TYPE_D) {
                chart = awv2Chart;
            } else if (chartType == CHART_TYPE_E) {
                chart = awv3Chart;
            }
        } else if (displayType == DISPLAY_TYPE_B) {
            if (chartType == CHART_TYPE_B) {
                chart = bwvChart;
            } else if (chartType == CHART_TYPE_C) {
                chart = bwrvChart;
            } else if (chartType == CHART_TYPE_D) {
                chart = bwv2Chart;
            } else if (chartType == CHART_TYPE_E) {
                chart = bwv3Chart;
            }
        }

        // The old fit line and k text are removed first. With fewer than two points they stay
        // empty.
        chart.clearChartDataByIndex(2);

        TextView kTV = null;
        if (displayType == DISPLAY_TYPE_A) {
            kTV = akTV;
        } else if (displayType == DISPLAY_TYPE_B) {
            kTV = bkTV;
        }
        kTV.setText("");

        // The points are copied into XYValueInfo pairs. linearFit is given index 2, the fit line
        // cleared above, and the k label reads the "k1" value of renderer 2 afterwards.
        XYSeries rXYSeries = chart.getSeriesAt(1);
        if (rXYSeries.getItemCount() > 1) {
            CurveFittingManger curveFittingManger = new CurveFittingManger();
            ArrayList<XYValueInfo> processXYList = new ArrayList<XYValueInfo>();
            for (int i = 0; i < rXYSeries.getItemCount(); i++) {
                processXYList.add(new XYValueInfo(rXYSeries.getX(i), rXYSeries.getY(i)));
            }
            curveFittingManger.linearFit(2, processXYList, chart);
            kTV.setText(chart.getSeriesRendererAt(2).getFittingParamer().get("k1"));
        }
    }

    /**
     * Resets the current mode only: its buttons, its table, all five of its charts and their axes,
     * the tab (back to the time chart) and its input fields. Mode A enables the distance field
     * again and shows the last limit used; mode B resets its table view instead of only clearing
     * its data.
     */
    @Override
    public void clearData() {
        // Button rules match afterStopLoadData, except that get-value and the calculation buttons
        // are off because no result remains.
        boolean enableForce = forceSensor != null;
        boolean enableAll = enableForce && speedSensor != null && motionSensor != null;
        if (displayType == DISPLAY_TYPE_A) {
            zeroAIV.setEnabled(enableForce);
            startAIV.setEnabled(enableAll);
            stopAIV.setEnabled(false);
            getValueAIV.setEnabled(false);
            deleteAIV.setEnabled(true);
            clearAIV.setEnabled(true);
            calRVAIV.setEnabled(false);
            calV2AIV.setEnabled(false);
            calV3AIV.setEnabled(false);

            aTable.clearTableData();
            afxChart.clearChartData();
            awvChart.clearChartData();
            awrvChart.clearChartData();
            awv2Chart.clearChartData();
            awv3Chart.clearChartData();

            afxChart.upDataAxisValues(defaultFAxis);
            awvChart.upDataAxisValues(defaultWAxis);
            awrvChart.upDataAxisValues(defaultWAxis);
            awv2Chart.upDataAxisValues(defaultWAxis);
            awv3Chart.upDataAxisValues(defaultWAxis);

            // The chart type is set directly and then applied, since switchChartType would skip
            // updateChartType when the time tab is already selected.
            chartTypeList[displayType] = CHART_TYPE_A;
            updateChartType();

            aDistanceET.setEnabled(true);
            String distanceStr = NumberUtils.formatValue(limitValueList[DISPLAY_TYPE_A], formatStr);
            aDistanceET.setText(distanceStr);
            aDistanceET.setSelection(aDistanceET.getText().length());
            aQualityET.setText("");
            akTV.setText("");
        } else if (displayType == DISPLAY_TYPE_B) {
            zeroBIV.setEnabled(enableForce);
            startBIV.setEnabled(enableAll);
            stopBIV.setEnabled(false);
            getValueBIV.setEnabled(false);
            clearBIV.setEnabled(true);
            calRVBIV.setEnabled(false);
            calV2BIV.setEnabled(false);
            calV3BIV.setEnabled(false);

            bTable.resetTableView();
            bfxChart.clearChartData();
            bwvChart.clearChartData();
            bwrvChart.clearChartData();
            bwv2Chart.clearChartData();
            bwv3Chart.clearChartData();

            bfxChart.upDataAxisValues(defaultFAxis);
            bwvChart.upDataAxisValues(defaultWAxis);
            bwrvChart.upDataAxisValues(defaultWAxis);
            bwv2Chart.upDataAxisValues(defaultWAxis);
            bwv3Chart.upDataAxisValues(defaultWAxis);

            chartTypeList[displayType] = CHART_TYPE_A;
            updateChartType();

            bQualityET.setText("");
            bkTV.setText("");
        }
    }

    /**
     * Applies a tab choice to the current mode; choosing the tab already shown does nothing.
     */
    private void switchChartType(int type) {
        if (chartTypeList[displayType] != type) {
            chartTypeList[displayType] = type;
            updateChartType();
        }
    }

    /**
     * Marks the current mode's selected tab and makes only its chart layout visible. It sets the
     * fit button and k label for that chart by the same rules as updateWChart.
     */
    private void updateChartType() {
        int chartType = chartTypeList[displayType];
        if (displayType == DISPLAY_TYPE_A) {
            if (chartType == CHART_TYPE_A) {
                afxTabTV.setSelected(true);
                awvTabTV.setSelected(false);
                awrvTabTV.setSelected(false);
                awv2TabTV.setSelected(false);
                awv3TabTV.setSelected(false);
                afxChartLayout.setVisibility(View.VISIBLE);
                awvChartLayout.setVisibility(View.INVISIBLE);
                awrvChartLayout.setVisibility(View.INVISIBLE);
                awv2ChartLayout.setVisibility(View.INVISIBLE);
                awv3ChartLayout.setVisibility(View.INVISIBLE);
                fitAIV.setEnabled(false);
                akTV.setText("");
            } else if (chartType == CHART_TYPE_B) {
                afxTabTV.setSelected(false);
                awvTabTV.setSelected(true);
                awrvTabTV.setSelected(false);
                awv2TabTV.setSelected(false);
                awv3TabTV.setSelected(false);
                afxChartLayout.setVisibility(View.INVISIBLE);
                awvChartLayout.setVisibility(View.VISIBLE);
                awrvChartLayout.setVisibility(View.INVISIBLE);
                awv2ChartLayout.setVisibility(View.INVISIBLE);
                awv3ChartLayout.setVisibility(View.INVISIBLE);
                boolean enable = false;
                if (awvChart.getSeriesAt(1).getItemCount() > 0) {
                    enable = true;
                }
                fitAIV.setEnabled(enable);
                String kValue = awvChart.getSeriesRendererAt(2).getFittingParamer().get("k1");
                akTV.setText(processKNegativeZero(kValue));
            } else if (chartType == CHART_TYPE_C) {
                afxTabTV.setSelected(false);
                awvTabTV.setSelected(false);
                awrvTabTV.setSelected(true);
                awv2TabTV.setSelected(false);
                awv3TabTV.setSelected(false);
                afxChartLayout.setVisibility(View.INVISIBLE);
                awvChartLayout.setVisibility(View.INVISIBLE);
                awrvChartLayout.setVisibility(View.VISIBLE);
                awv2ChartLayout.setVisibility(View.INVISIBLE);
                awv3ChartLayout.setVisibility(View.INVISIBLE);
                boolean enable = false;
                if (awrvChart.getSeriesAt(1).getItemCount() > 0) {
                    enable = true;
                }
                fitAIV.setEnabled(enable);
                String kValue = awrvChart.getSeriesRendererAt(2).getFittingParamer().get("k1");
                akTV.setText(processKNegativeZero(kValue));
            } else if (chartType == CHART_TYPE_D) {
                afxTabTV.setSelected(false);
                awvTabTV.setSelected(false);
                awrvTabTV.setSelected(false);
                awv2TabTV.setSelected(true);
                awv3TabTV.setSelected(false);
                afxChartLayout.setVisibility(View.INVISIBLE);
                awvChartLayout.setVisibility(View.INVISIBLE);
                awrvChartLayout.setVisibility(View.INVISIBLE);
                awv2ChartLayout.setVisibility(View.VISIBLE);
                awv3ChartLayout.setVisibility(View.INVISIBLE);
                boolean enable = false;
                if (awv2Chart.getSeriesAt(1).getItemCount() > 0) {
                    enable = true;
                }
                fitAIV.setEnabled(enable);
                String kValue = awv2Chart.getSeriesRendererAt(2).getFittingParamer().get("k1");
                akTV.setText(processKNegativeZero(kValue));
            } else if (chartType == CHART_TYPE_E) {
                afxTabTV.setSelected(false);
                awvTabTV.setSelected(false);
                awrvTabTV.setSelected(false);
                awv2TabTV.setSelected(false);
                awv3TabTV.setSelected(true);
                afxChartLayout.setVisibility(View.INVISIBLE);
                awvChartLayout.setVisibility(View.INVISIBLE);
                awrvChartLayout.setVisibility(View.INVISIBLE);
                awv2ChartLayout.setVisibility(View.INVISIBLE);
                awv3ChartLayout.setVisibility(View.VISIBLE);
                boolean enable = false;
                if (awv3Chart.getSeriesAt(1).getItemCount() > 0) {
                    enable = true;
                }
                fitAIV.setEnabled(enable);
                String kValue = awv3Chart.getSeriesRendererAt(2).getFittingParamer().get("k1");
                akTV.setText(processKNegativeZero(kValue));
            }
        } else if (displayType == DISPLAY_TYPE_B) {
            if (chartType == CHART_TYPE_A) {
                bfxTabTV.setSelected(true);
                bwvTabTV.setSelected(false);
                bwrvTabTV.setSelected(false);
                bwv2TabTV.setSelected(false);
                bwv3TabTV.setSelected(false);
                bfxChartLayout.setVisibility(View.VISIBLE);
                bwvChartLayout.setVisibility(View.INVISIBLE);
                bwrvChartLayout.setVisibility(View.INVISIBLE);
                bwv2ChartLayout.setVisibility(View.INVISIBLE);
                bwv3ChartLayout.setVisibility(View.INVISIBLE);
                fitBIV.setEnabled(false);
                bkTV.setText("");
            } else if (chartType == CHART_TYPE_B) {
                bfxTabTV.setSelected(false);
                bwvTabTV.setSelected(true);
                bwrvTabTV.setSelected(false);
                bwv2TabTV.setSelected(false);
                bwv3TabTV.setSelected(false);
                bfxChartLayout.setVisibility(View.INVISIBLE);
                bwvChartLayout.setVisibility(View.VISIBLE);
                bwrvChartLayout.setVisibility(View.INVISIBLE);
                bwv2ChartLayout.setVisibility(View.INVISIBLE);
                bwv3ChartLayout.setVisibility(View.INVISIBLE);
                boolean enable = false;
                if (bwvChart.getSeriesAt(1).getItemCount() > 0) {
                    enable = true;
                }
                fitBIV.setEnabled(enable);
                String kValue = bwvChart.getSeriesRendererAt(2).getFittingParamer().get("k1");
                bkTV.setText(processKNegativeZero(kValue));
            } else if (chartType == CHART_TYPE_C) {
                bfxTabTV.setSelected(false);
                bwvTabTV.setSelected(false);
                bwrvTabTV.setSelected(true);
                bwv2TabTV.setSelected(false);
                bwv3TabTV.setSelected(false);
                bfxChartLayout.setVisibility(View.INVISIBLE);
                bwvChartLayout.setVisibility(View.INVISIBLE);
                bwrvChartLayout.setVisibility(View.VISIBLE);
                bwv2ChartLayout.setVisibility(View.INVISIBLE);
                bwv3ChartLayout.setVisibility(View.INVISIBLE);
                boolean enable = false;
                if (bwrvChart.getSeriesAt(1).getItemCount() > 0) {
                    enable = true;
                }
                fitBIV.setEnabled(enable);
                String kValue = bwrvChart.getSeriesRendererAt(2).getFittingParamer().get("k1");
                bkTV.setText(processKNegativeZero(kValue));
            } else if (chartType == CHART_TYPE_D) {
                bfxTabTV.setSelected(false);
                bwvTabTV.setSelected(false);
                bwrvTabTV.setSelected(false);
                bwv2TabTV.setSelected(true);
                bwv3TabTV.setSelected(false);
                bfxChartLayout.setVisibility(View.INVISIBLE);
                bwvChartLayout.setVisibility(View.INVISIBLE);
                bwrvChartLayout.setVisibility(View.INVISIBLE);
                bwv2ChartLayout.setVisibility(View.VISIBLE);
                bwv3ChartLayout.setVisibility(View.INVISIBLE);
                boolean enable = false;
                if (bwv2Chart.getSeriesAt(1).getItemCount() > 0) {
                    enable = true;
                }
                fitBIV.setEnabled(enable);
                String kValue = bwv2Chart.getSeriesRendererAt(2).getFittingParamer().get("k1");
                bkTV.setText(processKNegativeZero(kValue));
            } else if (chartType == CHART_TYPE_E) {
                bfxTabTV.setSelected(false);
                bwvTabTV.setSelected(false);
                bwrvTabTV.setSelected(false);
                bwv2TabTV.setSelected(false);
                bwv3TabTV.setSelected(true);
                bfxChartLayout.setVisibility(View.INVISIBLE);
                bwvChartLayout.setVisibility(View.INVISIBLE);
                bwrvChartLayout.setVisibility(View.INVISIBLE);
                bwv2ChartLayout.setVisibility(View.INVISIBLE);
                bwv3ChartLayout.setVisibility(View.VISIBLE);
                boolean enable = false;
                if (bwv3Chart.getSeriesAt(1).getItemCount() > 0) {
                    enable = true;
                }
                fitBIV.setEnabled(enable);
                String kValue = bwv3Chart.getSeriesRendererAt(2).getFittingParamer().get("k1");
                bkTV.setText(processKNegativeZero(kValue));
            }
        }
    }

    /**
     * Maps the checked radio button to a mode; other ids are ignored.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.aTypeRB) {
            switchDisplayType(DISPLAY_TYPE_A);
        } else if (checkedId == R.id.bTypeRB) {
            switchDisplayType(DISPLAY_TYPE_B);
        }
    }

    /**
     * Checks the mode A distance field when the user finishes composing. It only formats or clears
     * the text; the limit itself is read from the field in beforeStartLoadData.
     */
    private class DistanceEditTextCallBack implements EditTextCallBack {

        /**
         * A value from 0.2 to 0.7 is rewritten with two decimals, so "0.3" becomes "0.30". An
         * empty or out-of-range entry clears the field and shows a toast ending in "0.2-0.7", and
         * a field left empty at start gives the 0.5 default.
         */
        @Override
        public void processFinishComposingText(CustomizeEditText et) {
            String distanceStr = et.getText().toString().trim();
            boolean scopeNormal = false;
            double distance = 0;
            String result = "";
            if (!distanceStr.equals("")) {
                distance = LabConstant.formatLocalicationStringToNumber(distanceStr).doubleValue();
                if (distance < DISTANCE_MIN_VALUE || distance > DISTANCE_MAX_VALUE) {
                    scopeNormal = false;
                } else {
                    scopeNormal = true;
                }
            }

            if (scopeNormal) {
                result = NumberUtils.formatValue(distance, formatStr);
                et.setState(false);
                et.setText(result);
                et.setSelection(et.getText().length());
            } else {
                et.setText("");
                String min = NumberUtils.formatValue(DISTANCE_MIN_VALUE, "#.##");
                String max = NumberUtils.formatValue(DISTANCE_MAX_VALUE, "#.##");
                String tips = getString(R.string.prompt_input_distance) + min + "-" + max;
                Toast.makeText(WorkAndSpeedAActivity.this, tips, Toast.LENGTH_SHORT).show();
            }
        }

    }
}
