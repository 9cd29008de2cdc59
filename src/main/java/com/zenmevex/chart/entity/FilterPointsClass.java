/*
 * Cuts from a flat array of interleaved x,y pixel coordinates the contiguous run of points that
 * lies within the integral interval held by an IntegralInfoEntity. filterAllValues converts the
 * interval's real-valued bounds to pixels using the renderer's x-axis minimum, left margin and
 * pixel scale, then snaps each bound to the nearest point. It then copies every value from the
 * left bound's x to the right bound's y. filterPoints copies that list into a float array. The
 * nearest-point search relies on the x values ascending.
 */
package com.zenmevex.chart.entity;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class FilterPointsClass {
    /**
     * The result has the same length and order as the list. Both branches of the parity test copy
     * the element unchanged, so each x stays paired with its y.
     */
    public float[] filterPoints(float[] points, XYMultipleSeriesRenderer renderer, IntegralInfoEntity integralInfo) {
        float[] nPoints = new float[filterAllValues(points, renderer, integralInfo).size()];

        for (int iCount = 0; iCount < filterAllValues(points, renderer, integralInfo).size(); iCount++) {
            if (iCount % 2 == 0) {
                nPoints[iCount] = filterAllValues(points, renderer, integralInfo).get(iCount);
            } else {
                nPoints[iCount] = filterAllValues(points, renderer, integralInfo).get(iCount);
            }
        }

        return nPoints;
    }

    private List<Float> filterAllValues(float[] points, XYMultipleSeriesRenderer renderer, IntegralInfoEntity integralInfo) {
        int i = 0;
        double minX = renderer.getXAxisMin();
        float viewLeftI = integralInfo.getLeftINterval();
        float viewRightI = integralInfo.getRightINterval();
        int[] margins = renderer.getMargins();

        // 积分区间换算为像素坐标
        float leftI = (float) (margins[1] + ((viewLeftI - minX) * renderer.getXPixelValue()));
        float rightI = (float) (margins[1] + ((viewRightI - minX) * renderer.getXPixelValue()));
        // Swapping lets the entity hold its bounds in either order.
        if (leftI > rightI) {
            float tmpM = leftI;
            leftI = rightI;
            rightI = tmpM;
        }

        List<Float> listRight = new ArrayList<Float>();

        int lastPos = 0, leftPos = 0;

        // Each step looks at one pair of neighbouring x values, points[2i] and points[2i+2].
        for (i = 0; i < points.length / 2 - 1; i++) {
            if (leftI < rightI) {
                // A bound lying exactly on a point's x picks that point. leftPos is always an even
                // x index.
                if (leftI >= points[2 * i] && leftI <= points[2 * i + 2]) {
                    float f1 = Math.abs(points[2 * i] - leftI);
                    float f2 = Math.abs(points[2 * i + 2] - leftI);
                    if (f1 <= f2) {
                        leftPos = 2 * i;
                    } else {
                        leftPos = 2 * i + 2;
                    }
                }

                // A right bound past the current segment temporarily selects the array's last y. A
                // later segment that contains the bound overwrites that choice with the nearer
                // point's y index. For x values 80, 90, 100 and rightI 93, the first segment sets
                // the end, then the second finds 3 ≤ 7 and picks index 3, the y of x = 90.
                if (rightI > points[2 * i + 2]) {//右侧值比右侧临界值大
                    lastPos = points.length - 1;
                } else if (rightI > points[2 * i] && rightI <= points[2 * i + 2]) {//若当前区间包含这个值
                    float f1 = Math.abs(points[2 * i] - rightI);
                    float f2 = Math.abs(points[2 * i + 2] - rightI);
                    if (f1 > f2) {
                        lastPos = 2 * i + 3;
                    } else {
                        lastPos = 2 * i + 1;
                    }
                }
            }
        }

        // The range is inclusive and starts on an x index and ends on a y index, so whole pairs
        // are copied.
        for (i = leftPos; i <= lastPos; i++) {
            listRight.add(points[i]);
        }

        return listRight;
    }
}
