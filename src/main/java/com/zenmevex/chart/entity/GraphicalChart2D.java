/*
 * Wraps an achartengine GraphicalView as a 2D chart inside a FrameLayout that it adds to the
 * caller's LinearLayout, with a draggable legend list drawn over the chart. Most methods pass
 * calls on to the view's XYMultipleSeriesRenderer and XYMultipleSeriesDataset. Every method that
 * adds a line appends one renderer and one series, so a line's index is the same in both lists.
 * Where a position is set, it equals that index, and the delete methods renumber positions and
 * NhLineFatherId values to keep this true. Fit lines, integrals, flags, reference lines and
 * hand-drawn lines all read shared renderer state: selection cursors, axis ranges and margins.
 * repaint redraws the chart and rebuilds the legend from the current renderers.
 */
package com.zenmevex.chart.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenmevex.chart.fitting.CurveFittingManger;
import com.aldelix.cart.R;
import com.aldelix.cart.entity.Constant;

import java.util.ArrayList;
import java.util.Collections;

import org.achartengine.GraphicalView;
import org.achartengine.TouchHandler;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * 二维图表
 */
public class GraphicalChart2D implements View.OnTouchListener{
	/**
	 * Used to create the child views and to resolve string resources for flag and integral labels.
	 */
	private Context mContext = null;
	//二维曲线
	private GraphicalView g2DView = null;
	/**
	 * Holds the chart and then the legend, in that order, so the legend is drawn on top of the
	 * chart.
	 */
	private FrameLayout layout = null;
	
	/**
	 * Every flag created by addFlagValue is placed at this pixel position together with defaultY.
	 * The touch point only sets the flag's data values.
	 */
	private int defaultX = 425;//标志位默认位置
	private int defaultY = 195;
	/**
	 * Raw screen coordinates of the previous legend touch event, used to work out each drag step.
	 */
	private int lastX = 0;
	private int lastY = 0;
	/**
	 * The legend's new bounds computed during the latest drag step.
	 */
	int l = 0;
	int b = 0;
	int r = 0;
	int t = 0;
	/**
	 * The action of the most recent touch event received by onTouch.
	 */
	int eventAction = 0;
	
	/**
	 * Buffer reused by loadData, which clears it on every call. A list returned earlier changes
	 * when loadData runs again.
	 */
	private ArrayList<XYValueInfo> seriesList = new ArrayList<XYValueInfo>();
	// 布局
	private ListView listView = null;
	/**
	 * Replaced with a new adapter each time updateLengde rebuilds the legend.
	 */
	private DrawLinesAdapter adapter = null;
	private FrameLayout legendLayout = null;
	/**
	 * Reduces the pixel point array to the integral interval before the area is calculated.
	 */
	private FilterPointsClass fpc = new FilterPointsClass();
	
	/**
	 * Legend width: 180 passed through Constant.getValueByDpi, also used when updateLengde resets
	 * the legend's layout.
	 */
	private final int LENGED_WIDTH = Constant.getValueByDpi(180);
	
	/**
	 * 构造函数
	 * @param linearLayout 目标容器
	 * @param _context 
	 */
	public GraphicalChart2D(LinearLayout linearLayout,Context _context){
		// Starts with a new, empty GraphicalView. All data and renderer state is added later
		// through this object.
		this.mContext = _context;
		this.g2DView = new GraphicalView(mContext);
		findView(linearLayout);
	}
	
	/**
	 * Builds a new GraphicalView from the dataset and renderer returned by the given view.
	 */
	public GraphicalChart2D(LinearLayout linearLayout,GraphicalView _g2DView,Context _context) {
		this.mContext = _context;
		this.g2DView = new GraphicalView(_context, _g2DView.getXyDataset(), _g2DView.getXyRenderer());
		// Copies the given view's axis limits so the new chart opens on the same visible range.
		g2DView.resetXYMinMaxValue(_g2DView.getxMin(), _g2DView.getxMax(), _g2DView.getyMin(), _g2DView.getyMax());
		findView(linearLayout);
	}

	
	
	/**
	 * 返回二维图表
	 * @return
	 */
	public GraphicalView getG2DView() {
		return g2DView;
	}
	
	/**
	 * 返回X最小刻度的像素
	 * @return
	 */
	public double getXPixelValue() {
		return g2DView.getXPixelValue();
	}
	
	/**
	 * 返回Y最小刻线的像素
	 * @return
	 */
	public double getYPixelValue() {
		return g2DView.getYPixelValue();
	}
	
	public int getViewHeight() {
		return g2DView.getViewHeight();
	}

	public void setViewHeight(int viewHeight) {
		g2DView.setViewHeight(viewHeight);
	}

	public int getViewWidth() {
		return g2DView.getViewWidth();
	}

	public void setViewWidth(int viewWidth) {
		g2DView.setViewWidth(viewWidth);
	}
	
	public void setXAxisLocation(double xAxisLocation){
		g2DView.getXyRenderer().setXAxisLocation(xAxisLocation);
	}
	
	public void setYAxisLocation(double yAxisLocation){
		g2DView.getXyRenderer().setYAxisLocation(yAxisLocation);
	}
	
	/**
	 * 设置选中区域
	 * @param startX
	 * @param stopX
	 */
	public void setSelectionValue(float startX,float stopX){
		g2DView.getXyRenderer().setSelectionValue(startX, stopX);
		repaint();
	}
	
	/**
	 * 是否显示选中区域
	 * @return
	 */
	public boolean isSelectionArea(){
		return g2DView.getXyRenderer().isSelectionArea();
	}
	
	/**
	 * 选定区域是否可以修改
	 * @param _modify
	 */
	public void setSelectionModifiable(boolean _modify){
		g2DView.getXyRenderer().setSelectionModifiable(_modify);
		g2DView.repaint();
	}
	
	/**
	 * 设置是否显示选中区域
	 * @param selectionArea
	 */
	public void setSelectionArea(boolean selectionArea) {
		g2DView.getXyRenderer().setSelectionArea(selectionArea);
		g2DView.repaint();
	}
	
	/**
	 * 设置图表是否可拉伸
	 * @param enabled
	 */
	public void setPanEnabled(boolean enabled) {
		g2DView.getXyRenderer().setPanEnabled(enabled);
	}
	
	/**
	 * 设置图表是否可缩放
	 * @param enabled
	 */
	public void setZoomEnabled(boolean enabled) {
		g2DView.getXyRenderer().setZoomEnabled(enabled);
	}
	
	/**
	 * 设置控件布局
	 * @param _linearLayout
	 */
	private void findView(LinearLayout _linearLayout){
		// The legend is given a fixed width and offset margins so it sits near the top-left corner
		// of the plot.
		layout = new FrameLayout(mContext);
		legendLayout = new FrameLayout(mContext);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LENGED_WIDTH, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(Constant.getValueByDpi(70), Constant.getValueByDpi(20), 0, 0);
		legendLayout.setLayoutParams(layoutParams);
		layout.addView(g2DView);
		layout.addView(legendLayout);
		
	    // A width of 0 with weight 1 lets the chart take all the free space along the parent
	    // LinearLayout.
	    layout.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
	    _linearLayout.addView(layout);
	    // These are static fields of TouchHandler, so building any chart clears the stored values
	    // for every chart.
	    TouchHandler.lastLeftValues = 0f;
		TouchHandler.lastRightValues =0f;
		TouchHandler.lastLeftMove = 0f;
		TouchHandler.lastRightMove = 0f;
		
		// The legend ListView is not clickable and is disabled, so it only displays entries.
		// Dragging is handled by this class's touch listener on legendLayout.
		listView = new ListView(mContext);
		adapter = new DrawLinesAdapter(mContext, getxyRenderer());
		listView.setAdapter(adapter);
		listView.setBackgroundColor(Color.TRANSPARENT);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
		listView.setClickable(false);
		listView.setEnabled(false);
		listView.setVerticalScrollBarEnabled(false);
		legendLayout.setOnTouchListener(this);
		// onTouch returns false, so the layout's own touch handling decides whether it keeps
		// getting the gesture. Being long-clickable makes it claim ACTION_DOWN, so the MOVE events
		// needed for dragging keep arriving.
		legendLayout.setLongClickable(true);
		legendLayout.addView(listView);
		
	}
	
	private void createListView(){
		
	}
	
	public void addData(double x,double y,int seriesIndex){
		g2DView.addData(x, y,seriesIndex);
	}
	
	/*** 
	 * 根据系列序列添加数据
	 */
	public void addSeriesData(double x,double y,int seriesIndex){
		g2DView.addSeriesData(x, y,seriesIndex);
	}
	
	public void addDataByUp(double x,double y,int seriesId){
		g2DView.addDataByUp(x, y,seriesId);
	}
	
	public void setXLabelFormat(String _format){
		g2DView.setXLabelFormat(_format);
	}
	
	public void setYLabelFormat(String _format){
		g2DView.setYLabelFormat(_format);
	}
	
	/**
	 * 添加追点数据
	 * @param x
	 * @param y
	 */
	public void addZDData(double x,double y){
		//将手动画线的点传入第二条线
		g2DView.addPointData(1, x, y);
	}
	
	/**
	 * 添加线上点的数据
	 * @param lineName 线名
	 * @param x 点对应的X值
	 * @param y 点对应的Y值
	 */
	public void addPointData(String lineName,double x,double y){
		// Starts at 1, so series 0 is never matched. Only the first line with this name gets the
		// point; if no name matches, nothing is added.
		for(int i=1;i<getxyRenderer().getSeriesRendererCount();i++){
			XYSeriesRenderer renderer = getSeriesRendererAt(i);
			if(renderer.getLineName().equals(lineName)){
				g2DView.addPointData(i,x,y);
				break;
			}
		}
	}
	
	/**
	 * 添加线上点的数据
	 * @param lineIndex 线的索引
	 * @param x 点对应的X值
	 * @param y 点对应的Y值
	 */
	public void addPointData(int lineIndex,double x,double y){
		g2DView.addPointData(lineIndex,x,y);
	}
	
	/**
	 * 清除曲线的原始数据
	 */
	public void clearChartRAWData() {
		g2DView.clearChartRAWData();
		// Only invalidates the view. The legend is not rebuilt, unlike repaint.
		g2DView.invalidate();
	}
	
	/**清除表格所有数据**/
	public void clearChartData(){
		g2DView.clearChartData();
		g2DView.invalidate();
	}
	
	/**根据索引清除表格数据，比如索引为1，清除表格第二条线的数据**/
	public void clearChartDataByIndex(int index){
		g2DView.clearChartDataByIndex(index);
		g2DView.invalidate();
	}
	
	/**
	 * 清除所有线的数据
	 */
	public void clearLineData(){
		// No redraw is requested here.
		g2DView.clearLineData();
	}
	
	
	/**
	 * Rebuilding the legend after each redraw keeps its entries in step with lines that were
	 * added, removed or renamed.
	 */
	public void repaint(){
		g2DView.repaint();
		//改变图例位置
		updateLengde();
	}
	
	public Bitmap toBitmap(){
		return g2DView.toBitmap();
	}
	
	public void recyleBitmap(){
		g2DView.recyleBitmap();
	}
	
	/**
	 * Converts dp to pixels, rounding to the nearest value. For example, 10 dp at density 1.5
	 * gives 15 + 0.5 = 15.5, which truncates to 15.
	 */
	private int dipTopx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	
	/**
	 * 曲线参数修改
	 * @param info
	 */
	public void updataLineInfo(XYSeriesRenderer info,String oldName){
		// Looks up the target renderer and series by info's position. It then copies every display
		// setting from info onto that renderer and retitles the series to the new name.
		XYSeriesRenderer seriesRenderer = getSeriesRendererAt(info.getPosition());
		getSeriesAt(info.getPosition()).setTitle(info.getLineName());
		//修改系列渲染器的参数
		seriesRenderer.setLineName(info.getLineName());
		seriesRenderer.setDataPointStyle(info.getDataPointStyle());
		seriesRenderer.setDataPointSize(info.getDataPointSize());
		seriesRenderer.setDataPointColor(info.getDataPointColor());
		seriesRenderer.setDataPointVisible(info.isDataPointVisible());
		seriesRenderer.setLineColor(info.getLineColor());
		seriesRenderer.setLineWidth(info.getLineWidth());
		seriesRenderer.setLineStyle(info.getLineStyle());
		seriesRenderer.setLineVisible(info.isLineVisible());
		// Records the new name on the shared renderer as the last modified line.
		g2DView.getXyRenderer().setLastModLineName(info.getLineName());
		// Only invalidates the view, so the legend keeps the old name and colours until repaint
		// runs.
		g2DView.invalidate();
	}
	
	/**
	 * 添加拟合曲线
	 * @param name 曲线名
	 * @param fitType 拟合类型
	 * @param polynomialNum 多项式的项数 如y=Ax-2+Bx-1+Cx+D就是3项
	 * @param xyTableIndex 曲线在表中的位置
	 */
	public void addFitLine(String name,int fitType,int polynomialNum,int xyTableIndex){
		// Nothing is added when the source line has no points. Otherwise a new empty series and
		// renderer are created, and dealData fills them.
		if(getSeriesAt(xyTableIndex).getItemCount() > 0){
			XYSeries dataset = new XYSeries(name);
			XYSeriesRenderer renderer = new XYSeriesRenderer();
			// Stored on the shared renderer before dealData runs the fit.
			g2DView.getXyRenderer().setPolynomialNum(polynomialNum);
			dealData(name, fitType, xyTableIndex, dataset, renderer);
		}
	}
	
	/**
	 * 更新坐标值
	 * @param _info
	 */
	public void upDataAxisValues(AxisValueInfo _info){
		// The range array follows the order xMin, xMax, yMin, yMax.
		g2DView.getXyRenderer().setRange(new double[]{_info.getxMin(),_info.getxMax(),_info.getyMin(),_info.getyMax()});
		g2DView.resetXYMinMaxValue(_info.getxMin(),_info.getxMax(),_info.getyMin(), _info.getyMax());
		g2DView.repaint();
	}
	
	/**
	 * 获得选中区域内的曲线点
	 * @return
	 */
	public ArrayList<XYValueInfo> getXYInSection(int index){
		//最后的结果数据，即左右游标范围内的数据
		ArrayList<XYValueInfo> resultValue = new ArrayList<XYValueInfo>();
		// Returns an empty list when no selection area is shown. The cursors are sorted first, so
		// they can be in either order. For example, cursors 8 and 3 give the range 3 to 8, and
		// points at x = 3 and x = 8 are both included.
		if(g2DView.getXyRenderer().isSelectionArea()){
			float x1 = g2DView.getXyRenderer().getSelectLeftValue();
			float x2 = g2DView.getXyRenderer().getSelectRightValue();
			float stop = Math.max(x1, x2);
			float start = Math.min(x1, x2);
			
			XYSeries xySeries = getSeriesAt(index);;
			// 原始线数据的数量
			int count = xySeries.getItemCount();
			
			for(int k =0;k<count;k++){
				double xValue = xySeries.getX(k);
				//处于左右游标范围内的数据
				if(xValue >= start && xValue <= stop){
					XYValueInfo xyValueInfo = new XYValueInfo(xValue, xySeries.getY(k));
					resultValue.add(xyValueInfo);
				}
				
			}
		}
		return resultValue;
	}
	
	/**
	 * Appends the fit line's renderer and series as the last entries, so both share index
	 * fitIndex. For example, with three series already present, the fit line gets index 3.
	 */
	private void dealData(String name,int type,int index,XYSeries dataset,XYSeriesRenderer renderer){
		getxyRenderer().addSeriesRenderer(renderer);
		getxyDataset().addSeries(dataset);
		int fitIndex = getxyDataset().getSeriesCount()-1;
		//保存曲线使用，保存可视范围内原始曲线的索引值
		g2DView.setFittingRenderer(fitIndex, type, index);
		
		// The selection cursor values limit which source points are fitted, but only while a
		// selection area is shown.
		float x1 = g2DView.getXyRenderer().getSelectLeftValue();
		float x2 = g2DView.getXyRenderer().getSelectRightValue();
		ArrayList<XYValueInfo> xyValueInfoList = new ArrayList<XYValueInfo>();
		//获得原始线
		XYSeries lineDataset = getSeriesAt(index);;
		// 原始线数据的数量
		int size = lineDataset.getItemCount();
		// The two branches together accept a point between the cursors in either order, with both
		// bounds included. With no selection area, every point of the source line is used.
		for(int k =0;k<size;k++){
			if(g2DView.getXyRenderer().isSelectionArea()){
				if(lineDataset.getX(k)>=x1&&lineDataset.getX(k)<=x2){
					//左边x小，右边x大
					XYValueInfo xyValueInfo = new XYValueInfo(lineDataset.getX(k), lineDataset.getY(k));
					xyValueInfoList.add(xyValueInfo);
				}else if(lineDataset.getX(k)>=x2&&lineDataset.getX(k)<=x1){
					//右边x小，左边x大
					XYValueInfo xyValueInfo = new XYValueInfo(lineDataset.getX(k), lineDataset.getY(k));
					xyValueInfoList.add(xyValueInfo);
				}
			}else{
				//整个区域都进行拟合。
				XYValueInfo xyValueInfo = new XYValueInfo(lineDataset.getX(k), lineDataset.getY(k));
				xyValueInfoList.add(xyValueInfo);
			}
		}
		// Fitting runs only when at least one renderer exists besides the one just added.
		if(getxyRenderer().getSeriesRendererCount()>1){
			CurveFittingManger curveFitting = new CurveFittingManger();
			// An unrecognised type still leaves the new empty series and renderer in place.
			switch (type) {
			case ChartConstant.FITTING_LINE_FLAG://直线
				curveFitting.straightLineControl(fitIndex,dataset,xyValueInfoList,getxyRenderer());
				break;
			case ChartConstant.FITTING_PARABOLA_FLAG://抛物线
				curveFitting.parabolaControl(fitIndex,dataset,xyValueInfoList,getxyRenderer());
				break;
			case ChartConstant.FITTING_POLYNOMIAL_FLAG://多项式拟合
				curveFitting.polynomialControl(fitIndex,dataset,xyValueInfoList,getxyRenderer());
				break;
			case ChartConstant.FITTING_SIN_FLAG://正弦
				curveFitting.sinControl(fitIndex,dataset,xyValueInfoList,getxyRenderer());
				break;
			case ChartConstant.FITTING_COS_FLAG://余弦
				curveFitting.cosControl(fitIndex,dataset,xyValueInfoList,getxyRenderer());
				break;
			case ChartConstant.FITTING_LOG_FLAG://对数
				curveFitting.logarithmicControl(fitIndex,dataset,xyValueInfoList,getxyRenderer());
				break;
			case ChartConstant.FITTING_EXP_FLAG://指数
				curveFitting.exponentLineControl(fitIndex,dataset,xyValueInfoList,getxyRenderer());
				break;
			case ChartConstant.FITTING_RECIPROCAL_FLAG://倒数
				curveFitting.reciprocalControl(fitIndex,dataset,xyValueInfoList,getxyRenderer());
				break;
				case ChartConstant.FITTING_HYPERBOLA_FLAG://双曲线
					curveFitting.hyperbolaCurveControl(fitIndex,dataset,xyValueInfoList,getxyRenderer());
				break;
			default:
				break;
			}
		}
		
		// Uses g2DView.repaint, so the legend is not rebuilt here.
		g2DView.repaint();
	}
	
	/**
	 * 根据线名删除曲线
	 * @param lineNames
	 */
	public void delLineByNames(ArrayList<String> lineNames,String oldName){
		// Positions are gathered first and passed to deleteLines together, so index shifting is
		// handled in one place.
		ArrayList<Integer> delIndexList = new ArrayList<Integer>();
		for(int j=0;j<lineNames.size();j++){
			String lineName = lineNames.get(j);
			// Index 0 is never matched. For each named line this collects its position and the
			// positions of all fit lines (data type 2) whose father id equals it, so a fitted
			// curve is removed together with its source. Each position is collected once.
			for(int i=1;i<getxyRenderer().getSeriesRendererCount();i++){
				XYSeriesRenderer renderer = (XYSeriesRenderer) getxyRenderer().getSeriesRendererAt(i);
				if(renderer.getLineName().equals(lineName)){
					if(!delIndexList.contains(renderer.getPosition()))
						delIndexList.add(renderer.getPosition());
					for(int k=1;k<getxyRenderer().getSeriesRendererCount();k++){
						XYSeriesRenderer renderer2 = (XYSeriesRenderer) getxyRenderer().getSeriesRendererAt(k);
						if(renderer2.getDataType() == ChartConstant.DATA_SOURCE_TYPE_FITTING){
							if(renderer2.getNhLineFatherId() == renderer.getPosition()&&!delIndexList.contains(renderer2.getPosition())){
								delIndexList.add(renderer2.getPosition());
							}
						}
					}
				}
			}
		}
		
		// oldName is passed through unchanged.
		deleteLines(delIndexList,oldName);
		
	}
	
	/**
	 * 删除有追点功能曲线
	 */
	public void zdDelLineById(int lineId){
		// A hand-drawn line is also removed from the renderer's hand-drawn name registry before
		// its series goes. This method does not renumber positions or redraw.
		if(getSeriesRendererAt(lineId).getDataType() == ChartConstant.DATA_SOURCE_TYPE_DRAW_HAND){
			g2DView.getXyRenderer().delManDraw(getSeriesRendererAt(lineId).getLineName());
		}
		// The renderer is fetched by lineId after the series is removed. The renderer list is
		// separate from the dataset, so its indexes have not shifted yet.
		getxyDataset().removeSeries(lineId);//删除表中数据
		getxyRenderer().removeSeriesRenderer(getxyRenderer().getSeriesRendererAt(lineId));
	}
	
	/**
	 * 删除线
	 */
	public void deleteLineById(int lineId,String oldName){
		// Same steps as zdDelLineById. It leaves position renumbering and redraw to the caller, as
		// deleteLines and delEmptyManDraw do.
		if(getSeriesRendererAt(lineId).getDataType() == ChartConstant.DATA_SOURCE_TYPE_DRAW_HAND){
			g2DView.getXyRenderer().delManDraw(((XYSeriesRenderer)getxyRenderer().getSeriesRendererAt(lineId)).getLineName());
		}
		getxyDataset().removeSeries(lineId);//删除表中数据
		getxyRenderer().removeSeriesRenderer(getxyRenderer().getSeriesRendererAt(lineId));
	}
	
	/**
	 * 删除线
	 * @param startIndex
	 */
	public void deleteLinesByStartIndex(int startIndex){
		// Both lists are cut from the same index so they stay aligned, then the legend is rebuilt.
		getxyDataset().removeByStartIndex(startIndex);
		getxyRenderer().removeByStartIndex(startIndex);
		repaint();
	}
	
	/**
	 * 删除线
	 */
	public void deleteLine(int lineId){
		// Removes the series and renderer only. It does no hand-drawn cleanup, renumbering or
		// redraw.
		getxyDataset().removeSeries(lineId);//删除表中数据
		getxyRenderer().removeSeriesRenderer(getxyRenderer().getSeriesRendererAt(lineId));
	}
	
	/**
	 * 删除多少线
	 * @param delList
	 */
	public void deleteLines(ArrayList<Integer> delList,String oldName){
		int listSize=delList.size();
		Collections.sort(delList);
		for(int i=0;i<delList.size();i++){
			for(int k=1;k<getxyRenderer().getSeriesRendererCount();k++){
				// Renderer 0 is never renumbered because k starts at 1.
				if(k>delList.get(i)){
					XYSeriesRenderer renderer2 = getSeriesRendererAt(k);
					renderer2.setPosition(k-1);
					// Only father ids above the deleted index shift; a father id equal to it is
					// left unchanged.
					if(renderer2.getNhLineFatherId()>delList.get(i)){
						renderer2.setNhLineFatherId(renderer2.getNhLineFatherId()-1);
					}
				}
			}
			deleteLineById(delList.get(i),oldName);
		
			for(int k=i+1;k<delList.size();k++){
				delList.set(k, delList.get(k)-1);
			}
			}
			repaint();
	}
	
	/**
	 * 添加标志位（包含set和get功能属性）
	 * @param _x
	 * @param _y
	 */
	public void addFlagValue(int _x,int _y){
		// Converts a pixel point into data values. X uses the margin at index 1 and pixels per
		// unit: with margin 50, _x 150, 10 px per unit and minX 0, the value is 10. Y is mapped
		// linearly over the view height, with y growing downward: with a 0 to 100 axis, height 400
		// and _y 100, it gives 100 / 400 × 300 = 75.
		double maxY = getxyRenderer().getYAxisMax();
		double minY = getxyRenderer().getYAxisMin();
		double minX = getxyRenderer().getXAxisMin();
		int[] mMargins = getxyRenderer().getMargins();
		int height = getViewHeight();
		float valueX = (float) ((_x-mMargins[1])/getXPixelValue()+minX);
		
		FlagInfo info = new FlagInfo();
		info.setxValue(valueX);
		float valueY = (float) ((maxY-minY)/height*(height-_y)+minY);
		info.setyValue(valueY);
		info.setFontColor(Color.BLACK);
		info.setText(mContext.getString(R.string.mark));
		info.setFontSize(18);
		info.setX(defaultX);
		info.setY(defaultY);
		getxyRenderer().addFlag(info);
		g2DView.repaint();
	}
	
	/**
	 * 添加手绘
	 */
	public void addManualDrawing(){
		// addManDraw registers a new hand-drawn entry on the renderer and returns the title used
		// for the new series.
		XYSeries dataset=new XYSeries(g2DView.getXyRenderer().addManDraw());
		XYSeriesRenderer renderer = new XYSeriesRenderer();
		// Picks a colour from the palette by series count minus one, modulo 9. For example, with
		// 11 series the index is 10 % 9 = 1.
		int color = new ColorInfo().getColors()[(getxyDataset().getSeriesCount()-1)%9];
		renderer.setLineColor(color);
		renderer.setDataPointColor(color);
		renderer.setLineStyle(0);
		renderer.setDataPointStyle(2);
		renderer.setLineWidth(1);
		renderer.setDataPointSize(2);
		renderer.setLineVisible(true);
		renderer.setDataPointVisible(true);
		renderer.setLineName(dataset.getTitle());
		renderer.setDataType(ChartConstant.DATA_SOURCE_TYPE_DRAW_HAND);
		// Set before the renderer is added, so the position equals the new line's index.
		renderer.setPosition(getxyRenderer().getSeriesRendererCount());
		getxyRenderer().addSeriesRenderer(renderer);
		getxyDataset().addSeries(dataset);
		repaint();
	}
	
	/**
	 * Checks only the most recently registered hand-drawn line. If its series has no points, the
	 * renderers after it are renumbered and the line is removed.
	 */
	private void delEmptyManDraw(){
		int size = g2DView.getXyRenderer().getAllManDrawNames().size();
		if(size >= 1){
			String lineName = (String) g2DView.getXyRenderer().getAllManDrawNames().get(size-1);
			for(int i=1;i<getxyDataset().getSeriesCount();i++){
				XYSeries xySeries = getSeriesAt(i);
				if(xySeries.getTitle().equals(lineName)){
					if(xySeries.getItemCount() == 0){
						//系列序号重置
						for(int k=1;k<getxyDataset().getSeriesCount();k++){
							if(k>i){
								XYSeriesRenderer renderer2 = getSeriesRendererAt(k);
								renderer2.setPosition(k-1);
								if(renderer2.getNhLineFatherId()>i){
									renderer2.setNhLineFatherId(renderer2.getNhLineFatherId()-1);
								}
							}
						}
						deleteLineById(i,"");
					}
				}
			}
			repaint();
		}
	}
	/**
	 * 设置X轴标题名称
	 * @param _xTitle
	 */
	public void setXTitle(String _xTitle){
		g2DView.getXyRenderer().setXTitle(_xTitle);
	}
	
	/**
	 * 设置Y轴标题名称
	 * @param _yTitle
	 */
	public void setYTitle(String _yTitle){
		g2DView.getXyRenderer().setYTitle(_yTitle);
	}
	
	/**
	 * 获得所有XYSeriesRenderer，即所有线的渲染属性值
	 * @return
	 */
	public XYMultipleSeriesRenderer getxyRenderer(){
		return g2DView.getXyRenderer();
	}
	
	public XYMultipleSeriesDataset getxyDataset(){
		return g2DView.getXyDataset();
	}
	
	public int getSeriesCount(){
		return g2DView.getXyDataset().getSeriesCount();
	}

	public XYSeriesRenderer getSeriesRendererAt(int index){
		return (XYSeriesRenderer) g2DView.getXyRenderer().getSeriesRendererAt(index);
	}
	
	public XYSeries getSeriesAt(int index){
		return g2DView.getXyDataset().getSeriesAt(index);
	}
	
	/**获得每条曲线的点的集合**/
	public synchronized  ArrayList<XYValueInfo> getSeriesXYListAt(int index){
		return g2DView.getXyDataset().getSeriesAt(index).getXYList();
	}
	
	/**重置曲线值**/
	public void resetSeriesAt(int seriesIndex,ArrayList<XYValueInfo> xyvValue){
		// Replaces the series' points without redrawing.
		g2DView.getXyDataset().resetXYList(seriesIndex, xyvValue);
	}
	
	public int getSeriesItemCount(int index){
		return g2DView.getXyDataset().getSeriesAt(index).getItemCount();
	}
	
	/**
	 * 设置是否显示虚拟线
	 */
	public void setReferenceXYState(boolean lineX, boolean lineY) {
		g2DView.getXyRenderer().setReferenceXYState(lineX, lineY);
	}
	
	/**
	 * 是否显示虚拟线
	 * @return
	 */
	public boolean isReferenceLine(){
		return g2DView.getXyRenderer().isReferenceLine();
	}
	
	/**
	 * 虚拟线X值
	 * @return
	 */
	public double getXReferenceValue() {
		return g2DView.getXyRenderer().getCompareXValue();
	}
	
	/**
	 * 虚拟线Y值
	 * @return
	 */
	public double getYReferenceValue() {
		return g2DView.getXyRenderer().getCompareYValue();
	}
	
	/**
	 * 设置虚拟线属性
	 * @param xValue
	 * @param yValue
	 */
	public void setReferenceValue(float xValue, float yValue) {
		// Turns the reference line on and places it at the given values, then redraws and rebuilds
		// the legend.
		g2DView.getXyRenderer().setReferenceLine(true);
		g2DView.getXyRenderer().setCompareXValue(xValue);
		g2DView.getXyRenderer().setCompareYValue(yValue);
		repaint();
	}
	
	/**
	 * 虚拟线是否可拖动
	 * @param _move
	 */
	public void setReferenceMove(boolean _move){
		g2DView.getXyRenderer().setReferenceMove(_move);
	}
	
	/**
	 * 设置虚拟线
	 * @param isShowReferenceLine 是否显示
	 */
	public void setReferenceLine(boolean isShowReferenceLine) {
		// When hidden, both values are set to Float.MAX_VALUE. When shown, they start at the
		// centre of the current axes: an x axis of 0 to 10 and a y axis of 20 to 60 give 5 and 40.
		float vTemp = Float.MAX_VALUE;
		float hTemp = Float.MAX_VALUE;
		if(isShowReferenceLine){
			vTemp = (float) (getxyRenderer().getXAxisMin()+g2DView.getXyRenderer().getXAxisMax())/2;
			hTemp = (float) (getxyRenderer().getYAxisMin() +g2DView.getXyRenderer().getYAxisMax())/2;
		}
		getxyRenderer().setCompareXValue(vTemp);
		getxyRenderer().setCompareYValue(hTemp);
		g2DView.getXyRenderer().setReferenceLine(isShowReferenceLine);
		repaint();
	}
	
	/**
	 * 导出数据
	 * @param _index
	 */
	public ArrayList<XYValueInfo> loadData(int _index) {
		// Returns the shared seriesList, which is refilled here with every point of the line.
		// inArea is true only while a selection area is shown and the point lies between the
		// cursors.
		seriesList.clear();
		float x1 = getxyRenderer().getSelectLeftValue();
		float x2 = getxyRenderer().getSelectRightValue();
		
		XYSeries xySeries  = getSeriesAt(_index);
		for(int i=0;i<xySeries.getItemCount();i++){
			double xValue = xySeries.getX(i);
			double yValue = xySeries.getY(i);
			XYValueInfo r = new XYValueInfo(xValue,yValue);
			
			if(getxyRenderer().isSelectionArea()){
				// A point between the cursors, in either order and bounds included, is marked.
				if(xValue>=Math.min(x1, x2)&&xValue<=Math.max(x1, x2)){
					r.setInArea(true);
				}else{
					r.setInArea(false);
				}
			}else{
				r.setInArea(false);
			}
			seriesList.add(r);
		}
		return seriesList;
	}
	
	/**获得图表的最大X轴坐标**/
	public double getXAxisMax() {
		return getxyRenderer().getXAxisMax();
	}
	
	/**获得图表的最小X轴坐标**/
	public double getXAxisMin() {
		return getxyRenderer().getXAxisMin();
	}
	
	/**得到图表Y轴的最大坐标**/
	public double getYAxisMax() {
		return getxyRenderer().getYAxisMax();
	}
	
	/**得到图表Y轴的最小坐标**/
	public double getYAxisMin() {
		return getxyRenderer().getYAxisMin();
	}
	
	
	/**
	 * 线平滑处理
	 * @param _index
	 */
	public void smoothLine(int _index) {
		// Replaces each interior y with the mean of itself and its two neighbours. All means are
		// computed from the original values before any are written back, and the end points and x
		// values are not changed. For example, 0, 3, 6, 3 becomes 0, 3, 4, 3. Lines with fewer
		// than three points are left as they are.
		XYSeries xySeries  = getSeriesAt(_index);
		int count = xySeries.getItemCount();
		if(count > 2){
			ArrayList<Double> yValues = new ArrayList<Double>();
			for(int i=1;i<count-1;i++){
				double middle = xySeries.getY(i-1)+xySeries.getY(i)+xySeries.getY(i+1);
				middle/=3;
				yValues.add(middle);
			}
			
			for(int i=1;i<count-1;i++){
				xySeries.updateYValueByIndex(i, yValues.get(i-1));
			}
			g2DView.invalidate();
		}
	}
	
	/**
	 * Replaces the adapter so the legend reflects the current renderers. Resetting the layout
	 * params requests a new layout at the default margins, so a position set by dragging is lost
	 * when layout runs.
	 */
	public void updateLengde(){
		legendLayout.removeAllViews();
		adapter = new DrawLinesAdapter(mContext, getxyRenderer());
		listView.setAdapter(adapter);
		legendLayout.addView(listView);
		
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LENGED_WIDTH, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(Constant.getValueByDpi(70), Constant.getValueByDpi(20), 0, 0);
		legendLayout.setLayoutParams(layoutParams);
	}
	
	/**
	 * The returned bitmap is the legend's drawing cache, which legendBitmapRecycle destroys.
	 */
	public Bitmap getLegendBitmap(){
		legendLayout.setDrawingCacheEnabled(true);
		legendLayout.buildDrawingCache();
		return legendLayout.getDrawingCache();
	}
	
	public void legendBitmapRecycle(){
		if (legendLayout.isDrawingCacheEnabled()) {
			legendLayout.setDrawingCacheEnabled(false);
			legendLayout.destroyDrawingCache();
		}
	}
	
	/**
	 * Reports the legend's current left edge within the chart frame, including any drag offset.
	 */
	public int getLeftMargin(){
		return legendLayout.getLeft();
	}
	
	public int getTopMargin(){
		return legendLayout.getTop();
	}
	
	/**
	 * 积分处理
	 * @param _index 线索引
	 * @param _fillColor 填充色
	 */
	public void setIntegre(int _index,int _fillColor,double _startValue,double _endValue){
		// Records an integral of the line between _startValue and _endValue. Every point is
		// converted to pixels first. For x: margin index 1 plus (x − Xmin) × x pixels. For y:
		// margin index 0 plus height minus (y − Ymin) × y pixels. For example, margin 50, Xmin 0,
		// 10 px per unit and x = 3 give 80. The area is calculated from the filtered points and
		// appended as a new integral entry, and fill below the line is turned on.
		XYSeriesRenderer seriesRenderer = (XYSeriesRenderer) getxyRenderer().getSeriesRendererAt(_index);
		// 获得原始线数据
		XYSeries lineDataset = getSeriesAt(_index);
		// 原始线数据的数量
		int size = lineDataset.getItemCount();
		if(size>0){
			
		XYMultipleSeriesRenderer renderer = getxyRenderer();
		float openInterval =(float) _startValue;
		float closingInterval = (float) _endValue;
		
		int[] margins = renderer.getMargins();
		
		int height = getViewHeight();
		float Ymin = (float) renderer.getYAxisMin();
		float Xmin = (float)renderer.getXAxisMin();
		float[] pointarray = new float[size*2];
		for (int k = 0; k < size; k++) {
			pointarray[2*k] = (float)(margins[1]+(lineDataset.getX(k)-Xmin)*getXPixelValue());
			pointarray[2*k+1] = (float)(margins[0]+height-(lineDataset.getY(k)-Ymin)*getYPixelValue());
		}
		float start 	= (float)(margins[1]+(_startValue-Xmin)*getXPixelValue());
		float stop  	= (float)(margins[1]+(_endValue-Xmin)*getXPixelValue());
		// The interval is not swapped here, so it is taken as start ≤ end. It is skipped if it
		// ends before the first point's x or begins after the last point's x. Index 2 × size − 2
		// holds the last x.
		if(stop<pointarray[0]){
			return;
		}
		if(start>pointarray[2*size-2]){
			return;
		}
		IntegralInfoEntity filterInfo = new IntegralInfoEntity();
		filterInfo.setLeftINterval(openInterval);//x1
		filterInfo.setRightINterval(closingInterval);//x2
			IntegralInfoEntity info = new IntegralInfoEntity();
			float calculateA = CalculateIntegralArea.calculateA(fpc.filterPoints(pointarray, renderer,filterInfo), renderer);
			info.setIntegralArea(calculateA);
			info.setIntegralColors(_fillColor);
			info.setLeftINterval(openInterval);
			info.setRightINterval(closingInterval);
			info.setIntegralLable(mContext.getString(R.string.integral_word));
			seriesRenderer.setFillBelowLine(true);
			seriesRenderer.setFillBelowLineColor(_fillColor);
			lineDataset.addIntegralInfo(info);
			seriesRenderer.setFillPoints(true);
			repaint();
		}
	}
	
	/**
	 * 获得积分数据
	 * @param lineIndex 线的索引
	 * @param integralIndex 这条线的第几个积分
	 * @return 积分数据结构体
	 */
	public IntegralInfoEntity getIntegralInfo(int lineIndex,int integralIndex){
		return getSeriesAt(lineIndex).getIntegralInfo(integralIndex);
	}
	
	/**
	 * 获得积分数量
	 * @param lineIndex 线的索引
	 * @return 多少个积分
	 */
	public int getIntegralCount(int lineIndex){
		return getSeriesAt(lineIndex).getIntegralInfoSize();
	}
	
	/**
	 * 积分处理
	 * @param _index 线索引
	 * @param _fillColor 填充色
	 */
	public void setIntegre(int _index,int _fillColor){
		// Same calculation as the four-argument overload, but the interval comes from the
		// selection cursors.
		XYSeriesRenderer seriesRenderer = (XYSeriesRenderer) getxyRenderer().getSeriesRendererAt(_index);
		// 获得原始线数据
		XYSeries lineDataset = getSeriesAt(_index);
		// 原始线数据的数量
		int size = lineDataset.getItemCount();
		if(size>0){
			
		XYMultipleSeriesRenderer renderer = getxyRenderer();
		float openInterval = renderer.getSelectLeftValue();
		float closingInterval = renderer.getSelectRightValue();
		int[] margins = renderer.getMargins();
		
		int height = getViewHeight();
		float Ymin = (float) renderer.getYAxisMin();
		float Xmin = (float)renderer.getXAxisMin();
		float[] pointarray = new float[size*2];
		for (int k = 0; k < size; k++) {
			pointarray[2*k] = (float)(margins[1]+(lineDataset.getX(k)-Xmin)*getXPixelValue());
			pointarray[2*k+1] = (float)(margins[0]+height-(lineDataset.getY(k)-Ymin)*getYPixelValue());
		}
		float start 	= (float)(margins[1]+(openInterval-Xmin)*getXPixelValue());
		float stop  	= (float)(margins[1]+(closingInterval-Xmin)*getXPixelValue());
		// After the swap, start holds the larger pixel x and stop the smaller, so the checks below
		// work for cursors in either order.
		if(start<=stop){
			float temp  = start;
			start 	= stop;
			stop    = temp;
		}
		// Nothing is recorded unless a selection area is shown.
		if(!getxyRenderer().isSelectionArea()){
			return;
		}
		if(start<pointarray[0]){
			return;
		}
		if(stop>pointarray[2*size-2]){
			return;
		}
		// The filter receives the raw cursor values in their original order, not the swapped pixel
		// values.
		IntegralInfoEntity filterInfo = new IntegralInfoEntity();
		filterInfo.setLeftINterval(openInterval);//x1
		filterInfo.setRightINterval(closingInterval);//x2
			IntegralInfoEntity info = new IntegralInfoEntity();
			float calculateA = CalculateIntegralArea.calculateA(fpc.filterPoints(pointarray, renderer,filterInfo), renderer);
			info.setIntegralArea(calculateA);
			info.setIntegralColors(_fillColor);
			info.setLeftINterval(openInterval);
			info.setRightINterval(closingInterval);
			info.setIntegralLable(mContext.getString(R.string.integral_word));
			seriesRenderer.setFillBelowLine(true);
			seriesRenderer.setFillBelowLineColor(_fillColor);
			lineDataset.addIntegralInfo(info);
			seriesRenderer.setFillPoints(true);
			repaint();
		}
	}
	
	/**
	 * Computes the same area as the two-argument setIntegre without recording it or changing any
	 * renderer. It returns 0 for an empty line, when no selection area is shown, or when the
	 * cursors fall outside the line's x range.
	 */
	public double calIntegral(int _index){
		XYSeriesRenderer seriesRenderer = (XYSeriesRenderer) getxyRenderer().getSeriesRendererAt(_index);
		// 获得原始线数据
		XYSeries lineDataset = getSeriesAt(_index);
		// 原始线数据的数量
		int size = lineDataset.getItemCount();
		if(size>0){
			
		XYMultipleSeriesRenderer renderer = getxyRenderer();
		float openInterval = renderer.getSelectLeftValue();
		float closingInterval = renderer.getSelectRightValue();
		int[] margins = renderer.getMargins();
		
		int height = getViewHeight();
		float Ymin = (float) renderer.getYAxisMin();
		float Xmin = (float)renderer.getXAxisMin();
		float[] pointarray = new float[size*2];
		for (int k = 0; k < size; k++) {
			pointarray[2*k] = (float)(margins[1]+(lineDataset.getX(k)-Xmin)*getXPixelValue());
			pointarray[2*k+1] = (float)(margins[0]+height-(lineDataset.getY(k)-Ymin)*getYPixelValue());
		}
		float start 	= (float)(margins[1]+(openInterval-Xmin)*getXPixelValue());
		float stop  	= (float)(margins[1]+(closingInterval-Xmin)*getXPixelValue());
		if(start<=stop){
			float temp  = start;
			start 	= stop;
			stop    = temp;
		}
		if(!getxyRenderer().isSelectionArea()){
			return 0.0f;
		}
		if(start<pointarray[0]){
			return 0.0f;
		}
		if(stop>pointarray[2*size-2]){
			return 0.0f;
		}
		IntegralInfoEntity filterInfo = new IntegralInfoEntity();
		filterInfo.setLeftINterval(openInterval);//x1
		filterInfo.setRightINterval(closingInterval);//x2
		return CalculateIntegralArea.calculateA(fpc.filterPoints(pointarray, renderer,filterInfo), renderer);
	}
	return 0.0f;
		
	}
	
	
	/**
	 * @param names 线的名字
	 * @param colors 颜色
	 * @param startIndex 起始索引
	 * @param isLineVisible 线条是否可视
	 */
	public void addLines(String[] names, int[] colors,int startIndex,boolean isLineVisible) {	
		// Starts at startIndex in both arrays, so colors must be at least as long as names. Each
		// new line's position is the renderer count just before it is added.
		for (int i=startIndex; i<names.length; i++) {
			XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
			
			seriesRenderer.setLineColor(colors[i]);
			seriesRenderer.setDataPointColor(colors[i]);
			seriesRenderer.setLineVisible(isLineVisible);
			seriesRenderer.setDataPointVisible(true);
			seriesRenderer.setLineName(names[i]);
			seriesRenderer.setPosition(getxyRenderer().getSeriesRendererCount());
			seriesRenderer.setDataType(ChartConstant.DATA_SOURCE_TYPT_RAW);
			getxyRenderer().addSeriesRenderer(seriesRenderer);
			XYSeries xySeries = new XYSeries(names[i]);
			getxyDataset().addSeries(xySeries);
		}
		repaint();
	}	

	/**
	 * @param colors 颜色
	 * @param isPointVisible 点是否可视
	 * @param isLineVisible 线条是否可视
	 */
	public void addLines(int[] colors,boolean isPointVisible,boolean isLineVisible) {	
		// Adds one unnamed raw line per colour, with empty series and empty names.
		for (int i=0; i<colors.length; i++) {
			XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
			
			seriesRenderer.setLineColor(colors[i]);
			seriesRenderer.setDataPointColor(colors[i]);
			seriesRenderer.setLineVisible(isLineVisible);
			seriesRenderer.setDataPointVisible(isPointVisible);
			seriesRenderer.setLineName("");
			seriesRenderer.setPosition(getxyRenderer().getSeriesRendererCount());
			seriesRenderer.setDataType(ChartConstant.DATA_SOURCE_TYPT_RAW);
			getxyRenderer().addSeriesRenderer(seriesRenderer);
			XYSeries xySeries = new XYSeries("");
			getxyDataset().addSeries(xySeries);
		}
		repaint();
	}	
	
	/**
	 * @param name 线的名字
	 * @param color 颜色
	 */
	public void addLine(String name, int color,boolean isLineVisible) {	
		XYSeriesRenderer xyrenderer = new XYSeriesRenderer();
		xyrenderer.setLineColor(color);
		xyrenderer.setDataPointColor(color);
		xyrenderer.setLineVisible(isLineVisible);
		xyrenderer.setDataPointVisible(true);
		xyrenderer.setLineName(name);
		xyrenderer.setPosition(getxyRenderer().getSeriesRendererCount());
		xyrenderer.setDataType(ChartConstant.DATA_SOURCE_TYPT_RAW);
		getxyRenderer().addSeriesRenderer(xyrenderer);
		XYSeries xySeries = new XYSeries(name);
		getxyDataset().addSeries(xySeries);
		repaint();
	}	
	
	/**
	 * @param name 线的名字
	 * @param color 颜色
	 */
	public void addLine(String name, int color,boolean isLineVisible,boolean isPointsVisible) {	
		XYSeriesRenderer xyrenderer = new XYSeriesRenderer();
		xyrenderer.setLineColor(color);
		xyrenderer.setDataPointColor(color);
		xyrenderer.setLineVisible(isLineVisible);
		xyrenderer.setDataPointVisible(isPointsVisible);
		xyrenderer.setLineName(name);
		xyrenderer.setPosition(getxyRenderer().getSeriesRendererCount());
		xyrenderer.setDataType(ChartConstant.DATA_SOURCE_TYPT_RAW);
		getxyRenderer().addSeriesRenderer(xyrenderer);
		XYSeries xySeries = new XYSeries(name);
		getxyDataset().addSeries(xySeries);
		repaint();
	}	
	
	
	/**
	 * @param name 线的名字
	 * @param color 颜色
	 * @param lineWidth 线宽
	 * @param pointSize 点大小
	 */
	public void addLine(String name, int color,int lineWidth,int pointSize) {	
		// Like the other addLine overloads, but also sets the line width and point size. Points
		// and line are always visible.
		XYSeriesRenderer xyrenderer = new XYSeriesRenderer();
		xyrenderer.setLineColor(color);
		xyrenderer.setDataPointColor(color);
		xyrenderer.setDataPointSize(pointSize);
		xyrenderer.setLineWidth(lineWidth);
		xyrenderer.setLineVisible(true);
		xyrenderer.setDataPointVisible(true);
		xyrenderer.setLineName(name);
		xyrenderer.setPosition(getxyRenderer().getSeriesRendererCount());
		xyrenderer.setDataType(ChartConstant.DATA_SOURCE_TYPT_RAW);
		getxyRenderer().addSeriesRenderer(xyrenderer);
		XYSeries xySeries = new XYSeries(name);
		getxyDataset().addSeries(xySeries);
		repaint();
	}
	
	
	/**
	 * 
	 * @param names 曲线名
	 * @param colors 颜色
	 */
	public void addFitLines(String[] names,int[] colors){
		// Pairs names[i] with colors[i], so colors must be at least as long as names.
		for(int i=0; i<names.length; i++){
			addFitLine(names[i],colors[i]);
		}		
	}
	
	
	/**
	 * 
	 * @param name 曲线名
	 * @param color 颜色
	 */
	public void addFitLine(String name,int color){
			//添加拟合线
		XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
		// Adds an empty fit-type line with its points hidden. No NhLineFatherId is set here,
		// unlike the five-argument overload.
		seriesRenderer.setLineColor(color);
		seriesRenderer.setDataPointColor(color);
		seriesRenderer.setLineVisible(true);
		seriesRenderer.setDataPointVisible(false);
		seriesRenderer.setLineName(name);
		seriesRenderer.setPosition(getxyRenderer().getSeriesRendererCount());
		seriesRenderer.setDataType(ChartConstant.DATA_SOURCE_TYPE_FITTING);
		getxyRenderer().addSeriesRenderer(seriesRenderer);
		XYSeries xySeries = new XYSeries(name);
		getxyDataset().addSeries(xySeries);
		repaint();
	}
	
	/**
	 * 添加拟合线
	 * @param lineName 线名
	 * @param lineColor 颜色
	 * @param lineStyle 线样式
	 * @param nhFatherId 拟合的父线
	 * @param lineVisible 是否可见
	 */
	public void addFitLine(String lineName,int lineColor,int lineStyle,int nhFatherId,boolean lineVisible){
		XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
		//是为拟合线
		seriesRenderer.setLineName(lineName);
		seriesRenderer.setDataType(ChartConstant.DATA_SOURCE_TYPE_FITTING);
		// This id links the fit line to its source line. delLineByNames uses it to delete the fit
		// line with its source, and deleteLines shifts it after removals.
		seriesRenderer.setNhLineFatherId(nhFatherId);
		seriesRenderer.setNhLineStyle(lineStyle);
		// Uses the series count, which equals the renderer count while the two lists stay aligned.
		seriesRenderer.setPosition(getxyDataset().getSeriesCount());
		seriesRenderer.setDataPointColor(lineColor);
		seriesRenderer.setDataPointSize(2);
		seriesRenderer.setDataPointStyle(2);
		seriesRenderer.setDataPointVisible(false);
		seriesRenderer.setLineColor(lineColor);
		seriesRenderer.setLineWidth(1);
		seriesRenderer.setLineVisible(lineVisible);
		seriesRenderer.setLineStyle(0);
		getxyRenderer().addSeriesRenderer(seriesRenderer);
		XYSeries xySeries = new XYSeries(lineName);
		getxyDataset().addSeries(xySeries);
		repaint();
	}
	
	/**
	 * 清除所有的积分信息
	 */
	public void clearIntegralInfo(){
		// Starts at index 1, so series 0 keeps its fill and integral entries.
		int seriesRendererCount = getxyRenderer().getSeriesRendererCount();
		for(int i=1;i<seriesRendererCount;i++){
			XYSeriesRenderer seriesRenderer = getSeriesRendererAt(i);
			seriesRenderer.setFillBelowLine(false);
			getSeriesAt(i).cancleIntegral();
		}
		repaint();
	}

	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Moves the legend with the finger. Raw screen coordinates are used so each step is
		// measured independently of the moving view.
		eventAction = event.getAction();
		switch (event.getAction()) 
		{
		// 按下事件
		case MotionEvent.ACTION_DOWN: 
		lastX = (int) event.getRawX();
		lastY = (int) event.getRawY();
		break;
		
		// 移动事件，拖动图例
		case MotionEvent.ACTION_MOVE:
		// For example, a previous point of (100, 200) and a current point of (110, 195) give dx 10
		// and dy −5, moving the left edge from 70 to 80.
		int dx = (int) event.getRawX() - lastX;
		int dy =(int) event.getRawY() - lastY;
		l = v.getLeft() + dx;
		b = v.getBottom()+dy;
		r = v.getRight()+dx;
		t = v.getTop() + dy;
		
		// Moves the view directly without changing its layout params, so the next layout pass,
		// such as the one from updateLengde, puts it back.
		v.layout(l,t ,r, b);
		// Stored so that the next MOVE is measured from this event.
		lastX = (int) event.getRawX();
		lastY = (int) event.getRawY();
		v.postInvalidate();
			
		break; 

		case MotionEvent.ACTION_UP: 
			// 抬起事件
		break;
		}
		return false;
	}
	
}
