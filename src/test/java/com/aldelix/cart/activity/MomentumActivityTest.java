package com.aldelix.cart.activity;

import static com.aldelix.cart.activity.ChartTouch.chart;
import static com.aldelix.cart.activity.ChartTouch.column;
import static com.aldelix.cart.activity.ChartTouch.select;
import static com.aldelix.cart.standin.CartStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.aldelix.cart.R;
import com.aldelix.cart.standin.CartStandIn;

import java.util.List;

import org.achartengine.model.XYSeries;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MomentumActivityTest {
    private MomentumActivity screen;

    @After
    public void tearDown() {
        CartStandIn.uninstall();
    }

    @Test
    public void burstRunGivesMomentumChangeAndImpulseOfTheBump() {
        CartStandIn cart = CartStandIn.install();
        cart.setForceSensorId(7);
        // 0.6 m/s, then -2.5 N from 0.3 s to 0.5 s: a 0.5 kg cart comes back at -0.4 m/s.
        cart.setMotion(t -> t < 0.3 ? 0.6 * t : t < 0.5 ? 0.6 * t - 2.5 * (t - 0.3) * (t - 0.3) : 0.2 - 0.4 * (t - 0.5),
                t -> t >= 0.3 && t < 0.5 ? -2.5 : 0);
        screen = LabScreens.openConnected(MomentumActivity.class, 7);
        View start = screen.findViewById(R.id.startIV), section = screen.findViewById(R.id.sectionIV);
        View getValue = screen.findViewById(R.id.getValueIV), chartLayout = screen.findViewById(R.id.chartLayout);

        assertTrue(start.isEnabled());
        start.performClick();
        // Index 2500 (1000 ms at 0.4 ms a sample) ends the run.
        assertTrue(idleUntil(start::isEnabled, 10000));
        // Series 1 of the chart is the force, with time in milliseconds.
        XYSeries force = chart(chartLayout).getXyDataset().getSeriesAt(1);
        assertEquals(1000, force.getX(force.getItemCount() - 1), 1e-6);
        // Sample 1000 falls at 400 ms, in the bump: the cart sampled every 0.4 ms (interval code 07).
        assertEquals(400, force.getX(1000), 1e-6);
        assertEquals(-2.5, force.getY(1000), 1e-9);

        section.performClick();
        // Bounds in milliseconds that take in the whole pulse from 300 to 500 ms.
        select(chartLayout, 200, 600);
        getValue.performClick();
        assertEquals(screen.getString(R.string.prompt_input_quality), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.qualityET)).setText("500");
        // On this screen getValue does the calculation itself once a mass is entered.
        getValue.performClick();
        // v0, vk, m, p0, pk, Δp and the impulse ∫F dt.
        assertEquals(List.of("0.60", "-0.40", "500", "0.30", "-0.20", "-0.50", "-0.50"),
                column(screen.findViewById(R.id.tableView), 1, 7));
    }
}
