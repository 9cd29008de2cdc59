/*
 * Checks GraphicalChart2D's sections, drawing, export, integral, line deletion, reference line and
 * legend rows. setUp places one chart in a LinearLayout and gives it series 1, "v", a flat line y
 * = 5 sampled at x = 0 to 10. screenX and screenY map values to pixels from the renderer's left
 * and top margins and pixels per unit. render lays the container out at 600 × 400 before drawing
 * the chart into a bitmap.
 */
package com.zenmevex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aldelix.cart.R;
import com.zenmevex.chart.entity.AxisValueInfo;
import com.zenmevex.chart.entity.DrawLinesAdapter;
import com.zenmevex.chart.entity.GraphicalChart2D;
import com.zenmevex.chart.entity.XYValueInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The NATIVE graphics mode makes Robolectric really draw into bitmaps, which the pixel checks
 * need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicalChart2DTest {
    private LinearLayout container;
    private GraphicalChart2D chart;

    @Before
    public void setUp() {
        container = new LinearLayout(RuntimeEnvironment.getApplication());
        chart = new GraphicalChart2D(container, RuntimeEnvironment.getApplication());
        chart.addLine("v", Color.RED, 4, 2);
        chart.upDataAxisValues(new AxisValueInfo(0, 10, 0, 10));
        for (int x = 0; x <= 10; x++) {
            chart.addData(x, 5, 1);
        }
    }

    private float screenX(double x) {
        // margins[1] is the left margin, so x = xMin lands on the plot's left edge.
        return (float) (chart.getxyRenderer().getMargins()[1] + (x - chart.getXAxisMin()) * chart.getXPixelValue());
    }

    private float screenY(double y) {
        // margins[0] is the top margin. Pixel rows grow downwards, so y = yMin lands viewHeight
        // pixels below the top margin.
        return (float) (chart.getxyRenderer().getMargins()[0] + chart.getViewHeight() - (y - chart.getYAxisMin()) * chart.getYPixelValue());
    }

    private Bitmap render() {
        // Measuring and laying out exactly at 600 × 400 gives the view its size before toBitmap
        // draws, so the bitmap is expected to be 600 wide.
        container.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 600, 400);
        return chart.toBitmap();
    }

    private static ArrayList<Double> xs(ArrayList<XYValueInfo> points) {
        ArrayList<Double> xs = new ArrayList<Double>();
        for (XYValueInfo p : points) {
            xs.add(p.getxValue());
        }
        return xs;
    }

    @Test
    public void returnsThePointsInsideTheSelectedSection() {
        // Before a selection area is enabled, no point counts as inside the section.
        assertTrue(chart.getXYInSection(1).isEmpty());
        chart.setSelectionArea(true);
        // Cursors in either order; both bounds count.
        chart.setSelectionValue(7, 3);
        assertEquals("[3.0, 4.0, 5.0, 6.0, 7.0]", xs(chart.getXYInSection(1)).toString());
    }

    @Test
    public void renderedChartShowsTheSeriesColourWhereTheLineRuns() {
        Bitmap bitmap = render();
        assertEquals(600, bitmap.getWidth());
        // This is the pixel row of y = 5. x = 7.5 lies between samples, so the check is on the
        // line drawn between them.
        int lineY = (int) (chart.getxyRenderer().getMargins()[0] + chart.getViewHeight() - 5 * chart.getYPixelValue());
        assertEquals(Color.RED, bitmap.getPixel((int) screenX(7.5), lineY));
        // 30 px higher is off the line, so the red must not fill the plot there.
        assertNotEquals(Color.RED, bitmap.getPixel((int) screenX(7.5), lineY - 30));
    }

    @Test
    public void exportMarksThePointsInsideTheSelectedSection() throws Exception {
        chart.setSelectionArea(true);
        chart.setSelectionValue(7, 3);
        // The flag is private, so it is read by reflection from the points loadData(1) returns for
        // series 1.
        Field inArea = XYValueInfo.class.getDeclaredField("inArea");
        inArea.setAccessible(true);
        ArrayList<XYValueInfo> marked = new ArrayList<XYValueInfo>();
        for (XYValueInfo p : chart.loadData(1)) {
            if (inArea.getBoolean(p)) {
                marked.add(p);
            }
        }
        assertEquals("[3.0, 4.0, 5.0, 6.0, 7.0]", xs(marked).toString());
    }

    @Test
    public void integralOfTheSelectedSectionWhoseBoundsLieOnSamples() {
        chart.setSelectionArea(true);
        chart.setSelectionValue(3, 7);
        // y = 5 from x = 3 to 7.
        assertEquals(20, chart.calIntegral(1), 1e-3);
    }

    @Test
    public void deletingALineAndItsFitByNameKeepsTheOtherLines() {
        // The series are now 0, 1 "v", 2 "fit" and 3 "w". Deleting "v" and "fit" leaves two, with
        // "w" moved to index 1.
        chart.addFitLine("fit", Color.BLUE, 0, 1, true);
        chart.addLine("w", Color.GREEN, true);
        chart.delLineByNames(new ArrayList<String>(Arrays.asList("v", "fit")), "");
        assertEquals(2, chart.getSeriesCount());
        assertEquals("w", chart.getSeriesAt(1).getTitle());
    }

    @Test
    public void horizontalReferenceLineShowsAtItsValue() {
        chart.setReferenceXYState(false, true);
        chart.setReferenceValue(0, 0.4f);
        Bitmap bitmap = render();
        // The 1 px line may spread over two rows.
        boolean red = false;
        // Checks the line's row and the rows on either side at x = 2.5.
        for (int row = Math.round(screenY(0.4)) - 1; row <= Math.round(screenY(0.4)) + 1; row++) {
            int c = bitmap.getPixel((int) screenX(2.5), row);
            // Red at 255 with green under 160 accepts a pixel blended by anti-aliasing as long as
            // it is still mostly the line colour.
            red |= Color.red(c) == 255 && Color.green(c) < 160;
        }
        assertTrue(red);
    }

    @Test
    public void legendRowReusedForALineWithoutLineSampleDropsTheOldSample() {
        chart.addLine("w", Color.GREEN, true);
        chart.getSeriesRendererAt(2).setLineStyle(-1);
        DrawLinesAdapter adapter = new DrawLinesAdapter(RuntimeEnvironment.getApplication(), chart.getxyRenderer());
        // Row 0 is built fresh and shows one line sample in lineLayout.
        View row = adapter.getView(0, null, container);
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.lineLayout)).getChildCount());
        // Passing that row back as convertView for position 1 reuses it. The sample left from row
        // 0 must be removed for a renderer whose line style is -1.
        row = adapter.getView(1, row, container);
        assertEquals(0, ((ViewGroup) row.findViewById(R.id.lineLayout)).getChildCount());
    }
}
