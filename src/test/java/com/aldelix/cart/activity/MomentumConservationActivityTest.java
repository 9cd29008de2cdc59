package com.aldelix.cart.activity;

import static com.aldelix.cart.standin.CartStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.aldelix.cart.R;
import com.aldelix.cart.entity.BluetoothStateInfo;
import com.aldelix.cart.standin.CartStandIn;
import com.aldelix.cart.standin.ShadowCartDevice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.DoubleUnaryOperator;

import org.achartengine.model.XYSeries;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCartDevice.class)
public class MomentumConservationActivityTest {

    private MomentumConservationActivity screen;

    @After
    public void tearDown() {
        CartStandIn.uninstall();
    }

    /**
     * Compares every point with the expected function at that point's time. The message names the
     * time of the point that failed.
     */
    private static void assertLine(XYSeries points, DoubleUnaryOperator expected, double tolerance) {
        for (int k = 0; k < points.getItemCount(); k++) {
            assertEquals("t = " + points.getX(k), expected.applyAsDouble(points.getX(k)), points.getY(k), tolerance);
        }
    }

    private static void connect(BluetoothListActivity list, String name) {
        ListView listView = list.findViewById(R.id.listView);
        assertTrue(idleUntil(() -> listView.getAdapter().getCount() == 2, 3000));
        for (int i = 0; i < 2; i++) {
            BluetoothStateInfo info = (BluetoothStateInfo) listView.getAdapter().getItem(i);
            if (info.getDisplayName().equals(name)) {
                shadowOf(listView).performItemClick(i);
                list.findViewById(R.id.connectTV).performClick();
                // A connect state of 1 marks the chosen cart as connected. Each cart may take up
                // to 8 s.
                assertTrue(idleUntil(() -> info.getConnectState() == 1, 8000));
            }
        }
    }

    @Test
    public void cartAMeetsCartBAtRestAndTheTableGivesMomentumAndEnergyBeforeAndAfter() {
        // Cart A, facing the other way (the screen flips its sign), runs at 0.6 m/s into cart B
        // of half its mass; at tc the elastic collision leaves A at 0.2 m/s and B at 0.8 m/s.
        double tc = 1.005;
        DoubleUnaryOperator xA = t -> t < tc ? 0.6 * t : 0.6 * tc + 0.2 * (t - tc);
        DoubleUnaryOperator xB = t -> t < tc ? 0 : 0.8 * (t - tc);
        CartStandIn a = CartStandIn.install();
        // Cart A's position is negated, so after the screen's flip both carts move forward.
        a.setMotion(t -> -xA.applyAsDouble(t), t -> 0);
        CartStandIn b = CartStandIn.install("cart-0002", "00:11:22:33:44:66");
        b.setMotion(xB, t -> 0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MomentumConservationActivity.class)
                .putExtra("Name", "Momentum conservation").putExtra("Summary", "guide");
        screen = Robolectric.buildActivity(MomentumConservationActivity.class, open).setup().get();

        screen.findViewById(R.id.bluetoothIV).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The screen asks the picker for two carts. The default of 1 would show that the extra was
        // missing.
        assertEquals(2, pick.getIntExtra("CART-COUNT", 1));
        BluetoothListActivity list = Robolectric.buildActivity(BluetoothListActivity.class, pick).setup().get();
        connect(list, CartStandIn.NAME);
        connect(list, "cart-0002");
        TextView cartA = screen.findViewById(R.id.cartAIdTV);
        TextView cartB = screen.findViewById(R.id.cartBIdTV);
        View start = screen.findViewById(R.id.startIV);
        // Seven sensors from each cart, start enabled, and cart B's name shown.
        assertTrue(idleUntil(() -> screen.getConnectedSensors().size() == 14 && start.isEnabled()
                && cartB.getText().length() > 0, 8000));
        assertEquals(CartStandIn.NAME, cartA.getText().toString());
        assertEquals("cart-0002", cartB.getText().toString());
        for (int id : new int[]{R.id.stateAIV, R.id.stateBIV}) {
            ImageView state = screen.findViewById(id);
            // Both state icons must use the online image once the carts are connected.
            assertEquals(R.mipmap.btn_online, shadowOf(state.getDrawable()).getCreatedFromResId());
        }
        screen.findViewById(R.id.bluetoothIV).performClick();
        Intent again = shadowOf(screen).getNextStartedActivity();
        // A second picker visit carries the addresses of the connected carts as CART-A and CART-B.
        assertEquals(a.getAddress(), again.getStringExtra("CART-A"));
        assertEquals(b.getAddress(), again.getStringExtra("CART-B"));
        // The carts' plug-in sequences end with a stop command: let them pass before the run.
        idleUntil(() -> false, 300);

        start.performClick();
        XYSeries vA = ChartTouch.series(screen.findViewById(R.id.vtChartLayout), 1);
        XYSeries vB = ChartTouch.series(screen.findViewById(R.id.vtChartLayout), 2);
        // More than 170 samples a line reach well past the collision at tc.
        assertTrue(idleUntil(() -> vA.getItemCount() > 170 && vB.getItemCount() > 170, 15000));
        screen.findViewById(R.id.stopIV).performClick();
        // Speeds are checked to 1 mm/s and positions to 0.2 mm.
        assertLine(vA, t -> t < tc ? 0.6 : 0.2, 1e-3);
        assertLine(vB, t -> t < tc ? 0 : 0.8, 1e-3);
        assertLine(ChartTouch.series(screen.findViewById(R.id.xtChartLayout), 1), xA, 2e-4);
        assertLine(ChartTouch.series(screen.findViewById(R.id.xtChartLayout), 2), xB, 2e-4);
        // The shared time column has a row for each sample time, as the value columns do.
        LinkedHashMap<String, ArrayList<Double>> shared = screen.getShareData();
        assertEquals(shared.get(screen.getString(R.string.shareDataSpeed1)).size(),
                shared.get(screen.getString(R.string.shareDataTime)).size());

        // The section button shows the selection cursors around the middle of the run.
        screen.findViewById(R.id.sectionIV).performClick();
        screen.findViewById(R.id.getValueIV).performClick();
        TableLayout table = screen.findViewById(R.id.tableView);
        // Row 0 holds cart A's speeds and row 1 cart B's, before and after the collision, taken
        // around the middle of the run.
        assertEquals(List.of("0.60", "0.20"), ChartTouch.row(table, 0, 2));
        assertEquals(List.of("0.00", "0.80"), ChartTouch.row(table, 1, 2));

        ((EditText) screen.findViewById(R.id.qualityBET)).setText("250");
        screen.findViewById(R.id.calIV).performClick();
        // Without cart A's mass the calculation is refused and row 2 stays empty.
        assertEquals(screen.getString(R.string.prompt_cart1_quality), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("", ""), ChartTouch.row(table, 2, 2));
        ((EditText) screen.findViewById(R.id.qualityAET)).setText("500");
        screen.findViewById(R.id.calIV).performClick();
        // Rows: p of A, p of B, total p, Ek of A, Ek of B, total Ek; before and after.
        String[][] expected = {{"0.30", "0.10"}, {"0.00", "0.20"}, {"0.30", "0.30"}, {"0.09", "0.01"},
                {"0.00", "0.08"}, {"0.09", "0.09"}};
        // Rows 2 to 7 follow the expected array, row by row.
        for (int row = 2; row < 8; row++) {
            assertEquals(List.of(expected[row - 2]), ChartTouch.row(table, row, 2));
        }
    }

    @Test
    public void sectionStaysEnabledAfterAVisitToTheXtTab() {
        CartStandIn.install();
        screen = LabScreens.openConnected(MomentumConservationActivity.class, 7);
        View section = screen.findViewById(R.id.sectionIV);
        screen.findViewById(R.id.startIV).performClick();
        screen.findViewById(R.id.stopIV).performClick();
        assertTrue(section.isEnabled());
        screen.findViewById(R.id.xtTabTV).performClick();
        // The x-t tab disables the section button, and going back to the v-t tab enables it again.
        assertFalse(section.isEnabled());
        screen.findViewById(R.id.vtTabTV).performClick();
        assertTrue(section.isEnabled());
    }
}
