// Stand-in for the chart library's dataset (a modified AChartEngine fork that is not published), written
// from this app's callers: the chart's series by index.
package org.achartengine.model;

import com.zenmevex.chart.entity.XYValueInfo;

import java.util.ArrayList;

public class XYMultipleSeriesDataset {
    private final ArrayList<XYSeries> series = new ArrayList<XYSeries>();

    public synchronized void addSeries(XYSeries s) {
        series.add(s);
    }

    public synchronized int getSeriesCount() {
        return series.size();
    }

    public synchronized XYSeries getSeriesAt(int index) {
        return series.get(index);
    }

    public synchronized void removeSeries(int index) {
        series.remove(index);
    }

    /** Removes the series at startIndex and every one after it. */
    public synchronized void removeByStartIndex(int startIndex) {
        while (series.size() > startIndex) {
            series.remove(series.size() - 1);
        }
    }

    /** Replaces the points of series index with copies of list. */
    public void resetXYList(int index, ArrayList<XYValueInfo> list) {
        XYSeries s = getSeriesAt(index);
        synchronized (s) {
            s.clear();
            for (XYValueInfo p : list) {
                s.add(p.getxValue(), p.getyValue());
            }
        }
    }
}
