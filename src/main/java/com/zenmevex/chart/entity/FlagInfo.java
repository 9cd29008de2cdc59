/*
 * Holds one chart text annotation: its text, its font styling, a pixel position (x, y) and the
 * matching data values (xValue, yValue). It is Serializable. calXValue and calYValue convert the
 * pixel position to data values through the renderer. drawMoveFlag goes the other way, mapping
 * data values to pixels and painting an optional arrow image with the text beside it. addFlagAxis
 * changes the position only after setMove(true).
 */
package com.zenmevex.chart.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.Serializable;

import org.achartengine.GraphicalView;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class FlagInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String text = "";//文字内容
    private int fontSize = 12; //字体大小
    private int fontColor = Color.TRANSPARENT; //字体颜色
    /**
     * Default pixel position used by the no-argument constructor.
     */
    private int x = 425;
    private int y = 195;
    private boolean isMove = false;
    private boolean isBText = false;
    private boolean isIText = false;
    private boolean isUText = false;

    private float xValue = 0;
    private float yValue = 0;

    private boolean arrowVisible = true;
    private boolean canMove = true;
    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public boolean isCanMove() {
        return canMove;
    }

    public boolean isArrowVisible() {
        return arrowVisible;
    }

    public void setArrowVisible(boolean arrowVisible) {
        this.arrowVisible = arrowVisible;
    }

    public FlagInfo() {
    }

    public FlagInfo(String text, int fontSize, int fontColor, int x, int y, boolean arrowVisible, boolean canMove) {
        this.text = text;
        this.fontSize = fontSize;
        this.fontColor = fontColor;
        this.x = x;
        this.y = y;
        this.arrowVisible = arrowVisible;
        this.canMove = canMove;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getFontColor() {
        return fontColor;
    }

    public boolean isBText() {
        return isBText;
    }

    public boolean isIText() {
        return isIText;
    }

    public boolean isUText() {
        return isUText;
    }

    public String getText() {
        return text;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public float getxValue() {
        return xValue;
    }

    public float getyValue() {
        return yValue;
    }

    public void setxValue(float xValue) {
        this.xValue = xValue;
    }

    public void setyValue(float yValue) {
        this.yValue = yValue;
    }

    public void setMove(boolean isMove) {
        this.isMove = isMove;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public void setBText(boolean isBText) {
        this.isBText = isBText;
    }

    public void setIText(boolean isIText) {
        this.isIText = isIText;
    }

    public void setUText(boolean isUText) {
        this.isUText = isUText;
    }

    /**
     * 计算x坐标对应的真实x值
     */
    public float calXValue(XYMultipleSeriesRenderer renderer) {
        double minX = renderer.getXAxisMin();
        int[] margins = renderer.getMargins();
        // Inverse of the pixel mapping: value = minX + (x − margins[1]) / xPixelValue. With x 425,
        // margin 50, scale 25 and minX 0 the value is 15.
        xValue = (float) (minX + ((x - margins[1]) / (renderer.getXPixelValue())));
        return xValue;
    }

    /**
     * 计算y坐标对应的真实y值
     */
    public float calYValue(XYMultipleSeriesRenderer renderer) {
        double maxY = renderer.getYAxisMax();
        double minY = renderer.getYAxisMin();
        int viewHeight = renderer.getViewHeight();
        // Pixel y grows downward, so viewHeight − y is the distance from the bottom, scaled by
        // (maxY − minY) / viewHeight. With range 0..100, viewHeight 200 and y 50 this gives 75.
        yValue = (float) (minY + ((maxY - minY) / viewHeight * (viewHeight - y)));
        return yValue;
    }

    /**
     * 绘制移动区域
     */
    public void drawMoveFlag(Canvas canvas, int viewHeight, XYMultipleSeriesRenderer multipleSeriesRenderer,
                             float x, float y, float xPixel, float yPixel, int[] margins, float minX, float minY) {
        canvas.drawColor(Color.TRANSPARENT);
        // displayY is flipped against viewHeight because canvas y grows downward, and margins[0]
        // is added to the plotted height before the flip.
        float displayX = (x - minX) * xPixel + margins[1];
        float displayY = viewHeight - ((y - minY) * yPixel + margins[0]);
        // A new Paint on each call picks up the current bold, italic, underline, size and color
        // fields.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(fontSize);
        paint.setColor(fontColor);
        paint.setFakeBoldText(isBText);
        paint.setUnderlineText(isUText);
        if (isIText) {
            // A negative skew slants the glyphs to the right, giving an italic look.
            paint.setTextSkewX(-0.5f);
        }
        if (arrowVisible) {
            // The arrow image is decoded from a classpath resource resolved relative to
            // GraphicalView's package on every draw. Its top-left corner is placed at the anchor.
            Bitmap bitmap = BitmapFactory.decodeStream(GraphicalView.class.getResourceAsStream("image/arrows.png"));
            canvas.drawBitmap(bitmap, displayX, displayY, null);
        }

        // The text starts 40 px right of and 10 px below the anchor, beside the arrow.
        canvas.drawText(text, displayX + 40, displayY + 10, paint);
    }

    /**
     * Calls are ignored unless setMove(true) was made first, so a flag that is not moving keeps
     * its position.
     */
    public void addFlagAxis(int x, int y, float xValue, float yValue) {
        if (isMove) {
            this.xValue = xValue;
            this.yValue = yValue;
            this.x = x;
            this.y = y;
        }
    }
}
