/*
 * Builds and drives a grid of TextViews for momentum readings. updateTableView adds a header row
 * of column numbers, then one row per momentum_param entry after the first: blue rows, then two
 * orange rows for the last two entries. Each setTableData call fills the first empty column down
 * rows 1 to 7. setSelected recolors one column in every row and stores it in selectedIndex, which
 * deleteSelectedData then clears. updateTableView must run first, because the other methods cast
 * and index the child rows it creates.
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
 * 自定义的动量表格
 */
public class MomentumTable extends TableLayout {

	private Context context;
	/**
	 * Holds the column chosen by the last setSelected call with a nonzero index; updateTableView
	 * and clearTableData reset it to 1.
	 */
	private int selectedIndex = 0;

	private int width = Constant.getValueByDpi(60); // 单位格的宽度
	private int height = Constant.getValueByDpi(36); // 单位格的高度
	/**
	 * With 6, the header holds titleItem[0] and the numbers 1 to 5, so data columns are at indexes
	 * 1 to 5.
	 */
	private int rowValue = 6; // 表格的列数加1，第一列是标题

	public MomentumTable(Context context) {
		super(context);
		this.context = context;
	}

	public MomentumTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Appends rows rather than replacing them, so a second call doubles the grid. With n entries
	 * in momentum_param it adds n rows: the header, n - 3 blue rows and 2 orange rows. That is the
	 * split setSelected expects through count - 2. setTableData writes rows 1 to 7, so n must be
	 * at least 8.
	 */
	public void updateTableView() {
		String[] titleItem = this.getResources().getStringArray(R.array.momentum_param);

		TextView tv;
		TableRow tableRow;
		int i, j;
		int backgroundId;

		tableRow = new TableRow(context);
		tableRow.setGravity(Gravity.CENTER_VERTICAL);
		// j holds the header background and switches to table_title_blue_b for the last column.
		// Clicking header cell k selects column k; cell 0's click is ignored by setSelected.
		for (i = backgroundId = 0, j = R.drawable.table_title_blue_b_r; i < rowValue; i++) {
			if (i == rowValue - 1) {
				j = R.drawable.table_title_blue_b;
			}
			tv = this.getTitleTextView(i == 0 ? titleItem[0] : String.valueOf(i), i, j);
			tableRow.addView(tv);
		}
		this.addView(tableRow);

		// 第一段的动量块显示
		int i_t = 1;
		// Blue rows alternate by i_t % 2, even light and odd dark; setSelected repeats this parity
		// with rowIndex, which equals i_t.
		for (; i_t < titleItem.length - 2; i_t++) {
			tableRow = new TableRow(context);
			tableRow.setGravity(Gravity.CENTER_VERTICAL);
			tableRow.addView(this.getTextView(titleItem[i_t], R.drawable.table_title_blue_b_r));
			for (i = 1, j = i_t % 2, backgroundId = j == 0 ? R.drawable.table_light_blue_b_r : R.drawable.table_dark_blue_b_r; i < rowValue; i++) {
				if (i == rowValue - 1) {
					backgroundId = R.drawable.table_dark_blue_b;
					if (j == 0) {
						backgroundId = R.drawable.table_light_blue_b;
					}
				}
				tableRow.addView(this.getTextView(i, backgroundId));
			}
			this.addView(tableRow);
		}

		// 生成并显示第二段的动量块
		for (i_t = titleItem.length - 2; i_t < titleItem.length; i_t++) {
			tableRow = new TableRow(context);
			tableRow.setGravity(Gravity.CENTER_VERTICAL);
			tableRow.addView(this.getTextView(titleItem[i_t], R.drawable.table_title_orange_b_r));
			for (i = 1, j = i_t % 2, backgroundId = j == 0 ? R.drawable.table_light_orange_b_r : R.drawable.table_dark_orange_b_r; i < rowValue; i++) {
				if (i == rowValue - 1) {
					backgroundId = R.drawable.table_dark_orange_b;
					if (j == 0) {
						backgroundId = R.drawable.table_light_orange_b;
					}
				}
				tableRow.addView(getTextView(i, backgroundId));
			}
			this.addView(tableRow);
		}
		this.setSelected(1);
	}

	/**
	 * Builds an empty data cell; the captured column index goes to setSelected on click, so a tap
	 * anywhere in column k selects column k.
	 */
	private TextView getTextView(int index, int background) {
		final int i = index;
		TextView tv = new TextView(context);
		tv.setBackgroundResource(background);
		tv.setTextColor(Color.BLACK);
		tv.setGravity(Gravity.CENTER);
		tv.setWidth(width);
		tv.setHeight(height);
		tv.setTextSize(14);
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelected(i);
			}
		});

		return tv;
	}

	/**
	 * Row title cells have no click listener, so tapping column 0 changes nothing.
	 */
	private TextView getTextView(String text, int background) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setBackgroundResource(background);
		tv.setTextColor(Color.WHITE);
		tv.setGravity(Gravity.CENTER);
		tv.setWidth(width);
		tv.setHeight(height);
		tv.setTextSize(14);
		return tv;
	}

	/*
	 * 动量表格中的标题栏文本View
	 */
	private TextView getTitleTextView(String text, int index, int background) {
		final int i = index;
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setBackgroundResource(background);
		tv.setTextColor(Color.WHITE);
		tv.setGravity(Gravity.CENTER);
		tv.setWidth(width);
		tv.setHeight(height);
		tv.setTextSize(14);
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelected(i);
			}
		});
		return tv;
	}

	/**
	 * Repaints every row, so it needs no memory of the previous selection. Index 0 returns at once
	 * and leaves selectedIndex unchanged. Example: setSelected(3) gives column 3 the selected _b_r
	 * background in every row, while column 5 keeps its _b background.
	 */
	public void setSelected(int index) {
		if (index == 0)
			return;
		this.selectedIndex = index;
		int count = this.getChildCount();
		TableRow row = (TableRow) this.getChildAt(0);

		TextView tv;
		int i = row.getChildCount();
		// The loop update resets backgroundId each pass, so a last-column or selected value does
		// not carry into the next cell.
		for (int j = 1, backgroundId = R.drawable.table_title_blue_b_r; j < i; j++, backgroundId = R.drawable.table_title_blue_b_r) {
			int selectedId = R.drawable.table_selected_blue_b;
			if (j == i - 1)
				backgroundId = R.drawable.table_title_blue_b;
			if (j == index) {
				backgroundId = selectedId;
				if (j != i - 1) {
					backgroundId = R.drawable.table_selected_blue_b_r;
				}

			}
			tv = (TextView) row.getChildAt(j);
			tv.setBackgroundResource(backgroundId);
		}

		// 第一部分的动量表格背景
		for (int rowIndex = 1; rowIndex < count - 2; rowIndex++) {
			// Deselected cells get the same even-light, odd-dark colors updateTableView gave them.
			row = (TableRow) this.getChildAt(rowIndex);
			i = row.getChildCount();
			for (int j = 1, backgroundId = R.drawable.table_dark_blue_b_r; j < i; j++, backgroundId = R.drawable.table_dark_blue_b_r) {
				int selectedId = R.drawable.table_selected_blue_b_r;
				if (j == index) {
					if (j == i - 1) { // 若点击到最后一列，则修改背景
						selectedId = R.drawable.table_selected_blue_b;
					}
					backgroundId = selectedId;
				} else {// 非选中列使用默认背景
					backgroundId = R.drawable.table_dark_blue_b_r;
					if (rowIndex % 2 == 0)
						backgroundId = R.drawable.table_light_blue_b_r;
					if (j == i - 1) { // 若非选中列，则判断是否修改列背景
						backgroundId = R.drawable.table_dark_blue_b;
						if (rowIndex % 2 == 0)
							backgroundId = R.drawable.table_light_blue_b;
					}
				}
				tv = (TextView) row.getChildAt(j);
				tv.setBackgroundResource(backgroundId);
			}
		}

		// 第二部分的动量表格背景
		for (int rowIndex = count - 2; rowIndex < count; rowIndex++) {
			row = (TableRow) this.getChildAt(rowIndex);
			i = row.getChildCount();
			for (int j = 1, backgroundId = R.drawable.table_dark_orange_b_r; j < i; j++, backgroundId = R.drawable.table_dark_orange_b_r) {
				int selectedId = R.drawable.table_selected_blue_b_r; // 此处选中状态的颜色设置为蓝色
				if (j == index) {
					if (j == i - 1) { // 若点击到最后一列，则修改背景
						selectedId = R.drawable.table_selected_blue_b;
					}
					backgroundId = selectedId;
				} else {
					backgroundId = R.drawable.table_dark_orange_b_r;
					if (rowIndex % 2 == 0)
						backgroundId = R.drawable.table_light_orange_b_r;
					if (j == i - 1) { // 最后一列使用单独的背景
						backgroundId = R.drawable.table_dark_orange_b;
						if (rowIndex % 2 == 0)
							backgroundId = R.drawable.table_light_orange_b;
					}
				}
				tv = (TextView) row.getChildAt(j);
				tv.setBackgroundResource(backgroundId);
			}
		}

	}

	/** 清除表格中的数据 */
	public void clearTableData() {
		// Keeps the row titles and header numbers, then selects column 1 again; since getNullIndex
		// checks row 1, the next setTableData fills column 1.
		int i = this.getChildCount();
		for (int r = 1; r < i; r++) {
			TableRow tr = (TableRow) this.getChildAt(r);
			for (int j = 1, len = tr.getChildCount(); j < len; j++) {
				((TextView) tr.getChildAt(j)).setText("");
			}
		}
		this.setSelected(1);
	}

	/** 删除表格中当前选中列的数据 */
	public void deleteSelectedData() {
		// Clears only column selectedIndex in rows 1 and below; the header and titles stay.
		int i = this.getChildCount();
		for (int r = 1; r < i; r++) {
			TableRow tr = (TableRow) this.getChildAt(r);
			for (int j = 1, len = tr.getChildCount(); j < len; j++) {
				if (j == selectedIndex) {
					((TextView) tr.getChildAt(j)).setText("");
				}
			}
		}
	}

	/** 获取表格中第一个为空的TextView的位置 */
	private int getNullIndex() {
		// Only row 1 is checked, since setTableData fills rows 1 to 7 of one column together. With
		// columns 1 and 2 filled it returns 3; with all five filled it returns 5, so new data
		// overwrites the last column.
		TableRow row = (TableRow) this.getChildAt(1);
		for (int i = 1; i < row.getChildCount(); i++) {
			if (((TextView) row.getChildAt(i)).getText().toString().equals("")) {
				return i;
			}
		}
		return row.getChildCount() - 1;
	}

	/** 负零转换为零 */
	private double processNegativeZero(double value) {
		// new BigDecimal(double) keeps the exact binary value, so 1.005, stored just below 1.005,
		// rounds half up to 1.00. NaN or infinity throws NumberFormatException.
		BigDecimal result = new BigDecimal(value);
		value = result.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		if (Math.abs(value) < 0.01) {
			value = 0;
		}
		return value;
	}

	/** 添加表格中的数据 */
	public void setTableData(double vo, double vk, int mass, double impulse, String unit) {
		// Every value goes into the one column getNullIndex picks; mass is written as a plain
		// integer, not rounded or formatted.
		int index = this.getNullIndex();
		TableRow tableRow = (TableRow) this.getChildAt(1);
		((TextView) tableRow.getChildAt(index)).setText(NumberUtils.formatValue(processNegativeZero(vo), unit));
		tableRow = (TableRow) this.getChildAt(2);
		((TextView) tableRow.getChildAt(index)).setText(NumberUtils.formatValue(processNegativeZero(vk), unit));
		tableRow = (TableRow) this.getChildAt(3);
		((TextView) tableRow.getChildAt(index)).setText(String.valueOf(mass));

		// The products use the raw vo and vk, not the rounded display values. With vo = 0.5, vk =
		// 0.3 and mass = 200 they are 0.1 and 0.06. Row 6 then shows 0.06 - 0.1 = -0.04.
		double p0 = (vo * mass / 1000);

		double pt = (vk * mass / 1000);

		tableRow = (TableRow) this.getChildAt(4);
		((TextView) tableRow.getChildAt(index)).setText(NumberUtils.formatValue(processNegativeZero(p0), unit));

		tableRow = (TableRow) this.getChildAt(5);
		((TextView) tableRow.getChildAt(index)).setText(NumberUtils.formatValue(processNegativeZero(pt), unit));

		tableRow = (TableRow) this.getChildAt(6);
		((TextView) tableRow.getChildAt(index)).setText(NumberUtils.formatValue(processNegativeZero(pt - p0), unit));

		tableRow = (TableRow) this.getChildAt(7);
		((TextView) tableRow.getChildAt(index)).setText(NumberUtils.formatValue(processNegativeZero(impulse), unit));
	}

}
