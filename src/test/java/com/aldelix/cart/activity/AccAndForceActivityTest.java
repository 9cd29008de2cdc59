/*
 * Drives the acceleration-and-force screen with CartStandIn as the cart. Each run sets a motion
 * and a force, starts recording and waits for the run to end; a section of the recorded chart is
 * then selected and turned into a table row. Mode A fits force against acceleration, whose slope
 * is the mass. Mode B fits acceleration against the mass and against its reciprocal. Rows are
 * appended in run order, so the asserts on rows 1 and 2 depend on the runs being made in sequence.
 */
package com.aldelix.cart.activity;

import static com.aldelix.cart.activity.ChartTouch.row;
import static com.aldelix.cart.activity.ChartTouch.chart;
import static com.aldelix.cart.activity.ChartTouch.select;
import static com.aldelix.cart.standin.CartStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldelix.cart.R;
import com.aldelix.cart.standin.CartStandIn;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccAndForceActivityTest {
    private CartStandIn cart;
    private AccAndForceActivity screen;

    @Before
    public void setUp() {
        cart = CartStandIn.install();
        // Each test gets a freshly opened screen that is already connected to the installed cart.
        screen = LabScreens.openConnected(AccAndForceActivity.class, 7);
    }

    @After
    public void tearDown() {
        CartStandIn.uninstall();
    }

    /**
     * A run of the cart from rest with acceleration a under force f, until 0.85 m ends it. The
     * record starts at the first sample past 0.01 m: t = 0.1 s for a = 2.5, 0.15 s for a = 1.25 or 1.
     */
    private void run(int startId, double a, double f) {
        // Position x = a t²/2 under a constant force f. With a = 2.5 the 0.85 m limit comes at t =
        // √0.68 ≈ 0.82 s; with a = 1.25 it comes at about 1.17 s.
        cart.setMotion(t -> a / 2 * t * t, t -> f);
        View start = screen.findViewById(startId);
        start.performClick();
        // The start button is enabled again only once the run is over. The 10 s wait also covers
        // the a = 1 run, which reaches 0.85 m at about 1.30 s.
        assertTrue(idleUntil(start::isEnabled, 10000));
        // Frames that were on their way when the run stopped pass before the next start.
        idleUntil(() -> false, 300);
    }

    /** Selects the run's samples from 0.15 s to 0.55 s and takes their values. */
    private void getValue(int sectionId, int chartId, int getValueId) {
        screen.findViewById(sectionId).performClick();
        // The cursors go 0.02 s outside the first and last wanted samples, so the rounding of
        // their pixel positions cannot drop either end.
        select(screen.findViewById(chartId), 0.13, 0.57);
        screen.findViewById(getValueId).performClick();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void modeAFitsForceAgainstAcceleration() {
        ((EditText) screen.findViewById(R.id.aQualityET)).setText("200");
        // The mass was typed before the first run and never changes in this test, so both rows
        // carry 200.
        run(R.id.startAIV, 2.5, 0.5);
        screen.findViewById(R.id.sectionAIV).performClick();
        // No sample lies between 0.51 s and 0.54 s.
        select(screen.findViewById(R.id.aftChartLayout), 0.51, 0.54);
        screen.findViewById(R.id.getValueAIV).performClick();
        // An empty selection is refused with the section prompt and adds no row, which is why the
        // first run's values still land in row 1.
        assertEquals(screen.getString(R.string.prompt_section), ShadowToast.getTextOfLatestToast());
        select(screen.findViewById(R.id.aftChartLayout), 0.13, 0.57);
        screen.findViewById(R.id.getValueAIV).performClick();

        // This second run starts from the section selected for the first one, and getValue selects
        // again before taking its values.
        run(R.id.startAIV, 1.25, 0.25);
        getValue(R.id.sectionAIV, R.id.aftChartLayout, R.id.getValueAIV);
        // v0, v1, F, a = (v1 - v0)/Δt, m from t = 0.25 s to 0.65 s of the first run, 0.3 s to 0.7 s of the second.
        assertEquals(List.of("0.63", "1.63", "0.50", "2.50", "200"), row(screen.findViewById(R.id.aTable), 1, 5));
        assertEquals(List.of("0.38", "0.88", "0.25", "1.25", "200"), row(screen.findViewById(R.id.aTable), 2, 5));

        // The fit uses the rows collected above, one point per run: (2.50, 0.50) and (1.25, 0.25).
        screen.findViewById(R.id.afaTabTV).performClick();
        screen.findViewById(R.id.fitAIV).performClick();
        // F = m·a: the slope is the mass, 0.2 kg.
        assertEquals("0.2000", text(R.id.akTV));
    }

    @Test
    public void modeBFitsAccelerationAgainstMass() {
        // Mode B is chosen before the first run, so both runs land in the B table.
        screen.findViewById(R.id.bTypeRB).performClick();
        EditText mass = screen.findViewById(R.id.bQualityET);
        run(R.id.startBIV, 2.5, 0.5);
        // The mass is typed after the run but before the values are taken, so each row records
        // whatever the field holds at that moment: 200 for the first row, 500 for the second.
        mass.setText("200");
        getValue(R.id.sectionBIV, R.id.bftChartLayout, R.id.getValueBIV);
        run(R.id.startBIV, 1.0, 0.5);
        mass.setText("500");
        getValue(R.id.sectionBIV, R.id.bftChartLayout, R.id.getValueBIV);
        // The last column is 1/m per gram: 1/200 = 0.0050 and 1/500 = 0.0020. The a = 1.0 run
        // records from 0.15 s, so v0 = 1.0 × 0.3 = 0.30 and v1 = 1.0 × 0.7 = 0.70.
        assertEquals(List.of("0.63", "1.63", "0.50", "2.50", "200", "0.0050"), row(screen.findViewById(R.id.bTable), 1, 6));
        assertEquals(List.of("0.30", "0.70", "0.50", "1.00", "500", "0.0020"), row(screen.findViewById(R.id.bTable), 2, 6));

        // a = F/m: a = 1/(k0 + k1·m) with k1 = 1/(1000 F) per gram, and a = k·(1/m) with k = 1000 F.
        screen.findViewById(R.id.bamTabTV).performClick();
        screen.findViewById(R.id.fitBIV).performClick();
        // The renderer of series 2 carries the fit's parameters. With F = 0.5 N, k1 = 1/(1000 ×
        // 0.5) = 0.0020.
        assertEquals("0.0020", chart(screen.findViewById(R.id.bamChartLayout)).getXyRenderer()
                .getSeriesRendererAt(2).getFittingParamer().get("k1"));
        screen.findViewById(R.id.ba1mTabTV).performClick();
        screen.findViewById(R.id.fitBIV).performClick();
        // On the a against 1/m tab the slope is k = 1000 × 0.5 = 500, shown with four decimals.
        assertEquals("500.0000", text(R.id.bkTV));
    }
}
