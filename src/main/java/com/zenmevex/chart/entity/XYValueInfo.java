/*
 * Holds one chart point as two doubles fixed by the constructor and read back through the getters;
 * only the in-area flag changes afterwards, through setInArea.
 */
package com.zenmevex.chart.entity;

import java.io.Serializable;

/**
 * One chart point (x, y), and whether it lies inside the selected area.
 */
public class XYValueInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private double xValue;
    private double yValue;
    /**
     * Starts false, so a new point counts as outside the selection until setInArea marks it.
     */
    private boolean inArea = false;

    public XYValueInfo() {
    }

    public XYValueInfo(double xValue, double yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    public double getxValue() {
        return xValue;
    }

    public double getyValue() {
        return yValue;
    }

    public void setInArea(boolean inArea) {
        this.inArea = inArea;
    }
}
