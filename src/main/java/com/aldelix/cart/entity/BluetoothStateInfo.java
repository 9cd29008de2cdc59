/*
 * Pairs a Bluetooth device with the name shown for it and a connection flag that callers update as
 * the link changes.
 */
package com.aldelix.cart.entity;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;

public class BluetoothStateInfo implements Serializable
{

    private String displayName;
    private BluetoothDevice device;
    // 0:未连接 1:已连接
    private int connectState = 0;

    public BluetoothStateInfo(String displayName, BluetoothDevice device)
    {
        this.displayName = displayName;
        this.device = device;
    }

    public BluetoothStateInfo(int connectState, String displayName, BluetoothDevice device)
    {
        this.connectState = connectState;
        this.displayName = displayName;
        this.device = device;
    }

    public void setConnectState(int connectState)
    {
        this.connectState = connectState;
    }

    public int getConnectState()
    {
        return this.connectState;
    }

    public String getDisplayName()
    {
        return this.displayName;
    }

    /**
     * The device's hardware address serves as its identifier.
     */
    public String getDeviceID()
    {
        return this.device.getAddress();
    }

    public String getBluetoothName()
    {
        // Reads the name from the device on each call, whereas getDisplayName returns the name
        // captured at construction, so the two can differ.
        return this.device.getName();
    }
}
