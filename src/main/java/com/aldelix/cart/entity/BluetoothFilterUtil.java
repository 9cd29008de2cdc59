/*
 * Decides by its advertised name whether a discovered Bluetooth device belongs to the cart family,
 * and if so wraps it for display.
 */
package com.aldelix.cart.entity;

import android.bluetooth.BluetoothDevice;

/**
 * 过滤设备
 *
 */
public class BluetoothFilterUtil
{
    public static String prefixList[] = { "TPA007-", "TPA008-", "CA007", "CA008", "cart-" };

    // 根据名称中包含的字符串过滤(不区分大小写)
    public static BluetoothStateInfo filterCartDevice(BluetoothDevice device)
    {
        String bluetoothName = device.getName();
        if (bluetoothName != null && bluetoothName.length() > 0)
        {
            for (int i = 0; i < prefixList.length; i++)
            {
                // This is a substring match, not a prefix match: "MyCart-01" matches "cart-" once
                // both are upper-cased. A null or empty name, or no hit, yields null.
                if (bluetoothName.toUpperCase().indexOf(prefixList[i].toUpperCase()) != -1)
                {
                    return new BluetoothStateInfo(bluetoothName, device);
                }

            }
        }
        return null;
    };
}
