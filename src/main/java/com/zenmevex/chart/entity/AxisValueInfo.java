/*
 * Holds an x range and a y range as min and max pairs, with no setters; the constructor takes them
 * in the order xMin, xMax, yMin, yMax and does not check that min is below max.
 */
package com.zenmevex.chart.entity;

/**
 * The ranges of a chart's two axes.
 */
public class AxisValueInfo {

    private double xMin;
    private double xMax;
    private double yMin;
    private double yMax;

    public AxisValueInfo(double xMin, double xMax, double yMin, double yMax) {
        this.xMin = xMin;
        this.xMax = xMax;
        this.yMin = yMin;
        this.yMax = yMax;
    }

    public double getxMin() {
        return xMin;
    }

    public double getxMax() {
        return xMax;
    }

    public double getyMin() {
        return yMin;
    }

    public double getyMax() {
        return yMax;
    }
}
