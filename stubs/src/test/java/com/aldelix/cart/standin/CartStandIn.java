/*
 * Stand-in for the sensor cart, a device: a Bluetooth cart named "cart-0001" that Robolectric's
 * shadow Bluetooth adapter finds and whose shadow socket carries the bytes, so that the app's own
 * BluetoothDeviceCommunicate, UDISComm, USenseCartComm and BaseActivity run unchanged. It answers
 * the commands that USenseCartComm builds:
 *   A5 -> one B5 sensor-info frame for the motion sensor (id 0x75, channel 2), one for the force
 *         sensor (id 147 or setForceSensorId, channel 1; id 0 when unplugged);
 *   A8 -> sample interval (02 = 5 ms, 03 = 10 ms, 04 = 20 ms, 05 = 50 ms, 07 = 0.4 ms);
 *   A2 -> B2 data frames in real time until A4, the packet counter and the motion starting at 0;
 *   A3 -> one F6 frame of the current values;  AC -> BC firmware 190501;
 *   D1 -> zeroes the distance;  D2 -> mode and the channel mask of the B2 frames.
 * Sample k of a run is the motion at t = k * interval: position x(t) [m] and force F(t) [N] as
 * the caller gives them (setMotion), speed and acceleration derived from x. By default the cart
 * starts from rest under a constant force of 0.2 N with an acceleration of 0.4 m/s^2. Between runs
 * the cart stays at the time of its last sample (0 before the first run); A3 and D1 use that time.
 * install(name, address) adds a second cart; each cart then needs a socket of its own, which
 * ShadowCartDevice gives (@Config(shadows = ShadowCartDevice.class)).
 */
package com.aldelix.cart.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zenmevex.util.BaseActivity;
import com.zenmevex.util.LabConstant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.DoubleUnaryOperator;

import org.robolectric.RuntimeEnvironment;

public class CartStandIn {
    public static final String NAME = "cart-0001";
    public static final String ADDRESS = "00:11:22:33:44:55";

    private static final UUID SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final double GRAVITY = 9.81;
    private static final ArrayList<CartStandIn> carts = new ArrayList<>();

    private final Application app;
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final PipedOutputStream toApp;
    private final LinkedBlockingQueue<byte[]> fromApp = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<byte[]> extraFrames = new LinkedBlockingQueue<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Thread thread = new Thread(this::run, "cart stand-in");
    private volatile boolean running = true;

    private volatile DoubleUnaryOperator position = t -> 0.2 * t * t;
    private volatile DoubleUnaryOperator force = t -> 0.2;
    private volatile int forceId = 147;
    private volatile int mode = 0;
    private volatile byte[] cartParams;

    // Owned by the cart thread.
    private int channelMask = 0x7F;
    private double interval = 0.02;
    private double now = 0;
    private double zero = 0;
    private boolean streaming = false;
    private int packet = 0;
    private int samplesPerFrame = 1;
    private long runStart = 0;
    private long lastAnnounce = 0;

    /**
     * Puts the cart in reach of the app: the Bluetooth permissions granted, the adapter on, the
     * cart bonded and found by discovery, its socket answered by the cart's thread. Call it on the
     * main (test) thread after the application has started; uninstall() ends it.
     */
    public static CartStandIn install() {
        return install(NAME, ADDRESS);
    }

    /**
     * As install(), for a cart of the given Bluetooth name and address. A second cart at once
     * needs ShadowCartDevice, as Robolectric's own shadow gives every device the same socket.
     */
    public static CartStandIn install(String name, String address) {
        CartStandIn cart = new CartStandIn(name, address);
        carts.add(cart);
        cart.thread.start();
        return cart;
    }

    /**
     * Stops every cart and the app's SDK threads, and forgets the sensors that BaseActivity keeps
     * in static tables, so that the next test starts clean.
     */
    public static void uninstall() {
        // A screen that a test never stops keeps its poller (LabActivity.SendReqLastDataCMDProc),
        // which would ask the next test's cart for its latest values; an interrupt ends it.
        for (Thread poller : Thread.getAllStackTraces().keySet()) {
            if (poller.getClass().getSimpleName().equals("SendReqLastDataCMDProc")) {
                poller.interrupt();
                join(poller);
            }
        }
        if (LabConstant.labSDK != null) {
            // Its scan thread ends the round it is in after destory(): with no address left, that
            // round cannot connect to the next test's cart, which gets the same shadow socket.
            LabConstant.labSDK.setBluetoothAddressList(new ArrayList<>());
            LabConstant.labSDK.destory();
        }
        for (CartStandIn cart : carts) {
            cart.running = false;
            cart.thread.interrupt();
            join(cart.thread);
        }
        carts.clear();
        BaseActivity.columnsDataMap.clear();
        try {
            Field field = BaseActivity.class.getDeclaredField("channelSensors");
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void join(Thread thread) {
        try {
            thread.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Runs the main looper until the condition holds or the time is up; the app's device events
     * reach activities through it.
     */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    private CartStandIn(String name, String address) {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
                "android.permission.ACCESS_COARSE_LOCATION");
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        BluetoothSocket socket;
        try {
            // The socket that BluetoothDeviceCommunicate will get for this device.
            socket = device.createRfcommSocketToServiceRecord(SPP);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        toApp = shadowOf(socket).getInputStreamFeeder();
        // What the app writes is queued, so no app thread ever waits on a pipe.
        shadowOf(socket).setOutputStream(new PipedOutputStream() {
            @Override
            public void write(int b) {
                fromApp.add(new byte[]{(byte) b});
            }

            @Override
            public void write(byte[] b, int off, int len) {
                fromApp.add(Arrays.copyOfRange(b, off, off + len));
            }
        });
    }

    public String getAddress() {
        return device.getAddress();
    }

    /**
     * The motion of the next runs: position [m] and force [N] against the time of a run [s].
     */
    public void setMotion(DoubleUnaryOperator position, DoubleUnaryOperator force) {
        this.position = position;
        this.force = force;
    }

    /**
     * The id that the force sensor reports (147, or 7 for the momentum sensor); 0 unplugs it.
     */
    public void setForceSensorId(int id) {
        forceId = id;
    }

    /**
     * The mode byte of the last D2 command.
     */
    public int getMode() {
        return mode;
    }

    /**
     * The last D2 command as the app sent it, null before the first.
     */
    public byte[] getCartParams() {
        return cartParams;
    }

    /**
     * Writes the bytes to the app as they are, after any frame that is already due.
     */
    public void send(byte[] bytes) {
        extraFrames.add(bytes.clone());
    }

    /**
     * A B5 sensor-info frame for the given channel and sensor id, as the cart sends it.
     */
    public static byte[] sensorInfo(int channel, int id) {
        byte[] f = new byte[64];
        Arrays.fill(f, (byte) 0);
        f[0] = (byte) 0xB5;
        f[1] = 63;
        f[2] = (byte) channel;
        f[3] = (byte) id;
        if (id != 0) {
            boolean motion = id == 0x75;
            // Motion: 1 AD = 0.1 mm. Force: 1 AD = 0.01 N around AD 5000. Min = max, so the
            // range comes from sensors.db.
            f[4] = (byte) (motion ? 3 : 2);
            putInt(f, 7, 0, 2);
            putInt(f, 9, 10000, 2);
            putInt(f, 11, signMagnitude(motion ? 0 : -5000), 3);
            putInt(f, 14, signMagnitude(motion ? 10000 : 5000), 3);
            Arrays.fill(f, 23, 63, (byte) 0xFF);
            byte[] name = (motion ? "Motion" : "Force").getBytes();
            System.arraycopy(name, 0, f, 23, name.length);
            byte[] unit = (motion ? "m" : "N").getBytes();
            System.arraycopy(unit, 0, f, 53, unit.length);
        }
        return withChecksum(f);
    }

    private void run() {
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        while (running) {
            try {
                long waitNanos = streaming ? nextFrameAt() - System.nanoTime() : TimeUnit.MILLISECONDS.toNanos(50);
                byte[] bytes = fromApp.poll(Math.max(0, Math.min(waitNanos, TimeUnit.MILLISECONDS.toNanos(50))),
                        TimeUnit.NANOSECONDS);
                if (bytes != null) {
                    pending.write(bytes, 0, bytes.length);
                    pending = takeCommands(pending.toByteArray());
                }
                for (byte[] extra; (extra = extraFrames.poll()) != null; ) {
                    write(extra);
                }
                while (streaming && System.nanoTime() >= nextFrameAt()) {
                    write(dataFrame());
                }
                announceWhileDiscovering();
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Handles every whole command [code][len][data][sum] in the bytes and keeps the rest. The 0x55
     * bytes that follow a command over Bluetooth, and frames with a wrong sum, are skipped.
     */
    private ByteArrayOutputStream takeCommands(byte[] b) {
        int start = 0;
        while (start < b.length) {
            if ((b[start] & 0xFF) == 0x55) {
                start++;
                continue;
            }
            if (b.length - start < 2 || b.length - start < (b[start + 1] & 0xFF) + 1) {
                break;
            }
            byte[] cmd = Arrays.copyOfRange(b, start, start + (b[start + 1] & 0xFF) + 1);
            if (Arrays.equals(cmd, withChecksum(cmd.clone()))) {
                handle(cmd);
                start += cmd.length;
            } else {
                start++;
            }
        }
        ByteArrayOutputStream rest = new ByteArrayOutputStream();
        rest.write(b, start, b.length - start);
        return rest;
    }

    private void handle(byte[] cmd) {
        switch (cmd[0] & 0xFF) {
            case 0xA5:
                write(sensorInfo(2, 0x75));
                write(sensorInfo(1, forceId));
                break;
            case 0xA8:
                setInterval(cmd[2] & 0xFF);
                break;
            case 0xA2: {
                int blocks = Integer.bitCount(channelMask);
                int most = blocks == 0 ? 1 : (255 - 7 - blocks) / (2 * blocks);
                samplesPerFrame = (int) Math.max(1, Math.min(most, Math.round(0.02 / interval)));
                packet = 0;
                now = 0;
                runStart = System.nanoTime();
                streaming = blocks > 0;
                break;
            }
            case 0xA4:
                streaming = false;
                break;
            case 0xA3:
                write(latestFrame());
                break;
            case 0xAC:
                write(withChecksum(new byte[]{(byte) 0xBC, 5, 0x19, 0x05, 0x01, 0}));
                break;
            case 0xD1:
                zero = position.applyAsDouble(now);
                break;
            case 0xD2:
                if (cmd.length >= 13) {
                    mode = cmd[7] & 0xFF;
                    channelMask = cmd[11] & 0x7F;
                    cartParams = cmd;
                }
                break;
            default:
                break;
        }
    }

    private void setInterval(int code) {
        switch (code) {
            case 0x02: interval = 0.005; break;
            case 0x03: interval = 0.01; break;
            case 0x04: interval = 0.02; break;
            case 0x05: interval = 0.05; break;
            case 0x07: interval = 0.0004; break;
            default: break;
        }
    }

    private long nextFrameAt() {
        return runStart + Math.round((packet + 1) * samplesPerFrame * interval * 1e9);
    }

    /**
     * B2 [mask] {id, samples}... [packet counter, 4 bytes] [sum]: one block per mask bit, bit k
     * being SenseCartInfo's CART_INDEX k.
     */
    private byte[] dataFrame() {
        int blocks = Integer.bitCount(channelMask);
        int m = samplesPerFrame;
        int[][] samples = new int[m][];
        for (int j = 0; j < m; j++) {
            now = (packet * m + j) * interval;
            samples[j] = values(now);
        }
        byte[] f = new byte[8 + blocks + 2 * blocks * m];
        f[0] = (byte) 0xB2;
        f[1] = (byte) (f.length - 1);
        f[2] = (byte) channelMask;
        int[] ids = {forceId, 0x75, 3, 4, 5, 2, 1};
        int at = 3;
        for (int k = 0; k < 7; k++) {
            if ((channelMask & (1 << k)) == 0) {
                continue;
            }
            f[at++] = (byte) ids[k];
            for (int j = 0; j < m; j++, at += 2) {
                putInt(f, at, samples[j][k], 2);
            }
        }
        putInt(f, at, packet++, 4);
        return withChecksum(f);
    }

    /**
     * F6 and 8 channels of 3 values: channel k + 1 carries CART_INDEX k in its first value.
     */
    private byte[] latestFrame() {
        byte[] f = new byte[51];
        f[0] = (byte) 0xF6;
        f[1] = 50;
        int[] v = values(now);
        for (int k = 0; k < 7; k++) {
            putInt(f, 2 + 6 * k, v[k], 2);
        }
        return withChecksum(f);
    }

    /**
     * The AD values at time t, by CART_INDEX: force, motion, acc x, y, z, speed, acceleration.
     */
    private int[] values(double t) {
        double h = 1e-3;
        double x0 = position.applyAsDouble(t - h), x = position.applyAsDouble(t), x1 = position.applyAsDouble(t + h);
        double speed = (x1 - x0) / (2 * h);
        double acc = (x1 - 2 * x + x0) / (h * h);
        return new int[]{
                clamp(Math.round(force.applyAsDouble(t) * 100) + 5000, 0, 65535),
                int16(Math.round((x - zero) * 10000)),
                int16(Math.round(acc * 100)),
                0,
                int16(Math.round(GRAVITY * 100)),
                int16(Math.round(speed * 1000)),
                int16(Math.round(acc * 1000))};
    }

    private void announceWhileDiscovering() {
        long time = System.currentTimeMillis();
        if (adapter.isDiscovering() && time - lastAnnounce >= 500) {
            lastAnnounce = time;
            Intent found = new Intent(BluetoothDevice.ACTION_FOUND)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                    .putExtra(BluetoothDevice.EXTRA_NAME, device.getName());
            mainHandler.post(() -> app.sendBroadcast(found));
        }
    }

    private void write(byte[] bytes) {
        try {
            toApp.write(bytes);
            toApp.flush();
        } catch (IOException e) {
            // Nobody reads the socket any more (the app dropped the link): the bytes are lost.
        }
    }

    private static int int16(long v) {
        return clamp(v, -32768, 32767) & 0xFFFF;
    }

    private static int clamp(long v, int min, int max) {
        return (int) Math.max(min, Math.min(max, v));
    }

    private static int signMagnitude(int v) {
        return v >= 0 ? v | 0x800000 : -v;
    }

    private static void putInt(byte[] f, int at, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            f[at + i] = (byte) (value >> (8 * i));
        }
    }

    /**
     * Sets the last byte to the low byte of the sum of all the others.
     */
    private static byte[] withChecksum(byte[] f) {
        int sum = 0;
        for (int i = 0; i < f.length - 1; i++) {
            sum += f[i] & 0xFF;
        }
        f[f.length - 1] = (byte) sum;
        return f;
    }
}
