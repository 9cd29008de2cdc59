package com.aldelix.cart.activity;

import static com.aldelix.cart.activity.ChartTouch.select;
import static com.aldelix.cart.activity.LabScreens.click;
import static com.aldelix.cart.activity.ChartTouch.cell;
import static com.aldelix.cart.activity.ChartTouch.lastX;
import static com.aldelix.cart.activity.ChartTouch.series;
import static com.aldelix.cart.standin.CartStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TableLayout;

import com.aldelix.cart.R;
import com.aldelix.cart.standin.CartStandIn;

import java.util.function.DoubleUnaryOperator;

import org.achartengine.model.XYSeries;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MagneticDampingActivityTest {
    private static final double V0 = 0.6;

    private MagneticDampingActivity screen;

    @After
    public void tearDown() {
        CartStandIn.uninstall();
    }

    /** A cart pushed to V0 and braked by the magnets: v = V0 e^(-t/tau). */
    private static DoubleUnaryOperator braked(double tau) {
        // The position whose derivative is V0·e^(−t/tau). At t = 0 the cart is at 0 with speed V0.
        return t -> V0 * tau * (1 - Math.exp(-t / tau));
    }

    @Test
    public void threeRunsGetALineEachAndGetValueGivesEachLinesSlope() {
        CartStandIn cart = CartStandIn.install();
        screen = LabScreens.openConnected(MagneticDampingActivity.class, 7);
        View chart = screen.findViewById(R.id.chartLayout);
        View start = screen.findViewById(R.id.startIV);
        double[] taus = {1, 2, 4};
        for (int line = 1; line <= 3; line++) {
            // A copy of line that the lambda below can capture.
            int n = line;
            cart.setMotion(braked(taus[line - 1]), t -> 0);
            click(start);
            // Waits until the line has 1.6 s of data, which covers the selection from 0.51 to 1.51
            // s.
            assertTrue(idleUntil(() -> lastX(chart, n) >= 1.6, 15000));
            click(screen.findViewById(R.id.stopIV));
            // Each run's time starts at its first sample.
            assertEquals(0, series(chart, line).getX(0), 0);
        }
        // After three lines the screen refuses a fourth run.
        assertFalse(start.isEnabled());

        click(screen.findViewById(R.id.sectionIV));
        select(chart, 0.51, 1.51);
        click(screen.findViewById(R.id.getValueIV));
        TableLayout table = screen.findViewById(R.id.tableView);
        for (int line = 1; line <= 3; line++) {
            DoubleUnaryOperator x = braked(taus[line - 1]);
            // Recording starts at the first sample past 0.01 m (0.1 mm steps); the selection holds
            // the samples 0.52 to 1.50 s after it.
            int k = 0;
            // Finds the first 0.02 s sample at 0.01 m or more, in 0.1 mm units. For tau = 1,
            // x(0.02) = 0.6·(1 − e^−0.02) ≈ 0.0119 m, or 119, so k = 1. Taus 2 and 4 also give k =
            // 1, so t0 = 0.02.
            while (Math.round(x.applyAsDouble(k * 0.02) * 1e4) < 100) {
                k++;
            }
            double t0 = k * 0.02, tau = taus[line - 1];
            // The speed change over the 0.98 s between the end samples. For tau = 1: 0.6·(e^−1.52
            // − e^−0.54)/0.98 ≈ −0.223.
            double slope = V0 * (Math.exp(-(t0 + 1.50) / tau) - Math.exp(-(t0 + 0.52) / tau)) / 0.98;
            assertEquals(slope, cell(table, 1, line), 0.006);
        }
    }

    @Test
    public void theSpinnersSetTheRunsLengthAndStepAndAnEmptySelectionIsRefused() {
        CartStandIn cart = CartStandIn.install();
        screen = LabScreens.openConnected(MagneticDampingActivity.class, 7);
        View chart = screen.findViewById(R.id.chartLayout);
        View stop = screen.findViewById(R.id.stopIV);
        ((Spinner) screen.findViewById(R.id.timeSpinner)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.freqSpinner)).setSelection(1);
        cart.setMotion(braked(2), t -> 0);
        click(screen.findViewById(R.id.startIV));
        assertTrue(idleUntil(() -> lastX(chart, 1) >= 0.5, 15000));
        XYSeries s = series(chart, 1);
        // Spinner position 1 of the frequency spinner gives a 0.01 s step between samples.
        assertEquals(0.01, s.getX(1) - s.getX(0), 1e-9);
        // Sample 50 is at 0.5 s, where the speed is 0.6·e^−0.25 ≈ 0.467 m/s.
        assertEquals(V0 * Math.exp(-0.5 / 2), s.getY(50), 0.01);

        // 40 s at 0.01 s are samples 0 to 4000: what the cart sends 40 s into the run.
        cart.send(speedFrame(4000));
        // Sample 4000 lies at the 40 s limit, so the run goes on and stop stays enabled.
        assertTrue(idleUntil(() -> s.getMaxX() > 39, 5000));
        assertTrue(stop.isEnabled());
        // Sample 4001 lies past the limit and ends the run.
        cart.send(speedFrame(4001));
        assertTrue(idleUntil(() -> !stop.isEnabled(), 5000));

        click(screen.findViewById(R.id.sectionIV));
        click(screen.findViewById(R.id.getValueIV));
        // The section is on, but nothing was selected, so getValue only shows the prompt.
        assertEquals(screen.getString(R.string.prompt_section), ShadowToast.getTextOfLatestToast());
    }

    /** A B2 frame with sample number index: motion 0.5 m, speed 0.1 m/s. */
    private static byte[] speedFrame(int index) {
        byte[] f = {(byte) 0xB2, 13, 0x22, 0x75, (byte) 0x88, 0x13, 2, 100, 0,
                (byte) index, (byte) (index >> 8), (byte) (index >> 16), 0, 0};
        // The last byte is the checksum: the sum of all other bytes, cut to its low 8 bits. The
        // index goes into bytes 9 to 11, low byte first.
        int sum = 0;
        for (int i = 0; i < f.length - 1; i++) {
            sum += f[i] & 0xFF;
        }
        f[f.length - 1] = (byte) sum;
        return f;
    }
}
