/*
 * Builds and maintains a grid of measurement results: a header row and labelled data rows taken
 * from string resources, with three clickable data columns beside one label column.
 * updateTableView must run first, because every other method treats child 0 as the header row and
 * children 1 onward as data rows. setTableData fills one column and records its mass and 1/period
 * in two parallel arrays, which the getters read back. getNullIndex picks the next column to fill.
 * setSelected repaints cell backgrounds to mark one column, and the clear and delete methods blank
 * cells.
 */
package com.aldelix.cart.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmevex.util.NumberUtils;
import com.aldelix.cart.R;
import com.aldelix.cart.entity.Constant;

import java.math.BigDecimal;

public class VibrationTable extends TableLayout {

    /**
     * Both arrays hold one unrounded value per data column, indexed count - 1. They stay zero
     * until setTableData writes them, and updateTableView and clearTableData reset them to zeros.
     */
    private double[] mValueList;
    private double[] fValueList;
    /**
     * Column last passed to setSelected with a non-zero position; deleteSelectedData blanks this
     * column.
     */
    private int selectedIndex = 0;
    private int width = Constant.getValueByDpi(80);// TextView 宽度
    private int height = Constant.getValueByDpi(40);// TextView 高度
    /**
     * Counts columns, not rows: column 0 holds labels and columns 1 to rowValue - 1 (1 to 3) hold
     * data. The same count sizes both value arrays.
     */
    private int rowValue = 4;
    private Context context;

    public VibrationTable(Context context) {
        super(context);
        this.context = context;
    }

    public VibrationTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * vibration_title needs at least rowValue - 1 entries. setTableData writes data rows 1 to 6,
     * so vibration_param needs at least seven entries: one for the header and six row labels.
     */
    public void updateTableView() {
        mValueList = new double[rowValue - 1];
        fValueList = new double[rowValue - 1];
        String[] vibrationSrcArray = this.getResources().getStringArray(
                R.array.vibration_param);
        String[] vibrationTitleArray = this.getResources().getStringArray(
                R.array.vibration_title);
        int index = 0;
        TableRow titleRow = new TableRow(context);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        // Every column but the last uses the _b_r drawable and the last column uses the _b one,
        // both here and in the data rows below.
        int bgId = R.drawable.table_title_blue_b_r;
        for (int i = 0; i < rowValue; i++) {
            if (i == rowValue - 1) {
                bgId = R.drawable.table_title_blue_b;
            }
            // index stays 0, so header column 0 shows the first vibration_param entry while
            // columns 1 to 3 show vibration_title entries 0 to 2.
            String valueSrc = vibrationSrcArray[index];
            if (i != 0) {
                valueSrc = vibrationTitleArray[i - 1];
            }
            TextView textView = getTitleTextView(valueSrc, i, bgId);
            titleRow.addView(textView);
        }
        this.addView(titleRow);
        // Each further vibration_param entry becomes a row label. Odd rows get dark backgrounds
        // and even rows light ones, and setSelected reproduces this pattern when it restores
        // unselected cells.
        for (int i = 1; i < vibrationSrcArray.length; i++) {
            TableRow dataRow = new TableRow(context);
            dataRow.setGravity(Gravity.CENTER_VERTICAL);
            TextView textView = getTextView(vibrationSrcArray[i], i,
                    R.drawable.table_title_blue_b_r);
            dataRow.addView(textView);
            int bgId1 = R.drawable.table_dark_blue_b_r;
            if (i % 2 == 0) {
                bgId1 = R.drawable.table_light_blue_b_r;
            }
            for (int j = 1; j < rowValue; j++) {
                if (j == rowValue - 1) {
                    bgId1 = R.drawable.table_dark_blue_b;
                    if (i % 2 == 0) {
                        bgId1 = R.drawable.table_light_blue_b;
                    }
                }
                // Data cells start empty and select their own column on click.
                TextView textView2 = getTextView(j, bgId1);
                dataRow.addView(textView2);
            }
            this.addView(dataRow);
        }

        setSelected(1);
    }

    /**
     * The click listener captures the column number, so tapping any cell in a column selects that
     * column.
     */
    private TextView getTextView(final int index, int backgroundId) {
        final TextView textView = new TextView(context);
        textView.setBackgroundResource(backgroundId);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setWidth(width);
        textView.setHeight(height);
        textView.setTextSize(14);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(index);
            }
        });
        return textView;
    }

    /**
     * Row label cell: white text and no click listener, so tapping a label changes no selection.
     */
    private TextView getTextView(String text, int index, int backgroundId) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setBackgroundResource(backgroundId);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setWidth(width);
        textView.setHeight(height);
        textView.setTextSize(14);
        return textView;
    }

    /**
     * The column-0 header also gets a listener, but setSelected ignores position 0.
     */
    private TextView getTitleTextView(String text, final int position,
                                      int backgroundId) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setBackgroundResource(backgroundId);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setWidth(width);
        textView.setHeight(height);
        textView.setTextSize(14);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(position);
            }
        });
        return textView;
    }

    /**
     * 并不刷新，只是改个背景色
     */
    public void setSelected(int selectedPosition) {
        // Position 0 is the label column and is never selectable, so the call leaves all state
        // unchanged.
        if (selectedPosition == 0) {
            return;
        }
        this.selectedIndex = selectedPosition;
        int rowCount = this.getChildCount();
        // Fails with a null child if called before updateTableView has added the header row.
        TableRow selectTableRow = (TableRow) this.getChildAt(0);
        int columnCount = selectTableRow.getChildCount();
        // The selected header cell gets table_selected_blue_b_r, or _b when it is the last column;
        // the others return to title backgrounds. For selectedPosition = 2, column 2 turns
        // selected while columns 1 and 3 go back to title_b_r and title_b.
        for (int i = 1; i < columnCount; i++) {
            int bgId = R.drawable.table_title_blue_b_r;
            int backId = R.drawable.table_selected_blue_b;
            if (i == columnCount - 1) {
                bgId = R.drawable.table_title_blue_b;
            }
            if (i == selectedPosition) {
                backId = R.drawable.table_selected_blue_b_r;
                if(i == columnCount - 1) {
                    backId = R.drawable.table_selected_blue_b;
                }
            } else {
                backId = bgId;
            }
            selectTableRow.getChildAt(i).setBackgroundResource(backId);
        }
        // Data cells follow the same choice, with unselected cells restored to their row-parity
        // dark or light background. A position past the last column still sets selectedIndex but
        // highlights nothing.
        for (int i = 1; i < rowCount; i++) {
            TableRow row = (TableRow) this.getChildAt(i);
            int columnCount2 = row.getChildCount();
            for (int j = 1; j < columnCount2; j++) {
                int bgId1 = R.drawable.table_selected_blue_b_r;
                if (j == selectedPosition) {
                    if (j == columnCount2 - 1) {
                        bgId1 = R.drawable.table_selected_blue_b;
                    }
                } else {
                    bgId1 = R.drawable.table_dark_blue_b_r;
                    if (i % 2 == 0) {
                        bgId1 = R.drawable.table_light_blue_b_r;
                    }
                    if (j == columnCount2 - 1) {
                        bgId1 = R.drawable.table_dark_blue_b;
                        if (i % 2 == 0) {
                            bgId1 = R.drawable.table_light_blue_b;
                        }
                    }
                }
                row.getChildAt(j).setBackgroundResource(bgId1);
            }
        }
    }

    /**
     * Blanks every data cell but keeps header and label text, moves the highlight back to column 1
     * and zeroes both arrays, so the getters return 0 afterwards.
     */
    public void clearTableData() {
        int rowCount = this.getChildCount();
        for (int i = 1; i < rowCount; i++) {
            TableRow row = (TableRow) this.getChildAt(i);
            int columnCount2 = row.getChildCount();
            for (int j = 1; j < columnCount2; j++) {
                TextView textView = (TextView) row.getChildAt(j);
                textView.setText("");
            }
        }
        setSelected(1);
        mValueList = new double[rowValue - 1];
        fValueList = new double[rowValue - 1];
    }

    /**
     * Blanks the selected column in every data row. The value arrays keep their entries for that
     * column, so the getters still return the old numbers.
     */
    public void deleteSelectedData() {
        int rowCount = this.getChildCount();
        for (int i = 1; i < rowCount; i++) {
            TableRow row = (TableRow) this.getChildAt(i);
            int columnCount2 = row.getChildCount();
            for (int j = 1; j < columnCount2; j++) {
                if (j == this.selectedIndex) {
                    TextView textView = (TextView) row.getChildAt(j);
                    textView.setText("");
                }
            }
        }
    }

    /**
     * Works like deleteSelectedData for a given column; an index outside 1 to 3 blanks nothing.
     */
    public void deleteDataByIndex(int index) {
        int rowCount = this.getChildCount();
        for (int i = 1; i < rowCount; i++) {
            TableRow row = (TableRow) this.getChildAt(i);
            int columnCount2 = row.getChildCount();
            for (int j = 1; j < columnCount2; j++) {
                if (j == index) {
                    TextView textView = (TextView) row.getChildAt(j);
                    textView.setText("");
                }
            }
        }
    }

    /**
     * 获取下一个可用列(已经考虑到清除了某列的情况)
     */
    public int getNullIndex() {
        // Only data row 1 is checked, and setTableData always fills it with the number, so an
        // empty cell there marks an unused column. With column 2 blanked and columns 1 and 3
        // filled it returns 2. When all three are filled it returns 3, the last column, which the
        // next write then overwrites.
        TableRow row1 = (TableRow) this.getChildAt(1);
        for (int i = 1; i < row1.getChildCount(); i++) {
            TextView textView = (TextView) row1.getChildAt(i);
            String text = textView.getText().toString();
            if (text.equals("")) {
                return i;
            }
        }
        return row1.getChildCount() - 1;
    }

    /**
     * 若为-0.00则返回0
     */
    private double processNegativeZero(double value) {
        // new BigDecimal(double) takes the exact binary value, which is rounded half-up to two
        // decimals; -0.004 rounds to zero and comes back as 0.00. Infinity or NaN makes the
        // constructor throw NumberFormatException.
        value = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
        if (Math.abs(value) < 0.01) {
            return 0.00;
        } else {
            return value;
        }
    }

    /**
     * count is the 1-based data column, 1..rowValue-1, and anything else overflows the arrays.
     * Rows 1..6 show number (of periods), amplitude, 1/period, period, setFrequency and mass.
     */
    public void setTableData(int count, int number, double amplitude, double period,
                             double setFrequency, double mass, String format) {
        // period must be non-zero, because 1/0 gives infinity, which processNegativeZero
        // rejects. With period = 4, row 3 shows 0.25 and fValueList keeps 0.25 unrounded.
        double fValue = 1 / period;
        // Both arrays are written before any cell, so a count outside 1 to 3 throws
        // ArrayIndexOutOfBoundsException while the table is still unchanged.
        fValueList[count - 1] = fValue;
        mValueList[count - 1] = mass;
        ((TextView) ((TableRow) this.getChildAt(1)).getChildAt(count))
                .setText(String.valueOf(number));
        ((TextView) ((TableRow) this.getChildAt(2)).getChildAt(count))
                .setText(NumberUtils.formatValue(processNegativeZero(amplitude), format));
        ((TextView) ((TableRow) this.getChildAt(3)).getChildAt(count))
                .setText(NumberUtils.formatValue(processNegativeZero(fValue), format));
        ((TextView) ((TableRow) this.getChildAt(4)).getChildAt(count))
                .setText(NumberUtils.formatValue(processNegativeZero(period), format));
        ((TextView) ((TableRow) this.getChildAt(5)).getChildAt(count))
                .setText(NumberUtils.formatValue(processNegativeZero(setFrequency), format));
        ((TextView) ((TableRow) this.getChildAt(6)).getChildAt(count))
                .setText(NumberUtils.formatValue(processNegativeZero(mass), format));
    }

    /**
     * count is 1-based as in setTableData; 0 or anything above 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    public double getmValueByIndex(int count) {
        return mValueList[count - 1];
    }

    /**
     * Returns the unrounded 1/period, not the two-decimal figure shown in row 3.
     */
    public double getfValueByIndex(int count) {
        return fValueList[count - 1];
    }

}
