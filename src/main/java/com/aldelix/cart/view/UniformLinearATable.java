/*
 * Shows a grid where each data column holds one measurement and each row one quantity. Row 0 is a
 * clickable title row; each row below it has a parameter label in column 0 followed by blank value
 * cells. updateTableView must run before the other methods, because selection, clearing and data
 * entry all find cells by child position. Clicking a title or value cell selects its column
 * through setSelected, which repaints the backgrounds. setTableData writes into the first column
 * whose row-1 cell is empty, and deleteSelectedData or clearTableData blank cells again. Column 0
 * is never selected or written.
 */
package com.aldelix.cart.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmevex.util.LabConstant;
import com.zenmevex.util.NumberUtils;
import com.aldelix.cart.R;
import com.aldelix.cart.entity.Constant;

import java.math.BigDecimal;

/**
 * 匀变速状态分析
 */
public class UniformLinearATable extends TableLayout {

    private Context context;
    /**
     * 选中的列
     */
    private int selectedIndex = 0;
    /**
     * Sizes are converted through Constant.getValueByDpi once, at construction. Value and title
     * cells use this width, while label cells use 80 instead.
     */
    private int width = Constant.getValueByDpi(60);
    private int height = Constant.getValueByDpi(40);
    private int titleHeight = Constant.getValueByDpi(45);

    public UniformLinearATable(Context context) {
        super(context);
        this.context = context;
    }

    public UniformLinearATable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void updateTableView() {
        // The number of data rows follows the param array and the number of columns follows the
        // title array. Rows are appended without removing existing children, so a second call adds
        // another title row and data block below the first.
        String[] tableTitle = getResources().getStringArray(R.array.uniform_linear_title_a);
        String[] param = getResources().getStringArray(R.array.uniform_linear_param);


        int number = tableTitle.length;
        //--------标题---------
        TableRow rowTitle = new TableRow(context);
        rowTitle.setGravity(Gravity.CENTER_VERTICAL);
        int backgroundResource = R.drawable.table_title_blue_b_r;
        for (int j = 0; j < number; j++) {
            if (j == number - 1) {
                backgroundResource = R.drawable.table_title_blue_b;

            }

            // Title cell j carries index j, so clicking it selects column j. The column-0 title
            // also gets a listener, but setSelected ignores index 0.
            rowTitle.addView(this.getTitleTextView(tableTitle[j], j, backgroundResource));

        }
        this.addView(rowTitle);
        //----------------------数据------------------------------------
        for (int i = 0; i < param.length; i++) {
            TableRow tableRow = new TableRow(context);
            tableRow.setGravity(Gravity.CENTER_VERTICAL);

            // Column 0 holds the label and comes from the String overload, which attaches no click
            // listener, so labels never change the selection.
            tableRow.addView(this.getTextView(param[i], i, R.drawable.table_title_blue_b_r));


            // Stripes here follow the data index i: even i is light and odd i is dark. The last
            // column swaps to the _b form of the same shade.
            int bgResource = R.drawable.table_dark_blue_b_r;
            if (i % 2 == 0) {
                bgResource = R.drawable.table_light_blue_b_r;
            }
            for (int j = 1; j < number; j++) {
                if (j == number - 1) {
                    bgResource = R.drawable.table_dark_blue_b;
                    if (i % 2 == 0) {
                        bgResource = R.drawable.table_light_blue_b;
                    }
                }


                // Value cells start blank and carry their column j, so a click selects that whole
                // column.
                tableRow.addView(getTextView(j, bgResource));

            }
            this.addView(tableRow);
        }
        //初始选中第一列数据
        setSelected(1);
    }

    private TextView getTextView(final int index, int backgroundResource) {
        TextView tv = new TextView(context);
        tv.setBackgroundResource(backgroundResource);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        tv.setWidth(width);
        tv.setHeight(height);
        tv.setTextSize(14);

        // A click on any value cell selects its column, and setSelected repaints the title row and
        // every data row together.
        tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setSelected(index);
            }
        });
        return tv;
    }

    private TextView getTextView(String title, int index, int backgroundResource) {
        TextView tv = new TextView(context);
        // Only English and German shrink part of a label, and index is the label's data-row
        // position. So only the first two labels are affected.
        String language = LabConstant.language;
        // 德语和英语 下标
        if (language.equals(LabConstant.LANGUAGE_ENGLISH) || language.equals(LabConstant.LANGUAGE_GERMAN)) {
            SpannableString spannableString = new SpannableString(title);
            if (index == 0) {
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
                // Offsets 1 to 5 are drawn at 60% size. setSpan throws IndexOutOfBoundsException
                // unless the label is at least 6 characters long.
                spannableString.setSpan(sizeSpan, 1, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(spannableString);
            } else if (index == 1) {
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
                // Offsets 1 to 3 are shrunk here, which needs a label of at least 4 characters.
                spannableString.setSpan(sizeSpan, 1, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(spannableString);
            } else {
                tv.setText(title);
            }

        } else {
            tv.setText(title);
        }

        tv.setBackgroundResource(backgroundResource);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        // Label cells are 80 wide, while value cells use the 60-based width field.
        tv.setWidth(Constant.getValueByDpi(80));
        tv.setHeight(height);
        tv.setTextSize(14);

        return tv;
    }

    private TextView getTitleTextView(String title, final int index, int backgroundResource) {
        TextView tv = new TextView(context);
        tv.setText(title);
        tv.setBackgroundResource(backgroundResource);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setWidth(width);
        tv.setHeight(titleHeight);
        tv.setTextSize(14);

        tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setSelected(index);
            }
        });
        return tv;
    }

    /**
     * Index 0 is the label column. It is rejected before selectedIndex changes, so the previous
     * selection stays.
     */
    public void setSelected(int index) {
        if (index == 0) {
            return;
        }
        this.selectedIndex = index;
        // Child 0 must be the title row built by updateTableView. On an empty table getChildAt
        // returns null and the next call fails.
        int rowCount = getChildCount();
        //设置标题栏选中
        TableRow rowTitle = (TableRow) this.getChildAt(0);
        int columnCount = rowTitle.getChildCount();
        // Every title cell except column 0 is repainted, so the old selection is cleared without
        // having to remember it. For example, with four titles and index 2, column 1 gets _b_r,
        // column 3 gets _b and column 2 gets the selected background.
        for (int j = 1; j < columnCount; j++) {
            int backgroundResource = R.drawable.table_title_blue_b_r;
            if (j == columnCount - 1) {
                backgroundResource = R.drawable.table_title_blue_b;
            }
            if (j == index) {
                backgroundResource = R.drawable.table_selected_blue_b_r;
                if (j == columnCount - 1) {
                    backgroundResource = R.drawable.table_selected_blue_b;
                }
            }
            rowTitle.getChildAt(j).setBackgroundResource(backgroundResource);
        }

        // Parity here uses the child index, which is one more than the data index used in
        // updateTableView. After the initial setSelected(1), the first data row (child 1) is
        // therefore painted dark.
        for (int i = 1; i < rowCount; i++) {
            TableRow row = (TableRow) this.getChildAt(i);
            columnCount = row.getChildCount();
            for (int j = 1; j < columnCount; j++) {
                int backgroundResource = R.drawable.table_dark_blue_b_r;
                if (i % 2 == 0) {
                    backgroundResource = R.drawable.table_light_blue_b_r;
                }
                if (j == columnCount - 1) {
                    backgroundResource = R.drawable.table_dark_blue_b;
                    if (i % 2 == 0) {
                        backgroundResource = R.drawable.table_light_blue_b;
                    }
                }
                //-----------设置选中-----------
                if (j == index) {
                    // Selection overrides the stripe but keeps the end-of-row shape: only the last
                    // column uses the selected _b form.
                    backgroundResource = R.drawable.table_selected_blue_b_r;
                    if (j == columnCount - 1) {
                        backgroundResource = R.drawable.table_selected_blue_b;
                    }
                }
                row.getChildAt(j).setBackgroundResource(backgroundResource);
            }
        }
    }

    /**
     * Holds the last column accepted by setSelected. It is 1 right after updateTableView and never
     * returns to 0 after that.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Blanks every value cell while keeping the row-0 titles, the column-0 labels and the current
     * selection.
     */
    public void clearTableData() {
        int rowCount = this.getChildCount();
        int columnCount;
        for (int i = 1; i < rowCount; i++) {
            TableRow row = (TableRow) this.getChildAt(i);
            columnCount = row.getChildCount();
            for (int j = 1; j < columnCount; j++) {
                TextView tv = (TextView) row.getChildAt(j);
                tv.setText("");
            }
        }
    }

    /**
     * Blanks only the selected column in each data row. If selectedIndex is 0, nothing changes
     * because j starts at 1.
     */
    public void deleteSelectedData() {
        for (int i = 1; i < getChildCount(); i++) {
            TableRow row = (TableRow) this.getChildAt(i);
            int columnCount = row.getChildCount();

            for (int j = 1; j < columnCount; j++) {
                if (j == selectedIndex) {
                    TextView tv = (TextView) row.getChildAt(j);
                    tv.setText("");
                }
            }
        }
    }

    /**
     * Only row 1 is scanned, so a column counts as free when its first value is empty. When every
     * column is filled it returns the last column, which the next write overwrites. For example,
     * with columns 1 to 3 all filled, 3 is returned.
     */
    private int getNullIndex() {
        TableRow row = (TableRow) this.getChildAt(1);
        for (int i = 1; i < row.getChildCount(); i++) {
            TextView textView = (TextView) row.getChildAt(i);
            if (textView.getText().toString().equals("")) {
                return i;
            }
        }
        return row.getChildCount() - 1;
    }

    /**
     * Rounds half-up to two decimals from the exact binary value of the double, so -0.004 becomes
     * 0.0 instead of a negative zero, and anything below 0.01 in magnitude is forced to 0.00. NaN
     * or an infinite input makes the BigDecimal constructor throw NumberFormatException.
     */
    private double processNegativeZero(double var) {
        BigDecimal decimal = new BigDecimal(var);
        double temp = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (Math.abs(temp) < 0.01) {
            return 0.00;
        }
        return temp;
    }

    /**
     * At least five data rows are required, since the five values fill rows 1 to 5 of one column.
     * data3 is formatted unrounded, while the other four go through processNegativeZero. For
     * example, data1 0.10, data2 0.50 and data3 0.40 give a difference of 0.40 and a ratio of
     * 1.00. A data3 of 0 makes the division infinite or NaN, which processNegativeZero rejects.
     */
    public void setTableData(double data1, double data2, double data3, String prefixStr) {
        int columnIndex = getNullIndex();
        TableRow row1 = (TableRow) this.getChildAt(1); //v1
        ((TextView) row1.getChildAt(columnIndex)).setText(NumberUtils.formatValue(processNegativeZero(data1), prefixStr));
        TableRow row2 = (TableRow) this.getChildAt(2); //v2
        ((TextView) row2.getChildAt(columnIndex)).setText(NumberUtils.formatValue(processNegativeZero(data2), prefixStr));
        TableRow row3 = (TableRow) this.getChildAt(3); //t
        ((TextView) row3.getChildAt(columnIndex)).setText(NumberUtils.formatValue(data3, prefixStr));
        TableRow row4 = (TableRow) this.getChildAt(4); //v2-v1
        ((TextView) row4.getChildAt(columnIndex)).setText(NumberUtils.formatValue(processNegativeZero(data2 - data1), prefixStr));
        TableRow row5 = (TableRow) this.getChildAt(5); //a
        ((TextView) row5.getChildAt(columnIndex)).setText(NumberUtils.formatValue(processNegativeZero((data2 - data1) / data3), prefixStr));
    }
}
