package com.aldelix.cart.activity;

import static com.aldelix.cart.activity.ChartTouch.chart;
import static com.aldelix.cart.activity.ChartTouch.drag;
import static com.aldelix.cart.activity.ChartTouch.select;
import static com.aldelix.cart.activity.LabScreens.click;
import static com.aldelix.cart.activity.LabScreens.runToLimit;
import static com.aldelix.cart.activity.ChartTouch.cell;
import static com.aldelix.cart.activity.ChartTouch.series;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableLayout;

import com.aldelix.cart.R;
import com.aldelix.cart.standin.CartStandIn;

import java.util.Map;

import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYSeriesRenderer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The stand-in's default motion: from rest, x = 0.2 t², so a = 0.4 m/s² and v = 0.4 t. */
@RunWith(RobolectricTestRunner.class)
public class UniformLinearActivityTest {
    private static final double A = 0.4;

    private UniformLinearActivity screen;

    @After
    public void tearDown() {
        CartStandIn.uninstall();
    }

    /** The run time of the first sample past 0.01 m (0.1 mm steps), which the screen takes as t = 0. */
    private static double start(double step) {
        // Counts steps until 0.2 t², rounded in 0.1 mm units, reaches 100. For step 0.01, k = 22
        // gives 97 and k = 23 gives 106, so start is 0.23 s; for step 0.02 it is 0.24 s.
        int k = 0;
        while (Math.round(A / 2 * k * step * k * step * 1e4) < 100) {
            k++;
        }
        return k * step;
    }

    @Test
    public void modeARecordsAtTheSpinnersStepUpToTheLimitAndASelectionGivesTheAcceleration() {
        CartStandIn.install();
        screen = LabScreens.openConnected(UniformLinearActivity.class, 7);
        View av = screen.findViewById(R.id.avChartLayout);
        View getValue = screen.findViewById(R.id.getValueAIV);
        ((Spinner) screen.findViewById(R.id.aFreqSpinner)).setSelection(0);
        // Idling lets the spinner's choice reach the screen before start is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        runToLimit(screen.findViewById(R.id.startAIV), screen.findViewById(R.id.stopAIV));
        XYSeries motion = series(screen.findViewById(R.id.axChartLayout), 1);
        // The run stopped at the limit, just under 0.95 m.
        assertTrue(motion.getMaxY() <= 0.95 && motion.getMaxY() > 0.94);
        XYSeries speed = series(av, 1);
        // A sample spacing of 0.01 s confirms the spinner's first entry took effect.
        assertEquals(0.01, speed.getX(1) - speed.getX(0), 1e-9);

        click(screen.findViewById(R.id.sectionAIV));
        // This window holds only the 0.51 s sample, which is refused with a prompt.
        select(av, 0.505, 0.515);
        click(getValue);
        assertEquals(screen.getString(R.string.prompt_section), ShadowToast.getTextOfLatestToast());
        // Widened to hold 100 samples, from 0.51 to 1.50 s.
        select(av, 0.505, 1.505);
        click(getValue);

        // The samples 0.51 to 1.50 s after the start.
        double t0 = start(0.01);
        TableLayout record = screen.findViewById(R.id.aRecordTable);
        // With t0 = 0.23: v1 = 0.4 × 0.74 = 0.296, v2 = 0.4 × 1.73 = 0.692, Δt = 0.99 s, Δv =
        // 0.396 and a = 0.4.
        assertEquals(A * (t0 + 0.51), cell(record, 1, 1), 0.006);
        assertEquals(A * (t0 + 1.50), cell(record, 2, 1), 0.006);
        assertEquals(0.99, cell(record, 3, 1), 1e-9);
        assertEquals(A * 0.99, cell(record, 4, 1), 0.006);
        assertEquals(A, cell(record, 5, 1), 0.006);
    }

    @Test
    public void modeBWindowsFromTheReferenceLineGiveRowsAndTheirParabola() {
        CartStandIn.install();
        screen = LabScreens.openConnected(UniformLinearActivity.class, 7);
        View bv = screen.findViewById(R.id.bvChartLayout);
        View bx = screen.findViewById(R.id.bxChartLayout);
        click(screen.findViewById(R.id.bTypeRB));
        runToLimit(screen.findViewById(R.id.startBIV), screen.findViewById(R.id.stopBIV));

        click(screen.findViewById(R.id.setStartIV));
        // Moves the reference line from wherever the renderer holds it to 0.101 s.
        drag(chart(bv), chart(bv).getXyRenderer().getCompareXValue(), 0.101);
        // Windows of 0.2, 0.4, ... 1.6 s from the line, one row each.
        for (int n = 1; n <= 16; n++) {
            // Plus widens the window from the second pass on, and every second pass records, which
            // gives 8 rows.
            if (n > 1) {
                click(screen.findViewById(R.id.plusIV));
            }
            if (n % 2 == 0) {
                click(screen.findViewById(R.id.getValueBIV));
            }
        }

        // The first 0.02 s sample after the 0.101 s line is 0.12 s.
        double t0 = start(0.02), first = 0.12;
        TableLayout table = screen.findViewById(R.id.bTable);
        for (int row = 0; row < 8; row++) {
            // Row 0: 0.301 / 0.02 floors to 15, so last = 0.30 and t = 0.18. With t0 = 0.24, v1 =
            // 0.144, v2 = 0.216 and s = 0.144 × 0.18 + 0.2 × 0.0324 = 0.0324.
            double last = Math.floor((0.101 + 0.2 * (row + 1)) / 0.02) * 0.02;
            double v1 = A * (t0 + first), v2 = A * (t0 + last), t = last - first;
            assertEquals(t, cell(table, row, 1), 1e-9);
            assertEquals(v1, cell(table, row, 2), 0.006);
            assertEquals(v2, cell(table, row, 3), 0.006);
            assertEquals(v1 * t + A / 2 * t * t, cell(table, row, 4), 0.006);
        }

        click(screen.findViewById(R.id.bxTabTV));
        // One point per table row.
        assertEquals(8, series(bx, 1).getItemCount());
        click(screen.findViewById(R.id.parabolicFitIV));
        // s = v1 t + a t² / 2
        Map<String, String> fit = ((XYSeriesRenderer) chart(bx).getXyRenderer().getSeriesRendererAt(2)).getFittingParamer();
        // The fit coefficients are read as strings from the renderer's map; k2 should be near a /
        // 2 = 0.2.
        assertEquals(0, Double.parseDouble(fit.get("k0")), 0.01);
        assertEquals(A * (t0 + first), Double.parseDouble(fit.get("k1")), 0.015);
        assertEquals(A / 2, Double.parseDouble(fit.get("k2")), 0.015);
    }
}
