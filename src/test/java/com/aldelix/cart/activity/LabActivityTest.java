package com.aldelix.cart.activity;

import static com.aldelix.cart.standin.CartStandIn.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.print.PrintJob;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TableRow;
import android.widget.TextView;

import com.aldelix.cart.LabConsts;
import com.aldelix.cart.R;
import com.aldelix.cart.entity.ExperimentInfo;
import com.aldelix.cart.standin.CartStandIn;
import com.aldelix.cart.view.HomeExpTable;
import com.zenmevex.chart.entity.XYValueInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LabActivityTest.CapturingPrintManager.class)
public class LabActivityTest {

    /** Keeps the adapter that PdfActivity hands to the print system. */
    @Implements(PrintManager.class)
    public static class CapturingPrintManager {
        /**
         * Static, so the test can read it after the screen's click. Nothing clears it between
         * tests, so a test resets it first.
         */
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            adapter = documentAdapter;
            // Returning no print job is enough here, because the test drives the adapter directly.
            return null;
        }
    }

    private HomeActivity home;

    @Before
    public void setUp() {
        // Marks external storage as mounted before each test. The screenshot and share tests read
        // their files back from the LabConsts paths.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        CartStandIn.uninstall();
    }

    /** Taps the experiment on the home screen and builds the screen that it starts. */
    private LabActivity open(String expID) throws Exception {
        // The home screen is built only once per test, so screenshotIsListedInTheDataWindow can
        // open its data window after the experiment screen has written a file.
        if (home == null) {
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        }
        String name = HomeActivity.cartInfo.getExpByID(expID).getName();
        HomeExpTable table = home.findViewById(R.id.homeExpTable);
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            // Column 0 is skipped. Every later cell whose name matches the experiment is clicked.
            for (int c = 1; c < row.getChildCount(); c++) {
                if (((TextView) row.getChildAt(c).findViewById(R.id.nameTV)).getText().toString().equals(name)) {
                    row.getChildAt(c).performClick();
                }
            }
        }
        // The click only records the started intent. The screen is then built from that intent's
        // class name, so each experiment gets the class and extras that the home screen chose.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return (LabActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(LabActivity.class), intent).setup().get();
    }

    /** The motion screen with the cart stand-in connected. */
    private static MotionAvgSpeedActivity connectedMotionScreen() {
        CartStandIn.install();
        return LabScreens.openConnected(MotionAvgSpeedActivity.class, 7);
    }

    /**
     * The length of the first share-data column, or 0 while the share data is empty.
     */
    private static int recorded(LabActivity screen) {
        return screen.getShareData().isEmpty() ? 0 : screen.getShareData().values().iterator().next().size();
    }

    @Test
    public void tappingAnExperimentOpensItsScreenWithNameAndSummary() throws Exception {
        // Covers ID_1 to ID_13. Opening the guide asset throws if the PDF named after the summary
        // is missing, and that fails the test.
        for (int i = 1; i <= 13; i++) {
            ExperimentInfo info = HomeActivity.cartInfo.getExpByID("ID_" + i);
            LabActivity screen = open(info.getExpID());
            assertEquals(info.getClassName(), screen.getClass().getName());
            assertEquals(info.getName(), ((TextView) screen.findViewById(R.id.titleTV)).getText().toString());
            assertEquals(info.getSummary(), ((TextView) screen.findViewById(R.id.summaryTV)).getText().toString());
            screen.getAssets().open("pdf_en/" + info.getSummary() + "en.pdf").close();
        }
    }

    @Test
    public void startAndStopRunTheCart() throws Exception {
        MotionAvgSpeedActivity screen = connectedMotionScreen();
        screen.findViewById(R.id.startIV).performClick();
        assertTrue(screen.isStartLoad);

        // The cart streams only after the start command: the screen records from 0.01 m on.
        assertTrue(idleUntil(() -> recorded(screen) > 5, 5000));

        screen.findViewById(R.id.stopIV).performClick();
        assertFalse(screen.isStartLoad);
        // The condition is never true, so idleUntil simply lets the looper run for 500 ms and any
        // frames still in flight arrive. A second 300 ms wait must add no samples.
        idleUntil(() -> false, 500);
        int count = recorded(screen);
        idleUntil(() -> false, 300);
        assertEquals(count, recorded(screen));
    }

    @Test
    public void clearPromptClearsOnlyOnConfirm() throws Exception {
        LabActivity screen = open("ID_1");
        View section = screen.findViewById(R.id.sectionIV);
        section.performClick();
        assertTrue(section.isSelected());

        screen.findViewById(R.id.clearIV).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the clear prompt must keep the selection mode. Only the positive button
        // clears it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work that the dialog button posted before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(section.isSelected());

        screen.findViewById(R.id.clearIV).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(section.isSelected());
    }

    @Test
    public void screenshotIsListedInTheDataWindow() throws Exception {
        LabActivity screen = open("ID_1");
        screen.findViewById(R.id.screenshotIV).performClick();
        // The shot must be the only file in the screenshot folder, and it must be a non-empty PNG.
        File[] shots = new File(LabConsts.getScreenShotPath()).listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().endsWith(".png") && shots[0].length() > 0);

        // The home screen's data window lists the same single file.
        home.findViewById(R.id.dataLayout).performClick();
        assertEquals(1, ((GridView) home.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    @Test
    public void shareSendsTheRunAsCsv() throws Exception {
        MotionAvgSpeedActivity screen = connectedMotionScreen();
        screen.findViewById(R.id.shareIV).performClick();
        // With nothing recorded, share starts no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.startIV).performClick();
        assertTrue(idleUntil(() -> recorded(screen) > 5, 5000));
        screen.findViewById(R.id.stopIV).performClick();
        screen.findViewById(R.id.shareIV).performClick();
        // Share starts a chooser, and the ACTION_SEND intent is wrapped in its EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        File[] files = new File(LabConsts.getDataFilePath()).listFiles();
        assertEquals(1, files.length);
        assertEquals("content", uri.getScheme());
        // The stream is a content URI whose last segment is the single CSV file written to the
        // data folder.
        assertEquals(files[0].getName(), uri.getLastPathSegment());
        List<String> csv = Files.readAllLines(files[0].toPath());
        assertEquals(screen.getString(R.string.shareDataIndex) + "," + screen.getString(R.string.shareDataTime)
                + "," + screen.getString(R.string.shareDataMotion), csv.get(0));
        // The header joins the index, time and motion labels with commas. Rows start at index 1
        // and time 0.0.
        assertTrue(csv.get(1).startsWith("1,0.0,"));

        // A cleared run is not shared any more.
        screen.findViewById(R.id.clearIV).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.shareIV).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void pdfShowsTheGuideAndPrintsIt() throws Exception {
        LabActivity screen = open("ID_1");
        String summary = HomeActivity.cartInfo.getExpByID("ID_1").getSummary();
        screen.findViewById(R.id.pdfIV).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), intent.getComponent().getClassName());
        PdfActivity pdf = Robolectric.buildActivity(PdfActivity.class, intent).setup().get();

        String asset = "pdf_en/" + summary + "en.pdf";
        WebView webView = pdf.findViewById(R.id.webView);
        // The guide opens in the bundled pdf.js viewer, and the asset URL is passed URI-encoded as
        // its file parameter.
        assertEquals("file:///android_asset/pdfjs/web/viewer.html?file=" + Uri.encode("file:///android_asset/" + asset),
                shadowOf(webView).getLastLoadedUrl());
        pdf.getAssets().open("pdfjs/web/viewer.html").close();
        byte[] guide;
        try (InputStream in = pdf.getAssets().open(asset)) {
            guide = in.readAllBytes();
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Cleared so that an adapter kept from an earlier test cannot satisfy the check below.
        CapturingPrintManager.adapter = null;
        pdf.findViewById(R.id.print).performClick();
        assertNotNull(CapturingPrintManager.adapter);
        File out = File.createTempFile("print", ".pdf");
        List<PageRange[]> written = new ArrayList<>();
        // The adapter closes its output; closing the descriptor again fails under Robolectric.
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_WRITE_ONLY);
        // Asks for all pages. The callback must fire exactly once, and the file must hold the
        // guide's bytes unchanged.
        CapturingPrintManager.adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, fd, new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        written.add(pages);
                    }
                });
        assertEquals(1, written.size());
        assertArrayEquals(guide, Files.readAllBytes(out.toPath()));
    }

    @Test
    public void valueRulesOfTheScreens() throws Exception {
        LabActivity screen = open("ID_1");
        // A value that rounds to zero at two decimals comes back as 0.0 rather than −0.0, and
        // −1.235 comes back as −1.24.
        assertEquals(0.0, screen.processNegativeZero(-0.004), 0);
        assertEquals(-1.24, screen.processNegativeZero(-1.235), 1e-12);
        assertEquals("", screen.processKNegativeZero(null));
        // The string form drops the sign of a zero with either decimal separator, keeps a non-zero
        // negative, and maps null to an empty string.
        assertEquals("0,0000", screen.processKNegativeZero("-0,0000"));
        assertEquals("-0.0100", screen.processKNegativeZero("-0.0100"));
        // Impulse and distance: the area under the points, or MIN_VALUE below two points.
        ArrayList<XYValueInfo> points = new ArrayList<>();
        points.add(new XYValueInfo(0, 1));
        assertEquals(Double.MIN_VALUE, screen.getIntegralValue(points), 0);
        points.add(new XYValueInfo(2, 3));
        points.add(new XYValueInfo(3, -1));
        // The trapezoid rule with signed areas: (1+3)/2·2 = 4 plus (3−1)/2·1 = 1 gives 5.
        assertEquals(5.0, screen.getIntegralValue(points), 1e-12);
    }
}
