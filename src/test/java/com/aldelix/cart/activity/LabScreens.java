package com.aldelix.cart.activity;

import static com.aldelix.cart.standin.CartStandIn.idleUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aldelix.cart.standin.CartStandIn;
import com.zenmevex.util.BaseActivity;

import java.util.function.DoubleUnaryOperator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens an experiment screen as the home screen does with the cart stand-in connected; clicks and runs. */
final class LabScreens {
    private LabScreens() {
    }

    /** The screen, built with the "Name" and "Summary" extras, once the cart's sensors have reached it. */
    static <T extends BaseActivity> T openConnected(Class<T> screen, int sensorCount) {
        // The screen reads these extras, so a class name and a fixed summary stand in for the home
        // screen's values.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("Name", screen.getSimpleName())
                .putExtra("Summary", "guide");
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Connecting is asynchronous. The screen is returned only after exactly sensorCount
        // sensors are listed, and after 8 s the assertion fails.
        activity.connectDevice(CartStandIn.ADDRESS);
        assertTrue(idleUntil(() -> activity.getConnectedSensors().size() == sensorCount, 8000));
        // The cart's plug-in sequence ends with a stop command: let it pass before a run starts.
        idleUntil(() -> false, 300);
        return activity;
    }

    /** Position [m] of a cart that passes 0.02 m at t = 0 with speed v0 [m/s] and acceleration a [m/s²]. */
    static DoubleUnaryOperator motion(double v0, double a) {
        // For example, motion(0.5, 0) gives 0.02 m at t = 0 and 0.52 m at t = 1 s.
        return t -> 0.02 + v0 * t + a * t * t / 2;
    }

    /** Clicks a button that the user can press. */
    static void click(View button) {
        assertTrue("enabled", button.isEnabled());
        button.performClick();
        // Idling runs whatever the click posted before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a run and waits until the screen ends it at its distance limit. */
    static void runToLimit(View start, View stop) {
        click(start);
        // The screen disables stop when the run ends at its limit. The helper waits up to 15 s for
        // that.
        assertTrue(idleUntil(() -> !stop.isEnabled(), 15000));
    }

    /** A run that the user stops while the cart stands still: nothing is recorded. */
    static void standingRun(View start, View stop) {
        click(start);
        // A 400 ms run of a cart standing still never passes the 0.01 m start distance, so nothing
        // is recorded.
        idleUntil(() -> false, 400);
        click(stop);
    }

    /** The number that a table cell or readout shows. */
    static double number(View cell) {
        return Double.parseDouble(((TextView) cell).getText().toString());
    }
}
