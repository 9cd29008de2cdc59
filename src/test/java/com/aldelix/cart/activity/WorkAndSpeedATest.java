package com.aldelix.cart.activity;

import static com.aldelix.cart.activity.ChartTouch.chart;
import static com.aldelix.cart.activity.WorkSpeedSteps.STEP;
import static com.aldelix.cart.activity.WorkSpeedSteps.cell;
import static com.aldelix.cart.activity.WorkSpeedSteps.number;
import static com.aldelix.cart.activity.WorkSpeedSteps.reach;
import static com.aldelix.cart.activity.WorkSpeedSteps.run;
import static com.aldelix.cart.activity.WorkSpeedSteps.share;
import static com.aldelix.cart.activity.WorkSpeedSteps.slope;
import static com.aldelix.cart.activity.WorkSpeedSteps.x;
import static com.aldelix.cart.standin.CartStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkAndSpeedATest {
    private WorkAndSpeedAActivity screen;

    @After
    public void tearDown() {
        CartStandIn.uninstall();
    }

    @Test
    public void modeAStopsAtTheDistanceAndTheWorkFitsTheSquaredSpeed() throws IOException {
        CartStandIn cart = CartStandIn.install();
        // The cart waits with 0.3 N on the force sensor, which the zero button tares.
        cart.setMotion(t -> 0, t -> 0.3);
        screen = LabScreens.openConnected(WorkAndSpeedAActivity.class, 7);
        TextView force = screen.findViewById(R.id.fValueTV);
        assertTrue(idleUntil(() -> force.getText().toString().equals("0.30"), 3000));
        screen.findViewById(R.id.zeroAIV).performClick();
        assertTrue(idleUntil(() -> force.getText().toString().equals("0.00"), 3000));

        ((EditText) screen.findViewById(R.id.aDistanceET)).setText("0.6");
        // A 2 kg cart from rest pulled by 1, 2 and 3 N: x = F t² / 4, v = F t / 2.
        double[] v = new double[3];
        double[] v2 = new double[3];
        double[] w = new double[3];
        // first, last and start keep the values of the final 3 N run for the CSV checks after the
        // loop.
        int first = 0;
        int last = 0;
        double start = 0;
        for (int run = 0; run < 3; run++) {
            double f = run + 1;
            DoubleUnaryOperator position = t -> f / 4 * t * t;
            // The extra 0.3 N is the tared offset, so the screen reads f.
            cart.setMotion(position, t -> f + 0.3);
            run(screen, R.id.startAIV);
            screen.findViewById(R.id.getValueAIV).performClick();
            // The run ends with the last sample short of 0.6 m; W = F times the way from time 0.
            first = reach(position, 0.01);
            last = reach(position, 0.6001) - 1;
            // Speed at the last sample's time, last × STEP, from v = F t / 2.
            v[run] = f / 2 * last * STEP;
            v2[run] = v[run] * v[run];
            start = x(position, first);
            w[run] = f * (x(position, last) - start);
            assertEquals(f, number(screen, R.id.aTable, 1, run + 1), 0.011);
            // The distance column shows the entered target, not the measured distance.
            assertEquals("0.60", cell(screen, R.id.aTable, 2, run + 1));
            assertEquals(w[run], number(screen, R.id.aTable, 3, run + 1), 0.011);
            assertEquals(v[run], number(screen, R.id.aTable, 4, run + 1), 0.011);
        }

        screen.findViewById(R.id.calRVAIV).performClick();
        screen.findViewById(R.id.calV2AIV).performClick();
        screen.findViewById(R.id.calV3AIV).performClick();
        // The W-v, W-√v, W-v² and W-v³ charts take their points from the table's rows 3 to 7.
        int[] charts = {R.id.awvChartLayout, R.id.awrvChartLayout, R.id.awv2ChartLayout, R.id.awv3ChartLayout};
        // Powers pair with charts by index: W-v 1, W-√v 0.5, W-v² 2 and W-v³ 3. Each chart's x is
        // v raised to its power and its y is the run's work.
        double[] powers = {1, 0.5, 2, 3};
        for (int c = 0; c < charts.length; c++) {
            XYSeries points = chart(screen.findViewById(charts[c])).getXyDataset().getSeriesAt(1);
            assertEquals(3, points.getItemCount());
            for (int run = 0; run < 3; run++) {
                assertEquals(Math.pow(v[run], powers[c]), points.getX(run), 0.011);
                assertEquals(w[run], points.getY(run), 0.011);
            }
        }
        screen.findViewById(R.id.awv2TabTV).performClick();
        // The fit runs on the W-v² tab, and its slope is checked against slope over the three (v²,
        // W) pairs.
        screen.findViewById(R.id.fitAIV).performClick();
        // Near m/2 = 1 kg: the record starts only at 0.01 m.
        double k = Double.parseDouble(((TextView) screen.findViewById(R.id.akTV)).getText().toString());
        assertEquals(slope(v2, w), k, 0.02);

        List<String> csv = share(screen);
        assertEquals("No.,Time (s),Force (N),Velocity (m/s),Displacement (m)", csv.get(0));
        // A header plus one line per sample from first to last, so last - first + 2 lines in all.
        assertEquals(last - first + 2, csv.size());
        String[] row = csv.get(1).split(",");
        // The first data line is time 0 of the 3 N run. It carries a force of 3 N, a speed of 1.5
        // × first × STEP, and the position at that sample rather than 0.
        assertEquals(0, Double.parseDouble(row[1]), 1e-9);
        assertEquals(3, Double.parseDouble(row[2]), 1e-9);
        assertEquals(1.5 * first * STEP, Double.parseDouble(row[3]), 0.001);
        assertEquals(start, Double.parseDouble(row[4]), 1e-9);
    }

    @Test
    public void modeBTakesTheMeanForceWorkAndSpeedAtEachTarget() {
        CartStandIn cart = CartStandIn.install();
        // A 1 kg cart pulled by a force that eases off, F = 2 - t: x = t² - t³/6, v = 2t - t²/2.
        DoubleUnaryOperator position = t -> t * t - t * t * t / 6;
        DoubleUnaryOperator force = t -> 2 - t;
        cart.setMotion(position, force);
        screen = LabScreens.openConnected(WorkAndSpeedAActivity.class, 7);
        screen.findViewById(R.id.bTypeRB).performClick();
        run(screen, R.id.startBIV);
        screen.findViewById(R.id.getValueBIV).performClick();
        screen.findViewById(R.id.calRVBIV).performClick();
        screen.findViewById(R.id.calV2BIV).performClick();
        screen.findViewById(R.id.calV3BIV).performClick();

        int first = reach(position, 0.01);
        double[] target = {0.5, 0.55, 0.6, 0.65, 0.7};
        double[] v2 = new double[5];
        double[] w = new double[5];
        for (int c = 0; c < target.length; c++) {
            // Row 2 holds the five targets, 0.5 to 0.7 m.
            assertEquals(target[c], number(screen, R.id.bTable, 2, c + 1), 1e-9);
            // The sample nearest the target, and the mean of the forces from time 0 to it.
            int k = first;
            // Walks forward while the next sample is strictly closer and stops at the first
            // nearest one; a tie keeps the earlier sample.
            while (Math.abs(x(position, k + 1) - target[c]) < Math.abs(x(position, k) - target[c])) {
                k++;
            }
            double sum = 0;
            // Both ends are inclusive, so the mean divides by k - first + 1 samples.
            for (int i = first; i <= k; i++) {
                sum += force.applyAsDouble(i * STEP);
            }
            double mean = sum / (k - first + 1);
            double t = k * STEP;
            double v = 2 * t - t * t / 2;
            // Unlike mode A, the work here uses the position at k itself, not the distance from
            // the first sample.
            w[c] = mean * x(position, k);
            v2[c] = v * v;
            assertEquals(mean, number(screen, R.id.bTable, 1, c + 1), 0.011);
            assertEquals(w[c], number(screen, R.id.bTable, 3, c + 1), 0.011);
            assertEquals(v, number(screen, R.id.bTable, 4, c + 1), 0.011);
            // Columns 5 to 7 hold √v, v² and v³.
            assertEquals(Math.sqrt(v), number(screen, R.id.bTable, 5, c + 1), 0.011);
            assertEquals(v2[c], number(screen, R.id.bTable, 6, c + 1), 0.011);
            assertEquals(v * v2[c], number(screen, R.id.bTable, 7, c + 1), 0.011);
        }
        screen.findViewById(R.id.bwv2TabTV).performClick();
        screen.findViewById(R.id.fitBIV).performClick();
        double k = Double.parseDouble(((TextView) screen.findViewById(R.id.bkTV)).getText().toString());
        // The tolerance is 0.03 here, looser than mode A's 0.02.
        assertEquals(slope(v2, w), k, 0.03);
    }

    @Test
    public void aDistanceOutOfRangeIsRefusedAndTheRunStopsAtHalfAMetre() {
        CartStandIn.install();
        screen = LabScreens.openConnected(WorkAndSpeedAActivity.class, 7);
        EditText distance = screen.findViewById(R.id.aDistanceET);
        // 0.9 m lies outside the accepted range of 0.2 to 0.7 m.
        distance.setText("0.9");
        run(screen, R.id.startAIV);
        assertEquals("Please enter a distance (m) in the range 0.2-0.7.", ShadowToast.getTextOfLatestToast());
        // The field falls back to 0.50, and the run goes ahead with that value.
        assertEquals("0.50", distance.getText().toString());
        XYSeries motion = chart(screen.findViewById(R.id.afxChartLayout)).getXyDataset().getSeriesAt(3);
        double end = motion.getY(motion.getItemCount() - 1);
        // The last point of series 3 lies between 0.45 and 0.5 m, so the run stopped at the
        // fallback distance.
        assertTrue(end > 0.45 && end <= 0.5);
    }
}
