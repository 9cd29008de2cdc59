/*
 * Paints the chart's selected x-range: a translucent green rectangle from the top of the canvas
 * down to the plot's lower edge, plus a red label giving the selection's width. drawSelect takes
 * the bounds as offsets in data units from marginLeft and clamps a negative bound to zero when the
 * other bound is non-zero. drawArrows places and sizes its label from the renderer's own selection
 * values.
 */
package com.zenmevex.chart.entity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.zenmevex.util.NumberUtils;
import com.aldelix.cart.R;
import com.aldelix.cart.entity.Constant;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * 选择区域工具类
 */
public class SelectAreaUtil {

    public void drawSelect(Context context, Canvas canvas, Paint p, float widthPixelValue,
                           float leftValue, float rightValue, int marginLeft,
                           int viewHeight, int axixDis, int marginY, XYMultipleSeriesRenderer multipleSeriesRenderer) {
        //清空背景
        canvas.drawColor(Color.TRANSPARENT);
        // setColor also sets alpha, so setAlpha must follow it to end at 60/255 opacity.
        p.setColor(Color.GREEN);
        p.setAlpha(60);
        // Equal bounds leave only the transparent clear, with no rectangle or label.
        if (leftValue != rightValue) {
            // draHeigh is the rectangle's bottom edge. The label sits at 9/10 of (draHeigh − 20):
            // 420 gives 360.
            int draHeigh = viewHeight - axixDis + marginY;
            float textHeigh = (float) ((draHeigh - 20) / 10.0 * 9);
            // A negative left bound starts the rectangle at marginLeft: left −2, right 5, scale 10
            // and margin 40 give 40..90.
            if (leftValue < 0 && rightValue != 0) {
                canvas.drawRect(marginLeft + (0 * widthPixelValue), 0,
                        marginLeft + (rightValue * widthPixelValue), draHeigh, p);
                //绘制选择区间宽度
                drawArrows(context, canvas, 0, rightValue, multipleSeriesRenderer, widthPixelValue, textHeigh);
            } else if (rightValue < 0 && leftValue != 0) {
                canvas.drawRect(marginLeft + (leftValue * widthPixelValue), 0,
                        marginLeft + (0 * widthPixelValue), draHeigh, p);
                //绘制选择区间宽度
                drawArrows(context, canvas, leftValue, 0, multipleSeriesRenderer, widthPixelValue, textHeigh);
            } else {
                canvas.drawRect(marginLeft + (leftValue * widthPixelValue), 0,
                        marginLeft + (rightValue * widthPixelValue), draHeigh, p);
                //绘制选择区间宽度
                drawArrows(context, canvas, leftValue, rightValue, multipleSeriesRenderer, widthPixelValue, textHeigh);
            }
        }
    }

    /**
     * 绘制选择区间宽度
     */
    private void drawArrows(Context context, Canvas canvas, float leftValue, float rightValue,
                            XYMultipleSeriesRenderer multipleSeriesRenderer, float widthPixelValue, float heightPixel) {

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(2);
        paint.setTextSize(Constant.getValueByDpi(15));
        // Pixel x = (select value − xAxisMin) × widthPixelValue + margins[1], using the same
        // mapping as the rectangle.
        float startX = (float) ((multipleSeriesRenderer.getSelectLeftValue() - multipleSeriesRenderer.getXAxisMin())
                * widthPixelValue + multipleSeriesRenderer.getMargins()[1]);
        float endX = (float) ((multipleSeriesRenderer.getSelectRightValue() - multipleSeriesRenderer.getXAxisMin())
                * widthPixelValue + multipleSeriesRenderer.getMargins()[1]);
        /* ================== 绘制选择走动宽度 ================== */
        double width = Math.abs(multipleSeriesRenderer.getSelectRightValue() - multipleSeriesRenderer.getSelectLeftValue());

        // The label is centred between startX and endX, then moved left by 40 × dpiScale. With
        // startX 100, endX 300 and dpiScale 1 it starts at 160. The width is formatted with the
        // pattern "0.00" after the select_width string.
        canvas.drawText(context.getResources().getString(R.string.select_width)
                + NumberUtils.formatValue(width, "0.00"), (startX + endX - (80 * Constant.dpiScale)) / 2,
                heightPixel, paint);
    }


}
