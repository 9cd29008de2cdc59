/*
 * Helpers shared by the experiment tests. They find the achartengine GraphicalView inside a chart
 * container, convert chart x values to screen pixels, and send a down-move-up gesture that moves a
 * cursor. They also read texts or numbers out of table rows, table columns and chart series.
 */
package com.aldelix.cart.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** What a user does on an experiment screen's chart and reads from its table. */
final class ChartTouch {
    private ChartTouch() {
    }

    /** The chart that GraphicalChart2D put into the screen's chart container. */
    static GraphicalView chart(View chartLayout) {
        // The container's first child is a wrapper whose first child is the chart view; any other
        // nesting fails one of the casts.
        return (GraphicalView) ((ViewGroup) ((ViewGroup) chartLayout).getChildAt(0)).getChildAt(0);
    }

    /** Drags the two cursors of the shown selection to the times from and to. */
    static void select(View chartLayout, double from, double to) {
        GraphicalView view = chart(chartLayout);
        XYMultipleSeriesRenderer r = view.getXyRenderer();
        // The left cursor is moved first and the right one second, each starting from the position
        // the renderer reports for it at that moment.
        drag(view, r.getSelectLeftValue(), from);
        drag(view, r.getSelectRightValue(), to);
    }

    static void drag(GraphicalView view, double fromX, double toX) {
        long t = SystemClock.uptimeMillis();
        // The touch goes 10 px below the top margin, inside the plot area.
        float y = view.getXyRenderer().getMargins()[0] + 10;
        // The down event lands on the cursor's current x so the chart grabs that cursor; the move
        // and up events, 10 ms apart, carry it to the new x.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, screenX(view, fromX), y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, screenX(view, toX), y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, screenX(view, toX), y, 0));
    }

    private static float screenX(GraphicalView view, double x) {
        // Left margin plus the distance from the axis minimum times pixels per unit. With a margin
        // of 50, xMin 0 and 100 px per second, x = 0.51 lands at 101 px.
        return (float) (view.getXyRenderer().getMargins()[1] + (x - view.getxMin()) * view.getXPixelValue());
    }

    /** The texts of cells 1 to columns of a table row; row 0 is the header. */
    static List<String> row(TableLayout table, int row, int columns) {
        List<String> texts = new ArrayList<>();
        for (int column = 1; column <= columns; column++) {
            // Column 0 is skipped, so the list starts at the second cell of the row.
            texts.add(((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString());
        }
        return texts;
    }

    /** The texts of rows 1 to rows of a table column. */
    static List<String> column(TableLayout table, int column, int rows) {
        List<String> texts = new ArrayList<>();
        // Row 0, the header, is skipped; each row must have a TableRow at the given index.
        for (int row = 1; row <= rows; row++) {
            texts.add(((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString());
        }
        return texts;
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
        // Unlike row and column, this counts rows from the first child. Text that is not a number
        // throws NumberFormatException.
        return Double.parseDouble(((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString());
    }
}
