// Stand-in for the chart library's view (a modified AChartEngine fork that is not published), written
// from this app's callers. It draws the axes with labels, every series in its renderer's colour, width
// and style, the selection area (SelectAreaUtil) and the reference line (DrawCompare); it widens the axes
// as points arrive, lets the user drag the reference line or the selection cursors, and pans or zooms
// only where enabled. Geometry, as the app's helpers expect it: margins {top = 20 px, left, bottom,
// right}; screen x = left + (x - xMin) * xPixel; screen y = top + viewHeight - (y - yMin) * yPixel.
package org.achartengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.zenmevex.chart.entity.DrawCompare;
import com.zenmevex.chart.entity.SelectAreaUtil;
import com.zenmevex.chart.entity.XYValueInfo;

import java.text.DecimalFormat;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphicalView extends View {
    private static final int TICKS = 5;
    private final XYMultipleSeriesDataset xyDataset;
    private final XYMultipleSeriesRenderer xyRenderer;
    private final float density;
    /** Size used until the view is laid out. */
    private int width = 480, height = 320;
    private String xLabelFormat = "0.##", yLabelFormat = "0.##";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DrawCompare drawCompare = new DrawCompare();
    private final SelectAreaUtil selectAreaUtil = new SelectAreaUtil();
    private Bitmap bitmap;
    // Touch state: 1 reference line, 2 left cursor, 3 right cursor, 4 pan or zoom.
    private int dragging = 0;
    private float lastX, lastY, lastSpan;

    /** A chart with its own model and the invisible series 0 that the app's line indexes start after. */
    public GraphicalView(Context context) {
        this(context, new XYMultipleSeriesDataset(), new XYMultipleSeriesRenderer());
        XYSeriesRenderer hidden = new XYSeriesRenderer();
        hidden.setLineVisible(false);
        hidden.setDataPointVisible(false);
        xyRenderer.addSeriesRenderer(hidden);
        xyDataset.addSeries(new XYSeries(""));
    }

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        xyDataset = dataset;
        xyRenderer = renderer;
        density = context.getResources().getDisplayMetrics().density;
        renderer.setMargins(new int[]{20, (int) (45 * density), (int) (30 * density), (int) (15 * density)});
        measure();
    }

    public XYMultipleSeriesRenderer getXyRenderer() {
        return xyRenderer;
    }

    public XYMultipleSeriesDataset getXyDataset() {
        return xyDataset;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            width = w;
            height = h;
            measure();
        }
    }

    /** Hands the plot size and the pixels per unit of both axes to the renderer. */
    private void measure() {
        int[] m = xyRenderer.getMargins();
        setMeasures(width - m[1] - m[3], height - m[0] - m[2]);
    }

    private void setMeasures(int viewWidth, int viewHeight) {
        double xSpan = getxMax() - getxMin(), ySpan = getyMax() - getyMin();
        xyRenderer.setMeasures(viewWidth, viewHeight, viewWidth / (xSpan > 0 ? xSpan : 1), viewHeight / (ySpan > 0 ? ySpan : 1));
    }

    public void resetXYMinMaxValue(double xMin, double xMax, double yMin, double yMax) {
        xyRenderer.setRange(new double[]{xMin, xMax, yMin, yMax});
        measure();
    }

    public double getxMin() { return xyRenderer.getXAxisMin(); }
    public double getxMax() { return xyRenderer.getXAxisMax(); }
    public double getyMin() { return xyRenderer.getYAxisMin(); }
    public double getyMax() { return xyRenderer.getYAxisMax(); }
    public double getXPixelValue() { return xyRenderer.getXPixelValue(); }
    public double getYPixelValue() { return xyRenderer.getYPixelValue(); }
    public int getViewHeight() { return xyRenderer.getViewHeight(); }
    public int getViewWidth() { return (int) xyRenderer.getViewWidth(); }
    public void setViewHeight(int viewHeight) { setMeasures(getViewWidth(), viewHeight); }
    public void setViewWidth(int viewWidth) { setMeasures(viewWidth, getViewHeight()); }
    public void setXLabelFormat(String format) { xLabelFormat = format; }
    public void setYLabelFormat(String format) { yLabelFormat = format; }

    public void repaint() {
        postInvalidate();
    }

    /** Appends a point to a series, widens the axes to show it and repaints. */
    public void addData(double x, double y, int seriesIndex) {
        addSeriesData(x, y, seriesIndex);
        widen(x, y);
        repaint();
    }

    /** Appends a point only; the caller repaints. */
    public void addSeriesData(double x, double y, int seriesIndex) {
        xyDataset.getSeriesAt(seriesIndex).add(x, y);
    }

    public void addDataByUp(double x, double y, int seriesIndex) {
        addData(x, y, seriesIndex);
    }

    public void addPointData(int seriesIndex, double x, double y) {
        addData(x, y, seriesIndex);
    }

    /** A bound that a point passes moves beyond it by a twentieth of the new span. */
    private synchronized void widen(double x, double y) {
        double[] r = {getxMin(), getxMax(), getyMin(), getyMax()};
        boolean changed = grow(r, 0, x) | grow(r, 2, y);
        if (changed) {
            resetXYMinMaxValue(r[0], r[1], r[2], r[3]);
        }
    }

    private static boolean grow(double[] r, int i, double v) {
        if (Double.isNaN(v) || Double.isInfinite(v) || (v >= r[i] && v <= r[i + 1])) {
            return false;
        }
        if (v < r[i]) {
            r[i] = v - (r[i + 1] - v) / 20;
        } else {
            r[i + 1] = v + (v - r[i]) / 20;
        }
        return true;
    }

    /** Empties every series and its integrals. */
    public void clearChartData() {
        for (int i = 0; i < xyDataset.getSeriesCount(); i++) {
            clearChartDataByIndex(i);
        }
    }

    public void clearChartDataByIndex(int index) {
        xyDataset.getSeriesAt(index).clear();
        xyDataset.getSeriesAt(index).cancleIntegral();
    }

    /** Empties the series of raw data (data type 0). */
    public void clearChartRAWData() {
        for (int i = 0; i < xyDataset.getSeriesCount(); i++) {
            if (xyRenderer.getSeriesRendererAt(i).getDataType() == 0) {
                xyDataset.getSeriesAt(i).clear();
            }
        }
    }

    /** Empties the points of every series. */
    public void clearLineData() {
        for (int i = 0; i < xyDataset.getSeriesCount(); i++) {
            xyDataset.getSeriesAt(i).clear();
        }
        repaint();
    }

    /** Marks series fitIndex as the fitted curve (data type 2) of series sourceIndex. */
    public void setFittingRenderer(int fitIndex, int fitType, int sourceIndex) {
        XYSeriesRenderer fit = xyRenderer.getSeriesRendererAt(fitIndex);
        fit.setDataType(2);
        fit.setNhLineFatherId(sourceIndex);
        fit.setPosition(fitIndex);
        fit.setLineName(xyDataset.getSeriesAt(fitIndex).getTitle());
        fit.setDataPointVisible(false);
    }

    public Bitmap toBitmap() {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    public void recyleBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    private float toScreenX(double x) {
        return clamp(xyRenderer.getMargins()[1] + (x - getxMin()) * getXPixelValue());
    }

    private float toScreenY(double y) {
        return clamp(xyRenderer.getMargins()[0] + getViewHeight() - (y - getyMin()) * getYPixelValue());
    }

    /** Keeps far-off points (poles of a fitted curve) within what the canvas can draw. */
    private static float clamp(double v) {
        return (float) Math.max(-100000, Math.min(100000, v));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] m = xyRenderer.getMargins();
        int left = m[1], top = m[0], right = left + getViewWidth(), bottom = top + getViewHeight();
        canvas.drawColor(Color.WHITE);
        drawAxes(canvas, left, top, right, bottom);
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        int count = Math.min(xyDataset.getSeriesCount(), xyRenderer.getSeriesRendererCount());
        for (int i = 0; i < count; i++) {
            drawSeries(canvas, xyDataset.getSeriesAt(i), xyRenderer.getSeriesRendererAt(i));
        }
        if (xyRenderer.isSelectionArea()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(0xFF008800);
            for (float v : new float[]{xyRenderer.getSelectLeftValue(), xyRenderer.getSelectRightValue()}) {
                canvas.drawLine(toScreenX(v), top, toScreenX(v), bottom, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            selectAreaUtil.drawSelect(getContext(), canvas, paint, (float) getXPixelValue(),
                    (float) (xyRenderer.getSelectLeftValue() - getxMin()), (float) (xyRenderer.getSelectRightValue() - getxMin()),
                    left, getViewHeight(), 0, top, xyRenderer);
        }
        canvas.restore();
        if (xyRenderer.isReferenceLine()) {
            drawCompare.drawWithFingerClick(canvas, getWidth(), getHeight(), getViewHeight(), xyRenderer,
                    xyRenderer.getCompareXValue(), xyRenderer.getCompareYValue());
        }
    }

    private void drawAxes(Canvas canvas, int left, int top, int right, int bottom) {
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setTextSize(11 * density);
        DecimalFormat xf = new DecimalFormat(xLabelFormat), yf = new DecimalFormat(yLabelFormat);
        for (int i = 0; i <= TICKS; i++) {
            float x = left + (right - left) * i / (float) TICKS, y = bottom - (bottom - top) * i / (float) TICKS;
            paint.setColor(0xFFDDDDDD);
            canvas.drawLine(x, top, x, bottom, paint);
            canvas.drawLine(left, y, right, y, paint);
            paint.setColor(Color.BLACK);
            String xl = xf.format(getxMin() + (getxMax() - getxMin()) * i / TICKS);
            String yl = yf.format(getyMin() + (getyMax() - getyMin()) * i / TICKS);
            canvas.drawText(xl, x - paint.measureText(xl) / 2, bottom + 12 * density, paint);
            canvas.drawText(yl, left - 4 * density - paint.measureText(yl), y + 4 * density, paint);
        }
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
        String xTitle = xyRenderer.getXTitle();
        canvas.drawText(xTitle, right - paint.measureText(xTitle), bottom + 25 * density, paint);
        canvas.drawText(xyRenderer.getYTitle(), left + 4 * density, top + 12 * density, paint);
    }

    /** The line breaks where a value is NaN or infinite. */
    private void drawSeries(Canvas canvas, XYSeries series, XYSeriesRenderer r) {
        java.util.ArrayList<XYValueInfo> points = series.getXYList();
        if (r.isLineVisible()) {
            Path path = new Path();
            boolean open = false;
            for (XYValueInfo p : points) {
                if (Double.isNaN(p.getyValue()) || Double.isInfinite(p.getyValue()) || Double.isNaN(p.getxValue())) {
                    open = false;
                } else if (open) {
                    path.lineTo(toScreenX(p.getxValue()), toScreenY(p.getyValue()));
                } else {
                    path.moveTo(toScreenX(p.getxValue()), toScreenY(p.getyValue()));
                    open = true;
                }
            }
            paint.setColor(r.getLineColor());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r.getLineWidth() * density);
            paint.setPathEffect(r.getLineStyle() == 1 ? new DashPathEffect(new float[]{5 * density, 5 * density}, 0) : null);
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
        }
        if (r.isDataPointVisible()) {
            int style = r.getDataPointStyle();
            float s = r.getDataPointSize() * density;
            paint.setColor(r.getDataPointColor());
            paint.setStrokeWidth(density);
            // Even styles are filled, odd ones hollow.
            paint.setStyle(style % 2 == 0 ? Paint.Style.FILL : Paint.Style.STROKE);
            for (XYValueInfo p : points) {
                float x = toScreenX(p.getxValue()), y = toScreenY(p.getyValue());
                if (style == 4 || style == 5) {
                    Path t = new Path();
                    t.moveTo(x, y - s);
                    t.lineTo(x + s, y + s);
                    t.lineTo(x - s, y + s);
                    t.close();
                    canvas.drawPath(t, paint);
                } else if (style == 6 || style == 7) {
                    canvas.drawRect(x - s, y - s, x + s, y + s, paint);
                } else {
                    canvas.drawCircle(x, y, s, paint);
                }
            }
        }
    }

    /** Drags the reference line or a selection cursor, else pans or pinch-zooms where enabled. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            dragging = 0;
            lastX = x;
            lastY = y;
            lastSpan = 0;
            if (xyRenderer.isReferenceLine() && xyRenderer.isReferenceMove() && drawCompare.isSelectXorY(x, y, xyRenderer)) {
                dragging = 1;
            } else if (xyRenderer.isSelectionArea() && xyRenderer.isSelectionModifiable()) {
                float l = toScreenX(xyRenderer.getSelectLeftValue()), r = toScreenX(xyRenderer.getSelectRightValue());
                dragging = Math.abs(x - l) <= Math.abs(x - r) ? 2 : 3;
            } else if (xyRenderer.isPanEnabled() || xyRenderer.isZoomEnabled()) {
                dragging = 4;
            }
        }
        if (dragging == 1 && action == MotionEvent.ACTION_MOVE) {
            drawCompare.drawReferenceLine(event, xyRenderer, this, x, y);
        } else if (dragging == 2 || dragging == 3) {
            float v = (float) ((x - xyRenderer.getMargins()[1]) / getXPixelValue() + getxMin());
            if (dragging == 2) {
                xyRenderer.setSelectionValue(v, xyRenderer.getSelectRightValue());
            } else {
                xyRenderer.setSelectionValue(xyRenderer.getSelectLeftValue(), v);
            }
            repaint();
        } else if (dragging == 4 && action == MotionEvent.ACTION_MOVE) {
            panOrZoom(event, x, y);
        }
        return dragging != 0 || super.onTouchEvent(event);
    }

    private void panOrZoom(MotionEvent event, float x, float y) {
        double xMin = getxMin(), xMax = getxMax(), yMin = getyMin(), yMax = getyMax();
        if (event.getPointerCount() > 1) {
            float span = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
            if (xyRenderer.isZoomEnabled() && lastSpan > 0 && span > 0) {
                double f = lastSpan / span, xc = (xMin + xMax) / 2, yc = (yMin + yMax) / 2;
                resetXYMinMaxValue(xc - (xc - xMin) * f, xc + (xMax - xc) * f, yc - (yc - yMin) * f, yc + (yMax - yc) * f);
                repaint();
            }
            lastSpan = span;
            return;
        }
        if (xyRenderer.isPanEnabled() && lastSpan == 0) {
            double dx = (x - lastX) / getXPixelValue(), dy = (y - lastY) / getYPixelValue();
            resetXYMinMaxValue(xMin - dx, xMax - dx, yMin + dy, yMax + dy);
            repaint();
        }
        lastX = x;
        lastY = y;
    }
}
