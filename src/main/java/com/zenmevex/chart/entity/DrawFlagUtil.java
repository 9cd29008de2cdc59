/*
 * Hit-tests and drags text flags on a chart. isFlagChecked finds the flag under a touch and marks
 * it checked and moving on the renderer. resetFlagAxies then converts the drag position into data
 * values and records it on that checked flag.
 */
package com.zenmevex.chart.entity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.achartengine.GraphicalView;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * 绘制标签工具类
 */
public class DrawFlagUtil {
	/**
	 * 判断当前的点击是否是标签。
	 *@param x 当前点击时所在的X坐标。
	 *@param y 当前点击时所在的Y坐标。
	 */
	public boolean isFlagChecked(int x, int y, XYMultipleSeriesRenderer renderer,GraphicalView chartView) {
		double yMinValue = renderer.getYAxisMin();
		double xMinValue = renderer.getXAxisMin();
		int[] pads = renderer.getMargins();
		int chartHeight = renderer.getViewHeight();
		// Flags are tested in index order, and the first hit wins.
		for (int i = 0; i < renderer.getFlagCount(); i++) {
			FlagInfo fi = renderer.getFlagById(i);
			float pixelX = (float) ((fi.getxValue() - xMinValue)
					* renderer.getXPixelValue() + pads[1]);
			float pixelY = (float) (chartHeight-((fi.getyValue() - yMinValue)
					* renderer.getYPixelValue() + pads[0]));
			// The hit box starts 10 px right of the anchor, is 40 px plus the text width wide, and
			// spans 20 px above and below the anchor.
			float minX = pixelX + 10;
			float maxX = pixelX + 50+ checkChs(fi.getText());
			float minY = pixelY-20;
			float maxY = pixelY+20;
			if (x > minX && x < maxX && y > minY && y < maxY) {
				renderer.setCheckedFlagId(i);
				if (renderer.getFlagById(i).isCanMove()) {
					renderer.getFlagById(i).setMove(true);
				}else {
					// A hit on a fixed flag still leaves that flag checked but reports false.
					return false;
				}
				return true;
			}
		}
		return false;
	}
	/**
	 * 计算文字的显示宽度：中文字符按20计，其它字符按10计
	 * @param str 标签文字
	 */
	public  static int checkChs(String str){
		    // Characters in the range U+4E00 to U+9FA5 count 20 and all others count 10; for "AB中"
		    // that is 1 * 20 + 2 * 10 = 40, and an empty string gives 0.
		    Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		    Matcher m = p.matcher(str);
		    StringBuffer sb = new StringBuffer();
		    int length=0;
		    boolean result=false;
		    while (m.find()) {
		        result=true;
		        sb.append(m.group());
		    }
		    if(result)
		    	length=sb.toString().length()*20+((str.length()-sb.toString().length())*10);
		    else
			    length=((str.length()-sb.toString().length())*10);
		    return length;
	  
	}
	/**
	 * 重设选中标签的坐标值（X,Y 值）
	 */
	public void resetFlagAxies(GraphicalView chartView,int startX,int startY,int x, int y,XYMultipleSeriesRenderer renderer) {
		// 得到Y轴的最小值
		double yMinValue = renderer.getYAxisMin();
		int[] pads = renderer.getMargins();
		int chartHeight = renderer.getViewHeight();
		int checkedFlagId=renderer.getCheckedFlagId();
		float xValue = 0;
		float yValue = 0;
		// 移动后所在的逻辑点
		if(renderer.getFlagCount()>checkedFlagId&&checkedFlagId>=0){
		FlagInfo flag=renderer.getFlagById(checkedFlagId);
		 // xValue and yValue come from the new position x and y, which the flag is given below.
		 xValue = (float) ((x-pads[1]-40)/ renderer.getXPixelValue() + renderer.getXAxisMin());
		//标签以底边控制y轴
		 yValue = (float) ((chartHeight-20-y)/renderer.getYPixelValue() + yMinValue);
		// Both coordinates must move more than 3 px, so a purely horizontal or purely vertical
		// drag is not recorded.
		if ((Math.abs(x - startX)) >3 && (Math.abs(y - startY)) > 3) {
			flag.addFlagAxis(x, y,xValue,yValue);
			chartView.repaint();
		}
	  }
    }
	
}
