package com.aldelix.cart.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.aldelix.cart.standin.CartStandIn;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** What a user does on an experiment screen: buttons, finger drags on a chart, table cells. */
final class ChartSteps {
    private ChartSteps() {
    }

    /** Leaves the screen as the user does (its poller stops), then takes the cart away. */
    static void close(Activity screen) {
        if (screen != null) {
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(screen);
        }
        CartStandIn.uninstall();
    }

    /** Presses a button that the screen has enabled. */
    static void click(View button) {
        assertTrue("enabled", button.isEnabled());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chart that GraphicalChart2D put into a chart container. */
    static GraphicalView chartIn(View container) {
        return (GraphicalView) ((ViewGroup) ((ViewGroup) container).getChildAt(0)).getChildAt(0);
    }

    static XYSeries series(View container, int index) {
        return chartIn(container).getXyDataset().getSeriesAt(index);
    }

    /** The x of the last point of a series, or -1 when it is empty. */
    static double lastX(View container, int index) {
        XYSeries s = series(container, index);
        return s.getItemCount() == 0 ? -1 : s.getX(s.getItemCount() - 1);
    }

    /** A finger moves the shown selection's cursors to the times from and to [s]. */
    static void select(View container, double from, double to) {
        XYMultipleSeriesRenderer r = chartIn(container).getXyRenderer();
        drag(container, r.getSelectLeftValue(), from);
        drag(container, r.getSelectRightValue(), to);
    }

    /** A finger drags near the top of the plot from time from to time to [s]. */
    static void drag(View container, double from, double to) {
        GraphicalView chart = chartIn(container);
        XYMultipleSeriesRenderer r = chart.getXyRenderer();
        float y = r.getMargins()[0] + 5;
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            double x = i == 0 ? from : to;
            float px = (float) (r.getMargins()[1] + (x - r.getXAxisMin()) * r.getXPixelValue());
            MotionEvent event = MotionEvent.obtain(now, now, actions[i], px, y, 0);
            chart.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The number in a table cell; row 0 is the first child row. */
    static double cell(TableLayout table, int row, int column) {
        return Double.parseDouble(((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString());
    }
}
