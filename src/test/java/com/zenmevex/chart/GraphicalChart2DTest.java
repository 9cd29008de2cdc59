package com.zenmevex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.zenmevex.chart.entity.AxisValueInfo;
import com.zenmevex.chart.entity.GraphicalChart2D;
import com.zenmevex.chart.entity.XYValueInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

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
        return (float) (chart.getxyRenderer().getMargins()[1] + (x - chart.getXAxisMin()) * chart.getXPixelValue());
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
        assertTrue(chart.getXYInSection(1).isEmpty());
        chart.setSelectionArea(true);
        // Cursors in either order; both bounds count.
        chart.setSelectionValue(7, 3);
        assertEquals("[3.0, 4.0, 5.0, 6.0, 7.0]", xs(chart.getXYInSection(1)).toString());
    }

    @Test
    public void renderedChartShowsTheSeriesColourWhereTheLineRuns() {
        container.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 600, 400);
        Bitmap bitmap = chart.toBitmap();
        assertEquals(600, bitmap.getWidth());
        int lineY = (int) (chart.getxyRenderer().getMargins()[0] + chart.getViewHeight() - 5 * chart.getYPixelValue());
        assertEquals(Color.RED, bitmap.getPixel((int) screenX(7.5), lineY));
        assertNotEquals(Color.RED, bitmap.getPixel((int) screenX(7.5), lineY - 30));
    }
}
