/*
 * Converts a polyline given as screen pixels into chart data units, using the renderer's left
 * margin, pixel scale and axis minimums. It then either sums trapezoids under the polyline or
 * finds a label position from its mean point. Both methods read values as flat pairs x0, y0, x1,
 * y1 and so on.
 */
package com.zenmevex.chart.entity;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class CalculateIntegralArea {
    public static float calculateA(float[] values, XYMultipleSeriesRenderer renderer) {
        float area = 0;
        int[] margins = renderer.getMargins();
        int chartHeigh = renderer.getViewHeight();
        float yDateMin = (float) renderer.getYAxisMin();
        // Runs over each pair of neighbouring points, so fewer than two points give an area of
        // zero.
        for (int i = 0; i < values.length / 2 - 1; i++) {
            float nextX = (float) (((values[i * 2 + 2] - margins[1]) / renderer.getXPixelValue())
                    + renderer.getXAxisMin());
            float x = (float) (((values[i * 2] - margins[1]) / renderer.getXPixelValue())
                    + renderer.getXAxisMin());
            // Pixel y grows downward, so it is flipped against view height plus 20 before scaling.
            float nextY = (float) ((chartHeigh + 20 - values[i * 2 + 3])
                    / renderer.getYPixelValue() + yDateMin);
            float y = (float) ((chartHeigh + 20 - values[i * 2 + 1])
                    / renderer.getYPixelValue() + yDateMin);
            // Trapezoid rule with absolute width and absolute summed height; for example, x from 0
            // to 2 with y of 1 and 3 gives 2 * 4 / 2 = 4.
            float segmentArea = Math.abs(nextX - x) * Math.abs(nextY + y) / 2;
            area = area + segmentArea;
        }
        return area;
    }

    public static XYValueInfo getTextXandY(float[] values, XYMultipleSeriesRenderer renderer) {
        XYValueInfo xyVlaue = null;
        int[] margins = renderer.getMargins();
        int chartHeigh = renderer.getViewHeight();
        float yDateMin = (float) renderer.getYAxisMin();
        float xDateMin = (float) renderer.getXAxisMin();
        float axisXTotal = 0;
        float axisYTotal = 0;
        for (int i = 0; i < values.length; i++) {
            if (i % 2 == 0) {
                axisXTotal += values[i];
            } else {
                axisYTotal += values[i];
            }
        }
        // With fewer than two values the divisor is zero, and float division then gives NaN or
        // infinity rather than an exception.
        float axisX = (float) (((axisXTotal / (values.length / 2))
                - margins[1]) / renderer.getXPixelValue() + renderer.getXAxisMin());
        float axisY = (float) ((chartHeigh - 20 - axisYTotal
                / (values.length / 2)) / renderer.getYPixelValue() + yDateMin);
        float TextX = (float) ((axisX - xDateMin) * renderer.getXPixelValue() + margins[1]);
        // The y data value is halved before it is mapped back to pixels, which places the label at
        // half the mean height.
        float TextY = (float) (chartHeigh - (axisY / 2 - yDateMin) * renderer.getYPixelValue() + margins[0]);
        xyVlaue = new XYValueInfo(TextX, TextY);
        return xyVlaue;
    }

}
