/*
 * Boots the app's launcher activity under Robolectric with CartStandIn installed and renders its
 * window into a 1280 by 800 bitmap that is written out as a PNG. It then walks the home table and
 * prints each group name, followed by the name and summary of each of its experiments.
 */
package com.aldelix.cart;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.aldelix.cart.standin.CartStandIn;
import com.aldelix.cart.view.HomeExpTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does, on Robolectric: the manifest's application (LabApplication),
 * then the activity of the manifest's launcher intent, with the cart stand-in paired. Saves the
 * screen to target/screens/home.png and prints the experiments it lists. Not a test: run it with
 * mvn -B -ntp test -Dtest=StartHome
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartHome {

    @Test
    public void start() throws Exception {
        // Installed before the launch intent is resolved, so the activity already finds the paired
        // cart while it starts; the finally block removes it even when starting fails.
        CartStandIn.install();
        try {
            // The package manager supplies the launch intent from the manifest's launcher entry,
            // so no activity class is named here.
            start(RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        } finally {
            CartStandIn.uninstall();
        }
    }

    private void start(Intent launch) throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName()
                + "; paired: " + CartStandIn.NAME + " " + CartStandIn.ADDRESS);
        // setup() carries the activity through create, start and resume, so its layout is in the
        // window before it is drawn.
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        View screen = home.getWindow().getDecorView();
        // A decor view that is not attached to a real window has no size, so it is measured and
        // laid out at exactly 1280 by 800 px, which matches the w1280dp-h800dp mdpi qualifiers;
        // without this the draw would leave the bitmap empty.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1280, 800);
        Bitmap bitmap = Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Surefire runs in target/device-root and names the project folder in "basedir".
        File png = new File(System.getProperty("basedir", "."), "target/screens/home.png");
        // Creates target/screens when it is missing; the result of mkdirs is ignored, and a
        // failure shows up when the stream opens.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + home.getClass().getName() + "; screen saved to " + png.getAbsolutePath());

        HomeExpTable table = home.findViewById(R.id.homeExpTable);
        // A row's first child holds the group name only on that group's first row and is empty on
        // the others; the remaining children are experiment cells, each with a name and a summary
        // text.
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            String group = ((TextView) row.getChildAt(0)).getText().toString();
            if (!group.isEmpty()) {
                System.out.println(group);
            }
            for (int c = 1; c < row.getChildCount(); c++) {
                System.out.println("    " + ((TextView) row.getChildAt(c).findViewById(R.id.nameTV)).getText()
                        + " (" + ((TextView) row.getChildAt(c).findViewById(R.id.summaryTV)).getText() + ")");
            }
        }
        // The one check: the launch must have filled the home table with at least one row.
        assertTrue(table.getChildCount() > 0);
    }
}
