package com.aldelix.cart.activity;

import static com.aldelix.cart.activity.ChartTouch.column;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KineticEnergyActivityTest {
    private KineticEnergyActivity screen;

    @After
    public void tearDown() {
        CartStandIn.uninstall();
    }

    @Test
    public void workOfTheSelectionEqualsTheChangeOfKineticEnergy() {
        CartStandIn cart = CartStandIn.install();
        // 0.5 N pulls a 0.5 kg cart from rest: a = 1 m/s^2. Its first sample past 0.01 m,
        // at t = 0.15 s, is the run's t = 0.
        cart.setMotion(t -> 0.5 * t * t, t -> 0.5);
        screen = LabScreens.openConnected(KineticEnergyActivity.class, 7);
        View start = screen.findViewById(R.id.startIV), calc = screen.findViewById(R.id.calIV);

        // The run goes on asynchronously. idleUntil keeps the main looper running until start is
        // enabled again, which happens once the cart has passed 0.85 m.
        start.performClick();
        // 0.85 m ends the run.
        assertTrue(idleUntil(start::isEnabled, 10000));
        screen.findViewById(R.id.sectionIV).performClick();
        // Samples 0.25 s to 0.85 s of the run: the cart's t = 0.4 s to 1.0 s.
        select(screen.findViewById(R.id.chartLayout), 0.23, 0.87);
        screen.findViewById(R.id.getValueIV).performClick();
        // getValue fills the speeds for the selection and unlocks calc. calc still needs a mass:
        // with an empty field it only shows a toast.
        assertTrue(calc.isEnabled());
        calc.performClick();
        assertEquals(screen.getString(R.string.prompt_input_quality), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.qualityET)).setText("500");
        calc.performClick();
        // v1, v2, F, Δx, Ek1, Ek2, ΔEk, W = F·Δx.
        assertEquals(List.of("0.40", "1.00", "0.50", "0.42", "0.04", "0.25", "0.21", "0.21"),
                column(screen.findViewById(R.id.tableView), 1, 8));
    }

    @Test
    public void zeroTaresTheForce() {
        CartStandIn cart = CartStandIn.install();
        // The cart at rest with 0.3 N on its force sensor.
        cart.setMotion(t -> 0, t -> 0.3);
        screen = LabScreens.openConnected(KineticEnergyActivity.class, 7);
        TextView force = screen.findViewById(R.id.fValueTV);
        assertTrue(idleUntil(() -> force.getText().toString().equals("0.30"), 3000));

        screen.findViewById(R.id.zeroIV).performClick();
        assertTrue(idleUntil(() -> force.getText().toString().equals("0.00"), 3000));
    }
}
