package com.aldelix.cart.activity;

import static com.aldelix.cart.standin.CartStandIn.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TableRow;
import android.widget.TextView;

import com.aldelix.cart.R;
import com.aldelix.cart.entity.ExperimentInfo;
import com.aldelix.cart.standin.CartStandIn;
import com.aldelix.cart.view.HomeExpTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundCylinderActivityTest {

    private RoundCylinderActivity screen;

    @After
    public void tearDown() {
        CartStandIn.uninstall();
    }

    @Test
    public void openedFromHomeItShowsItsLayoutAndSendsItsCartParametersOnConnect() {
        CartStandIn cart = CartStandIn.install();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // cartInfo is read after the home screen is set up; the experiment's name is what the loop
        // matches tiles by.
        ExperimentInfo info = HomeActivity.cartInfo.getExpByID("ID_13");
        HomeExpTable table = home.findViewById(R.id.homeExpTable);
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            // Column 0 of each row is skipped; a tile's name is read from its nameTV.
            for (int c = 1; c < row.getChildCount(); c++) {
                TextView name = row.getChildAt(c).findViewById(R.id.nameTV);
                if (name.getText().toString().equals(info.getName())) {
                    row.getChildAt(c).performClick();
                }
            }
        }
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(RoundCylinderActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric records started activities rather than launching them, so the screen is
        // built from the captured intent to receive whatever the home screen put in it.
        screen = Robolectric.buildActivity(RoundCylinderActivity.class, started).setup().get();
        assertNotNull(screen.findViewById(R.id.aChartLayout));
        assertEquals(info.getName(), ((TextView) screen.findViewById(R.id.titleTV)).getText().toString());
        assertEquals(info.getSummary(), ((TextView) screen.findViewById(R.id.summaryTV)).getText().toString());

        screen.connectDevice(cart.getAddress());
        // Polls with an 8000 limit and fails if no parameters ever arrive.
        assertTrue(idleUntil(() -> cart.getCartParams() != null, 8000));
        // Trigger 50 (4 bytes), trigger type 0, mode 2, gear 0, smoothing on speed (bit 5), range on
        // force (bit 0), channels motion and speed (bits 1 and 5), then the checksum.
        assertArrayEquals(new byte[]{(byte) 0xD2, 12, 50, 0, 0, 0, 0, 2, 0, 0x20, 0x01, 0x22, 0x55},
                cart.getCartParams());
    }
}
