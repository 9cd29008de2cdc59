/*
 * Holds the Serializable style settings for one chart curve and its data-point markers. The
 * defaults are a visible line with style 0, color 0 and weight 1, and visible points with style 7,
 * color 0 and size 1. Every field is a plain value with a getter and setter, and no setter checks
 * its argument, so any int is accepted for styles, colors and sizes.
 */
package com.zenmevex.chart.entity;

import java.io.Serializable;

public class LineInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 曲线是否可见
     */
    private boolean lineVisible = true;
    /**
     * 曲线风格
     */
    private int lineStyle = 0;
    /**
     * 曲线颜色
     */
    private int lineColor = 0;
    /**
     * 曲线粗细
     */
    private int lineWeigth = 1;

    /**
     * 数据点是否可见
     */
    private boolean dataPointVisible = true;
    /**
     * 数据点风格
     */
    private int dataPointStyle = 7;
    /**
     * 数据点颜色
     */
    private int dataPointColor = 0;
    /**
     * 数据点大小
     */
    private int dataPointSize = 1;

    public boolean isLineVisible() {
        return lineVisible;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public int getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getLineWeigth() {
        return lineWeigth;
    }

    public void setLineWeigth(int lineWeigth) {
        this.lineWeigth = lineWeigth;
    }

    public boolean isDataPointVisible() {
        return dataPointVisible;
    }

    public void setDataPointVisible(boolean dataPointVisible) {
        this.dataPointVisible = dataPointVisible;
    }

    public int getDataPointStyle() {
        return dataPointStyle;
    }

    public void setDataPointStyle(int dataPointStyle) {
        this.dataPointStyle = dataPointStyle;
    }

    public int getDataPointColor() {
        return dataPointColor;
    }

    public void setDataPointColor(int dataPointColor) {
        this.dataPointColor = dataPointColor;
    }

    public int getDataPointSize() {
        return dataPointSize;
    }

    public void setDataPointSize(int dataPointSize) {
        this.dataPointSize = dataPointSize;
    }
}
