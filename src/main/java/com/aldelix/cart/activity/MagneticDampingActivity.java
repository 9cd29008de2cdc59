/*
 * Runs a magnetic-damping cart experiment that records speed samples from one speed sensor and
 * plots up to three speed-time curves, one per run, on a shared chart. It can then compute the
 * slope across a selected chart region for every curve and put the results in a table. The start
 * click clears the lists and sends the chosen interval code, and beforeStartLoadData works out the
 * sample count and picks the first empty curve. updateLabData then plots non-real-time samples
 * once motion is detected and stops the run at that count, while real-time samples only refresh
 * the live readout. The fields speedSensor, isRecord, startXValue and curLineIndex carry state
 * between these callbacks, and unplug or reset events null speedSensor and end any run.
 */
package com.aldelix.cart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.aldelix.cart.view.MagneticDampingTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MagneticDampingActivity extends LabActivity {
    /**
     * 测量参数
     */
    private String formatStr = "0.00";
    /**
     * Holds lineCount series addressed by 1-based indexes, as the getSeriesItemCount(++i) scan and
     * getXYInSection(i + 1) show.
     */
    private GraphicalChart2D chart;
    private TextView vNameTV;
    private TextView vValueTV;

    /**
     * 速度传感器基本信息
     */
    private CBSensorInfo speedSensor;

    /**
     * UI控件
     */
    private ImageView startIV;
    private ImageView stopIV;
    private ImageView sectionIV;
    private ImageView getValueIV;
    private ImageView deleteIV;
    private ImageView clearIV;
    private MagneticDampingTable tableView;
    private Spinner timeSpinner;
    private Spinner freqSpinner;
    private ArrayAdapter timeAdapter;
    private ArrayAdapter freqAdapter;
    private LinearLayout chartLayout;

    // 新增图表线的数量
    private int lineCount = 3;

    /**
     * 协议命令中实验号
     */
    private int[] speedList = new int[]{UConst.ST_Speed};

    /**
     * UI初始值
     */
    private final int DEFAULT_TIME_INDEX = 0;
    /**
     * Index 2 selects the 0.02 s step in stepList and the "04" code in intervalCMDList.
     */
    private final int DEFAULT_FREQ_INDEX = 2;

    /**
     * Parallel lists that are appended together per recorded sample and cleared on each start
     * click, so they hold only the latest run; getShareData exports them.
     */
    private ArrayList<Double> speedDataList = new ArrayList<>();
    private ArrayList<Double> timeDataList = new ArrayList<>();

    /**
     * 设置采样间隔
     */
    private double[] stepList = {0.005, 0.01, 0.02, 0.05};
    /**
     * Matched by position with stepList through the frequency spinner, so the spinner's resource
     * array must list intervals in the same order.
     */
    private String[] intervalCMDList = {"02", "03", "04", "05"};

    /**
     * 设置采样时间
     */
    private int dataCount;
    /**
     * Run lengths in seconds, picked by the time spinner position.
     */
    private int[] timeList = {20, 40, 60};

    /**
     * 1-based series that receives the current run's points.
     */
    private int curLineIndex;
    /**
     * Latch that gates plotting until the motion threshold is seen; cleared on start and stop
     * clicks.
     */
    boolean isRecord = false;

    /**
     * -1 means no time origin has been taken yet for the current run.
     */
    double startXValue = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_magnetic_damping);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        startIV = (ImageView) findViewById(R.id.startIV);
        stopIV = (ImageView) findViewById(R.id.stopIV);
        sectionIV = (ImageView) findViewById(R.id.sectionIV);
        getValueIV = (ImageView) findViewById(R.id.getValueIV);
        deleteIV = (ImageView) findViewById(R.id.deleteIV);
        clearIV = (ImageView) findViewById(R.id.clearIV);
        timeSpinner = (Spinner) findViewById(R.id.timeSpinner);
        freqSpinner = (Spinner) findViewById(R.id.freqSpinner);
        vNameTV = (TextView) findViewById(R.id.vNameTV);
        vValueTV = (TextView) findViewById(R.id.vValueTV);
        tableView = (MagneticDampingTable) findViewById(R.id.tableView);

        chartLayout = (LinearLayout) findViewById(R.id.chartLayout);
        chart = new GraphicalChart2D(chartLayout, this);
        // One series per possible run; colorList must have at least lineCount entries.
        for (int i = 0; i < lineCount; i++) {
            chart.addLine("", colorList[i], true, true);
        }
        chart.setXTitle(getString(R.string.text_axis_time_s));
        chart.setYTitle(getString(R.string.text_axis_speed));
        tableView.updateTableView();

        startIV.setOnClickListener(this);
        stopIV.setOnClickListener(this);
        sectionIV.setOnClickListener(this);
        getValueIV.setOnClickListener(this);
        deleteIV.setOnClickListener(this);
        clearIV.setOnClickListener(this);

        String[] timeArray = getResources().getStringArray(R.array.magnetic_damping_time);
        String[] freqArray = getResources().getStringArray(R.array.magnetic_damping_freq);

        freqAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, freqArray);
        freqAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        freqSpinner.setAdapter(freqAdapter);
        freqSpinner.setSelection(DEFAULT_FREQ_INDEX);

        timeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, timeArray);
        timeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timeSpinner.setAdapter(timeAdapter);
        timeSpinner.setSelection(DEFAULT_TIME_INDEX);

        if (LabConstant.language.equals(LabConstant.LANGUAGE_GERMAN)) {
            vNameTV.setTextSize(14);
        }

        // Adopts sensors that were already connected when the screen opened, which may set
        // speedSensor before initBtnState reads it.
        ArrayList<CBSensorInfo> connectedList = getConnectedSensors();
        for (int i = 0; i < connectedList.size(); i++) {
            CBSensorInfo info = connectedList.get(i);
            getDisplaySensorState(info);
        }

        initBtnState();
    }

    /**
     * Idle state: start only works with a speed sensor, and region tools stay off until a run has
     * ended.
     */
    private void initBtnState() {
        startIV.setEnabled(speedSensor != null);
        stopIV.setEnabled(false);
        getValueIV.setEnabled(false);
        sectionIV.setEnabled(false);
        deleteIV.setEnabled(true);
        clearIV.setEnabled(true);
        vValueTV.setText(NumberUtils.formatValue(0, formatStr));
        chart.upDataAxisValues(defaultAxis);
    }

    @Override
    protected void sendCartParam() {
        super.sendCartParam();

        LabConstant.labSDK.setTriggerType(0);
        LabConstant.labSDK.setTriggerValue(50);
        LabConstant.labSDK.setModeType(2);
        LabConstant.labSDK.setGearValue(0);

        // Seven-entry flag arrays where only index 5 is smoothed, only index 0 has its range flag
        // set and only indexes 1 and 5 are enabled as channels.
        int[] smoothState = new int[7];
        for (int i = 0; i < smoothState.length; i++) {
            smoothState[i] = 0;
            if (i == 5) {
                smoothState[i] = 1;
            }
        }

        int[] rangeState = new int[7];
        for (int i = 0; i < rangeState.length; i++) {
            rangeState[i] = 0;
            if (i == 0) {
                rangeState[i] = 1;
            }
        }

        LabConstant.labSDK.setSmoothState(smoothState);
        LabConstant.labSDK.setRangeState(rangeState);

        int[] channelState = new int[7];
        for (int i = 0; i < channelState.length; i++) {
            channelState[i] = 0;
            if (i == 1 || i == 5) {
                channelState[i] = 1;
            }
        }
        LabConstant.labSDK.setChannelState(channelState);
        // All setters above only stage values; this single command sends them, so it must come
        // after them.
        LabConstant.labSDK.sendCmd(LabConstant.CMD_CART_MODE_TYPE);

        // The polling thread is created only once; if the 50 ms pause is interrupted no thread is
        // made and the next call tries again.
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

        startXValue = -1;

        // Example: 20 s at a 0.02 s step gives 20 / 0.02 = 1000, plus one for the sample at index
        // 0, so 1001.
        int selectTimeIndex = timeSpinner.getSelectedItemPosition();
        int selectTime = timeList[selectTimeIndex];
        int selectFreqIndex = freqSpinner.getSelectedItemPosition();
        double selectStep = stepList[selectFreqIndex];
        dataCount = (int) (selectTime / selectStep) + 1;

        startIV.setSelected(true);
        startIV.setEnabled(false);
        stopIV.setEnabled(true);
        deleteIV.setEnabled(false);
        clearIV.setEnabled(false);
        sectionIV.setEnabled(false);
        getValueIV.setEnabled(false);
        freqSpinner.setEnabled(false);
        timeSpinner.setEnabled(false);
        // Leaves region-selection mode so a run never starts with a selection active.
        if (chart.isSelectionArea()) {
            chart.setSelectionArea(false);
            sectionIV.setSelected(false);
        }
        // i is incremented before the check, so series 1 to 3 are tested in order; with 1 and 2
        // filled, curLineIndex becomes 3, and if all are full it keeps its previous value.
        int i = 0;
        while (i < lineCount) {
            if (chart.getSeriesItemCount(++i) == 0) {
                curLineIndex = i;
                break;
            }
        }
    }

    @Override
    protected void afterStopLoadData() {
        startIV.setSelected(false);
        // Once the last series holds data all three runs are used, so start stays off until
        // clearData.
        if (chart.getSeriesItemCount(lineCount) > 0) {
            startIV.setEnabled(false);
        } else {
            startIV.setEnabled(speedSensor != null);
        }
        stopIV.setEnabled(false);
        sectionIV.setEnabled(true);
        deleteIV.setEnabled(true);
        clearIV.setEnabled(true);
        freqSpinner.setEnabled(true);
        timeSpinner.setEnabled(true);
    }

    /**
     * Stops the polling thread on the calling thread, then changes the UI and ends any active run
     * on the UI thread.
     */
    private void processSensorPlugOut() {
        if (sendReqLastDataCMDProc != null) {
            sendReqLastDataCMDProc.stopProcess();
            sendReqLastDataCMDProc = null;
        }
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

        // Matches only sensors with id 0 and with the stored sensor's device ID and physical
        // channel.
        if (sensorInfo.getId() == 0) {
            if (speedSensor != null && speedSensor.getDeviceID().equals(deviceID)
                    && speedSensor.getChannel() == channel) {
                speedSensor = null;
                processSensorPlugOut();
            }
        }
    }

    @Override
    public void resetSensors() {
        super.resetSensors();

        // Drops the speed sensor when its virtual channel no longer appears in channelSensors
        // after the reset.
        if (speedSensor != null) {
            int virtualChannel = speedSensor.getVirtualChannel();
            if (!channelSensors.containsKey(virtualChannel)) {
                speedSensor = null;
                processSensorPlugOut();
            }
        }
    }

    @Override
    public void getDisplaySensorState(CBSensorInfo sensorInfo) {
        int virtualChannel = sensorInfo.getVirtualChannel();
        String deviceID = sensorInfo.getDeviceID();

        // A sensor with the same device and virtual channel replaces the stored one; a different
        // speed sensor is ignored while one is held, and the first one found enables start only if
        // the last series is still empty.
        if (isExpID(sensorInfo, speedList)) {
            if (speedSensor != null && speedSensor.getDeviceID().equals(deviceID)
                    && speedSensor.getVirtualChannel() == virtualChannel) {
                speedSensor = sensorInfo;
            } else if (speedSensor == null) {
                speedSensor = sensorInfo;
                startIV.setEnabled(chart.getSeriesItemCount(lineCount) == 0);
            }
        }
    }

    @Override
    public void updateLabData(ArrayList<LabDataInfo> list, boolean isRTData) {
        super.updateLabData(list, isRTData);

        // Non-real-time data drives recording and plotting; real-time data only updates the value
        // label.
        if (!isRTData) {
            if (!isStartLoad) {
                return;
            }

            for (int i = 0; i < list.size(); i++) {
                LabDataInfo info = list.get(i);
                int virtualChannel = info.getVirtualChannel();
                // A value of at least 0.01 on virtual channel 2 latches isRecord for the rest of
                // the run, and because the check comes first, the sample that trips it can itself
                // be plotted.
                if (virtualChannel == 2) {
                    if (info.getValue() >= 0.01) {
                        isRecord = true;
                    }
                }
                if (isRecord) {
                    if (speedSensor != null && speedSensor.getVirtualChannel() == virtualChannel) {
                        // Reaching dataCount ends the run and skips the rest of this batch.
                        if (info.getIndex() >= dataCount) {
                            stopLab();
                            break;
                        } else {
                            // Example: index 250 at a 0.02 s step gives x = 5.0; if recording
                            // begins there, that point is plotted at 0.0. The spinner is locked
                            // during a run, so the step stays fixed.
                            double x = info.getIndex() * stepList[freqSpinner.getSelectedItemPosition()];
                            // The first recorded x becomes the origin, so each curve starts at
                            // time 0 whatever index the motion began at. beforeStartLoadData
                            // resets it to -1 (no origin yet).
                            if (startXValue == -1) {
                                startXValue = x;
                            }
                            double y = info.getValue();
                            speedDataList.add(y);
                            timeDataList.add(x - startXValue);
                            chart.addData(x - startXValue, y, curLineIndex);
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                LabDataInfo info = list.get(i);
                int virtualChannel = info.getVirtualChannel();
                if (speedSensor != null && speedSensor.getVirtualChannel() == virtualChannel) {

                    double value = info.getValue();
                    // processNegativeZero keeps a tiny negative reading from showing as "-0.00".
                    vValueTV.setText(NumberUtils.formatValue(processNegativeZero(value), formatStr));
                }
            }
        }
    }

    @Override
    protected LinkedHashMap<String, ArrayList<Double>> getShareData() {
        // Reuses the inherited map, so each call rebuilds it and includes a key only for a
        // non-empty list, with the live lists as values.
        data.clear();
        if (!timeDataList.isEmpty()) {
            data.put(getResources().getString(R.string.shareDataTime), timeDataList);
        }

        if (!speedDataList.isEmpty()) {
            data.put(getResources().getString(R.string.shareDataSpeed), speedDataList);
        }

        return data;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == startIV) {
            // Resets the motion latch and the export lists before sending the interval code, for
            // example "04" at frequency index 2.
            isRecord = false;
            speedDataList.clear();
            timeDataList.clear();
            startLab(intervalCMDList[freqSpinner.getSelectedItemPosition()]);
        } else if (v == stopIV) {
            isRecord = false;
            stopLab();
        } else if (v == sectionIV) {
            // Toggles region mode; getting values is only possible while a region can be chosen.
            if (chart.isSelectionArea()) {
                chart.setSelectionArea(false);
                sectionIV.setSelected(false);
                getValueIV.setEnabled(false);
            } else {
                chart.setSelectionArea(true);
                sectionIV.setSelected(true);
                getValueIV.setEnabled(true);
            }
        } else if (v == getValueIV) {
            // Each curve's slope is (last y - first y) / (last x - first x) over its points in the
            // region; for example, 0.80 at 1.0 s and 0.40 at 3.0 s gives -0.20. A curve with fewer
            // than two points gets an empty cell.
            String[] values = new String[lineCount];
            boolean hasAvailableData = false;
            for (int i = 0; i < lineCount; i++) {
                ArrayList<XYValueInfo> list = chart.getXYInSection(i + 1);
                int size = list.size();
                if (size > 1) {
                    hasAvailableData = true;
                } else {
                    values[i] = "";
                    continue;
                }
                double startYValue = list.get(0).getyValue();
                double endYValue = list.get(size - 1).getyValue();
                double m = (endYValue - startYValue) / (list.get(size - 1).getxValue() - list.get(0).getxValue());
                m = processNegativeZero(m);
                String result = NumberUtils.formatValue(m, formatStr);
                values[i] = result;
            }
            // The toast appears only when no curve had two or more points; otherwise the table is
            // filled and region mode ends.
            if (!hasAvailableData) {
                Toast.makeText(this, getString(R.string.prompt_section), Toast.LENGTH_SHORT).show();
            } else {
                tableView.setTableData(values);
                chart.setSelectionArea(false);
                sectionIV.setSelected(false);
                getValueIV.setEnabled(false);
            }
        } else if (v == deleteIV) {
            tableView.deleteSelectedData();
        } else if (v == clearIV) {
            showClearPromptDialog();
        }
    }

    @Override
    public void clearData() {
        startIV.setEnabled(speedSensor != null);
        stopIV.setEnabled(false);
        sectionIV.setEnabled(false);
        getValueIV.setEnabled(false);
        deleteIV.setEnabled(true);
        clearIV.setEnabled(true);
        tableView.clearTableData();
        chart.clearChartData();
        chart.upDataAxisValues(defaultAxis);
        speedDataList.clear();
        timeDataList.clear();
        timeSpinner.setSelection(DEFAULT_TIME_INDEX);
        freqSpinner.setSelection(DEFAULT_FREQ_INDEX);
        if (chart.isSelectionArea()) {
            chart.setSelectionArea(false);
            sectionIV.setSelected(false);
        }
    }
}
