/*
 * Tests the link between the app and CartStandIn, below the experiment screens. It covers listing
 * and connecting the cart, the sensors the cart reports, and continuous and single collection
 * through BaseActivity. It also covers removing a sensor through an info frame with id 0, dropping
 * a frame with a bad checksum, connecting after a failed socket, raw reads on another link type,
 * and two value-level checks. Recorder keeps whatever BaseActivity delivers, with recorded data
 * apart from live data so that tests can compare the two.
 */
package com.aldelix.cart.activity;

import static com.aldelix.cart.standin.CartStandIn.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.widget.ListView;

import com.aldelix.cart.R;
import com.aldelix.cart.entity.BluetoothStateInfo;
import com.aldelix.cart.standin.CartStandIn;
import com.zenmevex.device.communicate.BluetoothDeviceCommunicate;
import com.zenmevex.device.communicate.ConnectedCallBack;
import com.zenmevex.device.communicate.DeviceCommunicate;
import com.zenmevex.device.protocol.CBSensorInfo;
import com.zenmevex.device.protocol.CBSensorParamInfo;
import com.zenmevex.device.protocol.IProtocolCallBack;
import com.zenmevex.util.BaseActivity;
import com.zenmevex.util.LabConstant;
import com.zenmevex.util.LabDataInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;

@RunWith(RobolectricTestRunner.class)
public class CartConnectionTest {

    /** A screen that keeps what BaseActivity hands to updateLabData. */
    public static class Recorder extends BaseActivity {
        /**
         * Filled by deliveries with isTimeData false, which in these tests come from continuous
         * collection.
         */
        final List<LabDataInfo> recorded = new ArrayList<>();
        /**
         * Filled by deliveries with isTimeData true, which in these tests come from
         * startSingleCollect.
         */
        final List<LabDataInfo> live = new ArrayList<>();

        @Override
        public void updateLabData(ArrayList<LabDataInfo> result, boolean isTimeData) {
            (isTimeData ? live : recorded).addAll(result);
        }

        List<Integer> sensorIds() {
            List<Integer> ids = new ArrayList<>();
            for (CBSensorInfo info : getConnectedSensors()) {
                ids.add(info.getId());
            }
            return ids;
        }

        /** A recorder that has connected the cart stand-in and holds its seven sensors. */
        static Recorder connected() {
            Recorder screen = Robolectric.buildActivity(Recorder.class).setup().get();
            screen.connectDevice(CartStandIn.ADDRESS);
            // Polls for up to 8 s until all seven sensors have arrived.
            assertTrue(idleUntil(() -> screen.sensorIds().size() == 7, 8000));
            return screen;
        }

        /** The value on the hardware channel with the highest sample index. */
        static double last(List<LabDataInfo> data, int channel) {
            LabDataInfo last = null;
            for (LabDataInfo d : data) {
                // Takes the highest index rather than the last entry in the list, so delivery
                // order does not matter. If no entry has the channel, last stays null and the call
                // below throws NullPointerException.
                if (d.getChannel() == channel && (last == null || d.getIndex() > last.getIndex())) {
                    last = d;
                }
            }
            return last.getValue();
        }
    }

    /** Bluetooth off at the app's first try: making its socket fails (the stand-in takes the first). */
    @Implements(BluetoothDevice.class)
    public static class NoSocketAtFirst extends ShadowBluetoothDevice {
        static int calls;

        @Implementation
        @Override
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            // calls counts every socket made in the test; only the second one fails, and every
            // later call goes on to Robolectric's own shadow.
            if (++calls == 2) {
                throw new IOException("Bluetooth is off");
            }
            return super.createRfcommSocketToServiceRecord(uuid);
        }
    }

    @After
    public void tearDown() {
        CartStandIn.uninstall();
    }

    @Test
    public void connectsTheListedCartAndDeliversItsSamples() {
        CartStandIn cart = CartStandIn.install();
        cart.setMotion(t -> 0.25 * t * t, t -> 0.5);
        BluetoothListActivity list = Robolectric.buildActivity(BluetoothListActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.listView);
        // Within 3 s the scan must list exactly one device, the paired cart.
        assertTrue(idleUntil(() -> listView.getAdapter().getCount() == 1, 3000));
        BluetoothStateInfo listed = (BluetoothStateInfo) listView.getAdapter().getItem(0);
        assertEquals(CartStandIn.NAME, listed.getDisplayName());

        // Selecting the row and then pressing connect starts the connection to that device.
        shadowOf(listView).performItemClick(0);
        list.findViewById(R.id.connectTV).performClick();
        // The list marks the cart connected once it has asked it for its firmware and sensors.
        assertTrue(idleUntil(() -> listed.getConnectState() == 1, 8000));
        // A second screen opened after the link is up must pick up, in this order, the sensors the
        // connection already holds.
        Recorder screen = Robolectric.buildActivity(Recorder.class).setup().get();
        // Force on channel 1, motion on 2, the cart's virtual acc x/y/z, speed and acceleration on 3 to 7.
        assertTrue(idleUntil(() -> screen.sensorIds().equals(List.of(147, 117, 3, 4, 5, 2, 1)), 3000));

        screen.startContinuouslyCollect("04");
        // More than 7 × 20 values means about 20 samples per sensor, roughly 0.4 s of data at 0.02
        // s per sample.
        assertTrue(idleUntil(() -> screen.recorded.size() > 7 * 20, 5000));
        screen.stopCollect();
        for (LabDataInfo d : screen.recorded) {
            // Sample index n is time n × 0.02 s. At n = 50, t = 1.0, so channel 2 must read 0.25
            // m, speed on channel 6 must read 0.5 m/s, and force on channel 1 stays 0.5.
            double t = d.getIndex() * 0.02;
            if (d.getChannel() == 2) {
                assertEquals(0.25 * t * t, d.getValue(), 1e-4);
            } else if (d.getChannel() == 6) {
                assertEquals(0.5 * t, d.getValue(), 1e-3);
            } else if (d.getChannel() == 1) {
                assertEquals(0.5, d.getValue(), 1e-9);
            }
        }

        // Only the answer to this command 5 counts: frames still on their way are let through first.
        idleUntil(() -> false, 200);
        screen.live.clear();
        // The single reading on channel 2 must match, to 1e-9, the recorded value with the highest
        // index.
        screen.startSingleCollect();
        assertTrue(idleUntil(() -> !screen.live.isEmpty(), 3000));
        assertEquals(Recorder.last(screen.recorded, 2), Recorder.last(screen.live, 2), 1e-9);
    }

    @Test
    public void sensorInfoWithIdZeroRemovesTheSensorAndABadChecksumIsDropped() {
        CartStandIn cart = CartStandIn.install();
        Recorder screen = Recorder.connected();

        // From now on the cart reports id 0 for its force sensor. The getSensorInfo request below
        // brings an answer that removes force (147) while the other sensors keep their order.
        cart.setForceSensorId(0);
        screen.getSensorInfo();
        assertTrue(idleUntil(() -> screen.sensorIds().equals(List.of(117, 3, 4, 5, 2, 1)), 3000));

        byte[] forceInfo = CartStandIn.sensorInfo(1, 147);
        // Bumping the last byte of the 64-byte frame makes its checksum check fail, so the app
        // must drop the frame and force must stay removed.
        forceInfo[63]++;
        cart.send(forceInfo);
        // The answer to command 5 comes after the bad frame on the same link.
        screen.startSingleCollect();
        // The live answer arriving shows the bad frame ahead of it has already been read, so the
        // unchanged sensor list is a real result.
        assertTrue(idleUntil(() -> !screen.live.isEmpty(), 3000));
        assertEquals(List.of(117, 3, 4, 5, 2, 1), screen.sensorIds());
    }

    @Test
    @Config(shadows = NoSocketAtFirst.class)
    public void aCartWhoseFirstConnectFailsIsConnectedOnALaterScan() {
        // The counter is static, so it is reset before this test makes any socket.
        NoSocketAtFirst.calls = 0;
        CartStandIn.install();
        // connected() returns only once all seven sensors have arrived, so reaching here shows the
        // cart was connected despite the failing socket.
        Recorder screen = Recorder.connected();
    }

    @Test
    public void aLinkOfAnotherTypeHandsOnTheBytesItReads() throws InterruptedException {
        CartStandIn cart = CartStandIn.install();
        // On the USB link type a Bluetooth channel reads raw 64-byte packets, as USB gives them.
        LabConstant.labSDK.setLinkType(LabConstant.CONNECTION_TYPE_USB);
        LinkedBlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
        IProtocolCallBack callBack = new IProtocolCallBack() {
            // A copy is queued, so later changes to the passed array cannot alter what the test
            // compares.
            public void onSendData(byte[] sendData, String deviceID, int linkType) { received.add(sendData.clone()); }
            public void processDevicePlugIn(String deviceID) { }
            public void processDevicePlugOut() { }
            public void processRssiValue(String deviceID, int rssi) { }
        };
        ConnectedCallBack connected = new ConnectedCallBack() {
            public void sendConnectedMessage(String deviceID, DeviceCommunicate device) { }
            public void sendDisconnectedMessage(String deviceID) { }
        };
        BluetoothDeviceCommunicate link = new BluetoothDeviceCommunicate(RuntimeEnvironment.getApplication(),
                CartStandIn.ADDRESS, callBack, connected);
        // A sensor-info frame for channel 2 with id 0x75, sent whole and expected back byte for
        // byte.
        byte[] packet = CartStandIn.sensorInfo(2, 0x75);
        cart.send(packet);
        // poll waits up to 3 s and returns null on timeout, which then fails the array comparison.
        assertArrayEquals(packet, received.poll(3, TimeUnit.SECONDS));
        link.destory();
    }

    @Test
    public void anotherSensorOnTheCartsChannelTakesTheCartsVirtualSensorsAway() {
        CartStandIn cart = CartStandIn.install();
        Recorder screen = Recorder.connected();
        // The plug-in sequence reads the sensors once more: let that answer pass first.
        idleUntil(() -> false, 300);

        // An info frame for channel 2 with sensor id 7 replaces the cart's own motion sensor and
        // its virtual sensors, so only force (147) and sensor 7 remain.
        cart.send(CartStandIn.sensorInfo(2, 7));
        assertTrue(idleUntil(() -> screen.sensorIds().contains(7), 3000));
        assertEquals(List.of(147, 7), screen.sensorIds());
    }

    @Test
    public void calibrationValuesKeepTheirLastDigit() {
        CBSensorParamInfo param = new CBSensorParamInfo();
        // -1.13 and 1.13 must come back as -113 and 113. In double arithmetic 1.13 × 100 is
        // 112.99999999999999, so a plain truncating cast would give 112.
        param.setParamInfo(0, 10000, -1.13, 1.13, -20, 20, 0, 2);
        assertEquals(-113, param.getLowValue());
        assertEquals(113, param.getHighValue());
    }

    @Test
    public void aSensorMapCanBeSerialized() throws IOException {
        // ObjectOutputStream throws NotSerializableException if anything reachable from the map is
        // not Serializable, so completing without an exception is the check.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(LabConstant.labSDK.getSensorDataMap(0x75));
    }
}
