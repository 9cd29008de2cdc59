/*
 * Runs a work-versus-speed cart experiment: it configures the cart hardware, waits for one speed
 * sensor and one motion sensor, records speed against time once the motion reading starts rising,
 * and captures one speed per run into a table. initView builds five charts and the table and scans
 * the sensors already connected. A start click leads to beforeStartLoadData, then to streamed
 * updateLabData batches and afterStopLoadData. The get-value button writes the captured speed into
 * the table, and updateWChart replots table rows on four charts that can be linearly fitted. The
 * gating flags isRecord, startIndex, getValueState and expValue carry state from one data batch to
 * the next, and chartType tracks the visible tab.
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

import com.zenmevex.chart.entity.AxisValueInfo;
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
import com.aldelix.cart.entity.PositiveIntegerNumberListener;
import com.aldelix.cart.view.WorkSpeedATable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.achartengine.model.XYSeries;

public class WorkAndSpeedBActivity extends LabActivity {

	/**
	 * Sensor type ids that getDisplaySensorState passes to isExpID to decide whether a sensor
	 * fills the speed slot or the motion slot.
	 */
	private int[] speedList = {UConst.ST_Speed};
	private int[] motionList = {UConst.ST_Motion};
	
	private ImageView startIV, stopIV;
	private ImageView getValueIV, deleteIV;
	private ImageView clearIV, fitIV;
	private ImageView calRVIV, calV2IV, calV3IV;
	private EditText qualityET;
	
	private TextView vNameTV, vValueTV;
	
	private WorkSpeedATable tableView;
	
	private LinearLayout vtChartLayout, wvChartLayout;
    private LinearLayout wrvChartLayout;
    private LinearLayout wv2ChartLayout;
    private LinearLayout wv3ChartLayout;
	
	private TextView vtTabTV, wvTabTV, wrvTabTV;
	private TextView wv2TabTV, wv3TabTV;
	    
    private GraphicalChart2D vtChart, wvChart;
    private GraphicalChart2D wrvChart, wv2Chart, wv3Chart;
    	  
	/**
	 * Each slot stays null until a matching sensor is seen; the start button is enabled only while
	 * both are non-null.
	 */
	private CBSensorInfo speedSensor, motionSensor;
		
	/**
	 * Table column that receives this run's captured speed; it is taken from getNullIndex when a
	 * run starts.
	 */
	private int tableIndex;
	private String formatStr = "0.00";

	/**
	 * Tab ids: A is the speed-time chart, and B to E are the wv, wrv, wv2 and wv3 charts fed from
	 * the table.
	 */
	private final int CHART_TYPE_A = 0;
	private final int CHART_TYPE_B = 1;
	private final int CHART_TYPE_C = 2;
	private final int CHART_TYPE_D = 3;
	private final int CHART_TYPE_E = 4;
	
	/**
	 * startIndex is the motion sample index at which recording began, and -1 means not yet; speed
	 * samples are dropped while it is -1.
	 */
	private boolean isRecord = false;
	private int startIndex = -1;
	/**
	 * Starts at -1 so that the first switchChartType(CHART_TYPE_A) is not skipped by that method's
	 * early return.
	 */
	private int chartType = -1;
	
	/**
	 * Seconds per sample index: a sample 40 indices after startIndex is plotted at 40 * 0.05 = 2.0
	 * s.
	 */
	private double stepValue = 0.05;
	/**
	 * Axis setting applied to the four table charts whenever they are reset.
	 */
	private AxisValueInfo defaultWAxis = new AxisValueInfo(0, 2, 0, 0.5);
	
	/**
	 * Double.MAX_VALUE marks "no speed captured yet"; getValueState arms the capture once the
	 * motion reading reaches 0.5.
	 */
	private double expValue = Double.MAX_VALUE;
	private boolean getValueState = false;
	
	private String cmdStr = "05";
	
	/**
	 * Parallel lists in which position k pairs a time with a speed; getShareData exports them.
	 */
	private ArrayList<Double> speedDataList = new ArrayList<Double>();
	private ArrayList<Double> timeDataList = new ArrayList<Double>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_work_speed_b);
		
		initView();
	}
	
	@Override
	protected void initView() {
		super.initView();
		
		startIV = (ImageView) findViewById(R.id.startIV);		
		stopIV = (ImageView) findViewById(R.id.stopIV);
		getValueIV = (ImageView) findViewById(R.id.getValueIV);
		deleteIV = (ImageView) findViewById(R.id.deleteIV);
		clearIV = (ImageView) findViewById(R.id.clearIV);
		fitIV = (ImageView) findViewById(R.id.fitIV);
		calRVIV = (ImageView) findViewById(R.id.calRVIV);
		calV2IV = (ImageView) findViewById(R.id.calV2IV);
		calV3IV = (ImageView) findViewById(R.id.calV3IV);
		qualityET = (EditText) findViewById(R.id.qualityET);
		
		vtTabTV = (TextView) findViewById(R.id.vtTabTV);
		wvTabTV = (TextView) findViewById(R.id.wvTabTV);
		wrvTabTV = (TextView) findViewById(R.id.wrvTabTV);
        wv2TabTV = (TextView) findViewById(R.id.wv2TabTV);
        wv3TabTV = (TextView) findViewById(R.id.wv3TabTV);
        
		vNameTV = (TextView) findViewById(R.id.vNameTV);
		vValueTV = (TextView) findViewById(R.id.vValueTV);
		
		tableView = (WorkSpeedATable) findViewById(R.id.tableView);
		
		vtChartLayout = (LinearLayout) findViewById(R.id.vtChartLayout);
		wvChartLayout = (LinearLayout) findViewById(R.id.wvChartLayout);
		wrvChartLayout = (LinearLayout) findViewById(R.id.wrvChartLayout);
        wv2ChartLayout = (LinearLayout) findViewById(R.id.wv2ChartLayout);
        wv3ChartLayout = (LinearLayout) findViewById(R.id.wv3ChartLayout);

		// Recorded speed goes into series index 1 of this chart, as updateLabData shows.
		vtChart = new GraphicalChart2D(vtChartLayout, this);
		vtChart.addLine(getString(R.string.text_line_v_name), defaultColor, true, true);
		vtChart.setXTitle(getString(R.string.text_axis_time_s));
		vtChart.setYTitle(getString(R.string.text_axis_speed));
		       
		// updateWChart fills series 1 of each table chart, and fittingEvent clears and refits
		// series 2.
		wvChart = new GraphicalChart2D(wvChartLayout, this);
		wvChart.addLine("", defaultColor, false, true);
		wvChart.addFitLine("", defaultColor);
		wvChart.setXTitle(getString(R.string.text_axis_speed));
		wvChart.setYTitle(getString(R.string.text_axis_work));
		
		wrvChart = new GraphicalChart2D(wrvChartLayout, this);
		wrvChart.addLine("", defaultColor, false, true);
		wrvChart.addFitLine("", defaultColor);
		wrvChart.setXTitle(getString(R.string.text_axis_r_v));
		wrvChart.setYTitle(getString(R.string.text_axis_work));
		    
		wv2Chart = new GraphicalChart2D(wv2ChartLayout, this);
		wv2Chart.addLine("", defaultColor, false, true);
		wv2Chart.addFitLine("", defaultColor);
		wv2Chart.setXTitle(getString(R.string.text_axis_v2));
		wv2Chart.setYTitle(getString(R.string.text_axis_work));
		      
		wv3Chart = new GraphicalChart2D(wv3ChartLayout, this);
		wv3Chart.addLine("", defaultColor, false, true);
		wv3Chart.addFitLine("", defaultColor);
		wv3Chart.setXTitle(getString(R.string.text_axis_v3));
		wv3Chart.setYTitle(getString(R.string.text_axis_work));
				
		// This extra gray series (index 2) holds the previous run, which beforeStartLoadData
		// copies into it from series 1.
		if(Constant.isDataOverlap){
			vtChart.addLine("", grayColor, true, true);
		}
		
		String[] titles = getResources().getStringArray(R.array.work_speed_b_param);
		tableView.updateTableView(titles, true, 50);
		
		startIV.setOnClickListener(this);
		stopIV.setOnClickListener(this);
		getValueIV.setOnClickListener(this);
		deleteIV.setOnClickListener(this);
		clearIV.setOnClickListener(this);
		fitIV.setOnClickListener(this);
		calRVIV.setOnClickListener(this);
		calV2IV.setOnClickListener(this);
		calV3IV.setOnClickListener(this);
		
		vtTabTV.setOnClickListener(this);
        wvTabTV.setOnClickListener(this);
        wrvTabTV.setOnClickListener(this);
        wv2TabTV.setOnClickListener(this);
        wv3TabTV.setOnClickListener(this);
		
        // The tab-name array must have at least five entries, or the indexing below throws.
        String[] tabNameStrs = getResources().getStringArray(R.array.work_speed_b_chart);
        vtTabTV.setText(tabNameStrs[0]);
        wvTabTV.setText(tabNameStrs[1]);
        wrvTabTV.setText(tabNameStrs[2]);
        wv2TabTV.setText(tabNameStrs[3]);
        wv3TabTV.setText(tabNameStrs[4]);
        
        if(LabConstant.language.equals(LabConstant.LANGUAGE_GERMAN)){
        	vNameTV.setTextSize(14);
        }
        
        // Limits the quality field to five characters typed through a positive-integer key
        // listener.
        int maxLength = 5;
		InputFilter[] filters = new InputFilter[1];
		filters[0] = new InputFilter.LengthFilter(maxLength);
		qualityET.setFilters(filters);
		qualityET.setKeyListener(new PositiveIntegerNumberListener());
		
		// Sensors that are already connected go through getDisplaySensorState, so both slots can
		// be filled before initBtnState decides whether start is enabled.
		ArrayList<CBSensorInfo> sensorList = getConnectedSensors();
		for (int i = 0; i < sensorList.size(); i++) {
		    CBSensorInfo sensor = sensorList.get(i);
		    getDisplaySensorState(sensor);
		}
		
		initBtnState();		
	}
	
	/**
	 * Puts every button and chart into the idle state; start depends on both sensor slots being
	 * filled.
	 */
	private void initBtnState() {
	    boolean bEnable = (speedSensor != null && motionSensor != null);
	    startIV.setEnabled(bEnable);
	    stopIV.setEnabled(false);
	    getValueIV.setEnabled(getValueState);
	    fitIV.setEnabled(false);
        calRVIV.setEnabled(false);
        calV2IV.setEnabled(false);
        calV3IV.setEnabled(false);
	    deleteIV.setEnabled(true);
	    clearIV.setEnabled(true);
	    
	    vValueTV.setText(NumberUtils.formatValue(0.0, formatStr));
	    qualityET.setHint(R.string.prompt_default_quality);
	    
	    vtChart.upDataAxisValues(defaultAxis);
	    wvChart.upDataAxisValues(defaultWAxis);
        wrvChart.upDataAxisValues(defaultWAxis);
        wv2Chart.upDataAxisValues(defaultWAxis);
        wv3Chart.upDataAxisValues(defaultWAxis);
	    
	    switchChartType(CHART_TYPE_A);
	}

	@Override
	protected void sendCartParam() {
		super.sendCartParam();
		
		LabConstant.labSDK.setTriggerType(0);
		LabConstant.labSDK.setTriggerValue(50);
		LabConstant.labSDK.setModeType(2);
		LabConstant.labSDK.setGearValue(0);
		
		int[] smoothState = {0, 0, 0, 0, 0, 0, 0};
		int[] rangeState = new int[7];
		for(int i = 0; i < rangeState.length; i++){
			rangeState[i] = i == 0 ? 1 : 0;
		}
		LabConstant.labSDK.setSmoothState(smoothState);
		LabConstant.labSDK.setRangeState(rangeState);
		
		int[] channelState = new int[7];
		for(int i = 0; i < channelState.length; i++){
			channelState[i] = i == 1 || i == 5 ? 1 : 0;
		}
		LabConstant.labSDK.setChannelState(channelState);
		
		LabConstant.labSDK.sendCmd(LabConstant.CMD_CART_MODE_TYPE);
		
		if(sendReqLastDataCMDProc == null){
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
		
		isRecord = false;
		startIndex = -1;
		
		startIV.setSelected(true);
		startIV.setEnabled(false);
		
		stopIV.setEnabled(true);
		deleteIV.setEnabled(false);
		clearIV.setEnabled(false); 
		 
		getValueState = false;
		expValue = Double.MAX_VALUE;
		getValueIV.setEnabled(false);
		
		// In overlap mode the finished run moves into the gray series and series 1 is emptied;
		// otherwise the chart is fully cleared and its axis reset.
		if(Constant.isDataOverlap){
			vtChart.resetSeriesAt(2, vtChart.getSeriesXYListAt(1));
			vtChart.clearChartDataByIndex(1);
		}else{
			vtChart.upDataAxisValues(defaultAxis);
			vtChart.clearChartData();
		}
		
		switchChartType(CHART_TYPE_A);
		
		tableIndex = tableView.getNullIndex();
	}
	
	@Override
	protected void afterStopLoadData() {
		boolean bEnable = (speedSensor != null && motionSensor != null);
		startIV.setSelected(false);
		startIV.setEnabled(bEnable);
		
		stopIV.setEnabled(false);
		deleteIV.setEnabled(true);
		clearIV.setEnabled(true);
		 
		getValueIV.setEnabled(getValueState);
	}
	
	/**
	 * Stops the polling thread and nulls it so that sendCartParam can start a new one. The button
	 * change and the stop run through runOnUiThread because Android views must be touched on the
	 * UI thread.
	 */
	private void processSensorPlugOut(){
		
		if(sendReqLastDataCMDProc != null){
			sendReqLastDataCMDProc.stopProcess();
			sendReqLastDataCMDProc = null;
		}
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startIV.setEnabled(false);
				
				if(isStartLoad){
					stopLab();
				}
			}
		});
	}
	
	@Override
	public void onSensorPlugOut(final CBSensorInfo sensor) {
		super.onSensorPlugOut(sensor);
		
		String did = sensor.getDeviceID();
		int channel = sensor.getChannel();
		
		int id = sensor.getId();
		if(id == 0){					
			if(speedSensor != null && speedSensor.getDeviceID().equals(did) && speedSensor.getChannel() == channel){
				speedSensor = null;
				
				processSensorPlugOut();
			}else if(motionSensor != null && motionSensor.getDeviceID().equals(did) && motionSensor.getChannel() == channel){
				motionSensor = null;
				
				processSensorPlugOut();
			}
		}
	}
	
	@Override
	public void resetSensors() {
		super.resetSensors();
		
		boolean isPlugOut = false;
		
		if(speedSensor != null){
			if(!channelSensors.containsKey(speedSensor.getVirtualChannel())){
				isPlugOut = true;
			}
		}
		
		if(motionSensor != null){
			if(!channelSensors.containsKey(motionSensor.getVirtualChannel())){
				isPlugOut = true;
			}
		}
		
		if(isPlugOut){
			speedSensor = null;
			motionSensor = null;
			
			processSensorPlugOut();
		}
	}
	
	@Override
	public void getDisplaySensorState(final CBSensorInfo sensor) {
		
		int virtualChannel = sensor.getVirtualChannel();
		String deviceID = sensor.getDeviceID();
		
		boolean isUse = false;
		
		if(isExpID(sensor, speedList)){
			if(speedSensor != null && speedSensor.getDeviceID().equals(deviceID) && speedSensor.getVirtualChannel() == virtualChannel){
				speedSensor = sensor;
				isUse = false;
			}else if(speedSensor == null){
				speedSensor = sensor;
				isUse = true;
			}
		}else if(isExpID(sensor, motionList)){
			if(motionSensor != null && motionSensor.getDeviceID().equals(deviceID) && motionSensor.getVirtualChannel() == virtualChannel){
				motionSensor = sensor;
				isUse = false;
			}else if(motionSensor == null){
				motionSensor = sensor;
				isUse = true;
			}
		}
		
		if(isUse && speedSensor != null && motionSensor != null){
			startIV.setEnabled(true);
		}
	}
	
	@Override
	protected LinkedHashMap<String, ArrayList<Double>> getShareData() {
		data.clear();
		
		if(!timeDataList.isEmpty()){
			data.put(getResources().getString(R.string.shareDataTime), timeDataList); 
		}
		
		if(!speedDataList.isEmpty()){
			data.put(getResources().getString(R.string.shareDataSpeed), speedDataList);
		}
		
		return data;
	}
	
	@Override
	public void updateLabData(ArrayList<LabDataInfo> dataList, boolean isDisplayData) {
		super.updateLabData(dataList, isDisplayData);
		
		if(!isDisplayData){
			if(!isStartLoad){
				return;
			}
			
			for(int i = 0; i < dataList.size(); i++){
				LabDataInfo data = dataList.get(i);
				int vc = data.getVirtualChannel();
				
				if(motionSensor != null && motionSensor.getVirtualChannel() == vc){			
					
					double disValue = data.getValue();
					
					// Motion samples below 0.01 before recording begins are skipped. The first
					// sample at or above 0.01 fixes startIndex, the zero point of the time axis.
					if(!isRecord){
						if(disValue >= 0.01){
							isRecord = true;
							startIndex = data.getIndex();
						}else{
							continue;
						}
					}
					
					if(disValue >= 0.5 && !getValueState){
						getValueState = true;
					}
					
					// Above 0.95 the run stops unless the limit is disabled, and the return drops
					// the rest of this batch.
					if(disValue > 0.95){
						if(!LabConstant.isEnableLimit){
							stopLab();
							
							return;
						}
					}
				}else if(speedSensor != null && speedSensor.getVirtualChannel() == vc){
					
					// A speed sample that comes earlier in the batch than the first moving motion
					// sample is dropped, because startIndex is still -1 or larger than its index.
					if(startIndex == -1){
						continue;
					}else if(data.getIndex() < startIndex){
						continue;
					}
					
					// With startIndex 120, a sample at index 160 gives (160 - 120) * 0.05 = 2.0 s.
					double timeValue = (data.getIndex() - startIndex) * stepValue;
					double speedValue = data.getValue();
					
					// Only the first speed sample after arming is captured; later samples leave
					// expValue alone because it is no longer MAX_VALUE.
					if(getValueState && expValue == Double.MAX_VALUE){
						expValue = speedValue;
					}
					
					timeDataList.add(timeValue);
		    		speedDataList.add(speedValue);
		    		
		    		vtChart.addData(timeValue, speedValue, 1);
				}
			}
		}else{
			for(int i = 0; i < dataList.size(); i++){
				LabDataInfo data = dataList.get(i);
				int vc = data.getVirtualChannel();
				
				// Live mode shows only the latest speed sample of the batch, formatted with two
				// decimals.
				if(speedSensor != null && speedSensor.getVirtualChannel() == vc){
					double speedValue = data.getValue();
					String valueStr = NumberUtils.formatValue(processNegativeZero(speedValue), formatStr);
					vValueTV.setText(valueStr);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		if(v == startIV){
			// The lists are cleared before starting so that shared data holds only the new run.
			timeDataList.clear();
			speedDataList.clear();
			
			startLab(cmdStr);
		}else if(v == stopIV){
			stopLab();
		}else if(v == getValueIV){
			// A capture needs both the armed flag and a recorded value. Both are reset afterwards,
			// so each run adds at most one table value.
			if(getValueState && expValue != Double.MAX_VALUE){
				tableView.setTableDataII(tableIndex, expValue, formatStr);
				
				calRVIV.setEnabled(true);
                calV2IV.setEnabled(true);
                calV3IV.setEnabled(true);
				
				getValueState = false;
				expValue = Double.MAX_VALUE;
				
				getValueIV.setEnabled(false);
				
				updateWChart();
			}
		}else if(v == fitIV){
			fittingEvent();
		}else if(v == calRVIV){
			// Each calc button fills a derived table row from the speeds already stored, and the
			// charts are then rebuilt from the table.
			tableView.calRVValueII(formatStr);
			updateWChart();
		}else if(v == calV2IV){
		    tableView.calV2ValueII(formatStr);
            updateWChart();
		}else if(v == calV3IV){
		    tableView.calV3ValueII(formatStr);
            updateWChart();
		}else if(v == deleteIV){
			tableView.deleteSelectedDataII();
			
			updateWChart();
		}else if(v == clearIV){		
			showClearPromptDialog();
		}else if(v == vtTabTV){
			switchChartType(CHART_TYPE_A);
		}else if(v == wvTabTV){
            switchChartType(CHART_TYPE_B);
        }else if(v == wrvTabTV){
			switchChartType(CHART_TYPE_C);
		}else if(v == wv2TabTV){
            switchChartType(CHART_TYPE_D);
        }else if(v == wv3TabTV){
            switchChartType(CHART_TYPE_E);
        }
	}
	
	/**
	 * Rebuilds series 1 of the four table charts from table rows 1 to 4, skipping child 0 of each
	 * row. A column with an empty speed cell is skipped entirely; a derived cell is plotted only
	 * when it is filled. For example, speed "0.42" in column 3 gives the wvChart point (0.42, 3).
	 */
	private void updateWChart(){
		wvChart.clearChartDataByIndex(1);
		wrvChart.clearChartDataByIndex(1);
        wv2Chart.clearChartDataByIndex(1);
        wv3Chart.clearChartDataByIndex(1);
		
		TableRow speedRow = (TableRow) tableView.getChildAt(1);
        TableRow rvRow = (TableRow) tableView.getChildAt(2);
        TableRow v2Row = (TableRow) tableView.getChildAt(3);
        TableRow v3Row = (TableRow) tableView.getChildAt(4);
		
		// each filled column i is plotted as (value, i)
		for(int i = 1; i < speedRow.getChildCount(); i++){
			String speedStr = ((TextView)speedRow.getChildAt(i)).getText().toString();
			if(speedStr.equals("")){
				continue;
			}
			String rvStr = ((TextView)rvRow.getChildAt(i)).getText().toString();
            String v2Str = ((TextView)v2Row.getChildAt(i)).getText().toString();
            String v3Str = ((TextView)v3Row.getChildAt(i)).getText().toString();
			
			double speedValue = NumberUtils.parseStr(speedStr);
			wvChart.addData(speedValue, i, 1);
			
			if(!rvStr.equals("")){
                double rvValue = NumberUtils.parseStr(rvStr);
                wrvChart.addData(rvValue, i, 1);
            }
			
			if(!v2Str.equals("")){
                double v2Value = NumberUtils.parseStr(v2Str);
                wv2Chart.addData(v2Value, i, 1);
            }
			
            if(!v3Str.equals("")){
                double v3Value = NumberUtils.parseStr(v3Str);
                wv3Chart.addData(v3Value, i, 1);
            }
		}
		
		// With an empty table the charts are fully cleared and their axes reset, and every fit and
		// calc button is disabled.
		if(tableView.isNullTable()){
			fitIV.setEnabled(false);
			calRVIV.setEnabled(false);
            calV2IV.setEnabled(false);
            calV3IV.setEnabled(false); 
			
			wvChart.clearChartData();
			wrvChart.clearChartData();
            wv2Chart.clearChartData();
            wv3Chart.clearChartData();
			
			wvChart.upDataAxisValues(defaultWAxis);
			wrvChart.upDataAxisValues(defaultWAxis);
            wv2Chart.upDataAxisValues(defaultWAxis);
            wv3Chart.upDataAxisValues(defaultWAxis);
		}
		
		// The fit button follows the visible tab and is enabled only when that tab's chart has
		// plotted points.
		if(chartType == CHART_TYPE_A){
			fitIV.setEnabled(false);
		}else{
			if(chartType == CHART_TYPE_B){
				fitIV.setEnabled(wvChart.getSeriesAt(1).getItemCount() > 0);
			}else if(chartType == CHART_TYPE_C){
				fitIV.setEnabled(wrvChart.getSeriesAt(1).getItemCount() > 0);
			}else if(chartType == CHART_TYPE_D){
				fitIV.setEnabled(wv2Chart.getSeriesAt(1).getItemCount() > 0);
			}else if(chartType == CHART_TYPE_E){
				fitIV.setEnabled(wv3Chart.getSeriesAt(1).getItemCount() > 0);
			}
		}
		 
	}
	
	/**
	 * The chart is chosen from the visible tab; the fit button is enabled only on tabs B to E. The
	 * old fit series 2 is cleared first, and a fit runs only with at least two points, which are
	 * copied from series 1 and handed with the chart to linearFit.
	 */
	private void fittingEvent() {
		GraphicalChart2D gch2d = null;
		if(chartType == CHART_TYPE_B){
			gch2d = wvChart;
		}else if(chartType == CHART_TYPE_C){
			gch2d = wrvChart;
		}else if(chartType == CHART_TYPE_D){
			gch2d = wv2Chart;
		}else if(chartType == CHART_TYPE_E){
			gch2d = wv3Chart;
		}
		
		gch2d.clearChartDataByIndex(2);
		
		XYSeries series = gch2d.getSeriesAt(1);
		if(series.getItemCount() > 1){
			CurveFittingManger cfm = new CurveFittingManger();
			
			ArrayList<XYValueInfo> dlist = new ArrayList<XYValueInfo>();
			for(int i = 0; i < series.getItemCount(); i++){
				dlist.add(new XYValueInfo(series.getX(i), series.getY(i)));
			}
			
			cfm.linearFit(2, dlist,gch2d);
		}
	}
	
	
	@Override
	public void clearData() {
		boolean bEnable = (speedSensor != null && motionSensor != null);
		startIV.setEnabled(bEnable);
		stopIV.setEnabled(false);
		getValueState = false;
		getValueIV.setEnabled(false);
		fitIV.setEnabled(false);		
		deleteIV.setEnabled(true);
		clearIV.setEnabled(true); 
		calRVIV.setEnabled(false);
        calV2IV.setEnabled(false);
        calV3IV.setEnabled(false);
		
		tableView.clearTableData();
		vtChart.clearChartData();
		timeDataList.clear();
		speedDataList.clear();
		wvChart.clearChartData();
		wrvChart.clearChartData();
        wv2Chart.clearChartData();
        wv3Chart.clearChartData();
		
		vtChart.upDataAxisValues(defaultAxis);
		wvChart.upDataAxisValues(defaultWAxis);
	    wrvChart.upDataAxisValues(defaultWAxis);
        wv2Chart.upDataAxisValues(defaultWAxis);
        wv3Chart.upDataAxisValues(defaultWAxis);
		 
		chartType = CHART_TYPE_A;
		vtTabTV.setSelected(true);
		wvTabTV.setSelected(false);
		wrvTabTV.setSelected(false); 
		wv2TabTV.setSelected(false);
        wv3TabTV.setSelected(false);
		 
		vtChartLayout.setVisibility(View.VISIBLE);
		wvChartLayout.setVisibility(View.INVISIBLE);
		wrvChartLayout.setVisibility(View.INVISIBLE);
        wv2ChartLayout.setVisibility(View.INVISIBLE);
        wv3ChartLayout.setVisibility(View.INVISIBLE);
		
		qualityET.setText("");
	}
	
	/**
	 * Does nothing when the tab is already shown. Otherwise it selects one tab, shows only its
	 * layout, and enables fit when that chart's series 1 has any point, although fittingEvent
	 * needs two.
	 */
	private void switchChartType(int type) {
		if(chartType == type){
			return;
		}
	    	
		chartType = type;
		
	    if(type == CHART_TYPE_A) {
		    vtTabTV.setSelected(true);
		    wvTabTV.setSelected(false);
		    wrvTabTV.setSelected(false); 
            wv2TabTV.setSelected(false);
            wv3TabTV.setSelected(false);
		    
		    vtChartLayout.setVisibility(View.VISIBLE);
		    wvChartLayout.setVisibility(View.INVISIBLE);
	        wrvChartLayout.setVisibility(View.INVISIBLE);
	        wv2ChartLayout.setVisibility(View.INVISIBLE);
	        wv3ChartLayout.setVisibility(View.INVISIBLE);
		    
		    fitIV.setEnabled(false);
	    } else if(type == CHART_TYPE_B) {
	    	vtTabTV.setSelected(false);
		    wvTabTV.setSelected(true);
		    wrvTabTV.setSelected(false);
		    wv2TabTV.setSelected(false);
		    wv3TabTV.setSelected(false);
		    
		    vtChartLayout.setVisibility(View.INVISIBLE);
	        wvChartLayout.setVisibility(View.VISIBLE);
			wrvChartLayout.setVisibility(View.INVISIBLE);
			wv2ChartLayout.setVisibility(View.INVISIBLE);
            wv3ChartLayout.setVisibility(View.INVISIBLE);
			
			fitIV.setEnabled(wvChart.getSeriesItemCount(1) > 0);
		} else if(type == CHART_TYPE_C) {
			vtTabTV.setSelected(false);
			wvTabTV.setSelected(false);
			wrvTabTV.setSelected(true);
			wv2TabTV.setSelected(false);
		    wv3TabTV.setSelected(false);
			
			vtChartLayout.setVisibility(View.INVISIBLE);
			wvChartLayout.setVisibility(View.INVISIBLE);
			wrvChartLayout.setVisibility(View.VISIBLE);
			wv2ChartLayout.setVisibility(View.INVISIBLE);
            wv3ChartLayout.setVisibility(View.INVISIBLE);
			
			fitIV.setEnabled(wrvChart.getSeriesItemCount(1) > 0);
		} else if(type == CHART_TYPE_D) {
			vtTabTV.setSelected(false);
			wvTabTV.setSelected(false);
			wrvTabTV.setSelected(false);
			wv2TabTV.setSelected(true);
	        wv3TabTV.setSelected(false);
	        
			vtChartLayout.setVisibility(View.INVISIBLE);
			wvChartLayout.setVisibility(View.INVISIBLE);
			wrvChartLayout.setVisibility(View.INVISIBLE);
			wv2ChartLayout.setVisibility(View.VISIBLE);
            wv3ChartLayout.setVisibility(View.INVISIBLE);
			
			fitIV.setEnabled(wv2Chart.getSeriesItemCount(1) > 0);
        }else if(type == CHART_TYPE_E) {
			vtTabTV.setSelected(false);
			wvTabTV.setSelected(false);
			wrvTabTV.setSelected(false);
			wv2TabTV.setSelected(false);
            wv3TabTV.setSelected(true);
            
			vtChartLayout.setVisibility(View.INVISIBLE);
			wvChartLayout.setVisibility(View.INVISIBLE);
			wrvChartLayout.setVisibility(View.INVISIBLE);
			wv2ChartLayout.setVisibility(View.INVISIBLE);
            wv3ChartLayout.setVisibility(View.VISIBLE);
			
			fitIV.setEnabled(wv3Chart.getSeriesItemCount(1) > 0);
		}
	}
	
}
