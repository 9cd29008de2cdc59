/*
 * Shared integer codes for data source, drawing style and curve fitting kind, plus a default
 * number pattern.
 */
package com.zenmevex.chart.entity;

public class ChartConstant {
    // 数据的类型
    public final static int DATA_SOURCE_TYPT_RAW = 0;
    /**
     * DrawLinesAdapter hides point samples for curves of the fitting type.
     */
    public final static int DATA_SOURCE_TYPE_DRAW_HAND = 1;
    public final static int DATA_SOURCE_TYPE_FITTING = 2;
    
	public final static int LINESTYLE = 2;
	public final static int POINTSTYLE = 6;
    
	/**
	 * Nine fitting kinds, numbered 0 to 8 in order.
	 */
	public final static int FITTING_LINE_FLAG = 0 ;
	public final static  int FITTING_PARABOLA_FLAG = 1;
	public final static int FITTING_POLYNOMIAL_FLAG = 2;
	public final static int FITTING_SIN_FLAG = 3;
	public final static int FITTING_COS_FLAG = 4;
	public final static int FITTING_LOG_FLAG = 5;
	public final static int FITTING_EXP_FLAG = 6;
	public final static int FITTING_RECIPROCAL_FLAG = 7;
	public final static int FITTING_HYPERBOLA_FLAG = 8;
    // 小数点格式
    public final static String DEFAULT_FORMAT_STRING = "0.0000";
}
