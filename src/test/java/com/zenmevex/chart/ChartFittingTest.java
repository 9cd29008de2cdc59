/*
 * Fits known curves through GraphicalChart2D and CurveFittingManger under Robolectric. setUp
 * builds a chart with a data line and a fit line. Each fit test passes ten exact points to a fit
 * method along with the fit line's index 2, then reads the coefficients as strings from that
 * line's renderer through assertK. The sine test instead fills the data line, selects a section
 * and fits it with SinLine directly, reading the map SinLine returns.
 */
package com.zenmevex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.LinearLayout;

import com.zenmevex.chart.entity.GraphicalChart2D;
import com.zenmevex.chart.entity.XYValueInfo;
import com.zenmevex.chart.fitting.CurveFittingManger;
import com.zenmevex.chart.fitting.SinLine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.DoubleUnaryOperator;

/** The fits the screens offer give back the coefficients of data made from known ones. */
@RunWith(RobolectricTestRunner.class)
public class ChartFittingTest {
    private GraphicalChart2D chart;

    @Before
    public void setUp() {
        // As the screens build a fitted chart: data line 1, fit line 2.
        chart = new GraphicalChart2D(new LinearLayout(RuntimeEnvironment.getApplication()), RuntimeEnvironment.getApplication());
        chart.addLine("data", Color.RED, false, true);
        chart.addFitLine("fit", Color.BLUE);
    }

    /**
     * The values at x = 1 to 10 are exact, with no noise, so a working fit recovers the
     * coefficients within assertK's 1e-3.
     */
    private ArrayList<XYValueInfo> points(DoubleUnaryOperator f) {
        ArrayList<XYValueInfo> list = new ArrayList<XYValueInfo>();
        for (int i = 1; i <= 10; i++) {
            list.add(new XYValueInfo(i, f.applyAsDouble(i)));
        }
        return list;
    }

    /**
     * The key is the assertion message, so a failure names the coefficient. A key the fit did not
     * set gives null, and Double.parseDouble then throws NullPointerException.
     */
    private void assertK(double expected, String key) {
        HashMap<String, String> p = chart.getSeriesRendererAt(2).getFittingParamer();
        assertEquals(key, expected, Double.parseDouble(p.get(key)), 1e-3);
    }

    @Test
    public void straightLineFit() {
        // k0 is expected to be the constant and k1 the slope.
        new CurveFittingManger().linearFit(2, points(x -> 2 + 3 * x), chart);
        assertK(2, "k0");
        assertK(3, "k1");
        // The fitted curve is sampled into series 2 for drawing.
        assertTrue(chart.getSeriesItemCount(2) > 0);
    }

    @Test
    public void parabolaFit() {
        // The coefficients are expected in ascending powers of x: k0 the constant, k1 for x, k2
        // for x².
        new CurveFittingManger().parabolaControl(2, points(x -> 1 - 2 * x + 0.5 * x * x), chart);
        assertK(1, "k0");
        assertK(-2, "k1");
        assertK(0.5, "k2");
    }

    @Test
    public void reciprocalFit() {
        // Expects the form y = 1 / (k0 + k1 x); at x = 1 the data is 1 / 2.1 ≈ 0.476.
        new CurveFittingManger().reciprocalControl(2, points(x -> 1 / (0.1 + 2 * x)), chart);
        assertK(0.1, "k0");
        assertK(2, "k1");
    }

    @Test
    public void sineFitOfTheSelectedSection() {
        // As the vibration screen does: the points in the selection, with its starting guess.
        for (int i = 0; i <= 200; i++) {
            double t = i * 0.01;
            chart.addData(t, 0.3 * Math.sin(7.5 * t + 0.4) + 1, 1);
        }
        chart.setSelectionArea(true);
        chart.setSelectionValue(0, 2);
        HashMap<String, String> p = new SinLine(chart.getXYInSection(1), new double[]{0, 10, 20, 0}).returnSinParameter();
        // Only the amplitude's size is checked, since a negative amplitude with the phase moved by
        // π gives the same curve. For that reason, and because phases repeat every 2π, the phase
        // k2 is not checked.
        assertEquals(0.3, Math.abs(Double.parseDouble(p.get("k0"))), 1e-3);
        assertEquals(7.5, Double.parseDouble(p.get("k1")), 1e-3);
        assertEquals(1, Double.parseDouble(p.get("k3")), 1e-3);
    }
}
