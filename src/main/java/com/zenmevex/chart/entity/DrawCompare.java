/*
 * Handles a pair of draggable reference lines on an XY chart. drawReferenceLine turns a
 * single-finger touch into data values and stores them on the renderer as the compare values, but
 * only for the axes that isSelectXorY last chose through the shared clickX and clickY flags.
 * drawWithFingerClick maps data values back to pixels and draws a red vertical line and a red
 * horizontal line, each labelled with its value. Pixel and data units are linked by the renderer's
 * margins, pixel scale and axis minimums.
 */
package com.zenmevex.chart.entity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.zenmevex.util.NumberUtils;
import com.aldelix.cart.entity.Constant;

import org.achartengine.GraphicalView;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class DrawCompare {
	private float clickPostX = 0;
	private float clickPostY = 0;
	private int fontSize = Constant.getValueByDpi(12);
	private float axisMarginLeft=Constant.dpiScale*30;
	private float axisMarginBottom=Constant.dpiScale*16;
	/**
	 * Both flags start true, so before any isSelectXorY call a drag moves both lines.
	 */
	private boolean clickX=true;
	private boolean clickY=true;
	private String formatStr = "0.00";
	/**
	 * Touch tolerance around each line, in pixels scaled by display density.
	 */
	private float rangeValue=Constant.dpiScale*20;
	//点击动态参考线时绘线
	public void drawReferenceLine(MotionEvent event,XYMultipleSeriesRenderer renderer,GraphicalView chartView,float clickEventX,float clickEventY){
		//点击多点时不发生改变参考线值
		if(event.getPointerCount()==1&&renderer.isReferenceMove()){
			clickPostX=clickEventX;
			clickPostY=clickEventY;
			//得到坐标系x轴和y轴的最小值
			double yDateMin=renderer.getYAxisMin();
			double xDateMin=renderer.getXAxisMin();
			int[] pads=renderer.getMargins();
			float xValue = (float) ((clickPostX - pads[1]) / renderer.getXPixelValue() + xDateMin);
			// Screen y grows downward, so the touch y is subtracted from view height plus top
			// margin.
			float yValue = (float) ((renderer.getViewHeight()-clickPostY+(pads[0])) /renderer.getYPixelValue()+yDateMin);
			if(clickX)
				renderer.setCompareXValue(xValue);
			if(clickY)
				renderer.setCompareYValue(yValue);
			//重绘chart
			chartView.repaint();
		}
	}
	public void drawWithFingerClick(Canvas canvas, int scrollXWidth, int scrollYHeight,int topHeight,XYMultipleSeriesRenderer renderer, float renderX, float renderY) {
		Paint rulerP = new Paint();
		rulerP.setColor(Color.RED);
		rulerP.setStrokeWidth(Constant.dpiScale * 1);
		float chartWidth = (float) scrollXWidth;
		float chartHeight = (float) scrollYHeight;
		// 得到Y轴和X轴的最小值
		double yMinValue = renderer.getYAxisMin();
		double xMinValue = renderer.getXAxisMin();
		int[] pads = renderer.getMargins();
		// 当前点击的固定点
		clickPostX = (float) ((renderX - xMinValue) * renderer.getXPixelValue() + pads[1]);
		clickPostY = (float) ((pads[0]+topHeight-(renderY - yMinValue) * renderer.getYPixelValue()));
		// 得到X轴坐标和Y轴坐标
		if(renderer.isXReferenceVisibility()){
			float zeroX = clickPostX;
			float zeroY = chartHeight - axisMarginBottom;
			double x=getAxisXGraduate(clickPostX,renderer);
			// Converting the pixel back gives renderX again, so the label and line are skipped
			// whenever the value lies outside the x axis range.
			if(x>=renderer.getXAxisMin()&&x<=renderer.getXAxisMax()){
				drawXText(zeroX,zeroY+Constant.dpiScale*5,x, canvas);
				// The line runs from near the top edge down to the bottom axis margin.
				canvas.drawLine(zeroX, Constant.dpiScale*1, zeroX,zeroY, rulerP);
			}
		}
		if(renderer.isYReferenceVisibility()){
			float zeroX1 = chartWidth-axisMarginLeft;
			double y=getAxisYGraduate(clickPostY,renderer,topHeight);
			if(y>=renderer.getYAxisMin()&& y<=renderer.getYAxisMax()){
				drawYText(axisMarginLeft-Constant.dpiScale*5, clickPostY, y, canvas);
				// The end point works out to chartWidth, since zeroX1 is chartWidth minus
				// axisMarginLeft.
				canvas.drawLine(axisMarginLeft,clickPostY,axisMarginLeft + zeroX1,clickPostY, rulerP);
			}
		}
	}
	
    /**
     * 获取固定点X轴的坐标
     * @param rateWidth 当前点击的固定点
     * @param renderer 图表渲染器
     * @return X轴上的值
     */
	private double getAxisXGraduate(float rateWidth, XYMultipleSeriesRenderer renderer) {
		int[] pads = renderer.getMargins();
		double xMinValue = renderer.getXAxisMin();
		return (rateWidth - pads[1]) / renderer.getXPixelValue() + xMinValue;
	}
    /**
     * 获取固定点Y轴的坐标
     * @param rateHeight 当前点击的固定点
     * @param renderer 图表渲染器
     * @return Y轴上的值
     */
	private double getAxisYGraduate(float rateHeight, XYMultipleSeriesRenderer renderer,int scrollYHeight) {
		// 得到Y轴的最小值
		double yMinValue = renderer.getYAxisMin();
		// Uses the given height in place of the view height, so it inverts the y mapping in
		// drawWithFingerClick when passed the same topHeight.
		return (scrollYHeight + renderer.getMargins()[0] - rateHeight) / renderer.getYPixelValue() + yMinValue;
	}
   /**
    *绘制y轴上的点击值
  */
	private void drawYText(float startX, float startY, double pointValue, Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);
		paint.setTextSize(fontSize);
		String pointVStr = NumberUtils.formatValue(pointValue, formatStr);
		float fontWidth = getFontWidth(paint, pointVStr);
		float fontHeight = getFontHeight(paint);
		// Right-aligned so the text ends at startX, and lowered by a quarter of the font height to
		// sit level with the line.
		canvas.drawText(pointVStr, startX - fontWidth, startY+fontHeight/4, paint);
	}
	
    /**
    *绘制x轴上的点击值
    */
	private void drawXText(float startX, float startY, double pointValue, Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);
		paint.setTextSize(fontSize);
		String pointVStr = NumberUtils.formatValue(pointValue, formatStr);
		float fontWidth = getFontWidth(paint, pointVStr);
		float fontHeight = getFontHeight(paint);
		// Centered horizontally on startX.
		canvas.drawText(pointVStr, startX-fontWidth/2, startY+fontHeight/2, paint);
	}
    //返回字体宽度
	public float getFontWidth(Paint paint, String str) {
		return paint.measureText(str);
	}
	/**
	 * 返回字体高度（descent与ascent之差）
	 **/
	public float getFontHeight(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (fm.descent-fm.ascent);
	}
	/**
     *@Description: 选中x轴或y值
     *@param x 点击的X坐标
     *@param y 点击的Y坐标
     *@param renderer 存放所有绘制点信息
     *@return boolean
     */
	public boolean isSelectXorY(float x, float y,XYMultipleSeriesRenderer renderer) {
		// Checked case by case, the five tests leave clickX true exactly when the touch is within
		// rangeValue of the vertical line's pixel x, and clickY true exactly when it is within
		// rangeValue of the horizontal line's pixel y; the result is false only when neither
		// holds. For example, with a rangeValue of 20, a line at pixel 100 and a touch at 115
		// select that axis.
		boolean select =true;
		int[] pads = renderer.getMargins();

		int chartHeight = renderer.getViewHeight();
		double yDateMin = renderer.getYAxisMin();
		double xDateMin = renderer.getXAxisMin();
		float xPixel = (float) ((renderer.getCompareXValue() - xDateMin) * renderer.getXPixelValue()+pads[1]);
		float yPixel = (float) (chartHeight+pads[0]-(renderer.getCompareYValue() - yDateMin)* renderer.getYPixelValue());
		if (xPixel > x - rangeValue&& xPixel < x + rangeValue && !(yPixel > y- rangeValue && yPixel < y + rangeValue)) {
				clickY = false;
				clickX = true;
		}
		if (yPixel > y - rangeValue && yPixel < y + rangeValue&& !(xPixel > x - rangeValue && xPixel < x + rangeValue)) {
				clickX = false;
				clickY = true;
		}
		if (!(xPixel > x - rangeValue && xPixel < x + rangeValue&& !(yPixel > y - rangeValue && yPixel < y + rangeValue))) {
			clickX=false;
		}
		if (!(yPixel > y - rangeValue && yPixel < y + rangeValue&& !(xPixel > x - rangeValue&& xPixel < x + rangeValue))) {
			clickY = false;
		}
		if (xPixel > x - rangeValue
				&& xPixel < x + rangeValue
				&& yPixel > y - rangeValue
				&& yPixel < y + rangeValue) {
			clickX=true;
			clickY=true;
		}
		if(!clickX&&!clickY)
			select =false;
		return select;
	}
	
}
