package com.aldelix.cart.activity;

import static com.aldelix.cart.standin.CartStandIn.idleUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.DoubleUnaryOperator;

import org.achartengine.GraphicalView;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** What a user does on the motion screens: clicks, runs, and finger drags on a chart. */
final class MotionSteps {
    private MotionSteps() {
    }

    /** Position [m] of a cart that passes 0.02 m at t = 0 with speed v0 [m/s] and acceleration a [m/s²]. */
    static DoubleUnaryOperator motion(double v0, double a) {
        return t -> 0.02 + v0 * t + a * t * t / 2;
    }

    /** Clicks a button that the user can press. */
    static void click(View button) {
        assertTrue("enabled", button.isEnabled());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a run and waits until the screen ends it at its distance limit. */
    static void runToLimit(View start, View stop) {
        click(start);
        assertTrue(idleUntil(() -> !stop.isEnabled(), 15000));
    }

    /** A run that the user stops while the cart stands still: nothing is recorded. */
    static void standingRun(View start, View stop) {
        click(start);
        idleUntil(() -> false, 400);
        click(stop);
    }

    /** The chart that GraphicalChart2D puts into a chart container. */
    static GraphicalView chartIn(ViewGroup container) {
        return (GraphicalView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
    }

    /** A finger moves the selection cursors to the times from and to [s]. */
    static void select(GraphicalView chart, double from, double to) {
        XYMultipleSeriesRenderer r = chart.getXyRenderer();
        drag(chart, r.getSelectLeftValue(), from);
        drag(chart, r.getSelectRightValue(), to);
    }

    /** A finger drags along the top of the plot from time from to time to [s]. */
    static void drag(GraphicalView chart, double from, double to) {
        long now = SystemClock.uptimeMillis();
        float y = chart.getXyRenderer().getMargins()[0] + 5;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            MotionEvent event = MotionEvent.obtain(now, now, actions[i], pixel(chart, i == 0 ? from : to), y, 0);
            chart.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static float pixel(GraphicalView chart, double x) {
        XYMultipleSeriesRenderer r = chart.getXyRenderer();
        return (float) (r.getMargins()[1] + (x - r.getXAxisMin()) * r.getXPixelValue());
    }

    /** The number that a table cell or readout shows. */
    static double number(View cell) {
        return Double.parseDouble(((TextView) cell).getText().toString());
    }
}
