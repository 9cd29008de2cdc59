/*
 * Drives WorkAndSpeedBActivity under Robolectric with a cart set up by CartStandIn, whose motion
 * each test gives as a position function of time, and checks what the screen makes of the samples.
 * The first test does three runs whose starting speeds give v² = 0.64 n at 0.5 m. It predicts each
 * recorded speed with WorkSpeedSteps, then checks the table, the fitted slope of work against v²
 * and the shared CSV. The second lets the cart stop before 0.5 m and checks that no speed can be
 * taken. The after method uninstalls the cart, and each test installs its own before opening the
 * screen.
 */
package com.aldelix.cart.activity;

import static com.aldelix.cart.activity.ChartTouch.chart;
import static com.aldelix.cart.activity.WorkSpeedSteps.STEP;
import static com.aldelix.cart.activity.WorkSpeedSteps.cell;
import static com.aldelix.cart.activity.WorkSpeedSteps.number;
import static com.aldelix.cart.activity.WorkSpeedSteps.reach;
import static com.aldelix.cart.activity.WorkSpeedSteps.run;
import static com.aldelix.cart.activity.WorkSpeedSteps.share;
import static com.aldelix.cart.activity.WorkSpeedSteps.slope;
import static com.aldelix.cart.standin.CartStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.aldelix.cart.R;
import com.aldelix.cart.standin.CartStandIn;

import java.io.IOException;
import java.util.List;
import java.util.function.DoubleUnaryOperator;

import org.achartengine.model.XYSeries;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkAndSpeedBTest {
    private WorkAndSpeedBActivity screen;

    @After
    public void tearDown() {
        CartStandIn.uninstall();
    }

    @Test
    public void eachRunWritesItsSpeedAfterHalfAMetreAndTheWorkFitsTheSquaredSpeed() throws IOException {
        CartStandIn cart = CartStandIn.install();
        screen = LabScreens.openConnected(WorkAndSpeedBActivity.class, 7);
        // n rubber bands do n units of work on the cart: it starts at v0² = 0.64 n + 0.2 (m/s)² and
        // friction slows it down at 0.2 m/s², so that v² = 0.64 n at 0.5 m.
        DoubleUnaryOperator[] position = new DoubleUnaryOperator[3];
        double[] v = new double[3];
        double[] v2 = new double[3];
        double[] work = {1, 2, 3};
        // Run n stands for n rubber bands, so work[n - 1] = n.
        for (int n = 1; n <= 3; n++) {
            double v0 = Math.sqrt(0.64 * n + 0.2);
            // The velocity is v0 − 0.2 t. Each run's curve is kept because the CSV checks below
            // use the last one, position[2].
            position[n - 1] = t -> v0 * t - 0.1 * t * t;
            // The motion is set before each run, so every run samples a fresh curve.
            cart.setMotion(position[n - 1], t -> 0);
            // run() returns only once the screen has stopped the run itself; get value then writes
            // that run's speed into column n, which the checks below read as run n.
            run(screen, R.id.startIV);
            screen.findViewById(R.id.getValueIV).performClick();
            // The speed of the first sample at or past 0.5 m.
            v[n - 1] = v0 - 0.2 * reach(position[n - 1], 0.5) * STEP;
            v2[n - 1] = v[n - 1] * v[n - 1];
        }
        // The loop below expects these buttons to fill rows 2 to 4 with √v, v² and v³, with row 1
        // holding v.
        screen.findViewById(R.id.calRVIV).performClick();
        screen.findViewById(R.id.calV2IV).performClick();
        screen.findViewById(R.id.calV3IV).performClick();
        for (int n = 1; n <= 3; n++) {
            // number takes the row first, so the table has a row per quantity and a column per
            // run.
            assertEquals(v[n - 1], number(screen, R.id.tableView, 1, n), 0.006);
            assertEquals(Math.sqrt(v[n - 1]), number(screen, R.id.tableView, 2, n), 0.011);
            assertEquals(v2[n - 1], number(screen, R.id.tableView, 3, n), 0.011);
            assertEquals(Math.pow(v[n - 1], 3), number(screen, R.id.tableView, 4, n), 0.011);
        }
        // Switches to the W–v² tab so that the fit acts on its chart.
        screen.findViewById(R.id.wv2TabTV).performClick();
        screen.findViewById(R.id.fitIV).performClick();
        // About 1 / 0.64 units of work per (m/s)².
        String k = chart(screen.findViewById(R.id.wv2ChartLayout)).getXyRenderer().getSeriesRendererAt(2).getFittingParamer().get("k1");
        // The expected slope is fitted to the same sampled speeds, not to the ideal 1 / 0.64, so a
        // least-squares fit of work against v² on the screen should agree within 0.02.
        assertEquals(slope(v2, work), Double.parseDouble(k), 0.02);

        // The last run's speeds, from the sample at 0.01 m to the last one short of 0.95 m.
        List<String> csv = share(screen);
        assertEquals("No.,Time (s),Velocity (m/s)", csv.get(0));
        // For n = 3, v0 = √2.12 ≈ 1.456 and x(1) = 0.0726, so first is 1.
        int first = reach(position[2], 0.01);
        // Samples before reach(0.9501) are those at or below 0.95 m after rounding to 0.1 mm. With
        // x(13) = 0.9042 and x(14) = 0.9702 these are samples 1 to 13: 13 rows plus the header, 14
        // lines.
        assertEquals(reach(position[2], 0.9501) - first + 1, csv.size());
        String[] row = csv.get(1).split(",");
        // The first row's time is 0, although its sample is one STEP after the cart's start.
        assertEquals(0, Double.parseDouble(row[1]), 1e-9);
        // Its speed is 1.456 − 0.2 × 1 × 0.05 ≈ 1.446 m/s.
        assertEquals(Math.sqrt(2.12) - 0.2 * first * STEP, Double.parseDouble(row[2]), 0.001);
    }

    @Test
    public void aRunThatStopsShortOfHalfAMetreGivesNoSpeed() {
        CartStandIn cart = CartStandIn.install();
        // Too little work: the cart rolls off at 0.8 m/s, slows down at 0.8 m/s² and stops after 0.4 m.
        cart.setMotion(t -> t < 1 ? 0.8 * t - 0.4 * t * t : 0.4, t -> 0);
        screen = LabScreens.openConnected(WorkAndSpeedBActivity.class, 7);
        screen.findViewById(R.id.startIV).performClick();
        // Series 1 of the speed–time chart holds the plotted speeds.
        XYSeries speed = chart(screen.findViewById(R.id.vtChartLayout)).getXyDataset().getSeriesAt(1);
        // At 0.05 s a sample, the speed reaches 0 at t = 1 (sample 20) and stays there. The wait
        // needs more than 20 points ending in 0, meaning the cart is at rest, and fails after
        // 5000.
        assertTrue(idleUntil(() -> speed.getItemCount() > 20 && speed.getY(speed.getItemCount() - 1) == 0, 5000));
        // run() waits for the screen to stop on its own, so here the run is ended with the stop
        // button instead.
        screen.findViewById(R.id.stopIV).performClick();

        View getValue = screen.findViewById(R.id.getValueIV);
        // No sample reached 0.5 m, so get value must be disabled. The forced click must still
        // write nothing, which is read with cell() because number() cannot parse "".
        assertFalse(getValue.isEnabled());
        getValue.performClick();
        assertEquals("", cell(screen, R.id.tableView, 1, 1));
        // With no speed in the table, the v² button stays disabled too.
        assertFalse(screen.findViewById(R.id.calV2IV).isEnabled());
    }
}
