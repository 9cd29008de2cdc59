/*
 * A mutable pair of timestamp and value, both 0 until their setters are called.
 */
package com.zenmevex.util;

/**
 * One value of a DataTable with the time it was taken.
 */
public class DataNode {
    private double timestamp = 0;
    private double value = 0;

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
