package com.aldelix.cart.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.aldelix.cart.standin.CartStandIn;

import org.achartengine.model.XYSeries;

/** Reading a screen's charts and tables, and leaving it; ChartTouch and MotionSteps have the gestures. */
final class ScreenSteps {
    private ScreenSteps() {
    }

    /** Leaves the screen as the user does, which stops its poller, then takes the cart away. */
    static void close(Activity screen) {
        if (screen != null) {
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(screen);
        }
        CartStandIn.uninstall();
    }

    static XYSeries series(View chartLayout, int index) {
        return ChartTouch.chart(chartLayout).getXyDataset().getSeriesAt(index);
    }

    /** The x of the last point of a series, or -1 when it is empty. */
    static double lastX(View chartLayout, int index) {
        XYSeries s = series(chartLayout, index);
        return s.getItemCount() == 0 ? -1 : s.getX(s.getItemCount() - 1);
    }

    /** The number in a table cell; row 0 is the first child row. */
    static double cell(TableLayout table, int row, int column) {
        return Double.parseDouble(((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString());
    }
}
