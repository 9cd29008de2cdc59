package com.aldelix.cart.activity;

import static com.aldelix.cart.standin.CartStandIn.idleUntil;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.aldelix.cart.standin.CartStandIn;
import com.zenmevex.util.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens an experiment screen as the home screen does and connects the cart stand-in to it. */
final class LabScreens {
    private LabScreens() {
    }

    /** The screen, built with the "Name" and "Summary" extras, once the cart's sensors have reached it. */
    static <T extends BaseActivity> T openConnected(Class<T> screen, int sensorCount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("Name", screen.getSimpleName())
                .putExtra("Summary", "guide");
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        activity.connectDevice(CartStandIn.ADDRESS);
        assertTrue(idleUntil(() -> activity.getConnectedSensors().size() == sensorCount, 8000));
        // The cart's plug-in sequence ends with a stop command: let it pass before a run starts.
        idleUntil(() -> false, 300);
        return activity;
    }
}
