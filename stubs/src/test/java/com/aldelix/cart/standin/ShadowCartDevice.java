/*
 * Stand-in for the Bluetooth link of more than one cart: a Robolectric shadow of BluetoothDevice
 * that gives each device a socket of its own, where Robolectric's shadow hands every device one
 * shared socket. With it, CartStandIn answers two carts at once. Tests that connect two carts
 * enable it with @Config(shadows = ShadowCartDevice.class).
 */
package com.aldelix.cart.standin;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

@Implements(BluetoothDevice.class)
public class ShadowCartDevice extends ShadowBluetoothDevice {
    private BluetoothSocket socket;

    /**
     * The same socket for every call on this device, so that the cart and the app share it; the
     * adapter keeps one device per address, and forgets them between tests.
     */
    @Implementation
    protected synchronized BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) {
        // The uuid argument is never read here, unlike Android's BluetoothDevice, which builds a
        // new socket for the given UUID on each call.
        if (socket == null) {
            socket = Shadow.newInstanceOf(BluetoothSocket.class);
        }
        return socket;
    }
}
