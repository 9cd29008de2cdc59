/*
 * Builds a table of speed results: a label column plus five data columns numbered 1 to 5, with one
 * data row per caller label after the first. updateTableView must run first, because every other
 * method treats child 0 as the header and children 1 onward as data rows. Two fill paths share
 * vList. setTableData writes rows 1, 3 and 4 and stores s2, and calRVValue, calV2Value and
 * calV3Value then fill rows 5 to 7. setTableDataII stores s, and the II calculators fill rows 2 to
 * 4.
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

public class WorkSpeedATable extends TableLayout {

	/**
	 * Source value per column, indexed count - 1 and kept unrounded; the calc methods take its
	 * square root, square and cube.
	 */
	private double[] vList;
	/**
	 * Stays 0 while selection is disabled, so deleteSelectedData then blanks nothing.
	 */
	private int selectedIndex = 0;
	private int width = Constant.getValueByDpi(50);// TextView 宽度
	/**
	 * Only the header label cell uses this width, but a TableLayout column takes the width of its
	 * widest cell, so the whole label column ends up 80dp wide.
	 */
	private int titleWidth = Constant.getValueByDpi(80);
	private int height = Constant.getValueByDpi(32);// TextView 高度
	/**
	 * Counts columns: the label column plus rowValue - 1 = 5 data columns.
	 */
	private int rowValue = 6;
	/**
	 * Read when cells are built, so changing it later adds or removes no click listeners;
	 * setSelected also checks it.
	 */
	private boolean canSelected = true;
	private Context context;

	public WorkSpeedATable(Context context) {
		super(context);
		this.context = context;
	}

	public WorkSpeedATable(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Converts height from dp before delegating, so every cell the other overload builds gets the
	 * new height.
	 */
	public void updateTableView(String[] array, boolean flag, int height) {
		this.height = Constant.getValueByDpi(height);
		updateTableView(array, flag);
	}

	public void updateTableView(String[] array, boolean flag) {
		// canSelected must be set before any cell is built, because the cell builders use it to
		// decide whether to attach click listeners.
		this.canSelected = flag;
		vList = new double[rowValue - 1];
		TableRow titleRow = new TableRow(context);
		titleRow.setGravity(Gravity.CENTER_VERTICAL);
		int bgId = R.drawable.table_title_blue_b_r;
		for (int i = 0; i < rowValue; i++) {
			if (i == rowValue - 1) {
				bgId = R.drawable.table_title_blue_b;
			}
			// Header column 0 shows array[0]; columns 1 to 5 show their own numbers as text.
			String valueSrc = array[0];
			if (i != 0) {
				valueSrc = String.valueOf(i);
			}
			TextView textView = getTitleTextView(valueSrc, i, bgId);
			titleRow.addView(textView);
		}
		this.addView(titleRow);
		// Each further array entry becomes a labelled row of five empty cells. The non-II
		// calculators reach row 7, so that path needs at least eight array entries; the II path
		// needs five.
		for (int i = 1; i < array.length; i++) {
			TableRow dataRow = new TableRow(context);
			dataRow.setGravity(Gravity.CENTER_VERTICAL);
			TextView textView = getTextView(array[i], i,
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
				TextView textView2 = getTextView(j, bgId1);
				dataRow.addView(textView2);
			}
			this.addView(dataRow);
		}
		// With selection disabled this call returns at once, leaving the initial backgrounds and
		// selectedIndex at 0.
		setSelected(1);
	}

	private TextView getTextView(final int index, int backgroundId) {
		final TextView textView = new TextView(context);
		textView.setBackgroundResource(backgroundId);
		textView.setTextColor(Color.BLACK);
		textView.setGravity(Gravity.CENTER);
		textView.setWidth(width);
		textView.setHeight(height);
		textView.setTextSize(14);
		if (canSelected) {
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setSelected(index);
				}
			});
		}
		return textView;
	}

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

	private TextView getTitleTextView(String text, final int position, int backgroundId) {
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setBackgroundResource(backgroundId);
		textView.setTextColor(Color.WHITE);
		textView.setGravity(Gravity.CENTER);
		if (position == 0) {
			textView.setWidth(titleWidth);
		} else {
			textView.setWidth(width);
		}
		textView.setHeight(height);
		textView.setTextSize(14);
		if (canSelected) {
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setSelected(position);
				}
			});
		} 
		return textView;
	}

	/**
	 * 并不刷新，只是改个背景色
	 */
	public void setSelected(int selectedPosition) {
		// Ignores the label column, and ignores every call once selection is off.
		if (selectedPosition == 0 || canSelected == false) {
			return;
		}
		this.selectedIndex = selectedPosition;
		int rowCount = this.getChildCount();
		TableRow selectTableRow = (TableRow) this.getChildAt(0);
		int columnCount = selectTableRow.getChildCount();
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
		// Unselected data cells get dark backgrounds on odd rows and light ones on even rows, with
		// the _b variant in the last column.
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
	 * Blanks all data cells, including the distance row, then reselects column 1 and zeroes vList.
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
		vList = new double[rowValue - 1];
	}

	public void deleteSelectedData() {
		int rowCount = this.getChildCount();
		for (int i = 1; i < rowCount; i++) {
			TableRow row = (TableRow) this.getChildAt(i);
			// Row 2 is skipped, so the distance written by setDistanceData stays in place for the
			// column. vList keeps its entry.
			if (i == 2) {
				continue;
			}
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
	 * Works like deleteSelectedData but also blanks row 2, which the II path fills with square
	 * roots.
	 */
	public void deleteSelectedDataII() {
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
	 * Returns the first column whose row-1 cell is empty, or the last column (5) when all are
	 * filled. Both setTableData and setTableDataII fill row 1.
	 */
	public int getNullIndex() {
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
	 * True only when every data cell of row 1 is empty, for example after clearTableData or after
	 * every column has been deleted.
	 */
	public boolean isNullTable() {
		TableRow row1 = (TableRow) this.getChildAt(1);
		for (int i = 1; i < row1.getChildCount(); i++) {
			TextView textView = (TextView) row1.getChildAt(i);
			String text = textView.getText().toString();
			if (!text.equals("")) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 若为-0.00则返回0
	 */
	private double processNegativeZero(double value) {
		// Rounds the exact binary value half-up to two decimals and returns 0.00 for anything that
		// rounds to zero, such as -0.004. Infinity or NaN makes the BigDecimal constructor throw
		// NumberFormatException.
		value = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
		if (Math.abs(value) < 0.01) {
			return 0.00;
		} else {
			return value;
		}
	}

	/**
	 * Writes s to row 1, v to row 3 and s2 to row 4 of the 1-based column count (1 to 5), leaving
	 * row 2 to setDistanceData. It stores the unrounded s2 as the value calRVValue, calV2Value and
	 * calV3Value work from.
	 */
	public void setTableData(int count, double s, double v, double s2,
			String format) {
		((TextView) ((TableRow) this.getChildAt(1)).getChildAt(count))
				.setText(NumberUtils.formatValue(processNegativeZero(s), format));
		((TextView) ((TableRow) this.getChildAt(3)).getChildAt(count))
				.setText(NumberUtils.formatValue(processNegativeZero(v), format));
		((TextView) ((TableRow) this.getChildAt(4)).getChildAt(count))
				.setText(NumberUtils.formatValue(processNegativeZero(s2), format));
		vList[count - 1] = s2;
	}

	/**
	 * Fills only row 1 and stores s as the source for the II calculators.
	 */
	public void setTableDataII(int count, double s, String format) {
		((TextView) ((TableRow) this.getChildAt(1)).getChildAt(count))
				.setText(NumberUtils.formatValue(processNegativeZero(s), format));
		vList[count - 1] = s;
	}

	/**
	 * Writes the square root of each column's vList entry into row 2, skipping columns whose row-1
	 * cell is empty. The unrounded value is used, so an entry of 2.25 gives 1.5 whatever row 1
	 * displays.
	 */
	public void calRVValueII(String format) {
		TableRow sourceRow = (TableRow) this.getChildAt(1);
		TableRow targetRow = (TableRow) this.getChildAt(2);
		String newContent = "";
		for (int i = 1; i < sourceRow.getChildCount(); i++) {
			TextView textView = (TextView) sourceRow.getChildAt(i);
			String text = textView.getText().toString();
			if (text.equals("")) {
				continue;
			}
			newContent = NumberUtils.formatValue(Math.sqrt(vList[i - 1]), format);
			((TextView) targetRow.getChildAt(i)).setText(newContent);
		}
	}

	/**
	 * Same scan as calRVValueII, writing the square to row 3; an entry of 1.5 gives 2.25.
	 */
	public void calV2ValueII(String format) {
		TableRow sourceRow = (TableRow) this.getChildAt(1);
		TableRow targetRow = (TableRow) this.getChildAt(3);
		String newContent = "";
		for (int i = 1; i < sourceRow.getChildCount(); i++) {
			TextView textView = (TextView) sourceRow.getChildAt(i);
			String text = textView.getText().toString();
			if (text.equals("")) {
				continue;
			}
			newContent = NumberUtils.formatValue(Math.pow(vList[i - 1], 2), format);
			((TextView) targetRow.getChildAt(i)).setText(newContent);
		}
	}

	/**
	 * Same scan, writing the cube to row 4; an entry of 2 gives 8.
	 */
	public void calV3ValueII(String format) {
		TableRow sourceRow = (TableRow) this.getChildAt(1);
		TableRow targetRow = (TableRow) this.getChildAt(4);
		String newContent = "";
		for (int i = 1; i < sourceRow.getChildCount(); i++) {
			TextView textView = (TextView) sourceRow.getChildAt(i);
			String text = textView.getText().toString();
			if (text.equals("")) {
				continue;
			}
			newContent = NumberUtils.formatValue(Math.pow(vList[i - 1], 3), format);
			((TextView) targetRow.getChildAt(i)).setText(newContent);
		}
	}

	/**
	 * Scans row 4, which setTableData fills with s2, and writes the square root of vList into row
	 * 5. A column blanked by deleteSelectedData is skipped even though vList still holds its old
	 * value.
	 */
	public void calRVValue(String format) {
		TableRow sourceRow = (TableRow) this.getChildAt(4);
		TableRow targetRow = (TableRow) this.getChildAt(5);
		String newContent = "";
		for (int i = 1; i < sourceRow.getChildCount(); i++) {
			TextView textView = (TextView) sourceRow.getChildAt(i);
			String text = textView.getText().toString();
			if (text.equals("")) {
				continue;
			}
			newContent = NumberUtils.formatValue(Math.sqrt(vList[i - 1]), format);
			((TextView) targetRow.getChildAt(i)).setText(newContent);
		}
	}

	/**
	 * Writes the square of vList into row 6 for each column with a row-4 value; an entry of 3
	 * gives 9.
	 */
	public void calV2Value(String format) {
		TableRow sourceRow = (TableRow) this.getChildAt(4);
		TableRow targetRow = (TableRow) this.getChildAt(6);
		String newContent = "";
		for (int i = 1; i < sourceRow.getChildCount(); i++) {
			TextView textView = (TextView) sourceRow.getChildAt(i);
			String text = textView.getText().toString();
			if (text.equals("")) {
				continue;
			}
			newContent = NumberUtils.formatValue(Math.pow(vList[i - 1], 2), format);
			((TextView) targetRow.getChildAt(i)).setText(newContent);
		}
	}

	/**
	 * Writes the cube into row 7, which exists only when the label array had at least eight
	 * entries.
	 */
	public void calV3Value(String format) {
		TableRow sourceRow = (TableRow) this.getChildAt(4);
		TableRow targetRow = (TableRow) this.getChildAt(7);
		String newContent = "";
		for (int i = 1; i < sourceRow.getChildCount(); i++) {
			TextView textView = (TextView) sourceRow.getChildAt(i);
			String text = textView.getText().toString();
			if (text.equals("")) {
				continue;
			}
			newContent = NumberUtils.formatValue(Math.pow(vList[i - 1], 3), format);
			((TextView) targetRow.getChildAt(i)).setText(newContent);
		}
	}

	/**
	 * Writes the same formatted distance into every data cell of row 2, filled or not, without the
	 * negative-zero rounding the other table values get.
	 */
	public void setDistanceData(double distance, String format) {
		TableRow row = (TableRow) this.getChildAt(2);
		for (int i = 1; i < row.getChildCount(); i++) {
			((TextView) row.getChildAt(i)).setText(NumberUtils.formatValue(distance, format));
		}
	}
}
