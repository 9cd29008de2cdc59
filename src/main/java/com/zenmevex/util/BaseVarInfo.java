/*
 * Stores a variable's description, fixed by the constructor, and a value range that setMaxMinValue
 * fills in later; VarNamesManager keeps one of these for each parameter name it hands out.
 */
package com.zenmevex.util;

/**
 * Describes one raw variable: what a sensor measures, how its values are written and their range.
 */
public class BaseVarInfo {
    private String name;
    private String unit;
    private int decimal;
    private String formatStr;
    private int type;
    private int sensorID;
    /**
     * Both bounds stay 0 until setMaxMinValue is called, and that method takes the maximum first,
     * then the minimum.
     */
    private double maxValue = 0;
    private double minValue = 0;

    public BaseVarInfo(String name, String unit, int decimal, String formatStr, int type, int sensorID) {
        this.name = name;
        this.unit = unit;
        this.decimal = decimal;
        this.formatStr = formatStr;
        this.type = type;
        this.sensorID = sensorID;
    }

    public void setMaxMinValue(double maxValue, double minValue) {
        this.maxValue = maxValue;
        this.minValue = minValue;
    }
}
