/*
 * Checks the average-and-instant-speed screen. A recorded run appears on a chart, and a reference
 * line dragged onto a sample gives the instant speed from that sample's two neighbours. A zoom of
 * the following points then gives mean speeds over a shrinking count of points, each reading added
 * as a new table row. A run with no motion checks that a reading with no point under the line only
 * prompts.
 */
package com.aldelix.cart.activity;

import static com.aldelix.cart.activity.LabScreens.click;
import static com.aldelix.cart.activity.LabScreens.motion;
import static com.aldelix.cart.activity.LabScreens.number;
import static com.aldelix.cart.activity.LabScreens.runToLimit;
import static com.aldelix.cart.activity.LabScreens.standingRun;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldelix.cart.R;
import com.aldelix.cart.standin.CartStandIn;

import java.util.function.DoubleUnaryOperator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AvgAndCurSpeedActivityTest {
    private AvgAndCurSpeedActivity screen;

    @After
    public void tearDown() {
        CartStandIn.uninstall();
    }

    private View view(int id) {
        return screen.findViewById(id);
    }

    /**
     * Row 0 of tableView is the header; the columns hold the point count, the distance, the time
     * span and the mean speed.
     */
    private String cell(int row, int column) {
        return ((TextView) ((ViewGroup) ((ViewGroup) view(R.id.tableView)).getChildAt(row)).getChildAt(column))
                .getText().toString();
    }

    @Test
    public void referenceLineGivesTheInstantSpeedAndTheMeanSpeedsOverThreeToElevenPoints() {
        CartStandIn cart = CartStandIn.install();
        DoubleUnaryOperator x = motion(0.1, 2.0);
        cart.setMotion(x, t -> 0);
        screen = LabScreens.openConnected(AvgAndCurSpeedActivity.class, 7);
        runToLimit(view(R.id.startIV), view(R.id.stopIV));

        click(view(R.id.setStartIV));
        // The line starts mid-axis (1 s); the finger takes it to 0.51 s, just after the sample at 0.50 s.
        ChartTouch.drag(ChartTouch.chart(view(R.id.chartLayout)), 1.0, 0.51);
        click(view(R.id.getValueIV));
        assertEquals(View.VISIBLE, view(R.id.zoomChartLayout).getVisibility());
        // Instant speed at 0.50 s from its neighbours 0.48 s and 0.52 s: 0.1 + 2 * 0.5 = 1.10 m/s.
        assertEquals((x.applyAsDouble(0.52) - x.applyAsDouble(0.48)) / 0.04, number(view(R.id.valueTV)), 0.006);

        // The zoom holds 11 points from 0.48 s; each reading takes the first n of them.
        for (int n = 11, row = 1; n >= 3; n -= 2, row++) {
            // The first pass checks the 11-point reading already taken; each later pass removes
            // two points with minus and takes a new reading, so rows 1 to 5 hold 11, 9, 7, 5 and 3
            // points.
            if (n < 11) {
                click(view(R.id.minusIV));
                click(view(R.id.getValueIV));
            }
            // Points lie 0.02 s apart, so n points span (n − 1) × 0.02 s: 0.20 s for 11 points,
            // 0.04 s for 3.
            double dt = (n - 1) * 0.02;
            double ds = x.applyAsDouble(0.48 + dt) - x.applyAsDouble(0.48);
            assertEquals(String.valueOf(n), ((TextView) view(R.id.countTV)).getText().toString());
            assertEquals(String.valueOf(n), cell(row, 0));
            assertEquals(ds, Double.parseDouble(cell(row, 1)), 0.006);
            assertEquals(dt, Double.parseDouble(cell(row, 2)), 1e-9);
            assertEquals(ds / dt, Double.parseDouble(cell(row, 3)), 0.01);
        }
    }

    @Test
    public void getValueWithoutDataOnlyPrompts() {
        CartStandIn cart = CartStandIn.install();
        // Position and force stay 0 for the whole run.
        cart.setMotion(t -> 0, t -> 0);
        screen = LabScreens.openConnected(AvgAndCurSpeedActivity.class, 7);
        standingRun(view(R.id.startIV), view(R.id.stopIV));

        click(view(R.id.setStartIV));
        click(view(R.id.getValueIV));
        // With no point under the line, the screen only shows the prompt toast.
        assertEquals(screen.getString(R.string.prompt_get_point), ShadowToast.getTextOfLatestToast());
        // The first data row stays empty and the zoom stays hidden, so no reading was taken.
        assertEquals("", cell(1, 0));
        assertEquals(View.INVISIBLE, view(R.id.zoomChartLayout).getVisibility());
    }
}
