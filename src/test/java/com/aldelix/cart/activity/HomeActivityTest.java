/*
 * Tests the home screen built from HomeActivity.cartInfo. It covers the experiment table and its
 * groups, a fallback menu for an unsupported language, starting an experiment and reopening it
 * from history, and the settings switch with its outside-touch close. It also covers the
 * screenshot window, which lists, previews, pages and deletes images. setUp builds a fresh
 * HomeActivity for each test, and tests that change the locale or LabConstant restore them in a
 * finally block.
 */
package com.aldelix.cart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.aldelix.cart.LabConsts;
import com.aldelix.cart.R;
import com.aldelix.cart.entity.ExperimentInfo;
import com.aldelix.cart.entity.GroupInfo;
import com.aldelix.cart.standin.CartStandIn;
import com.aldelix.cart.view.HomeExpTable;
import com.zenmevex.util.LabConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity activity;

    @Before
    public void setUp() {
        // setup() runs the activity to resumed, so the table is already filled when a test starts.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        CartStandIn.uninstall();
    }

    /** The cells of the home table, in order; each group's first row starts with its name. */
    private List<View> cells(List<String> shown) {
        HomeExpTable table = activity.findViewById(R.id.homeExpTable);
        List<View> cells = new ArrayList<>();
        // Adds group markers and names to shown in the same order that expected is built in, so
        // the two lists can be compared whole.
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            String group = ((TextView) row.getChildAt(0)).getText().toString();
            if (!group.isEmpty()) {
                shown.add("[" + group + "]");
            }
            for (int c = 1; c < row.getChildCount(); c++) {
                cells.add(row.getChildAt(c));
                shown.add(((TextView) row.getChildAt(c).findViewById(R.id.nameTV)).getText().toString());
            }
        }
        return cells;
    }

    @Test
    public void homeListsEveryExperimentByGroup() {
        List<String> expected = new ArrayList<>();
        // Built from the same cartInfo the screen reads: a bracketed group name followed by the
        // names of that group's experiments.
        for (int g = 0; g < HomeActivity.cartInfo.getGroupCount(); g++) {
            GroupInfo group = HomeActivity.cartInfo.getGroupByIndex(g);
            expected.add("[" + group.getGroupName() + "]");
            for (String id : group.getExpIDList()) {
                expected.add(HomeActivity.cartInfo.getExpByID(id).getName());
            }
        }
        List<String> shown = new ArrayList<>();
        // 13 cells, with the markers at positions 0, 5 and 12 of expected: 4 Kinematics
        // experiments, 6 Dynamics and 3 Oscillation.
        assertEquals(13, cells(shown).size());
        assertEquals(Arrays.asList("[Kinematics]", "[Dynamics]", "[Oscillation]"),
                Arrays.asList(expected.get(0), expected.get(5), expected.get(12)));
        assertEquals(expected, shown);
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.versionTV)).getText().toString());
        // A reload shows the same cells, not a second set below them.
        ((HomeExpTable) activity.findViewById(R.id.homeExpTable)).updateTableView(HomeActivity.cartInfo);
        assertEquals(13, cells(new ArrayList<String>()).size());
    }

    @Test
    public void aLanguageWithoutItsOwnMenuGetsTheEnglishOne() {
        Locale locale = Locale.getDefault();
        // German is set before the activity is built, so the menu is chosen for that locale; the
        // finally block puts the old default back for later tests.
        Locale.setDefault(Locale.GERMAN);
        try {
            activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        } finally {
            Locale.setDefault(locale);
        }
        // Still 13 cells, taken from the English menu.
        assertEquals(13, cells(new ArrayList<String>()).size());
    }

    @Test
    public void openingAnExperimentStartsItAndAddsItToHistory() {
        // The sixth cell in table order must belong to the experiment with id ID_6.
        ExperimentInfo info = HomeActivity.cartInfo.getExpByID("ID_6");
        cells(new ArrayList<String>()).get(5).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // one started from history.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(info.getClassName(), started.getComponent().getClassName());
        assertEquals(info.getName(), started.getStringExtra("Name"));
        assertEquals(info.getSummary(), started.getStringExtra("Summary"));

        activity.findViewById(R.id.historyLayout).performClick();
        ListView history = activity.findViewById(R.id.historyListView);
        // Opening one experiment leaves exactly one history entry.
        assertEquals(1, history.getAdapter().getCount());
        // getView builds the row fresh, without a recycled view, so its name can be read.
        View row = history.getAdapter().getView(0, null, history);
        assertEquals(info.getName(), ((TextView) row.findViewById(R.id.nameTV)).getText().toString());
        // Clicking the entry must start the same experiment class with the same summary extra.
        history.performItemClick(null, 0, 0);
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(info.getClassName(), again.getComponent().getClassName());
        assertEquals(info.getSummary(), again.getStringExtra("Summary"));
    }

    @Test
    public void settingsSwitchSetsLimitAndOutsideTouchCloses() {
        // The static flag is saved here and restored in finally, because the switch changes it for
        // every later test too.
        boolean limit = LabConstant.isEnableLimit;
        activity.findViewById(R.id.settingImg).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        LabSettingActivity settings = Robolectric.buildActivity(LabSettingActivity.class, intent).setup().get();
        try {
            ((Switch) settings.findViewById(R.id.limit_switch)).performClick();
            // One click flips the flag, whatever it was before.
            assertEquals(!limit, LabConstant.isEnableLimit);

            View root = settings.findViewById(R.id.root_view);
            // A touch at (1, 1), inside the root view, leaves settings open; one 5 px to the right
            // of the root's width finishes the activity.
            settings.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            assertFalse(settings.isFinishing());
            settings.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, root.getWidth() + 5, 1, 0));
            assertTrue(settings.isFinishing());
        } finally {
            LabConstant.isEnableLimit = limit;
        }
    }

    @Test
    public void dataWindowListsOpensAndDeletesScreenshots() throws Exception {
        // Storage is marked mounted before the files are written under the screenshot path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File[] shots = new File[3];
        for (int i = 0; i < shots.length; i++) {
            shots[i] = new File(LabConsts.getScreenShotPath(), "shot" + i + ".png");
            // Empty files are enough, because only their presence is counted.
            new FileOutputStream(shots[i]).close();
        }
        activity.findViewById(R.id.dataLayout).performClick();
        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(3, grid.getAdapter().getCount());
        // Three shots fit on one page, so the pager reads 1/1.
        assertEquals("1/1", ((TextView) activity.findViewById(R.id.pageTV)).getText().toString());

        // Tapping the second image passes all three paths and opens the preview at index 1.
        grid.performItemClick(null, 1, 1);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        ArrayList<?> images = (ArrayList<?>) preview.getSerializableExtra("image");
        assertEquals(3, images.size());
        ImagePreActivity pre = Robolectric.buildActivity(ImagePreActivity.class, preview).setup().get();
        ViewGroup banner = pre.findViewById(R.id.viewPager);
        // The viewPager id is used twice: for the banner in the layout and for the pager inside
        // the banner's first child.
        ViewPager pager = ((ViewGroup) banner.getChildAt(0)).findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());

        // Edit mode turns a tap into a selection: the first image is marked and deleted, leaving 2
        // in the grid, with its file gone and the second file still present.
        activity.findViewById(R.id.editImageTV).performClick();
        grid.performItemClick(null, 0, 0);
        activity.findViewById(R.id.deleteImageTV).performClick();
        assertEquals(2, grid.getAdapter().getCount());
        assertFalse(new File((String) images.get(0)).exists());
        assertTrue(new File((String) images.get(1)).exists());
    }

    @Test
    public void dataWindowPagesEightShotsAtATime() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Nine shots at eight per page make two pages, the second holding one shot.
        for (int i = 0; i < 9; i++) {
            new FileOutputStream(new File(LabConsts.getScreenShotPath(), "shot" + i + ".png")).close();
        }
        activity.findViewById(R.id.dataLayout).performClick();
        GridView grid = activity.findViewById(R.id.gridView);
        TextView pageTV = activity.findViewById(R.id.pageTV);
        assertEquals(8, grid.getAdapter().getCount());
        // Left on the first page keeps 1/2, and two rights end on 2/2, so paging stops at both
        // ends.
        activity.findViewById(R.id.leftIV).performClick();
        assertEquals("1/2", pageTV.getText().toString());
        activity.findViewById(R.id.rightIV).performClick();
        activity.findViewById(R.id.rightIV).performClick();
        assertEquals("2/2", pageTV.getText().toString());
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // The only item on page 2 goes out as position 8, its index across all pages: (2 − 1) × 8
        // + 0.
        assertEquals(8, shadowOf(activity).getNextStartedActivity().getIntExtra("position", -1));
    }
}
