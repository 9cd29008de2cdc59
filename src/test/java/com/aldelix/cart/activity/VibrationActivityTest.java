package com.aldelix.cart.activity;

import static com.aldelix.cart.activity.ChartTouch.chart;
import static com.aldelix.cart.activity.ChartTouch.select;
import static com.aldelix.cart.activity.LabScreens.click;
import static com.aldelix.cart.activity.ChartTouch.cell;
import static com.aldelix.cart.activity.ChartTouch.lastX;
import static com.aldelix.cart.activity.ChartTouch.series;
import static com.aldelix.cart.standin.CartStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;

import com.aldelix.cart.R;
import com.aldelix.cart.standin.CartStandIn;

import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYSeriesRenderer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VibrationActivityTest {
    /** Spring constant [N/m] of the stand-in's oscillator. */
    private static final double K = 20;

    private VibrationActivity screen;

    @After
    public void tearDown() {
        CartStandIn.uninstall();
    }

    @Test
    public void sineFitOfEachRunFillsAColumnAndTheFmTabFitsTheSpring() {
        CartStandIn cart = CartStandIn.install();
        screen = LabScreens.openConnected(VibrationActivity.class, 7);
        View xt = screen.findViewById(R.id.xtChartLayout);
        View fm = screen.findViewById(R.id.fmChartLayout);
        View getValue = screen.findViewById(R.id.getValueIV);
        EditText mass = screen.findViewById(R.id.qualityET);
        EditText freq = screen.findViewById(R.id.freqET);
        TableLayout table = screen.findViewById(R.id.tableView);
        int[] grams = {200, 250};
        for (int run = 0; run < grams.length; run++) {
            // At rest 0.3 m out until 0.6 s, then a push at the spring's rest point; the screen's
            // motion reset at start makes the rest point 0, so the highest point is the amplitude.
            double w = Math.sqrt(K / (grams[run] / 1000.0));
            // w is declared inside the loop, so each lambda captures its own run's value; the
            // force stays at 0.2 N.
            cart.setMotion(t -> 0.3 + (t < 0.6 ? 0 : 0.1 * Math.sin(w * (t - 0.6))), t -> 0.2);
            click(screen.findViewById(R.id.startIV));
            assertTrue(idleUntil(() -> lastX(xt, 1) >= 2.9, 15000));
            click(screen.findViewById(R.id.stopIV));
            click(screen.findViewById(R.id.sectionIV));
            select(xt, 0.81, 2.81);
            // Only the first run checks that a frequency entered without a mass is refused.
            if (run == 0) {
                freq.setText("2");
                click(getValue);
                assertEquals(screen.getString(R.string.prompt_input_quality), ShadowToast.getTextOfLatestToast());
            }
            mass.setText(String.valueOf(grams[run]));
            freq.setText("2");
            click(getValue);

            // Points 0.82 to 2.80 s: 1.98 s holds 3 periods of 0.63 s, or 2 of 0.70 s.
            double period = 2 * Math.PI / w;
            int column = run + 1;
            // floor(1.98 / 0.628) = 3 and floor(1.98 / 0.702) = 2.
            assertEquals(Math.floor(1.98 / period), cell(table, 1, column), 0);
            assertEquals(0.10, cell(table, 2, column), 0.005);
            assertEquals(1 / period, cell(table, 3, column), 0.006);
            assertEquals(period, cell(table, 4, column), 0.006);
            // Rows 5 and 6 echo the entered frequency and the mass in kg, and each run fills the
            // next column.
            assertEquals(2.00, cell(table, 5, column), 0);
            assertEquals(grams[run] / 1000.0, cell(table, 6, column), 0);
            // The frequency field is rewritten with two decimals.
            assertEquals("2.00", freq.getText().toString());
        }

        click(screen.findViewById(R.id.fmTabTV));
        assertEquals(View.VISIBLE, fm.getVisibility());
        XYSeries points = series(fm, 1);
        // One point per run.
        assertEquals(2, points.getItemCount());
        for (int i = 0; i < 2; i++) {
            double m = grams[i] / 1000.0;
            // x is 1/m, so 5 and 4; y is 20 / (4π² × 0.2) ≈ 2.53, and ≈ 2.03 for 250 g.
            assertEquals(1 / m, points.getX(i), 1e-9);
            // (1/T)^2 = k / (4 pi^2 m)
            assertEquals(K / (4 * Math.PI * Math.PI * m), points.getY(i), 0.01);
        }
        click(screen.findViewById(R.id.fitIV));
        XYSeriesRenderer fit = (XYSeriesRenderer) chart(fm).getXyRenderer().getSeriesRendererAt(2);
        // The slope is K / 4π² ≈ 0.507, and the intercept should be near 0.
        assertEquals(K / (4 * Math.PI * Math.PI), Double.parseDouble(fit.getFittingParamer().get("k1")), 0.01);
        assertEquals(0, Double.parseDouble(fit.getFittingParamer().get("k0")), 0.02);
    }

    @Test
    public void afterAClearOnTheFmTabThatTabOpensAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VibrationActivity.class);
        screen = Robolectric.buildActivity(VibrationActivity.class, intent).setup().get();
        View fmTab = screen.findViewById(R.id.fmTabTV);
        click(fmTab);
        click(screen.findViewById(R.id.clearIV));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A clear made on the fm tab returns the screen to the x-t chart.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.xtChartLayout).getVisibility());

        click(fmTab);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fmChartLayout).getVisibility());
        // Reopening must show the fm chart and mark its tab selected.
        assertTrue(fmTab.isSelected());
    }
}
