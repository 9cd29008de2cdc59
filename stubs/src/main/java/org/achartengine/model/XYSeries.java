// Stand-in for the chart library's series (a modified AChartEngine fork that is not published), written
// from this app's callers: the points of one line in the order they came, and its integrals.
package org.achartengine.model;

import com.zenmevex.chart.entity.IntegralInfoEntity;
import com.zenmevex.chart.entity.XYValueInfo;

import java.util.ArrayList;

public class XYSeries {
    private String title;
    private final ArrayList<XYValueInfo> points = new ArrayList<XYValueInfo>();
    private final ArrayList<IntegralInfoEntity> integrals = new ArrayList<IntegralInfoEntity>();

    public XYSeries(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public synchronized void add(double x, double y) {
        points.add(new XYValueInfo(x, y));
    }

    public synchronized int getItemCount() {
        return points.size();
    }

    public synchronized double getX(int index) {
        return points.get(index).getxValue();
    }

    public synchronized double getY(int index) {
        return points.get(index).getyValue();
    }

    public synchronized void updateYValueByIndex(int index, double y) {
        points.set(index, new XYValueInfo(getX(index), y));
    }

    /** A copy: later changes to the series leave it alone. */
    public synchronized ArrayList<XYValueInfo> getXYList() {
        return new ArrayList<XYValueInfo>(points);
    }

    public synchronized void clear() {
        points.clear();
    }

    public double getMinX() {
        return extreme(true, -1);
    }

    public double getMaxX() {
        return extreme(true, 1);
    }

    public double getMinY() {
        return extreme(false, -1);
    }

    public double getMaxY() {
        return extreme(false, 1);
    }

    /** The largest of sign*value over the points, times sign; -sign*MAX_VALUE when empty. */
    private synchronized double extreme(boolean x, int sign) {
        double best = -Double.MAX_VALUE;
        for (XYValueInfo p : points) {
            best = Math.max(best, sign * (x ? p.getxValue() : p.getyValue()));
        }
        return sign * best;
    }

    public void addIntegralInfo(IntegralInfoEntity info) {
        integrals.add(info);
    }

    public IntegralInfoEntity getIntegralInfo(int index) {
        return integrals.get(index);
    }

    public int getIntegralInfoSize() {
        return integrals.size();
    }

    public void cancleIntegral() {
        integrals.clear();
    }
}
