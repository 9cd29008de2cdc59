/*
 * Provides shared steps for the work-and-speed screen tests, which take the screen and view ids as
 * arguments and keep no state. x and reach replay the cart's sampling (sample k at k × STEP,
 * rounded to 0.1 mm), so a test can predict from its own position function which samples the
 * screen uses. run drives a run to its end, and cell and number read the table by row and column.
 * slope gives the least-squares fit to compare with the screen's, and share reads back the file
 * the screen shares.
 */
package com.aldelix.cart.activity;

import static com.aldelix.cart.standin.CartStandIn.idleUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.aldelix.cart.LabConsts;
import com.aldelix.cart.R;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.DoubleUnaryOperator;

/** Steps that the work-and-speed screens' tests share: a run, the table, the charts, the shared file. */
final class WorkSpeedSteps {
    /** The cart's sample interval on these screens ("05"). */
    static final double STEP = 0.05;

    private WorkSpeedSteps() {
    }

    /** The position that the cart reports (0.1 mm steps) at sample k of a run. */
    static double x(DoubleUnaryOperator position, int k) {
        // The rounding works in tenths of a millimetre: 0.07255 m gives round(725.5) = 726, so
        // 0.0726. reach compares these rounded values.
        return Math.round(position.applyAsDouble(k * STEP) * 10000) / 10000.0;
    }

    /** The first sample of a run at or past the distance; reach(position, 0.01) is the screens' time 0. */
    static int reach(DoubleUnaryOperator position, double distance) {
        int k = 0;
        // Returns 0 when x(0) is already at or past the distance. The loop never ends for a
        // distance the motion never reaches (the stopping run's curve never passes 0.4 m), so
        // callers pass only distances that are reached.
        while (x(position, k) < distance) {
            k++;
        }
        return k;
    }

    /** Starts a run with the start button and waits until the screen has stopped it at its limit. */
    static void run(Activity screen, int startId) {
        View start = screen.findViewById(startId);
        // The start button must be enabled before the click and disabled by it. Its coming back
        // enabled marks the screen having stopped the run, which must happen within 15000 or the
        // test fails.
        assertTrue(start.isEnabled());
        start.performClick();
        assertFalse(start.isEnabled());
        assertTrue(idleUntil(start::isEnabled, 15000));
    }

    /** The text of a table cell (row and column 0 are the titles). */
    static String cell(Activity screen, int tableId, int row, int column) {
        // For an index past the last child, ViewGroup.getChildAt returns null, so the call fails
        // with a NullPointerException rather than returning "".
        TableRow tableRow = (TableRow) ((TableLayout) screen.findViewById(tableId)).getChildAt(row);
        return ((TextView) tableRow.getChildAt(column)).getText().toString();
    }

    /** The number in a table cell. */
    static double number(Activity screen, int tableId, int row, int column) {
        // An empty cell throws NumberFormatException, so cells that may be empty are read with
        // cell.
        return Double.parseDouble(cell(screen, tableId, row, column));
    }


    /** Least-squares slope of y against x. */
    static double slope(double[] x, double[] y) {
        // Works in two passes, the means first and then the centred sums. For x = {1, 2, 3} and y
        // = {2, 4, 6}: mx = 2, my = 4, sxy = 4 and sxx = 2, so the slope is 2. When every x is
        // equal, sxx is 0 and the result is NaN or infinite; y must be at least as long as x.
        double mx = 0, my = 0, sxy = 0, sxx = 0;
        for (int i = 0; i < x.length; i++) {
            mx += x[i] / x.length;
            my += y[i] / x.length;
        }
        for (int i = 0; i < x.length; i++) {
            sxy += (x[i] - mx) * (y[i] - my);
            sxx += (x[i] - mx) * (x[i] - mx);
        }
        return sxy / sxx;
    }

    /** Presses share and reads the lines of the CSV file that the screen offers (named by its content URI). */
    static List<String> share(Activity screen) throws IOException {
        // Robolectric records the chooser the click starts, and getNextStartedActivity takes it
        // off the queue. If nothing was started it gives null, and the next line throws. The
        // wrapped ACTION_SEND carries the file's URI, whose last path segment is used as a file
        // name inside LabConsts.getDataFilePath().
        screen.findViewById(R.id.shareIV).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(Intent.ACTION_SEND.equals(send.getAction()));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        return Files.readAllLines(Paths.get(LabConsts.getDataFilePath(), uri.getLastPathSegment()));
    }
}
