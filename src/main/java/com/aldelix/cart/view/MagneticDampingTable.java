/*
 * Builds a table from two string-array resources: a header row from the title array, then one row
 * per param label with empty value cells. It also tracks the selected data row. updateTableView
 * must run first, because the other methods index children assuming the title row is child 0 and
 * the data rows follow it. Clicking any data cell selects its row, and setSelected then repaints
 * all data rows. setTableData fills the first row whose column 1 is empty, deleteSelectedData
 * blanks the selected row, and clearTableData blanks all rows.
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

import com.aldelix.cart.R;
import com.aldelix.cart.entity.Constant;

/**
 * 电磁阻尼部分表格的View
 * <p>
 * Child 0 is the title row and children 1 to rowValue are data rows. Column 0 of a data row
 * holds its label, and the later columns hold the values this class fills and clears.
 */
public class MagneticDampingTable extends TableLayout {

	private Context context;

	/** 用于记录表格中当前选中的行 */
	private int selectedIndex = 0;

	/** 默认表格中每列的宽度 */
	private int width = Constant.getValueByDpi(80);

	private int height = Constant.getValueByDpi(40);

	/** 标题行行高 */
	private int titleHeight = Constant.getValueByDpi(45);

	/**
	 * Data row count, taken from the length of the param array when the table is built.
	 */
	private int rowValue;

	public MagneticDampingTable(Context context) {
		super(context);
		this.context = context;
	}

	public MagneticDampingTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void updateTableView() {
		// 取出数据
		String[] title = context.getResources().getStringArray(
				R.array.magnetic_damping_title);
		String[] param = context.getResources().getStringArray(
				R.array.magnetic_damping_param);

		// The title count sets the column count, so each data row gets title.length - 1 blank
		// value cells after its label.
		int columnValue = title.length;
		rowValue = param.length;

		TableRow titleRow = new TableRow(context);
		titleRow.setGravity(Gravity.CENTER_VERTICAL);

		// 标题栏
		TextView textView = getTitleTextView(title[0],
				R.drawable.table_title_blue_b_r);
		titleRow.addView(textView);

		int id;

		id = R.drawable.table_title_blue_b_r;

		for (int j = 1; j < columnValue; j++) {

			// Only the last header cell switches to the _b background; every earlier cell keeps
			// _b_r.
			if (j == columnValue - 1) {
				id = R.drawable.table_title_blue_b;
			}

			textView = getTitleTextView(title[j], id);
			titleRow.addView(textView);
		}
	
		addView(titleRow);

		// 内容栏
		TextView blankTextView ;
			
		// Data row i becomes child i + 1, and that is the index its cells pass to setSelected when
		// clicked.
		for (int i = 0; i < rowValue; i++) {
			TableRow contentRow = new TableRow(context);
			contentRow.setGravity(Gravity.CENTER_VERTICAL);

			textView = getTextView(param[i], i + 1,
					R.drawable.table_title_blue_b_r, Color.WHITE);
			contentRow.addView(textView);

			id = R.drawable.table_dark_blue_b_r;

			// Even i (children 1, 3, ...) is light and odd i is dark; setSelected restores the
			// same colours using (child - 1) % 2 == 0.
			if (i % 2 == 0) {
				id = R.drawable.table_light_blue_b_r;
			}
		
			for (int j = 1; j < columnValue; j++) {
				if (j == columnValue - 1) {
					id = R.drawable.table_dark_blue_b;
					if (i % 2 == 0) {
						id = R.drawable.table_light_blue_b;
					}
				}
				// Value cells start empty, and getNullIndex treats an empty column 1 as a free
				// row.
				blankTextView = getTextView("", i + 1, id);
				contentRow.addView(blankTextView);	
				
			}

			addView(contentRow);
		}

		// 初始化时选中第一行
		setSelected(1);
	}

	/**
	 * 获取一个文本框
	 * 
	 * @param text
	 *            文本内容
	 * @param resId
	 *            背景资源id
	 * @return
	 */
	private TextView getTitleTextView(String text, int resId) {

		TextView textView = new TextView(context);

		textView.setText(text);
		textView.setBackgroundResource(resId);
		textView.setTextColor(Color.WHITE);
		textView.setGravity(Gravity.CENTER);
		textView.setWidth(width);
		textView.setHeight(titleHeight);
		textView.setTextSize(14);

		return textView;
	}

	/**
	 * 获取一个文本框
	 * 
	 * @param text
	 *            文本内容
	 * @param rowIndex
	 *            行角标
	 * @param resId
	 *            背景资源id
	 * @return
	 */
	private TextView getTextView(final String text, final int rowIndex,
			final int resId) {

		TextView textView = new TextView(context);

		textView.setText(text);
		textView.setBackgroundResource(resId);
		textView.setTextColor(Color.BLACK);
		textView.setGravity(Gravity.CENTER);
		textView.setWidth(width);
		textView.setHeight(height);
		textView.setTextSize(14);
		textView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 设置当前选中状态
				setSelected(rowIndex);
			}
		});

		return textView;
	}

	/**
	 * 获取一个文本框 重载
	 * 
	 * @param text
	 *            文本内容
	 * @param rowIndex
	 *            行角标
	 * @param resId
	 *            背景资源id
	 * @param textColor
	 *            文本颜色
	 * @return
	 */
	private TextView getTextView(final String text, final int rowIndex,
			final int resId, int textColor) {

		TextView textView = new TextView(context);

		textView.setText(text);
		textView.setBackgroundResource(resId);
		textView.setTextColor(textColor);
		textView.setGravity(Gravity.CENTER);
		textView.setWidth(width);
		textView.setHeight(height);
		textView.setTextSize(14);
		textView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 设置当前选中状态
				setSelected(rowIndex);
			
		}});

		return textView;
	}

	/**
	 * 设置选中行状态
	 * 
	 * @param index
	 *            选中行角标
	 */
	private void setSelected(int index) {

		TableRow tempRow = null;

		int rowCount, resId;

		// Stored first so that deleteSelectedData clears the highlighted row. An index outside the
		// data rows highlights nothing and leaves all rows in their normal colours.
		selectedIndex = index;

		rowCount = getChildCount();
		
		for (int i = 1; i < rowCount; i++) {

			tempRow = (TableRow) getChildAt(i);

			int columnCount = tempRow.getChildCount();

			// Every cell of the selected row, its label included, gets the selected background,
			// with the _b variant on the last cell.
			if (i == index) {

				// 当前为选中状态
				resId = R.drawable.table_selected_blue_b_r;

				for (int j = 0; j < columnCount; j++) {

					if (j == columnCount - 1) {
						resId = R.drawable.table_selected_blue_b;
					}
					
					
					tempRow.getChildAt(j).setBackgroundResource(resId);
				}

			} else {

				// 当前为非选中状态
				 resId = R.drawable.table_title_blue_b_r;
				// An unselected row gets back its original look: the title background on the
				// label, then light or dark value cells by parity.
				tempRow.getChildAt(0).setBackgroundResource(resId);
				
				resId = R.drawable.table_dark_blue_b_r;
				if ((i - 1) % 2 == 0) {
					resId = R.drawable.table_light_blue_b_r;
				}

				for (int j = 1; j < columnCount; j++) {

					if (j == columnCount - 1) {

						resId = R.drawable.table_dark_blue_b;
						if ((i - 1) % 2 == 0) {
							resId = R.drawable.table_light_blue_b;
						}

					}

					tempRow.getChildAt(j).setBackgroundResource(resId);

				}// end -for

			}// end -if

		}
	}

	/**
	 * 获取下一行为null 的行索引
	 * 
	 * @return
	 */
	private int getNullIndex() {

		TableRow tempRow = null;
		TextView tempTextView = null;

		// Returns the first data row whose column 1 text is empty; other columns are not checked.
		// If every row is filled it returns the last row, so setTableData then overwrites that
		// row.
		for (int i = 1; i < getChildCount(); i++) {

			tempRow = (TableRow) getChildAt(i);

			tempTextView = (TextView) tempRow.getChildAt(1);

			// 找到第一行的空数据
			if (tempTextView.getText().toString().equals("")) {
				return i;
			}

		}

		// 全为有数据 返回最后一行
		return getChildCount() - 1;
	}

	/**
	 * 设置表格数据内容
	 * 
	 * @param value
	 * @return
	 */
	public int setTableData(String[] value) {

		// Writes value[0] to value[2] into columns 1 to 3, so value needs three entries and each
		// row needs four columns. On an empty table the first call returns 1 and the next returns
		// 2.
		int rowIndex = getNullIndex();
		TableRow tempRow = (TableRow) getChildAt(rowIndex);
		((TextView) tempRow.getChildAt(1)).setText(value[0]);
		((TextView) tempRow.getChildAt(2)).setText(value[1]);
		((TextView) tempRow.getChildAt(3)).setText(value[2]);

		return rowIndex;
	}

	/**
	 * 删除当前选中的数据
	 */
	public void deleteSelectedData() {

		TableRow selectRow = null;
		TextView textView = null;
		int count;

		for (int i = 1; i < getChildCount(); i++) {

			// Only the selected row's value cells are blanked. Its label and the selection stay,
			// so the row stays highlighted, and setTableData refills it once no earlier row is
			// empty.
			if (i == selectedIndex) {
				selectRow = (TableRow) getChildAt(i);
				count = selectRow.getChildCount();
				for (int j = 1; j < count; j++) {

					textView = (TextView) (selectRow.getChildAt(j));
					textView.setText("");

				}

			}

		}

	}
	
	/**
	 * Keeps the labels and blanks every value cell, then reselects row 1, which repaints all rows.
	 */
	public void clearTableData() {
		TableRow selectRow = null;
		TextView textView = null;
		int count;

		for (int i = 1; i < getChildCount(); i++) {	
				selectRow = (TableRow) getChildAt(i);
				count = selectRow.getChildCount();
				for (int j = 1; j < count; j++) {
					textView = (TextView) (selectRow.getChildAt(j));
					textView.setText("");
				}
		}
		setSelected(1);
	}

}
