/*
 * Builds the header row for the ten-row measurement grid, with one white title cell per entry of
 * the same title array the grid reads. The cells use the grid's cell width, the last cell gets the
 * _b background and the rest get _b_r. For English and German, the titles at positions 2 and 3
 * have part of their text shrunk with a RelativeSizeSpan. updateTableView appends without
 * clearing, so each call adds another header row.
 */
package com.aldelix.cart.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmevex.util.LabConstant;
import com.aldelix.cart.R;
import com.aldelix.cart.entity.Constant;

/**
 * 第一个表格对应的标题列
 */
public class UniformLinearBTitleTable extends TableLayout {

    private Context context;
    private int width = Constant.getValueByDpi(64);
    private int titleHeight = Constant.getValueByDpi(45);

    public UniformLinearBTitleTable(Context context) {
        super(context);
        this.context = context;
    }

    public UniformLinearBTitleTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void updateTableView() {
        String[] tableTitle = getResources().getStringArray(R.array.uniform_linear_title_b);
        int number = tableTitle.length;
        //--------标题---------
        TableRow rowTitle = new TableRow(context);
        rowTitle.setGravity(Gravity.CENTER_VERTICAL);
        int backgroundResource = R.drawable.table_title_blue_b_r;
        // Index 0 is read before the loop, so the array needs at least one entry. A one-entry
        // array keeps _b_r on its only cell instead of the end form.
        rowTitle.addView(this.getTitleTextView(tableTitle[0], 0, backgroundResource));
        for (int j = 1; j < (number); j++) {
            if (j == (number - 1)) {
                backgroundResource = R.drawable.table_title_blue_b;
            }
            rowTitle.addView(this.getTitleTextView(tableTitle[j], j, backgroundResource));
        }
        this.addView(rowTitle);
    }

    private TextView getTitleTextView(String title, int index, int backgroundResource) {
        TextView tv = new TextView(context);
        //--------------德语和英语的下标----------------------------------------------------------
        String language = LabConstant.language;
        if (language.equals(LabConstant.LANGUAGE_ENGLISH) || language.equals(LabConstant.LANGUAGE_GERMAN)) {
            SpannableString spannableString = new SpannableString(title);
            // Offsets 1 to 6 at position 2 and 1 to 4 at position 3 are drawn at 60% size. Those
            // titles need at least 7 and 5 characters, or setSpan throws
            // IndexOutOfBoundsException.
            if (index == 2) {
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
                spannableString.setSpan(sizeSpan, 1, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(spannableString);
            } else if (index == 3) {
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
                spannableString.setSpan(sizeSpan, 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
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
        // No click listener is attached, so clicking the header never changes the grid's selected
        // row.
        tv.setWidth(width);
        tv.setHeight(titleHeight);
        tv.setTextSize(14);

        return tv;
    }

}
