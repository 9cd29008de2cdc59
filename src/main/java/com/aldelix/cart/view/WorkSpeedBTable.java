/*
 * Shows a speed table whose column 0 holds row labels and whose columns 1 to 5 hold values, built
 * by updateTableView with child 0 as the title row and child i as the row for paramList[i]. Child
 * row 2 holds editable x values backed by xList, and the edit callback checks each entry against
 * the range 0.2 to 0.7 before respacing the later cells. setTableData fills rows 1, 3 and 4 for
 * one column and keeps the raw V in vList, which calRVValue, calV2Value and calV3Value read to
 * fill rows 5, 6 and 7. Every method other than updateTableView uses these fixed child indexes, so
 * the table must be built first with enough rows.
 */
package com.aldelix.cart.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmevex.util.NumberUtils;
import com.aldelix.cart.R;
import com.aldelix.cart.entity.Constant;
import com.aldelix.cart.entity.PositiveNumberListener;

import java.math.BigDecimal;

public class WorkSpeedBTable extends TableLayout {
    private int width = Constant.getValueByDpi(50);
    private int titleWidth = Constant.getValueByDpi(80);
    private int height = Constant.getValueByDpi(32);
    private Context context;
    /**
     * Column count including the label column, so there are rowValue - 1 = 5 data columns, and
     * vList and xList are indexed by column - 1.
     */
    private int rowValue = 6;
    private String xFormatStr = "0.00";
    private double[] vList;
    private double[] xList;
    /**
     * Starting x value for each of the 5 data columns; xList always takes a clone, so edits never
     * change these defaults.
     */
    private double[] defaultList = {0.5, 0.55, 0.6, 0.65, 0.7};

    public WorkSpeedBTable(Context context) {
        super(context);
        this.context = context;
    }

    public WorkSpeedBTable(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    /**
     * Rows are appended to whatever children already exist, and the fixed child indexes used
     * elsewhere assume the table was empty before this call.
     */
    public void updateTableView(String[] paramList) {
        vList = new double[rowValue - 1];
        xList = defaultList.clone();

        TableRow titleRow = new TableRow(context);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        int currentRid = R.drawable.table_title_blue_b_r;
        // Cell 0 of the title row shows paramList[0] at titleWidth, and cells 1 to 5 show "1" to
        // "5"; the last cell takes a different background.
        for (int i = 0; i < rowValue; i++) {
            if (i == rowValue - 1) {
                currentRid = R.drawable.table_title_blue_b;
            }
            String currentTitle = paramList[0];
            if (i != 0) {
                currentTitle = String.valueOf(i);
            }
            titleRow.addView(getTitleTextView(currentTitle, i, currentRid));
        }
        addView(titleRow);

        // paramList[0] is the title, so paramList[i] becomes the label of child row i.
        for (int i = 1; i < paramList.length; i++) {
            TableRow tableRow = new TableRow(context);
            tableRow.setFocusableInTouchMode(true);
            tableRow.setGravity(Gravity.CENTER_VERTICAL);
            tableRow.addView(getTextView(paramList[i], R.drawable.table_title_blue_b_r));

            int currentId = R.drawable.table_dark_blue_b_r;
            // Even rows take the light background and odd rows the dark one, and the last column
            // switches to the matching resource without the "_r" suffix.
            if (i % 2 == 0)
                currentId = R.drawable.table_light_blue_b_r;

            for (int j = 1; j < rowValue; j++) {

                if (j == rowValue - 1) {
                    currentId = (i % 2 == 0 ? R.drawable.table_light_blue_b : R.drawable.table_dark_blue_b);
                }

                // Only child row 2 gets edit cells, which is why updateXEditText and
                // resetTableView cast row 2's cells to MultipleCustomizeEditText.
                if (i == 2) {
                    tableRow.addView(getEditText(j, currentId));
                } else {
                    tableRow.addView(getTextView(currentId));
                }

            }
            addView(tableRow);
        }
    }

    /**
     * Creates an empty data cell with the given background.
     */
    private TextView getTextView(int rid) {
        TextView textView = new TextView(context);
        textView.setBackgroundResource(rid);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setWidth(width);
        textView.setHeight(height);
        textView.setTextSize(14);
        return textView;
    }

    /**
     * index is the data column, 1 to 5; it selects xList[index - 1] and is handed to the callback,
     * which gets it back as p.
     */
    private MultipleCustomizeEditText getEditText(int index, int rid) {
        MultipleCustomizeEditText textView = new MultipleCustomizeEditText(context);
        textView.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(12);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setWidth(width);
        textView.setHeight(height);
        textView.setBackgroundResource(rid);
        textView.setKeyListener(new PositiveNumberListener());
        textView.setCallBack(new TableEditTextCallBack(), index);

        double xValue = xList[index - 1];
        textView.setText(NumberUtils.formatValue(xValue, xFormatStr));
        // Puts the cursor after the preset text.
        textView.setSelection(textView.getText().length());
        return textView;
    }

    /**
     * Accepts an edit only if the text is non-empty and parses to 0.2..0.7, then sets the edited
     * cell and spaces each later cell by a constant step, clamped to 0.2..0.7, leaving earlier
     * cells alone.
     */
    private class TableEditTextCallBack implements MultipleEditTextCallBack {

        @Override
        public void processFinishComposingText(int p, MultipleCustomizeEditText et) {

            String content = et.getText().toString().trim();
            double xValue = 0;
            boolean isCan = true;
            if (content.equals("")) {
                isCan = false;
            } else {
                xValue = Double.parseDouble(NumberUtils.removeDecimalPoints(content));
                if (xValue < 0.2 || xValue > 0.7) {
                    isCan = false;
                }
            }
            if (isCan) {
                int length = xList.length;
                // Column 1 keeps the existing gap between the first two values: with defaults,
                // entering 0.3 gives space 0.05 and {0.3, 0.35, 0.4, 0.45, 0.5}.
                if (p == 1) {
                    double space = xList[1] - xList[0];
                    xList[0] = xValue;
                    for (int i = 1; i < length; i++) {
                        xList[i] = xList[i - 1] + space;
                        if (xList[i] > 0.7) {
                            xList[i] = 0.7;
                        } else if (xList[i] < 0.2) {
                            xList[i] = 0.2;
                        }
                    }
                } else if (p >= 1) {
                    double space = xValue - xList[p - 2];
                    xList[p - 1] = xValue;
                    for (int i = p; i < length; i++) {
                        xList[i] = xList[i - 1] + space;
                        if (xList[i] > 0.7) {
                            xList[i] = 0.7;
                        } else if (xList[i] < 0.2) {
                            xList[i] = 0.2;
                        }
                    }
                }
                // Rewrites every x cell, because any later column may have changed.
                updateXEditText(-1);
            } else {
                // On rejected input only the edited cell is restored from xList, and a prompt is
                // shown.
                updateXEditText(p);
                Toast.makeText(context, R.string.prompt_input_distance, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * p == -1 refreshes all x cells; any other value refreshes only column p.
     */
    private void updateXEditText(int p) {
        boolean sign = false;
        if (p == -1) {
            sign = true;
        }
        TableRow tableRow = (TableRow) getChildAt(2);
        for (int i = 1; i < tableRow.getChildCount(); i++) {
            if (p == i || sign) {
                MultipleCustomizeEditText et = (MultipleCustomizeEditText) tableRow.getChildAt(i);
                double d = xList[i - 1];
                et.setText(NumberUtils.formatValue(d,xFormatStr));
                et.setSelection(et.getText().length());
            }
        }
    }

    private TextView getTextView(String info, int rid) {
        TextView textView = new TextView(context);
        textView.setText(info);
        textView.setBackgroundResource(rid);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setWidth(width);
        textView.setHeight(height);
        textView.setTextSize(14);
        return textView;
    }

    /**
     * type 0 is the label column, which is wider than the data columns.
     */
    private TextView getTitleTextView(String info, int type, int rid) {
        TextView textView = new TextView(context);
        textView.setText(info);
        textView.setBackgroundResource(rid);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        if (type == 0) {
            textView.setWidth(titleWidth);
        } else {
            textView.setWidth(width);
        }
        textView.setHeight(height);
        textView.setTextSize(14);
        return textView;
    }

    /**
     * Clears the data columns of every row from child 1 on, but skips row 2 so the x values stay;
     * the labels in column 0 and the title row are untouched.
     */
    public void clearTableData() {
        for (int i = 1; i < getChildCount(); i++) {
            TableRow tableRow = (TableRow) getChildAt(i);
            int childCount = tableRow.getChildCount();
            if (i != 2) {
                for (int j = 1; j < childCount; j++) {
                    ((TextView) tableRow.getChildAt(j)).setText("");
                }
            }
        }

        // Zeroing vList and blanking row 4 go together, so the calc methods skip every column
        // until setTableData runs again.
        vList = new double[rowValue - 1];
    }

    /**
     * Unlike clearTableData, this also puts the x row back to defaultList.
     */
    public void resetTableView() {
        clearTableData();
        xList = defaultList.clone();
        TableRow tableRow = (TableRow) getChildAt(2);
        for (int i = 1; i < tableRow.getChildCount(); i++) {
            MultipleCustomizeEditText et = (MultipleCustomizeEditText) tableRow.getChildAt(i);
            double d = xList[i - 1];
            et.setText(NumberUtils.formatValue(d, xFormatStr));
            et.setSelection(et.getText().length());
        }
    }

    /**
     * Rounds half-up to two decimals. Any result below 0.01 in magnitude becomes 0,
     * so -0.004 shows as 0.
     */
    private double processNegativeZero(double value) {
        BigDecimal decimal = new BigDecimal(value);
        decimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        value = decimal.doubleValue();
        double minValue = 1 / 100d;
        if (Math.abs(value) < minValue) {
            value = 0;
        }
        return value;
    }

    /**
     * index is the data column, 1 to 5; rows 1, 3 and 4 show y, t and V rounded by
     * processNegativeZero and then formatted.
     */
    public void setTableData(int index, double yValue, double tValue, double VValue, String format) {
        TableRow row = (TableRow) getChildAt(1);
        TextView textView = (TextView) row.getChildAt(index);
        yValue = processNegativeZero(yValue);
        textView.setText(NumberUtils.formatValue(yValue,format));
        row = (TableRow) getChildAt(3);
        textView = (TextView) row.getChildAt(index);
        tValue = processNegativeZero(tValue);
        textView.setText(NumberUtils.formatValue(tValue,format));
        row = (TableRow) getChildAt(4);
        textView = (TextView) row.getChildAt(index);
        textView.setText(NumberUtils.formatValue(processNegativeZero(VValue),format));
        // Stores V before any rounding, so the derived rows use the exact value, not the shown
        // one.
        vList[index - 1] = VValue;
    }

    /**
     * Fills row 5 with the square root of V, only in columns whose row 4 cell is non-empty,
     * meaning setTableData has run for them since the last clear.
     */
    public void calRVValue(String formatStr) {
        TableRow tableRow = (TableRow) getChildAt(4);
        TableRow targetRow = (TableRow) getChildAt(5);
        for (int i = 1; i < tableRow.getChildCount(); i++) {
            TextView vView = (TextView) tableRow.getChildAt(i);
            if (!vView.getText().toString().equals("")) {
                double d = vList[i - 1];
                d = Math.sqrt(d);
                String formatValue = NumberUtils.formatValue(d, formatStr);
                TextView targetView = (TextView) targetRow.getChildAt(i);
                targetView.setText(formatValue);
            }
        }
    }

    /**
     * Fills row 6 with V squared for the same columns; V = 0.5 gives 0.25.
     */
    public void calV2Value(String formatStr) {
        TableRow tableRow = (TableRow) getChildAt(4);
        TableRow targetRow = (TableRow) getChildAt(6);
        for (int i = 1; i < tableRow.getChildCount(); i++) {
            TextView vView = (TextView) tableRow.getChildAt(i);
            if (!vView.getText().toString().equals("")) {
                double d = vList[i - 1];
                d = Math.pow(d, 2);
                String formatValue = NumberUtils.formatValue(d,formatStr);
                TextView targetView = (TextView) targetRow.getChildAt(i);
                targetView.setText(formatValue);
            }
        }
    }

    /**
     * Fills row 7 with V cubed; V = 0.5 gives 0.125.
     */
    public void calV3Value(String formatStr) {
        TableRow tableRow = (TableRow) getChildAt(4);
        TableRow targetRow = (TableRow) getChildAt(7);
        for (int i = 1; i < tableRow.getChildCount(); i++) {
            TextView vView = (TextView) tableRow.getChildAt(i);
            if (!vView.getText().toString().equals("")) {
                double d = vList[i - 1];
                d = Math.pow(d, 3);
                String formatValue = NumberUtils.formatValue(d, formatStr);
                TextView targetView = (TextView) targetRow.getChildAt(i);
                targetView.setText(formatValue);
            }
        }
    }

}
