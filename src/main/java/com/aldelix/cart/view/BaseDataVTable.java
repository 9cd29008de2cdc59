/*
 * Lays out a headerless, striped grid of TextViews with no selection. updateTableView rebuilds it
 * from nothing with a given number of rows and columns, and addTableView appends rows in the same
 * layout. setValue fills the first two cells of a row chosen by the caller, and the clear methods
 * blank all cells or one column. rowValue and dataCount are set by updateTableView and reused by
 * addTableView, so updateTableView must run first; until then dataCount is 0, and added rows get
 * no cells. Row indexes are plain child indexes starting at 0.
 */
package com.aldelix.cart.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmevex.util.NumberUtils;
import com.aldelix.cart.R;
import com.aldelix.cart.entity.Constant;

import java.math.BigDecimal;

public class BaseDataVTable extends TableLayout {
    private Context context;
    private int rowValue = 0;
    private int width = 0;
    private int height = Constant.getValueByDpi(40);

    private int dataCount = 0;

    public BaseDataVTable(Context context) {
        super(context);
        this.context = context;
    }

    public BaseDataVTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public int getItemHeight() {
        return height;
    }

    private TextView getItemTextView(String text, int resId) {
        final TextView textView = new TextView(context);
        textView.setText(text);
        textView.setBackgroundResource(resId);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setWidth(width);
        textView.setHeight(height);
        textView.setTextSize(14);
        return textView;
    }

    /**
     * 
     * @param rowValue 总行数
     * @param dataCount 每一行列数
     * @param width    列宽
     */
    public void updateTableView(int rowValue, int dataCount, int width) {
        // Removing earlier rows makes repeated calls replace the grid rather than extend it.
        removeAllViews();
        this.rowValue = rowValue;
        // The column width is converted through Constant.getValueByDpi and applies to every cell
        // made by both builder methods.
        this.width = Constant.getValueByDpi(width);
        this.dataCount = dataCount;

        for (int i = 0; i < rowValue; i++) {
            TableRow tableRow = new TableRow(context);
            tableRow.setGravity(Gravity.CENTER_VERTICAL);
            int bg = R.drawable.table_dark_blue_b_r;
            // Odd rows get the light stripe and even rows the dark one, starting dark at row 0;
            // the last column swaps to the drawable without the _r ending.
            int m = i % 2;
            if (m == 1) {// 双数行
                bg = R.drawable.table_light_blue_b_r;
            }

            for (int j = 0; j < dataCount; j++) {
                if (j == (dataCount - 1)) {
                    bg = R.drawable.table_dark_blue_b;
                    if (m == 1) {
                        bg = R.drawable.table_light_blue_b;
                    }
                }
                tableRow.addView(getItemTextView("", bg));
            }
            addView(tableRow);
        }
    }

    public void addTableView(int rowCount) {
        for (int i = 0; i < rowCount; i++) {
            TableRow tableRow = new TableRow(context);
            tableRow.setGravity(Gravity.CENTER_VERTICAL);
            int bg = R.drawable.table_dark_blue_b_r;
            // Counting from rowValue keeps the stripes in step. Example: after 3 rows, adding 2
            // gives m = 1 then 0, so child 3 is light and child 4 dark, as if all five had been
            // built at once.
            int m = (rowValue + i) % 2;
            if (m == 1) {// 双数行
                bg = R.drawable.table_light_blue_b_r;
            }

            for (int j = 0; j < dataCount; j++) {
                if (j == (dataCount - 1)) {
                    bg = R.drawable.table_dark_blue_b;
                    if (m == 1) {
                        bg = R.drawable.table_light_blue_b;
                    }
                }
                tableRow.addView(getItemTextView("", bg));
            }
            addView(tableRow);
        }
        rowValue += rowCount;
    }

    /**
     * Rounds half up to two places and sets results below 0.01 in magnitude to 0, e.g. -0.004
     * becomes 0; NaN or infinite input throws NumberFormatException.
     */
    private double processNegativeZero(double dValue) {
        BigDecimal bigDecimal = new BigDecimal(dValue);
        double newValue = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();// 四舍五入
        if (Math.abs(newValue) < 0.01) {
            // 防止出现负的零值问题
            newValue = 0;
        }
        return newValue;
    }

    /**
     * 
     * @param index 哪一行
     * @param value1 列1的值
     * @param value2 列2的值
     * @param weight 格式化
     */
    public void setValue(int index, double value1, double value2, String weight) {
        // index must lie between 0 and rowValue - 1, and rows need at least two columns, since
        // getChildAt returns null for a missing row or cell. value1 is written as given and value2
        // after rounding.
        TableRow row = (TableRow) getChildAt(index);
        TextView tv1 = (TextView) row.getChildAt(0);
        tv1.setText(NumberUtils.formatValue(value1, weight));
        TextView tv2 = (TextView) row.getChildAt(1);
        tv2.setText(NumberUtils.formatValue(processNegativeZero(value2), weight));
    }

    // 清除table所有数据
    public void clearAllData() {
        int rowCount = getChildCount();
        for (int i = 0; i < rowCount; i++) {
            TableRow row = (TableRow) getChildAt(i);
            int n = row.getChildCount();
            for (int j = 0; j < n; j++) {
                TextView tv = (TextView) row.getChildAt(j);
                tv.setText("");
            }
        }
    }

    // 清除每行指定列的数据
    public void clearDataByIndex(int index) {
        // index names a column: each row blanks only that cell, and an index outside the column
        // range blanks nothing.
        int rowCount = getChildCount();
        for (int i = 0; i < rowCount; i++) {
            TableRow row = (TableRow) getChildAt(i);
            int n = row.getChildCount();
            for (int j = 0; j < n; j++) {
                if (j == index) {
                    TextView tv = (TextView) row.getChildAt(j);
                    tv.setText("");
                }
            }
        }
    }
}
