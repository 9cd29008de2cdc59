/*
 * Shows a fixed block of ten data rows, one per measurement. Column 0 of each row holds its number
 * from 1 to 10, and the other cells start blank. The column count comes from the same title array
 * that UniformLinearBTitleTable uses for its header. Clicking any cell selects that row through
 * setSelected, which repaints every row. setTableData writes four values into the first row whose
 * column-1 cell is empty and returns that row. deleteSelectedData and clearTableData blank cells
 * but keep the row numbers. updateTableView must run first, as every other method reads cells by
 * position.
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

/**
 * 匀速状态分析
 */
public class UniformLinearBTable extends TableLayout {

    private Context context;
    /**
     * 选中的table是第几行
     */
    private int selectedIndex = 0;

    /**
     * These are the same sizes that UniformLinearBTitleTable gives its header cells, so the
     * columns line up. The height is returned by getItemHeight.
     */
    private int width = Constant.getValueByDpi(64);
    private int height = Constant.getValueByDpi(40);
    /**
     * 行数
     */
    private int rowValue = 10;

    public UniformLinearBTable(Context context) {
        super(context);
        this.context = context;
    }

    public UniformLinearBTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void updateTableView() {
        String[] tableTitle = getResources().getStringArray(
                R.array.uniform_linear_title_b);
        int number = tableTitle.length;

        // Rows are appended without removing existing children, so a second call adds ten more
        // rows numbered again from 1.
        for (int i = 0; i < rowValue; i++) {
            TableRow tableRow = new TableRow(this.context);
            tableRow.setGravity(Gravity.CENTER_VERTICAL);


            // There is no title row here, so row i is also child i. The parity used here (odd
            // light, even dark) is the same as the one setSelected uses.
            int bgResource = R.drawable.table_dark_blue_b_r;
            if (i % 2 == 1) {
                bgResource = R.drawable.table_light_blue_b_r;
            }
            for (int j = 0; j < number; j++) {
                String name = "";
                // Only column 0 gets text, the 1-based row number. Every cell in the row, numbered
                // or blank, gets a listener that selects row i.
                if (j == 0) {
                    name = String.valueOf(i + 1);
                }
                if (j == number - 1) {
                    bgResource = R.drawable.table_dark_blue_b;
                    if (i % 2 == 1) {
                        bgResource = R.drawable.table_light_blue_b;
                    }

                }

                tableRow.addView(getTextView(name, i, bgResource));

            }
            this.addView(tableRow);
        }
        //初始选中第一行
        setSelected(0);

    }

    private TextView getTextView(String title, final int index, int backgroundResource) {
        TextView tv = new TextView(this.context);
        tv.setText(title);
        tv.setBackgroundResource(backgroundResource);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        tv.setWidth(width);
        tv.setHeight(height);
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
     * No index is rejected here. Any value is stored, and a value outside 0 to rowCount-1 leaves
     * every row drawn unselected. The selected row's number cell is highlighted too.
     */
    public void setSelected(int index) {
        this.selectedIndex = index;
        int rowCount = getChildCount();
        int columnCount = 0;

        for (int i = 0; i < rowCount; i++) {
            TableRow row = (TableRow) this.getChildAt(i);
            columnCount = row.getChildCount();


            if (i == index) {
                int backgroundResource = R.drawable.table_selected_blue_b_r;
                // Only the last cell of the selected row switches to the _b form. For example,
                // with five columns, cells 0 to 3 use selected _b_r and cell 4 uses selected _b.
                for (int j = 0; j < columnCount; j++) {
                    if (j == (columnCount - 1)) {
                        backgroundResource = R.drawable.table_selected_blue_b;
                    }
                    row.getChildAt(j).setBackgroundResource(backgroundResource);
                }
            } else {
                int backgroundResource = R.drawable.table_dark_blue_b_r;
                if (i % 2 == 1) {
                    backgroundResource = R.drawable.table_light_blue_b_r;
                }
                for (int j = 0; j < columnCount; j++) {
                    if (j == columnCount - 1) {
                        backgroundResource = R.drawable.table_dark_blue_b;
                        if (i % 2 == 1) {
                            backgroundResource = R.drawable.table_light_blue_b;
                        }
                    }


                    row.getChildAt(j).setBackgroundResource(backgroundResource);
                }
            }

        }


    }

    /**
     * Returns the pixel height each cell was set to, converted from 40 at construction.
     */
    public int getItemHeight() {
        return height;
    }

    /**
     * A row counts as free when its column-1 cell is empty. With all ten rows filled it returns 9,
     * so the next write overwrites the last row.
     */
    private int getNullIndex() {
        int rowCount = this.getChildCount();
        for (int i = 0; i < rowCount; i++) {
            TableRow row = (TableRow) this.getChildAt(i);
            TextView textView = (TextView) row.getChildAt(1);
            if (textView.getText().toString().equals("")) {
                return i;
            }
        }
        return this.getChildCount() - 1;
    }

    /**
     * Rounds half-up to two decimals and forces any result below 0.01 in magnitude to 0.00. NaN or
     * an infinite value throws NumberFormatException from the BigDecimal constructor.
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
     * 表中插入数据
     *
     * @param data1  v1
     * @param data2  v2|v
     * @param data3  s
     * @param data4  t
     * @param format
     * @return 改变了数据的行数
     */
    public int setTableData(double data1, double data2, double data3, double data4, String format) {
        // Cells are filled in column order s, v1, v2, t, so data3 is written before data1, and the
        // row must have at least five cells. s is formatted unrounded, while the other three
        // values pass through processNegativeZero. The returned index is 0 for the first write
        // into an empty table and 9 once every row is full.
        int index = getNullIndex();

        TableRow row = (TableRow) this.getChildAt(index);
        //------s---------
        TextView text1 = (TextView) row.getChildAt(1);
        text1.setText(NumberUtils.formatValue(data3, format));
        //-----v1-----------
        TextView text2 = (TextView) row.getChildAt(2);
        text2.setText(NumberUtils.formatValue(processNegativeZero(data1), format));
        //-----v2-----------
        TextView text3 = (TextView) row.getChildAt(3);
        text3.setText(NumberUtils.formatValue(processNegativeZero(data2), format));
        //-----t---------
        TextView text4 = (TextView) row.getChildAt(4);
        text4.setText(NumberUtils.formatValue(processNegativeZero(data4), format));
        return index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }


    /**
     * Blanks columns 1 onward of the selected row only, keeping its number. An index that matches
     * no row changes nothing.
     */
    public void deleteSelectedData() {
        int rowCount = this.getChildCount();
        int columnCount;
        for (int i = 0; i < rowCount; i++) {
            if (i == selectedIndex) {
                TableRow row = (TableRow) this.getChildAt(i);
                columnCount = row.getChildCount();
                for (int j = 1; j < columnCount; j++) {
                    TextView tv = (TextView) row.getChildAt(j);
                    tv.setText("");
                }
                break;
            }
        }

    }

    /**
     * Blanks every value cell in every row but keeps the column-0 numbers and the current
     * selection.
     */
    public void clearTableData() {
        int rowCount = this.getChildCount();
        int columnCount;
        for (int i = 0; i < rowCount; i++) {
            TableRow row = (TableRow) this.getChildAt(i);
            columnCount = row.getChildCount();
            for (int j = 1; j < columnCount; j++) {
                TextView tv = (TextView) row.getChildAt(j);
                tv.setText("");
            }
        }
    }

}
