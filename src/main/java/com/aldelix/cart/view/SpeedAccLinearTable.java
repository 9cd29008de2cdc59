/*
 * Builds a table with a header row from speed_acc_linear_title and row titles from
 * speed_acc_linear_param. It fills one row at a time with a speed change, a time interval and
 * their quotient. The row is either the first whose column 1 is empty or an index the caller
 * gives. updateTableView must run first so the rows exist.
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

/**
 * 速度加速度直线运动的数据表格类
 */
public class SpeedAccLinearTable extends TableLayout {

	private Context context;
	private int width = Constant.getValueByDpi(80);
	private int height = Constant.getValueByDpi(40);
	private int titleHeight = Constant.getValueByDpi(45);

	public SpeedAccLinearTable(Context context) {
		super(context);
		this.context = context;
	}

	public SpeedAccLinearTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void updateTableView() {
		String[] titleText = this.getResources().getStringArray(R.array.speed_acc_linear_title);
		String[] paramText = this.getResources().getStringArray(R.array.speed_acc_linear_param);
		// Each row gets one cell per title and there is one data row per param entry, so the table
		// has rowCount + 1 children, with the header at 0.
		int columnCount = titleText.length; // 列数
		int rowCount = paramText.length; // 行数

		TableRow rowTitle = new TableRow(context);
		rowTitle.setGravity(Gravity.CENTER_VERTICAL);

		int backgroundId = R.drawable.table_title_blue_b_r;
		for (int j = 0; j < columnCount; j++) {
			if (j == columnCount - 1) {
				backgroundId = R.drawable.table_title_blue_b;
			}
			TextView tv = getTitleTextView(titleText[j], backgroundId);
			rowTitle.addView(tv);
		}

		this.addView(rowTitle);

		for (int i = 0; i < rowCount; i++) {
			TableRow rowTable = new TableRow(context);
			rowTable.setGravity(Gravity.CENTER_VERTICAL);
			backgroundId = R.drawable.table_dark_blue_b_r;
			// Data row i is child i + 1; odd i gets light backgrounds, even i dark, and the last
			// column uses the _b variant of the same shade.
			int t = i % 2;
			if (t == 1) {
				backgroundId = R.drawable.table_light_blue_b_r;
			}
			for (int j = 0; j < columnCount; j++) {
				String s = "";
				if (j == 0)
					s = paramText[i];
				if (j == columnCount - 1) {
					backgroundId = R.drawable.table_dark_blue_b;
					if (t == 1) {
						backgroundId = R.drawable.table_light_blue_b;
					}
				}
				TextView tv = getTextView(s, i, backgroundId);
				rowTable.addView(tv);
			}
			this.addView(rowTable);
		}

	}

	private TextView getTextView(String s, int i, int backgroundId) {
		TextView tv2 = new TextView(context);
		tv2.setText(s);
		tv2.setBackgroundResource(backgroundId);
		tv2.setTextColor(Color.BLACK);
		tv2.setGravity(Gravity.CENTER);
		tv2.setWidth(width);
		tv2.setHeight(height);
		tv2.setTextSize(14);
		return tv2;
	}

	/*
	 * 表格中的标题栏文本View
	 */
	private TextView getTitleTextView(String s, int backgroundId) {
		TextView tv = new TextView(context);
		tv.setText(s);
		tv.setBackgroundResource(backgroundId);
		tv.setTextColor(Color.WHITE);
		tv.setGravity(Gravity.CENTER);
		tv.setWidth(width);
		tv.setHeight(titleHeight);
		tv.setTextSize(14);
		return tv;
	}

	/** 获取表格中第一个数据为空的行的位置 */
	private int getNullIndex() {
		// Only column 1 is checked, since both setTableData overloads fill columns 1 to 3
		// together. If every row is filled it returns the last row, which the next call
		// overwrites.
		for (int i = 1; i < this.getChildCount(); i++) {
			TableRow row = (TableRow) this.getChildAt(i);
			if (((TextView) row.getChildAt(1)).getText().toString().equals("")) {
				return i;
			}
		}
		return this.getChildCount() - 1;
	}

	/** 负零转换为零 */
	private double processNegativeZero(double value) {
		BigDecimal result = new BigDecimal(value);
		value = result.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		if (Math.abs(value) < 0.01) {
			value = 0;
		}
		return value;
	}

	/** 添加表格中的数据 */
	public void setTableData(double deltaV, double deltaT, String unit) {
		// Column 2 shows deltaT unrounded. Columns 1 and 3 go through processNegativeZero.
		// deltaV = 0.6 and deltaT = 2 give 0.3 in column 3. deltaT = 0 makes deltaV / deltaT
		// infinite or NaN, and new BigDecimal rejects that with NumberFormatException. The table
		// needs at least four columns.
		int index = this.getNullIndex();
		TableRow row = (TableRow) this.getChildAt(index);
		((TextView) row.getChildAt(1)).setText(NumberUtils.formatValue(processNegativeZero(deltaV), unit));
		((TextView) row.getChildAt(2)).setText(NumberUtils.formatValue(deltaT, unit));
		((TextView) row.getChildAt(3)).setText(NumberUtils.formatValue(processNegativeZero(deltaV / deltaT), unit));
	}

	/** 添加表格中的数据 */
	public void setTableData(int index, double deltaV, double deltaT, String unit) {
		// index is a child position, so 1 is the first data row and 0 would overwrite the header
		// cells.
		TableRow row = (TableRow) this.getChildAt(index);
		((TextView) row.getChildAt(1)).setText(NumberUtils.formatValue(processNegativeZero(deltaV), unit));
		((TextView) row.getChildAt(2)).setText(NumberUtils.formatValue(deltaT, unit));
		((TextView) row.getChildAt(3)).setText(NumberUtils.formatValue(processNegativeZero(deltaV / deltaT), unit));
	}

	/** 清除表格中的数据 */
	public void clearTableData() {
		// The header and the column 0 titles are kept, so getNullIndex returns row 1 again
		// afterwards.
		for (int r = 1; r < this.getChildCount(); r++) {
			TableRow tr = (TableRow) this.getChildAt(r);
			for (int j = 1, len = tr.getChildCount(); j < len; j++) {
				((TextView) tr.getChildAt(j)).setText("");
			}
		}
	}

}
