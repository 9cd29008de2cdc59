// Stand-in for the chart library's series renderer (a modified AChartEngine fork that is not published),
// written from this app's callers: how one series is drawn, where it sits and what its fit found.
package org.achartengine.renderer;

import java.io.Serializable;
import java.util.HashMap;

public class XYSeriesRenderer implements Serializable {
    private static final long serialVersionUID = 1L;
    private int position = 0;
    /** 0 raw data, 1 hand drawn, 2 fitted curve (ChartConstant). */
    private int dataType = 0;
    private int nhLineFatherId = 0;
    private int nhLineStyle = 0;
    private String lineName = "";
    private int lineColor = 0xFF000000;
    private int lineWidth = 1;
    /** 0 solid, 1 dashed. */
    private int lineStyle = 0;
    private boolean lineVisible = true;
    private int dataPointColor = 0xFF000000;
    private int dataPointSize = 2;
    /** 2..7: filled/hollow circle, triangle, square. */
    private int dataPointStyle = 2;
    private boolean dataPointVisible = true;
    private boolean fillBelowLine = false;
    private int fillBelowLineColor = 0;
    private boolean fillPoints = false;
    private HashMap<String, String> fittingParamer = new HashMap<String, String>();

    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public int getNhLineFatherId() { return nhLineFatherId; }
    public void setNhLineFatherId(int nhLineFatherId) { this.nhLineFatherId = nhLineFatherId; }
    public void setNhLineStyle(int nhLineStyle) { this.nhLineStyle = nhLineStyle; }
    public String getLineName() { return lineName; }
    public void setLineName(String lineName) { this.lineName = lineName; }
    public int getLineColor() { return lineColor; }
    public void setLineColor(int lineColor) { this.lineColor = lineColor; }
    public int getLineWidth() { return lineWidth; }
    public void setLineWidth(int lineWidth) { this.lineWidth = lineWidth; }
    public int getLineStyle() { return lineStyle; }
    public void setLineStyle(int lineStyle) { this.lineStyle = lineStyle; }
    public boolean isLineVisible() { return lineVisible; }
    public void setLineVisible(boolean lineVisible) { this.lineVisible = lineVisible; }
    public int getDataPointColor() { return dataPointColor; }
    public void setDataPointColor(int dataPointColor) { this.dataPointColor = dataPointColor; }
    public int getDataPointSize() { return dataPointSize; }
    public void setDataPointSize(int dataPointSize) { this.dataPointSize = dataPointSize; }
    public int getDataPointStyle() { return dataPointStyle; }
    public void setDataPointStyle(int dataPointStyle) { this.dataPointStyle = dataPointStyle; }
    public boolean isDataPointVisible() { return dataPointVisible; }
    public void setDataPointVisible(boolean dataPointVisible) { this.dataPointVisible = dataPointVisible; }
    public void setFillBelowLine(boolean fillBelowLine) { this.fillBelowLine = fillBelowLine; }
    public void setFillBelowLineColor(int fillBelowLineColor) { this.fillBelowLineColor = fillBelowLineColor; }
    public void setFillPoints(boolean fillPoints) { this.fillPoints = fillPoints; }
    public HashMap<String, String> getFittingParamer() { return fittingParamer; }
    public void setFittingParamer(HashMap<String, String> fittingParamer) { this.fittingParamer = fittingParamer; }
}
