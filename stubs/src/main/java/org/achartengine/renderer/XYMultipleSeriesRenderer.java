// Stand-in for the chart library's chart renderer (a modified AChartEngine fork that is not published),
// written from this app's callers: the series renderers, the axis ranges, the plot geometry that the view
// measures (margins {top, left, bottom, right} in px, px per unit), the selection area, the reference
// line, flags and hand-drawn line names.
package org.achartengine.renderer;

import com.zenmevex.chart.entity.FlagInfo;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {
    private final ArrayList<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
    private double xMin = 0, xMax = 10, yMin = 0, yMax = 10;
    private int[] margins = {20, 40, 30, 10};
    private String xTitle = "", yTitle = "";
    private double xAxisLocation, yAxisLocation;
    private double xPixelValue = 1, yPixelValue = 1;
    private int viewHeight = 0;
    private float viewWidth = 0;
    private boolean selectionArea = false, selectionModifiable = true;
    private float selectLeftValue = 0, selectRightValue = 0;
    private boolean referenceLine = false, referenceMove = true;
    private boolean xReferenceVisibility = true, yReferenceVisibility = true;
    private float compareXValue = Float.MAX_VALUE, compareYValue = Float.MAX_VALUE;
    private final ArrayList<FlagInfo> flags = new ArrayList<FlagInfo>();
    private int checkedFlagId = -1;
    private final ArrayList<String> manDrawNames = new ArrayList<String>();
    private int manDrawCount = 0;
    private boolean panEnabled = false, zoomEnabled = false;
    private int polynomialNum = 3;
    private String lastModLineName = "";

    public synchronized void addSeriesRenderer(XYSeriesRenderer renderer) { renderers.add(renderer); }
    public synchronized XYSeriesRenderer getSeriesRendererAt(int index) { return renderers.get(index); }
    public synchronized int getSeriesRendererCount() { return renderers.size(); }
    public synchronized void removeSeriesRenderer(XYSeriesRenderer renderer) { renderers.remove(renderer); }
    public synchronized List<XYSeriesRenderer> getRendererList() { return new ArrayList<XYSeriesRenderer>(renderers); }

    /** Removes the renderer at startIndex and every one after it. */
    public synchronized void removeByStartIndex(int startIndex) {
        while (renderers.size() > startIndex) {
            renderers.remove(renderers.size() - 1);
        }
    }

    public double getXAxisMin() { return xMin; }
    public double getXAxisMax() { return xMax; }
    public double getYAxisMin() { return yMin; }
    public double getYAxisMax() { return yMax; }

    /** range = {xMin, xMax, yMin, yMax}. */
    public void setRange(double[] range) {
        xMin = range[0];
        xMax = range[1];
        yMin = range[2];
        yMax = range[3];
    }

    public int[] getMargins() { return margins; }
    public void setMargins(int[] margins) { this.margins = margins; }
    public String getXTitle() { return xTitle; }
    public void setXTitle(String xTitle) { this.xTitle = xTitle; }
    public String getYTitle() { return yTitle; }
    public void setYTitle(String yTitle) { this.yTitle = yTitle; }
    public void setXAxisLocation(double xAxisLocation) { this.xAxisLocation = xAxisLocation; }
    public void setYAxisLocation(double yAxisLocation) { this.yAxisLocation = yAxisLocation; }

    public double getXPixelValue() { return xPixelValue; }
    public double getYPixelValue() { return yPixelValue; }
    public int getViewHeight() { return viewHeight; }
    public float getViewWidth() { return viewWidth; }

    /** Set by the view whenever its size or the axis ranges change. */
    public void setMeasures(float viewWidth, int viewHeight, double xPixelValue, double yPixelValue) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.xPixelValue = xPixelValue;
        this.yPixelValue = yPixelValue;
    }

    public boolean isSelectionArea() { return selectionArea; }

    /** Showing an area whose two cursors coincide puts them at a quarter and three quarters of the x range. */
    public void setSelectionArea(boolean selectionArea) {
        this.selectionArea = selectionArea;
        if (selectionArea && selectLeftValue == selectRightValue) {
            setSelectionValue((float) (xMin + (xMax - xMin) / 4), (float) (xMin + (xMax - xMin) * 3 / 4));
        }
    }

    public float getSelectLeftValue() { return selectLeftValue; }
    public float getSelectRightValue() { return selectRightValue; }

    public void setSelectionValue(float left, float right) {
        selectLeftValue = left;
        selectRightValue = right;
    }

    public boolean isSelectionModifiable() { return selectionModifiable; }
    public void setSelectionModifiable(boolean selectionModifiable) { this.selectionModifiable = selectionModifiable; }

    public boolean isReferenceLine() { return referenceLine; }
    public void setReferenceLine(boolean referenceLine) { this.referenceLine = referenceLine; }
    public boolean isReferenceMove() { return referenceMove; }
    public void setReferenceMove(boolean referenceMove) { this.referenceMove = referenceMove; }

    public void setReferenceXYState(boolean x, boolean y) {
        xReferenceVisibility = x;
        yReferenceVisibility = y;
    }

    public boolean isXReferenceVisibility() { return xReferenceVisibility; }
    public boolean isYReferenceVisibility() { return yReferenceVisibility; }
    public float getCompareXValue() { return compareXValue; }
    public void setCompareXValue(float compareXValue) { this.compareXValue = compareXValue; }
    public float getCompareYValue() { return compareYValue; }
    public void setCompareYValue(float compareYValue) { this.compareYValue = compareYValue; }

    public void addFlag(FlagInfo flag) { flags.add(flag); }
    public int getFlagCount() { return flags.size(); }
    public FlagInfo getFlagById(int id) { return flags.get(id); }
    public int getCheckedFlagId() { return checkedFlagId; }
    public void setCheckedFlagId(int checkedFlagId) { this.checkedFlagId = checkedFlagId; }

    /** Registers and returns a new hand-drawn line name. */
    public String addManDraw() {
        String name = "Draw" + (++manDrawCount);
        manDrawNames.add(name);
        return name;
    }

    public void delManDraw(String name) { manDrawNames.remove(name); }
    public List<String> getAllManDrawNames() { return manDrawNames; }

    public boolean isPanEnabled() { return panEnabled; }
    public void setPanEnabled(boolean panEnabled) { this.panEnabled = panEnabled; }
    public boolean isZoomEnabled() { return zoomEnabled; }
    public void setZoomEnabled(boolean zoomEnabled) { this.zoomEnabled = zoomEnabled; }
    public int getPolynomialNum() { return polynomialNum; }
    public void setPolynomialNum(int polynomialNum) { this.polynomialNum = polynomialNum; }
    public void setLastModLineName(String lastModLineName) { this.lastModLineName = lastModLineName; }
}
