/*
 * Records a motion-sensor run as a value-versus-time curve and lets the user measure average rates
 * of change over a chosen part of it. Samples arrive through updateLabData, which starts recording
 * at the first value of at least 0.01, stamps each sample with 0.02 s per index step, and feeds
 * timeDataList, motionDataList and chart series 1 together. After stopping, the section button
 * shows a selection area. The switch button then reads the selected points into sectionList, shows
 * total change, elapsed time and their ratio, and flips to the second button panel. There,
 * choosing 2, 5, 10 or 20 sections draws evenly spaced marker lines and fills calList, which the
 * calculate button turns into one slope per section in the table.
 */
package com.aldelix.cart.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.aldelix.cart.entity.AnimUtil;
import com.aldelix.cart.entity.Constant;
import com.aldelix.cart.view.MotionAvgSpeedTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.achartengine.model.XYSeries;

/**
 * Overrides the LabActivity hooks sendCartParam, beforeStartLoadData, afterStopLoadData,
 * updateLabData, getShareData and clearData, and routes every button through the single onClick.
 */
public class MotionAvgSpeedActivity extends LabActivity {

    private TextView aValueTV, bValueTV, cValueTV, aAbbrTV, bAbbrTV, cAbbrTV, aNameTV, bNameTV, cNameTV;
    private RelativeLayout btnALayout, btnBLayout;
    private ImageView startIV, stopIV, sectionIV, switchIV, clearIV, calculateIV;
    private ImageView backAIV, section2IV, section5IV, section10IV, section20IV;
    private MotionAvgSpeedTable tableView;
    private LinearLayout chartLayout;
    private GraphicalChart2D chart;
    private ScrollView scrollView;

    private String formatStr = "0.00";// 设置数据显示格式

    private CBSensorInfo curSensor;
    private int[] idList = new int[]{UConst.ST_Motion};// 实验所适用的传感器ID列表
    private boolean isRecord = false;// 是否记录了开始值
    /**
     * Sample index of the first recorded sample; it is subtracted from later indices so the time
     * axis starts at 0.
     */
    private int startIndex = 0;

    private final int SECTION_TYPE_NULL = 0;// 非分段模式
    private final int SECTION_TYPE_2 = 2;// 2段分段模式
    private final int SECTION_TYPE_5 = 5;// 5段分段模式
    private final int SECTION_TYPE_10 = 10;// 10段分段模式
    private final int SECTION_TYPE_20 = 20;// 20段分段模式
    private int sectionType = SECTION_TYPE_NULL;
    /**
     * Points of series 1 inside the selection area, captured when the switch button is pressed;
     * switchSectionType uses its first and last x as the span to divide.
     */
    private ArrayList<XYValueInfo> sectionList = new ArrayList<>();
    /**
     * Holds sectionType + 1 boundary points (x, interpolated y) built by switchSectionType;
     * calSectionType reads consecutive pairs from it.
     */
    private ArrayList<XYValueInfo> calList = new ArrayList<>();
    /**
     * Chart series index of the first section marker line: 2 normally, 3 when an overlap series
     * occupies index 2 (set in initView).
     */
    private int sectionStartIndex = 2;

    private double stepValue = 0.02;// 两组数据的时间间隔

    private String cmdStr = "04";// 发送命令字符
    /**
     * Recorded values and their times, kept index-aligned; both are cleared on start and on clear,
     * and getShareData exposes them.
     */
    private ArrayList<Double> motionDataList = new ArrayList<>();
    private ArrayList<Double> timeDataList = new ArrayList<>();

    /**
     * Sets the layout before initView because every findViewById in it needs the inflated views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_motion_avgspeed);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();

        btnALayout = (RelativeLayout) findViewById(R.id.btnALayout);
        startIV = (ImageView) findViewById(R.id.startIV);
        stopIV = (ImageView) findViewById(R.id.stopIV);
        sectionIV = (ImageView) findViewById(R.id.sectionIV);
        switchIV = (ImageView) findViewById(R.id.switchIV);
        clearIV = (ImageView) findViewById(R.id.clearIV);

        aValueTV = (TextView) findViewById(R.id.aValueTV);
        aAbbrTV = (TextView) findViewById(R.id.aAbbrTV);
        aNameTV = (TextView) findViewById(R.id.aNameTV);

        bValueTV = (TextView) findViewById(R.id.bValueTV);
        bAbbrTV = (TextView) findViewById(R.id.bAbbrTV);
        bNameTV = (TextView) findViewById(R.id.bNameTV);

        cValueTV = (TextView) findViewById(R.id.cValueTV);
        cAbbrTV = (TextView) findViewById(R.id.cAbbrTV);
        cNameTV = (TextView) findViewById(R.id.cNameTV);

        tableView = (MotionAvgSpeedTable) findViewById(R.id.tableView);

        btnBLayout = (RelativeLayout) findViewById(R.id.btnBLayout);
        backAIV = (ImageView) findViewById(R.id.backAIV);
        calculateIV = (ImageView) findViewById(R.id.calculateIV);
        section2IV = (ImageView) findViewById(R.id.section2IV);
        section5IV = (ImageView) findViewById(R.id.section5IV);
        section10IV = (ImageView) findViewById(R.id.section10IV);
        section20IV = (ImageView) findViewById(R.id.section20IV);

        chartLayout = (LinearLayout) findViewById(R.id.chartLayout);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        // Line order matters: updateLabData draws into series 1, the overlap copy goes to series
        // 2, and section markers are appended after them.
        chart = new GraphicalChart2D(chartLayout, this);
        chart.addLine("", defaultColor, true, true);
        chart.setXTitle(getString(R.string.text_axis_time_s));
        chart.setYTitle(getString(R.string.text_axis_motion));

        // The gray line holds the previous run; moving the marker start to 3 keeps
        // deleteLinesByStartIndex from removing it.
        if (Constant.isDataOverlap) {
            chart.addLine("", grayColor, true, true);
            sectionStartIndex = 3;
        } else {
            sectionStartIndex = 2;
        }

        if (LabConstant.language.equals(LabConstant.LANGUAGE_GERMAN)) {
            cNameTV.setTextSize(15);
        }


        // Both arrays need at least three entries; entries 0 to 2 label the a, b and c readouts,
        // which the switch handler fills with change, elapsed time and their ratio.
        String[] paramArray = getResources().getStringArray(R.array.motion_avg_speed_param);
        String[] paramAbbrArray = getResources().getStringArray(R.array.motion_avg_speed_abbr);
        aNameTV.setText(paramArray[0]);
        bNameTV.setText(paramArray[1]);
        cNameTV.setText(paramArray[2]);

        aAbbrTV.setText(paramAbbrArray[0]);
        bAbbrTV.setText(paramAbbrArray[1]);
        cAbbrTV.setText(paramAbbrArray[2]);

        tableView.updateTableView();

        startIV.setOnClickListener(this);
        stopIV.setOnClickListener(this);
        sectionIV.setOnClickListener(this);
        switchIV.setOnClickListener(this);
        clearIV.setOnClickListener(this);
        calculateIV.setOnClickListener(this);
        backAIV.setOnClickListener(this);
        section2IV.setOnClickListener(this);
        section5IV.setOnClickListener(this);
        section10IV.setOnClickListener(this);
        section20IV.setOnClickListener(this);

        // The section panel stays hidden until the switch button succeeds; the flip animations
        // swap the two panels.
        btnBLayout.setVisibility(View.INVISIBLE);

        // Scanning connected sensors first picks curSensor, which initBtnState then reads to
        // decide whether start is enabled.
        ArrayList<CBSensorInfo> sensorList = getConnectedSensors();
        for (int i = 0; i < sensorList.size(); i++) {
            getDisplaySensorState(sensorList.get(i));
        }

        initBtnState();
    }

    /**
     * Returns controls and readouts to their idle state; called at setup and by clearData. If the
     * section panel is showing it flips back, which also removes the marker lines.
     */
    private void initBtnState() {
        /*根据传感器的状态来初始化按钮状态*/
        startIV.setEnabled(curSensor != null);
        stopIV.setEnabled(false);
        sectionIV.setEnabled(false);
        switchIV.setEnabled(false);
        clearIV.setEnabled(true);
        calculateIV.setEnabled(false);

        String valueStr = NumberUtils.formatValue(0, formatStr);
        aValueTV.setText(valueStr);
        bValueTV.setText(valueStr);
        cValueTV.setText(valueStr);

        chart.upDataAxisValues(defaultAxis);
        scrollView.fullScroll(ScrollView.FOCUS_UP);// 滚动到顶部

        if (btnBLayout.getVisibility() == View.VISIBLE) {
            backALayout();
        }
    }

    @Override
    protected void sendCartParam() {
        super.sendCartParam();
        LabConstant.labSDK.setTriggerType(0);
        LabConstant.labSDK.setTriggerValue(50);
        LabConstant.labSDK.setModeType(2);
        LabConstant.labSDK.setGearValue(0);

        // Seven entries, one per channel: smoothing is off on all of them, range mode 1 is set
        // only on channel 0, and only channel index 1 is enabled.
        int[] smoothStates = {0, 0, 0, 0, 0, 0, 0};
        int[] rangeModes = new int[7];
        for (int i = 0; i < rangeModes.length; i++) {
            rangeModes[i] = (i == 0) ? 1 : 0;
        }
        LabConstant.labSDK.setSmoothState(smoothStates);      //设置所有通道全部不滤波
        LabConstant.labSDK.setRangeState(rangeModes);
        int[] channelsSts = new int[7]; //只开启第2个通道
        for (int i = 0; i < channelsSts.length; i++) {
            channelsSts[i] = (i == 1) ? 1 : 0;
        }
        LabConstant.labSDK.setChannelState(channelsSts);

        LabConstant.labSDK.sendCmd(LabConstant.CMD_CART_MODE_TYPE);//向硬件发送主控板参数
    }

    /**
     * Runs before sampling: clears the record trigger so the next run gets a fresh time origin,
     * locks every control but stop, zeroes the readouts and prepares the chart.
     */
    @Override
    protected synchronized void beforeStartLoadData() {
        super.beforeStartLoadData();
        isRecord = false;// 开始实验之前，重置数据
        startIndex = 0;// 开始索引置为0

        startIV.setSelected(true);
        stopIV.setEnabled(true);
        clearIV.setEnabled(false);
        sectionIV.setEnabled(false);
        switchIV.setEnabled(false);

        String valueStr = NumberUtils.formatValue(0, formatStr);
        aValueTV.setText(valueStr);
        bValueTV.setText(valueStr);
        cValueTV.setText(valueStr);

        if (Constant.isDataOverlap) {
            // 开启数据叠加
            chart.resetSeriesAt(2, chart.getSeriesXYListAt(1));
            chart.clearChartDataByIndex(1);
        } else {
            // 关闭数据叠加
            chart.upDataAxisValues(defaultAxis);
            chart.clearChartData();
        }

        if (chart.isSelectionArea()) {
            chart.setSelectionArea(false);
            sectionIV.setSelected(false);
        }
    }

    /**
     * Section analysis becomes available only after stopping; start stays disabled if the sensor
     * was unplugged meanwhile.
     */
    @Override
    protected void afterStopLoadData() {
        super.afterStopLoadData();

        startIV.setSelected(false);
        startIV.setEnabled(curSensor != null);
        stopIV.setEnabled(false);
        sectionIV.setEnabled(true);
        clearIV.setEnabled(true);
    }

    /**
     * Drops the current sensor at once, then on the UI thread disables start and stops a running
     * experiment; posting keeps the view calls on the UI thread whichever thread calls this.
     */
    private void processSensorPlugOut() {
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

    /**
     * Acts only when the event reports id 0 and its device ID and channel match the current
     * sensor; any other event changes nothing here.
     */
    @Override
    public void onSensorPlugOut(CBSensorInfo sensorInfo) {
        super.onSensorPlugOut(sensorInfo);

        String devID = sensorInfo.getDeviceID();
        int chn = sensorInfo.getChannel();
        int id = sensorInfo.getId();
        if (id == 0) {
            if (curSensor != null) {
                if (curSensor.getDeviceID().equals(devID) && curSensor.getChannel() == chn) {
                    processSensorPlugOut();
                }
            }
        }
    }

    /**
     * After super.resetSensors(), a current sensor whose virtual channel is no longer a key of
     * channelSensors is treated as unplugged.
     */
    @Override
    public void resetSensors() {
        super.resetSensors();

        if (curSensor != null) {
            if (!channelSensors.containsKey(curSensor.getVirtualChannel())) {
                processSensorPlugOut();
            }
        }
    }

    /**
     * Only sensors whose id is in idList count. The first one seen becomes curSensor and enables
     * start; later ones replace it only when they share its device ID and virtual channel, so a
     * motion sensor elsewhere is ignored.
     */
    @Override
    public void getDisplaySensorState(CBSensorInfo sensorInfo) {
        int virtualChannel = sensorInfo.getVirtualChannel();
        String devID = sensorInfo.getDeviceID();
        if (isExpID(sensorInfo, idList)) {
            if (curSensor != null) {
                // 同一设备同一通道的传感器，更新为新的传感器信息
                if (curSensor.getDeviceID().equals(devID) && curSensor.getVirtualChannel() == virtualChannel) {
                    curSensor = sensorInfo;
                }
            } else {
                curSensor = sensorInfo;
                startIV.setEnabled(true);
            }
        }
    }

    /**
     * Refills the inherited data map with the time list before the motion list, an order the
     * LinkedHashMap keeps; an empty list is left out, so a run with no recorded samples yields an
     * empty map.
     */
    @Override
    protected LinkedHashMap<String, ArrayList<Double>> getShareData() {
        data.clear();

        if (!timeDataList.isEmpty()) {
            data.put(getResources().getString(R.string.shareDataTime), timeDataList);
        }

        if (!motionDataList.isEmpty()) {
            data.put(getResources().getString(R.string.shareDataMotion), motionDataList);
        }

        return data;
    }

    /**
     * Each stored sample gets x = (index - startIndex) * stepValue. Example: recording triggers at
     * index 150, so a sample with index 175 is stored at 25 * 0.02 = 0.5 s.
     */
    @Override
    public void updateLabData(ArrayList<LabDataInfo> dataList, boolean isDisplayData) {
        super.updateLabData(dataList, isDisplayData);

        // Live values are ignored. Only recorded samples from the current sensor's virtual channel
        // are stored.
        if (!isDisplayData) {
            for (int i = 0; i < dataList.size(); i++) {
                LabDataInfo dataInfo = dataList.get(i);
                int virtualChannel = dataInfo.getVirtualChannel();
                if (curSensor != null) {
                    if (curSensor.getVirtualChannel() == virtualChannel) {
                        double value = dataInfo.getValue();
                        // The first value of at least 0.01 fixes the time origin; earlier samples
                        // are dropped, so the curve starts where the reading first reaches 0.01.
                        if (!isRecord && value >= 0.01) {
                            isRecord = true;
                            startIndex = dataInfo.getIndex();
                        }

                        if (isRecord) {
                            // A value above 0.95 ends the run unless LabConstant.isEnableLimit is
                            // set; return skips the rest of this batch, and the sample that
                            // triggered the stop is not stored.
                            if (value > 0.95 && !LabConstant.isEnableLimit) {
                                stopLab();
                                return;
                            }

                            //将数据存入绘图实体
                            int offsetIndex = dataInfo.getIndex() - startIndex;
                            double xValue = offsetIndex * stepValue;
                            timeDataList.add(xValue);

                            //运动传感器数据
                            motionDataList.add(value);
                            // Chart and both lists are appended together so their indices stay
                            // aligned; this series 1 is what switchSectionType later interpolates.
                            chart.addData(xValue, value, 1);
                        }

                    }
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == startIV) {
            // The lists are emptied before startLab so shared data covers only the new run.
            timeDataList.clear();
            motionDataList.clear();
            startLab(cmdStr);
        } else if (v == stopIV) {
            stopLab();
        } else if (v == sectionIV) {
            //在暂停状态下才显示分段区域
            if (chart.isSelectionArea()) {
                chart.setSelectionArea(false);
                sectionIV.setSelected(false);
            } else {
                chart.setSelectionArea(true);
                sectionIV.setSelected(true);
                switchIV.setEnabled(true);
            }
        } else if (v == switchIV) {
            // Points of series 1 inside the selection area, also kept in sectionList for
            // switchSectionType.
            sectionList = chart.getXYInSection(1);
            int size = sectionList.size();
            // Two points are the minimum that give both a start and an end.
            if (size >= 2) {
                //切换按钮
                XYValueInfo startXYValueInfo = sectionList.get(0);
                XYValueInfo endXYValueInfo = sectionList.get(size - 1);
                double yStartValue = startXYValueInfo.getyValue();
                double yEndValue = endXYValueInfo.getyValue();
                double xStartValue = startXYValueInfo.getxValue();
                double xEndValue = endXYValueInfo.getxValue();
                double yOffset = yEndValue - yStartValue;
                double xOffset = xEndValue - xStartValue;
                // Example: start (1.00 s, 0.20) and end (3.00 s, 0.80) give a = 0.60, b = 2.00 and
                // c = 0.60 / 2.00 = 0.30.
                double avgValue = (yOffset) / xOffset;

                aValueTV.setText(NumberUtils.formatValue(processNegativeZero(yOffset), formatStr));
                bValueTV.setText(NumberUtils.formatValue(processNegativeZero(xOffset), formatStr));
                cValueTV.setText(NumberUtils.formatValue(processNegativeZero(avgValue), formatStr));

                // Old per-section results are cleared because a new selection changes every
                // section.
                tableView.clearTableData();

                scrollView.fullScroll(ScrollView.FOCUS_UP);// 滚动到顶部
                // The selection stays locked while the section panel is shown, so sectionList
                // matches the drawn area; backALayout unlocks it.
                chart.setSelectionModifiable(false);// 禁止图形改变
                // Flips from the first panel to the section panel over 1500 ms.
                AnimUtil.flipAnimatorXViewShow(btnALayout, btnBLayout, 1500);
            } else {
                Toast.makeText(this, getString(R.string.prompt_section), Toast.LENGTH_SHORT).show();
            }
        } else if (v == clearIV) {
            showClearPromptDialog();
        } else if (v == calculateIV) {
            calSectionType();
        } else if (v == section2IV) {
            switchSectionType(SECTION_TYPE_2);
        } else if (v == section5IV) {
            switchSectionType(SECTION_TYPE_5);
        } else if (v == section10IV) {
            switchSectionType(SECTION_TYPE_10);
        } else if (v == section20IV) {
            switchSectionType(SECTION_TYPE_20);
        } else if (v == backAIV) {
            backALayout();
        }
    }

    /**
     * Leaves the section panel. Resetting sectionType to none means the next pick always differs
     * and redraws, every marker line from sectionStartIndex on is removed, and the selection is
     * unlocked before flipping back.
     */
    private void backALayout() {
        calculateIV.setEnabled(false);
        section2IV.setSelected(false);
        section5IV.setSelected(false);
        section10IV.setSelected(false);
        section20IV.setSelected(false);
        sectionType = SECTION_TYPE_NULL;
        chart.deleteLinesByStartIndex(sectionStartIndex);
        chart.setSelectionModifiable(true);// 允许移动
        AnimUtil.flipAnimatorXViewShow(btnBLayout, btnALayout, 1500);
    }

    /**
     * initBtnState runs first and may flip back from the section panel, deleting marker lines
     * before clearChartData empties the chart.
     */
    @Override
    public void clearData() {
        initBtnState();
        timeDataList.clear();
        motionDataList.clear();
        chart.clearChartData();
        if (chart.isSelectionArea()) {
            chart.setSelectionArea(false);
            sectionIV.setSelected(false);
        }
        tableView.clearTableData();
    }

    /**
     * Maps the section count to a table row (2 to 0, 5 to 1, 10 to 2, 20 to 3) and writes one
     * slope per section into cells 1 to sectionType of that row, leaving cell 0 untouched. The
     * 20-section case scrolls to the bottom, the rest to the top.
     */
    private void calSectionType() {
        int row;
        if (sectionType == SECTION_TYPE_2) {
            row = 0;
            scrollView.fullScroll(ScrollView.FOCUS_UP);// 滚动到顶部
        } else if (sectionType == SECTION_TYPE_5) {
            row = 1;
            scrollView.fullScroll(ScrollView.FOCUS_UP);// 滚动到顶部
        } else if (sectionType == SECTION_TYPE_10) {
            row = 2;
            scrollView.fullScroll(ScrollView.FOCUS_UP);// 滚动到顶部
        } else if (sectionType == SECTION_TYPE_20) {
            row = 3;
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);// 滚动到底部
        } else {
            // With no section chosen sectionType is 0, so the loop below runs zero times and row
            // -1 is never used.
            row = -1;
        }

        // calList holds sectionType + 1 points, so i + 1 stays in range. Example: boundaries
        // (0.00, 0.00) and (0.50, 0.20) give a first-section slope of 0.20 / 0.50 = 0.40.
        for (int i = 0; i < sectionType; i++) {
            double xStartValue = calList.get(i).getxValue();
            double xEndValue = calList.get(i + 1).getxValue();

            double yStartValue = calList.get(i).getyValue();
            double yEndValue = calList.get(i + 1).getyValue();

            double slope = (yEndValue - yStartValue) / (xEndValue - xStartValue);

            //根据段数和组数来找区域
            RelativeLayout layout = (RelativeLayout) tableView.getChildAt(row);
            TextView valueTV = (TextView) layout.getChildAt(i + 1);
            valueTV.setText(NumberUtils.formatValue(processNegativeZero(slope), formatStr));
        }
    }

    /**
     * Does nothing when the count is unchanged. Otherwise marks the chosen button, enables
     * calculate, deletes the old markers and rebuilds calList from sectionList, which must already
     * hold the selection captured by the switch button.
     */
    private void switchSectionType(int newSectionType) {
        if (sectionType != newSectionType) {
            sectionType = newSectionType;
            if (sectionType == SECTION_TYPE_2) {
                calculateIV.setEnabled(true);
                section2IV.setSelected(true);
                section5IV.setSelected(false);
                section10IV.setSelected(false);
                section20IV.setSelected(false);
            } else if (sectionType == SECTION_TYPE_5) {
                calculateIV.setEnabled(true);
                section2IV.setSelected(false);
                section5IV.setSelected(true);
                section10IV.setSelected(false);
                section20IV.setSelected(false);
            } else if (sectionType == SECTION_TYPE_10) {
                calculateIV.setEnabled(true);
                section2IV.setSelected(false);
                section5IV.setSelected(false);
                section10IV.setSelected(true);
                section20IV.setSelected(false);
            } else if (sectionType == SECTION_TYPE_20) {
                calculateIV.setEnabled(true);
                section2IV.setSelected(false);
                section5IV.setSelected(false);
                section10IV.setSelected(false);
                section20IV.setSelected(true);
            }

            chart.deleteLinesByStartIndex(sectionStartIndex);
            calList = new ArrayList<>();
            // Each marker gets two points, the curve height and this y-axis minimum, so it draws
            // as a vertical line down to the bottom of the visible axis.
            double minValue = chart.getYAxisMin();

            XYSeries series = chart.getSeriesAt(1);
            //计算所画直线的X轴值
            double xStartValue = sectionList.get(0).getxValue();
            double xEndValue = sectionList.get(sectionList.size() - 1).getxValue();
            double xDistance = xEndValue - xStartValue;
            // Example: a selection from 1.00 s to 3.00 s with 5 sections gives xInterval 0.40 and
            // six boundaries at 1.00, 1.40 and so on up to 3.00.
            double xInterval = xDistance / sectionType;
            int sectionCount = sectionType + 1;

            int count = series.getItemCount();
            for (int i = 0; i < sectionCount; i++) {
                //每条分段线单独占一个序列，从sectionStartIndex开始
                chart.addLine("", Color.RED, true, true);
                double xValue = xStartValue + xInterval * i;
                double yValue;
                // Relies on point k of series 1 sitting at x = k * stepValue, as updateLabData
                // records from x = 0; e.g. xValue 0.37 gives about 18.5, truncated to point 18.
                int x = (int) (xValue / stepValue);  // 获取所画直线的x在series序列中的索引
                // With a following point, y is interpolated on the line through points x and x +
                // 1; at the last point its own y is used. Example: (0.36, 0.10) and (0.38, 0.12)
                // give slope 1.00 and intercept -0.26, so 0.37 yields 0.11.
                if (x < count - 1) {
                    // 在相邻两点之间线性插值
                    double xStartPointValue = series.getX(x);
                    double xEndPointValue = series.getX(x + 1);
                    double yStartPointValue = series.getY(x);
                    double yEndPointValue = series.getY(x + 1);
                    double slope = (yEndPointValue - yStartPointValue) / (xEndPointValue - xStartPointValue);
                    double value = yStartPointValue - xStartPointValue * slope;
                    yValue = slope * xValue + value;
                } else {
                    yValue = series.getY(x);
                }

                calList.add(new XYValueInfo(xValue, yValue));

                chart.addSeriesData(xValue, yValue, sectionStartIndex + i);
                chart.addSeriesData(xValue, minValue, sectionStartIndex + i);
            }

            chart.repaint();
        }
    }

}
