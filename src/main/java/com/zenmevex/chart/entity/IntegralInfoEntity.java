/*
 * Stores the settings and result of one integral region on a chart: a label, a visibility flag,
 * the interval bounds as real x values, a color, the stored area and an XYValueInfo.
 * FilterPointsClass reads the bounds and swaps them if needed, so either order works there. The
 * fields are package-private, so classes in the same package can read them without the accessors.
 */
package com.zenmevex.chart.entity;

import java.io.Serializable;

public class IntegralInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    String integralLable;

    public String getIntegralLable() {
        return integralLable;
    }

    public void setIntegralLable(String integralLable) {
        this.integralLable = integralLable;
    }

    /**
     * Starts as a fresh XYValueInfo, so the getter returns non-null until a setter call replaces
     * it.
     */
    XYValueInfo areaAxies = new XYValueInfo();
    boolean isShowIntegral = false;
    /**
     * 积分区间：真实值的
     */
    float leftINterval, rightINterval;
    int integralColors;
    /**
     * Only stored here; no code in this class computes it.
     */
    double integralArea;

    public XYValueInfo getAreaAxies() {
        return areaAxies;
    }

    public void setAreaAxies(XYValueInfo areaAxies) {
        this.areaAxies = areaAxies;
    }

    public boolean isShowIntegral() {
        return isShowIntegral;
    }

    public void setShowIntegral(boolean isShowIntegral) {
        this.isShowIntegral = isShowIntegral;
    }

    public float getLeftINterval() {
        return leftINterval;
    }

    public void setLeftINterval(float leftINterval) {
        this.leftINterval = leftINterval;
    }

    public float getRightINterval() {
        return rightINterval;
    }

    public void setRightINterval(float rightINterval) {
        this.rightINterval = rightINterval;
    }

    public int getIntegralColors() {
        return integralColors;
    }

    public void setIntegralColors(int integralColors) {
        this.integralColors = integralColors;
    }

    public double getIntegralArea() {
        return integralArea;
    }

    public void setIntegralArea(double integralArea) {
        this.integralArea = integralArea;
    }


}
