/*
 * Builds one header row of white, centred title cells, one cell per entry of a title array.
 * updateTitleView removes every existing child first, so repeated calls replace the header instead
 * of stacking rows. Each cell comes from getItemView, which uses the caller's dp width and a
 * height fixed when the view is built.
 */
package com.aldelix.cart.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.aldelix.cart.R;
import com.aldelix.cart.entity.Constant;

/**
 * class TitleTable extends TableLayout
 * <p>
 * 第一列标题
 */
public class TitleTable extends TableLayout {

    private Context context;
    /**
     * Pixel height shared by every title cell, computed once from 45 through
     * Constant.getValueByDpi when the view is constructed.
     */
    private int height = Constant.getValueByDpi(45);

    public TitleTable(Context context) {
        super(context);
        this.context = context;
    }

    public TitleTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private TextView getItemView(String title, int backgroundResource, int width) {
        TextView tv = new TextView(context);
        tv.setText(title);
        tv.setBackgroundResource(backgroundResource);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        // The width parameter is given in dp and converted here for each cell, unlike the height,
        // which was already converted in the field.
        tv.setWidth(Constant.getValueByDpi(width));
        tv.setHeight(height);
        tv.setTextSize(14);
        return tv;
    }

    /**
     * @param title 标题
     * @param type  选择表格的类型
     * @param width 每一列的宽度(dp)
     */
    public void updateTitleView(String[] title, int type, int width) {
        removeAllViews();
        // Only type 1 builds a row; any other type leaves the table empty after removeAllViews.
        if (type == 1) {
            TableRow rowTitle = new TableRow(context);
            rowTitle.setGravity(Gravity.CENTER_VERTICAL);
            int backgroundResource = R.drawable.table_title_blue_b_r;
            for (int i = 0; i < title.length; i++) {
                // Every cell except the last uses the _b_r background. For example, with three
                // titles, indices 0 and 1 get _b_r and index 2 gets _b. An empty array still adds
                // a row, but with no cells.
                if (i == title.length - 1) {
                    backgroundResource = R.drawable.table_title_blue_b;
                }
                rowTitle.addView(getItemView(title[i], backgroundResource, width));
            }
            addView(rowTitle);
        }
    }

}
