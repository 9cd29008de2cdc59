package com.aldelix.cart.activity;

import static com.aldelix.cart.activity.LabScreens.click;
import static com.aldelix.cart.activity.LabScreens.motion;
import static com.aldelix.cart.activity.LabScreens.number;
import static com.aldelix.cart.activity.LabScreens.runToLimit;
import static com.aldelix.cart.activity.LabScreens.standingRun;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.aldelix.cart.R;
import com.aldelix.cart.standin.CartStandIn;

import java.util.function.DoubleUnaryOperator;

import org.achartengine.GraphicalView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MotionAvgSpeedActivityTest {
    private MotionAvgSpeedActivity screen;

    @After
    public void tearDown() {
        CartStandIn.uninstall();
    }

    private View view(int id) {
        return screen.findViewById(id);
    }

    /** Mean speed of segment i when [0.20 s, 1.00 s] is cut into n. */
    private static double segmentSpeed(DoubleUnaryOperator x, int n, int i) {
        // For n = 5, w = 0.16, so segment 0 spans 0.20 to 0.36 s and segment 4 spans 0.84 to 1.00
        // s; the segments tile the selected 0.8 s exactly.
        double w = 0.8 / n, t = 0.2 + i * w;
        return (x.applyAsDouble(t + w) - x.applyAsDouble(t)) / w;
    }

    @Test
    public void switchGivesTheSelectionsMeanSpeedAndSegmentsGiveTheirOwn() {
        CartStandIn cart = CartStandIn.install();
        DoubleUnaryOperator x = motion(0.2, 1.0);
        cart.setMotion(x, t -> 0);
        screen = LabScreens.openConnected(MotionAvgSpeedActivity.class, 7);
        runToLimit(view(R.id.startIV), view(R.id.stopIV));

        click(view(R.id.sectionIV));
        // The samples from 0.20 s to 1.00 s.
        ChartTouch.select(view(R.id.chartLayout), 0.19, 1.01);
        // The selection's bounds sit 0.01 s outside the first and last wanted samples, so both
        // samples fall inside it.
        click(view(R.id.switchIV));
        assertEquals(View.VISIBLE, view(R.id.btnBLayout).getVisibility());
        double dx = x.applyAsDouble(1.0) - x.applyAsDouble(0.2);
        assertEquals(dx, number(view(R.id.aValueTV)), 0.006);
        assertEquals(0.8, number(view(R.id.bValueTV)), 1e-9);
        assertEquals(dx / 0.8, number(view(R.id.cValueTV)), 0.006);

        // Rows of the table: 2, 5, 10 and 20 segments; cell i + 1 of a row is segment i.
        ViewGroup table = (ViewGroup) view(R.id.tableView);
        // Paired with rows by index: 5 segments are read from table row 1 and 20 from row 3.
        int[] counts = {5, 20};
        int[] rows = {1, 3};
        GraphicalView chart = ChartTouch.chart(view(R.id.chartLayout));
        // Counted before any segment click, so the later counts isolate the boundary lines: 5
        // segments add 6 lines and 20 add 21.
        int runLines = chart.getXyDataset().getSeriesCount();
        for (int k = 0; k < 2; k++) {
            click(view(counts[k] == 5 ? R.id.section5IV : R.id.section20IV));
            // One boundary line per segment end, after the run's lines.
            assertEquals(runLines + counts[k] + 1, chart.getXyDataset().getSeriesCount());
            click(view(R.id.calculateIV));
            ViewGroup row = (ViewGroup) table.getChildAt(rows[k]);
            for (int i = 0; i < counts[k]; i++) {
                // Cell 0 of a row is skipped, hence i + 1.
                assertEquals(segmentSpeed(x, counts[k], i), number(row.getChildAt(i + 1)), 0.01);
            }
        }
    }

    @Test
    public void switchWithoutPointsInTheSelectionOnlyPrompts() {
        CartStandIn cart = CartStandIn.install();
        cart.setMotion(t -> 0, t -> 0);
        screen = LabScreens.openConnected(MotionAvgSpeedActivity.class, 7);
        // The cart stands still, and no selection is made before the switch.
        standingRun(view(R.id.startIV), view(R.id.stopIV));

        click(view(R.id.sectionIV));
        click(view(R.id.switchIV));
        assertEquals(screen.getString(R.string.prompt_section), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, view(R.id.btnBLayout).getVisibility());
        assertEquals(0, number(view(R.id.cValueTV)), 0);
    }
}
