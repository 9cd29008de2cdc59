/*
 * Builds a single header row of two white-text cells from the first two entries of
 * momentum_conservation_title. updateTableView must be called to create the row, and the array
 * needs at least two entries. Each cell is sized by Constant.getValueByDpi(105) by
 * Constant.getValueByDpi(32), the same cell size MomentumConservationTable uses.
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

/***
 * 动量守恒部分表头
 * 
 */
public class MomentumConservationTitleTable extends TableLayout {

	private Context context;

	private int width = Constant.getValueByDpi(105);

	private int height = Constant.getValueByDpi(32);

	public MomentumConservationTitleTable(Context context) {
		super(context);
		this.context = context;
	}

	public MomentumConservationTitleTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * 真正 创建表格的方法
	 */
	public void updateTableView() {

		// 取出数据
		String[] title = getResources().getStringArray(
				R.array.momentum_conservation_title);

		TableRow tableRow = new TableRow(context);
		tableRow.setGravity(Gravity.CENTER_VERTICAL);

		TextView textView = null;
		int id = R.drawable.table_title_blue_b_r;

		// 标题栏
		textView = getTitleTextView(title[0], id);
		tableRow.addView(textView);

		// The second cell uses the _b background while the first uses _b_r, the same pairing the
		// data tables use for their last cell versus the cells before it.
		id = R.drawable.table_title_blue_b;
		textView = getTitleTextView(title[1], id);
		tableRow.addView(textView);

		addView(tableRow);
	}

	/**
	 * 标题行文本框的创建方法
	 * 
	 * @param text
	 *            内容
	 * @param resId
	 *            id
	 * @return
	 */
	private TextView getTitleTextView(String text, int resId) {

		TextView textView = new TextView(context);

		textView.setText(text);
		textView.setBackgroundResource(resId);
		textView.setTextColor(Color.WHITE);
		textView.setGravity(Gravity.CENTER);
		textView.setWidth(width);
		textView.setHeight(height);
		textView.setTextSize(14);

		return textView;
	}

}
