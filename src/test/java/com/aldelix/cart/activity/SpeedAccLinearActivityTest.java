package com.aldelix.cart.activity;

import static com.aldelix.cart.activity.LabScreens.click;
import static com.aldelix.cart.activity.LabScreens.motion;
import static com.aldelix.cart.activity.LabScreens.runToLimit;
import static com.aldelix.cart.activity.LabScreens.standingRun;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.aldelix.cart.R;
import com.aldelix.cart.standin.CartStandIn;

import org.achartengine.GraphicalView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpeedAccLinearActivityTest {
    private SpeedAccLinearActivity screen;

    @After
    public void tearDown() {
        CartStandIn.uninstall();
    }

    private View view(int id) {
        return screen.findViewById(id);
    }

    private String cell(int tableId, int row, int column) {
        // Casts the table's child at row to a ViewGroup and that row's child at column to a
        // TextView, so a different layout fails with a cast or null error.
        return ((TextView) ((ViewGroup) ((ViewGroup) view(tableId)).getChildAt(row)).getChildAt(column))
                .getText().toString();
    }

    @Test
    public void modeATabulatesTheRunAndModeBGivesEachRunsAcceleration() {
        CartStandIn cart = CartStandIn.install();
        cart.setMotion(motion(0.1, 0.8), t -> 0);
        screen = LabScreens.openConnected(SpeedAccLinearActivity.class, 7);

        // Mode A at 0.05 s: the table rows are the samples, t = 0.05 * row, v = 0.1 + 0.8 t.
        ((Spinner) view(R.id.aFreqSpinner)).setSelection(2);
        // Idling lets the spinner's new selection reach the screen before the run starts.
        shadowOf(Looper.getMainLooper()).idle();
        runToLimit(view(R.id.startAIV), view(R.id.stopAIV));
        int rows = 0;
        // Stops at the last row or at the first row whose time cell is blank, so spare empty rows
        // are not read. At row 4 it expects t = 0.20 s and v = 0.26 m/s.
        while (rows < ((ViewGroup) view(R.id.aDataTable)).getChildCount() && !cell(R.id.aDataTable, rows, 0).isEmpty()) {
            double t = rows * 0.05;
            assertEquals(t, Double.parseDouble(cell(R.id.aDataTable, rows, 0)), 1e-9);
            assertEquals(0.1 + 0.8 * t, Double.parseDouble(cell(R.id.aDataTable, rows, 1)), 0.006);
            rows++;
        }
        // The cart passes 0.95 m at 1.4 s, so the table grew twice from its 11 rows.
        assertTrue(String.valueOf(rows), rows >= 27);

        click(view(R.id.sectionAIV));
        // The samples from 0.25 s to 1.05 s: Δv = 0.8 * 0.8.
        ChartTouch.select(view(R.id.aChartLayout), 0.24, 1.06);
        // Expected record: Δv 0.64, Δt 0.8 s, and a = 0.64 / 0.8 = 0.8 m/s².
        click(view(R.id.getValueAIV));
        assertEquals(View.VISIBLE, view(R.id.aRecordLayout).getVisibility());
        assertEquals(0.64, Double.parseDouble(cell(R.id.aRecordTable, 1, 1)), 0.006);
        assertEquals(0.8, Double.parseDouble(cell(R.id.aRecordTable, 1, 2)), 1e-9);
        assertEquals(0.8, Double.parseDouble(cell(R.id.aRecordTable, 1, 3)), 0.006);
        // A recorded value leaves start disabled; the second test shows that a refused one leaves
        // it enabled.
        assertFalse(view(R.id.startAIV).isEnabled());

        // Mode B at the default 0.02 s: two runs, 0.8 and 1.6 m/s², on lines 1 and 2.
        click(view(R.id.bTypeRB));
        runToLimit(view(R.id.startBIV), view(R.id.stopBIV));
        cart.setMotion(motion(0.1, 1.6), t -> 0);
        runToLimit(view(R.id.startBIV), view(R.id.stopBIV));
        GraphicalView chart = ChartTouch.chart(view(R.id.bChartLayout));
        // The faster run reaches the limit sooner, so it only has to hold more than 40 points
        // against the first run's 60.
        assertTrue(chart.getXyDataset().getSeriesAt(1).getItemCount() > 60);
        assertTrue(chart.getXyDataset().getSeriesAt(2).getItemCount() > 40);
        assertEquals(0, chart.getXyDataset().getSeriesAt(3).getItemCount());

        click(view(R.id.sectionBIV));
        // Covers the samples from 0.20 to 0.80 s, a Δt of 0.6 s on each line.
        ChartTouch.select(view(R.id.bChartLayout), 0.19, 0.81);
        click(view(R.id.getValueBIV));
        double[] acc = {0.8, 1.6};
        for (int line = 1; line <= 2; line++) {
            // Δv is a × 0.6, so 0.48 and 0.96 m/s.
            assertEquals(acc[line - 1] * 0.6, Double.parseDouble(cell(R.id.bRecordTable, line, 1)), 0.006);
            assertEquals(0.6, Double.parseDouble(cell(R.id.bRecordTable, line, 2)), 1e-9);
            assertEquals(acc[line - 1], Double.parseDouble(cell(R.id.bRecordTable, line, 3)), 0.006);
        }
        assertEquals("", cell(R.id.bRecordTable, 3, 1));
    }

    @Test
    public void getValueWithoutPointsInTheSelectionOnlyPrompts() {
        CartStandIn cart = CartStandIn.install();
        cart.setMotion(t -> 0, t -> 0);
        screen = LabScreens.openConnected(SpeedAccLinearActivity.class, 7);
        // The cart stands still, and get value is pressed without any selection.
        standingRun(view(R.id.startAIV), view(R.id.stopAIV));

        click(view(R.id.sectionAIV));
        click(view(R.id.getValueAIV));
        assertEquals(screen.getString(R.string.prompt_section), ShadowToast.getTextOfLatestToast());
        assertEquals("", cell(R.id.aRecordTable, 1, 1));
        assertTrue(view(R.id.startAIV).isEnabled());
    }
}
