/*
 * Base of the experiment screens: a subclass sets its layout, calls initView, and onClick then
 * routes the top bar's buttons. startLab and stopLab guard a run with isStartLoad and wrap the
 * collect calls with the before and after hooks. Sensor events resend the cart settings when idle
 * and offer every connected sensor to the subclass on the UI thread. A poller thread asks the cart
 * for its latest values every LAST_DATA_PERIOD until onStop ends it.
 */
package com.aldelix.cart.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.UriUtils;
import com.zenmevex.chart.entity.AxisValueInfo;
import com.zenmevex.chart.entity.XYValueInfo;
import com.zenmevex.device.protocol.CBSensorInfo;
import com.zenmevex.util.BaseActivity;
import com.zenmevex.util.FileUtil;
import com.zenmevex.util.LabConstant;
import com.zenmevex.util.LabUtils;
import com.aldelix.cart.LabConsts;
import com.aldelix.cart.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 实验界面的父类: the top bar (back, bluetooth, guide, screenshot, share), starting and stopping a
 * run, and the live-value poller. Each experiment sets its layout, which includes layout_exp_top,
 * and then calls initView.
 */
public abstract class LabActivity extends BaseActivity implements View.OnClickListener {

    /** Launch extras that HomeActivity gives: the experiment's name and its guide's base name. */
    public static final String EXTRA_NAME = "Name";
    /**
     * Passed on unchanged to PdfActivity when the guide button is tapped.
     */
    public static final String EXTRA_SUMMARY = "Summary";

    /** Poll period of SendReqLastDataCMDProc, in ms. */
    private static final int LAST_DATA_PERIOD = 200;

    /** True from startLab to stopLab; recorded samples are kept only meanwhile. */
    protected boolean isStartLoad = false;
    /** Asks the cart for its latest values; started by the experiments' sendCartParam. */
    protected SendReqLastDataCMDProc sendReqLastDataCMDProc;
    /** Column name to values, refilled by getShareData. */
    protected LinkedHashMap<String, ArrayList<Double>> data = new LinkedHashMap<>();
    /** Line colours: [0] force, [1] speed, [2] motion, then two more for the fifth run. */
    protected int[] colorList = {Color.RED, Color.BLUE, Color.parseColor("#008000"),
            Color.parseColor("#FFA500"), Color.parseColor("#800080")};
    /**
     * Used by experiments that draw a single line.
     */
    protected int defaultColor = Color.BLUE;
    /** Colour of the previous run when runs overlap. */
    protected int grayColor = Color.LTGRAY;
    /**
     * Arguments are xMin, xMax, yMin, yMax, so x runs 0 to 2 and y 0 to 1.
     */
    protected AxisValueInfo defaultAxis = new AxisValueInfo(0, 2, 0, 1);

    protected TextView titleTV;
    private TextView summaryTV;
    private ImageView backIV, bluetoothIV, pdfIV, screenshotIV, shareIV;

    /**
     * Binds the top bar; call it after setContentView.
     */
    protected void initView() {
        // The ids come from layout_exp_top; if the subclass layout lacks one, findViewById gives
        // null and the setText or setOnClickListener below throws.
        titleTV = (TextView) findViewById(R.id.titleTV);
        summaryTV = (TextView) findViewById(R.id.summaryTV);
        backIV = (ImageView) findViewById(R.id.backIV);
        bluetoothIV = (ImageView) findViewById(R.id.bluetoothIV);
        pdfIV = (ImageView) findViewById(R.id.pdfIV);
        screenshotIV = (ImageView) findViewById(R.id.screenshotIV);
        shareIV = (ImageView) findViewById(R.id.shareIV);

        // A missing extra gives null, which TextView shows as empty text.
        titleTV.setText(getIntent().getStringExtra(EXTRA_NAME));
        summaryTV.setText(getIntent().getStringExtra(EXTRA_SUMMARY));

        backIV.setOnClickListener(this);
        bluetoothIV.setOnClickListener(this);
        pdfIV.setOnClickListener(this);
        screenshotIV.setOnClickListener(this);
        shareIV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backIV) {
            finish();
        } else if (v == bluetoothIV) {
            // The list opens under the bluetooth button, at its distance from the right edge.
            int[] location = new int[2];
            bluetoothIV.getLocationInWindow(location);
            // Measured in px against the decor view, which spans the whole window, and converted
            // to dp for the list's right margin.
            int right = getWindow().getDecorView().getWidth() - location[0] - bluetoothIV.getWidth();
            Intent intent = new Intent(this, BluetoothListActivity.class);
            intent.putExtra(BluetoothListActivity.Margin_Right, LabUtils.Companion.px2dip(this, right));
            // Subclasses override these three getters to tell the list which carts the experiment
            // uses.
            intent.putExtra("CART-A", getCartAID());
            intent.putExtra("CART-B", getCartBID());
            intent.putExtra("CART-COUNT", getCartCount());
            startActivity(intent);
        } else if (v == pdfIV) {
            Intent intent = new Intent(this, PdfActivity.class);
            intent.putExtra(EXTRA_SUMMARY, getIntent().getStringExtra(EXTRA_SUMMARY));
            startActivity(intent);
        } else if (v == screenshotIV) {
            saveScreenShot();
        } else if (v == shareIV) {
            shareData();
        }
    }

    /**
     * Saves the whole window as a PNG named by the time into the screenshot folder.
     */
    private void saveScreenShot() {
        View view = getWindow().getDecorView();
        // The bitmap is the full window size at 4 bytes per pixel, e.g. 1920 x 1080 is about 8.3
        // MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Written to the same folder that BottomWindowContainer's data window lists.
        File file = new File(LabConsts.getScreenShotPath() + FileUtil.getTime() + ".png");
        // try-with-resources closes the stream on every path; on IOException only the trace is
        // printed and no toast is shown.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, getString(R.string.prompt_screenshot_saved), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes getShareData as CSV and offers it to other apps; with no values nothing is sent.
     */
    private void shareData() {
        LinkedHashMap<String, ArrayList<Double>> shareData = getShareData();
        boolean hasData = false;
        // True when any column has a value, e.g. {"t": [], "v": [1.0]} counts as data.
        for (ArrayList<Double> values : shareData.values()) {
            hasData = hasData || !values.isEmpty();
        }
        if (!hasData) {
            Toast.makeText(this, getString(R.string.prompt_no_share_data), Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new FileUtil().createFile(FileUtil.makeDataString(shareData));
        // createFile gives null when the file can't be made, and then nothing is offered.
        if (file == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/csv");
        intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(file));
        // The read grant lets the app picked in the chooser open the Uri of this file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Starts a run; a second start while running is ignored.
     *
     * @param cmd sampling interval code ("02" to "05"); USenseCartComm sends an empty one as "07" (0.4 ms)
     */
    protected void startLab(String cmd) {
        if (isStartLoad) {
            return;
        }
        // The hook runs while isStartLoad is still false, so it can reset state before any sample
        // is kept.
        beforeStartLoadData();
        isStartLoad = true;
        startContinuouslyCollect(cmd);
    }

    /**
     * Stops the run; does nothing when none is running.
     */
    protected void stopLab() {
        if (!isStartLoad) {
            return;
        }
        // Cleared before stopCollect, so samples still arriving while sampling stops are no longer
        // kept; afterStopLoadData runs last.
        isStartLoad = false;
        stopCollect();
        afterStopLoadData();
    }

    /**
     * Asks for confirmation, then clears the experiment's data.
     */
    protected void showClearPromptDialog() {
        // Cancel has a null listener, so it only closes the dialog and the data stays.
        new AlertDialog.Builder(this)
                .setMessage(R.string.prompt_clear_data)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearData();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * @return whether the sensor's id is one of ids
     */
    protected boolean isExpID(CBSensorInfo sensorInfo, int[] ids) {
        // Linear scan; an empty ids array gives false.
        for (int id : ids) {
            if (sensorInfo.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rounds to 2 decimals; a result under 0.01 in size becomes 0, so no "-0.00" is shown.
     */
    protected double processNegativeZero(double value) {
        return FileUtil.processNegativeZero(value);
    }

    /**
     * Drops the sign of a formatted slope that is zero ("-0.0000"); null gives "".
     */
    protected String processKNegativeZero(String value) {
        if (value == null) {
            return "";
        }
        // The regex strips '-', '0', '.' and ','; nothing left means an all-zero value, so
        // "-0.0000" gives "0.0000", while "-0.0010" keeps its "1" and is returned unchanged.
        if (value.startsWith("-") && value.replaceAll("[-0.,]", "").isEmpty()) {
            return value.substring(1);
        }
        return value;
    }

    /**
     * Area under the points by the trapezoid rule.
     *
     * @return the area, or Double.MIN_VALUE for fewer than 2 points
     */
    protected double getIntegralValue(ArrayList<XYValueInfo> list) {
        if (list == null || list.size() < 2) {
            // Double.MIN_VALUE is the smallest positive double (about 4.9e-324), not a negative
            // number, so callers have to compare against it exactly.
            return Double.MIN_VALUE;
        }
        double sum = 0;
        for (int i = 1; i < list.size(); i++) {
            XYValueInfo a = list.get(i - 1);
            XYValueInfo b = list.get(i);
            // Example: points (0, 1) and (2, 3) give (1 + 3) / 2 * 2 = 4; a step where x decreases
            // adds a negative area.
            sum += (a.getyValue() + b.getyValue()) / 2 * (b.getxValue() - a.getxValue());
        }
        return sum;
    }

    /**
     * A sensor came in: the cart gets the experiment's settings again (not during a run).
     */
    @Override
    public void processSensorPlugIn() {
        // A plug-in during a run sends nothing; only the next plug-in after stopLab resends the
        // settings.
        if (!isStartLoad) {
            sendCartParam();
        }
    }

    /**
     * Offers every connected sensor to the experiment, the cart's virtual ones included, which
     * come without an event of their own.
     */
    @Override
    public void updateSensorInfo(CBSensorInfo sensorInfo) {
        // A sensor with id 0 causes no update.
        if (sensorInfo.getId() != 0) {
            // Views are touched only on the UI thread; every connected sensor is offered again on
            // each event, so getDisplaySensorState must handle repeat calls for the same sensor.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (CBSensorInfo info : getConnectedSensors()) {
                        getDisplaySensorState(info);
                    }
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The next start's sensor info makes sendCartParam start a new poller.
        if (sendReqLastDataCMDProc != null) {
            sendReqLastDataCMDProc.stopProcess();
            // Nulled so a later sendCartParam sees there is no poller and can start a new one.
            sendReqLastDataCMDProc = null;
        }
    }

    /** Sends the experiment's cart settings; the experiments add them. */
    protected void sendCartParam() {
    }

    /** Called by startLab before sampling starts. */
    protected synchronized void beforeStartLoadData() {
    }

    /** Called by stopLab after sampling stopped. */
    protected void afterStopLoadData() {
    }

    /** @return the columns to share, name to values */
    protected abstract LinkedHashMap<String, ArrayList<Double>> getShareData();

    /**
     * Called from showClearPromptDialog's OK button, on the UI thread.
     */
    public abstract void clearData();

    /** Takes the sensor if the experiment uses it. */
    public abstract void getDisplaySensorState(CBSensorInfo sensorInfo);

    /** @return device ID of cart A for the bluetooth list */
    protected String getCartAID() {
        return "";
    }

    /** @return device ID of cart B for the bluetooth list */
    protected String getCartBID() {
        return "";
    }

    /** @return how many carts the experiment connects */
    protected int getCartCount() {
        return 1;
    }

    /**
     * 定时请求最新数据 (command 5) until stopProcess.
     */
    protected class SendReqLastDataCMDProc extends Thread {
        /**
         * volatile so the flag written by stopProcess on the UI thread is seen by the loop on this
         * thread.
         */
        private volatile boolean running = true;

        @Override
        public void run() {
            while (running) {
                // The first request goes out at once; each cycle then takes the sendCmd time plus
                // LAST_DATA_PERIOD.
                LabConstant.labSDK.sendCmd(LabConstant.CMD_CT_REQ_LASTDATA);
                try {
                    Thread.sleep(LAST_DATA_PERIOD);
                } catch (InterruptedException e) {
                    // An interrupt, normally from stopProcess, ends the thread at once instead of
                    // looping again.
                    return;
                }
            }
        }

        public void stopProcess() {
            running = false;
            // The interrupt wakes a sleeping loop, so the thread ends without waiting out the rest
            // of the period.
            interrupt();
        }
    }
}
