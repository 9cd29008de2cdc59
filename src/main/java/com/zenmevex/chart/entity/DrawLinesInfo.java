/*
 * Draws one small sample mark in this view, chosen by flag: a plain line, a dashed line, a filled
 * or outlined circle, a filled or outlined triangle, or a filled or outlined square. The color and
 * size come from the four-argument constructor. The one-argument constructor leaves flag at -1,
 * which the switch draws as nothing. One Paint is kept in a field and reused on every onDraw, so a
 * style, stroke width or path effect set by one case stays on the paint afterwards.
 */
package com.zenmevex.chart.entity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.view.View;

import com.aldelix.cart.entity.Constant;

public class DrawLinesInfo extends View {
    private int flag = -1;
    private float size = 1;
    private Paint paint = new Paint();
    private Path path = new Path();
    /**
     * Dash pattern of equal on and off lengths, each 5 × Constant.dpiScale, with a phase of 1 ×
     * Constant.dpiScale; only the dashed-line case applies it.
     */
    private PathEffect effects = new DashPathEffect(new float[]{5 * Constant.dpiScale, 5 * Constant.dpiScale, 5 * Constant.dpiScale,
            5 * Constant.dpiScale}, 1 * Constant.dpiScale);
    /**
     * The line cases draw a horizontal segment from xValue to xValue + length at height yValue,
     * and the circle cases centre on that segment's midpoint.
     */
    private int length = Constant.getValueByDpi(30);
    private int xValue = Constant.getValueByDpi(5);
    private int yValue = Constant.getValueByDpi(15);

    public DrawLinesInfo(Context context) {
        super(context);
    }

    /**
     * size serves as the stroke width for lines, the radius for circles and half the side length
     * for squares. Anti-aliasing is switched on only by this constructor.
     */
    public DrawLinesInfo(Context context, int flag, int color, float size) {
        super(context);
        this.flag = flag;
        this.size = size;
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        switch (flag) {
            case 0: {
                paint.setStrokeWidth(size);
                canvas.drawLine(xValue, yValue, xValue + length, yValue, paint);
            }
            break;
            case 1: { //虚线
                path.moveTo(xValue, yValue);
                path.lineTo(xValue + length, yValue);
                paint.setPathEffect(effects);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(size);
                canvas.drawPath(path, paint);
            }
            break;
            case 2: { //实心原
                paint.setStrokeWidth(size);
                paint.setStyle(Paint.Style.FILL);
                // length / 2 is integer division: with xValue 5 and length 31 the centre x is 5 +
                // 15 = 20.
                canvas.drawCircle(xValue + length / 2, yValue, size, paint);
            }
            break;
            case 3: { //空心原
                paint.setStrokeWidth(size);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(xValue + length / 2, yValue, size, paint);
            }
            break;
            case 4: { //实心三角
                paint.setStyle(Paint.Style.FILL);
                // The size threshold picks one of two fixed, unscaled x anchors, while the base
                // and apex move apart as size grows. With dpiScale 1 and size 2 the base runs from
                // (32, 18) to (37, 18) and the apex sits at (35, 11).
                if (size <= 4 * Constant.dpiScale) {
                    path.moveTo(32, 16 * Constant.dpiScale + size);
                    path.lineTo(35 + size, 16 * Constant.dpiScale + size);
                    path.lineTo((33 + 35 + size) / 2, 13 * Constant.dpiScale - size);
                } else {
                    path.moveTo(27, 16 * Constant.dpiScale + size);
                    path.lineTo(33 + size, 16 * Constant.dpiScale + size);
                    path.lineTo((28 + 33 + size) / 2, 13 * Constant.dpiScale - size);
                }
                path.close();
                canvas.drawPath(path, paint);
            }
            break;
            case 5: { //空心三角
                paint.setStyle(Paint.Style.STROKE);
                // The outline uses a 1-pixel stroke, and its base is one dpiScale unit higher than
                // the filled triangle's (15 instead of 16).
                paint.setStrokeWidth(1);
                if (size <= 4 * Constant.dpiScale) {
                    path.moveTo(32, 15 * Constant.dpiScale + size);
                    path.lineTo(35 + size, 15 * Constant.dpiScale + size);
                    path.lineTo((33 + 35 + size) / 2, 13 * Constant.dpiScale - size);
                } else {
                    path.moveTo(27, 15 * Constant.dpiScale + size);
                    path.lineTo(33 + size, 15 * Constant.dpiScale + size);
                    path.lineTo((28 + 33 + size) / 2, 13 * Constant.dpiScale - size);
                }
                path.close();
                canvas.drawPath(path, paint);
            }
            break;

            case 6: { //实心矩形
                paint.setStyle(Paint.Style.FILL);
                // Square centred on the unscaled point (33, 15) with half-side size: size 4 gives
                // the box 29..37 by 11..19.
                canvas.drawRect(33 - size, 15 - size, 33 + size, 15 + size, paint);
            }
            break;
            case 7: { //空心矩形
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1 * Constant.dpiScale);
                canvas.drawRect(33 - size, 15 - size, 33 + size, 15 + size, paint);
            }
            break;
            // Any other flag value, including the default -1, draws nothing.
            default:
                break;
        }

    }

}
