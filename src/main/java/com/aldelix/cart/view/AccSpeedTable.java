/*
 * Builds a header row plus five data rows of TextViews, highlights whichever data row the user
 * taps, and writes results into the first data row whose value cells are blank. Child 0 of the
 * layout is the header and children 1 to 5 are data rows. Column 0 of each data row holds a fixed
 * row number that the clearing methods never blank, so a row counts as empty by its column 1.
 * updateTableView must run before setTableData, which looks up rows and cells by child index. Once
 * every row is filled, new data overwrites the last row.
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

public class AccSpeedTable extends TableLayout{
	private Context context;
	/**
	 * Child index of the highlighted row, 1 to 5 once the table is built; it stays 0 until
	 * setSelected first runs.
	 */
	private int selectedIndex = 0;
	private int width = 0;
	private int height = Constant.getValueByDpi(40);	
	private int titleHeight = Constant.getValueByDpi(45);

	private int rowValue = 5;// 行数
	
	public AccSpeedTable(Context context) {
		super(context);
		this.context = context;		
	}
	public AccSpeedTable(Context context, AttributeSet attrs){
        super(context, attrs);	
        this.context = context;
    }
	/**
	 * The title count becomes the column count of every row, so it must cover the highest column a
	 * setTableData overload writes: at least five titles for the four-value version, six and seven
	 * for the others. The width splits 350 across the columns before conversion, e.g. 350 / 5 = 70
	 * for five titles.
	 */
	public void updateTableView(String[] titles) {
		int column = titles.length;
		width = Constant.getValueByDpi((float) (350.0/column));
		TableRow tableRowTitle = new TableRow(context);
		tableRowTitle.setGravity(Gravity.CENTER_VERTICAL);
		tableRowTitle.addView(getTitleTextView(titles[0], R.drawable.table_title_blue_b_r));
		// Title cells after the first share the first cell's drawable, except the last column,
		// which switches to table_title_blue_b; with a single title the loop does not run.
		int titleBg = R.drawable.table_title_blue_b_r;
		for (int j=1; j<column; j++) {
			if (j==(column-1)) {
				titleBg = R.drawable.table_title_blue_b;
			}				
			tableRowTitle.addView(getTitleTextView(titles[j], titleBg));
		}
		addView(tableRowTitle);
		
		for (int i=0; i<rowValue; i++) {
			TableRow tableRow = new TableRow(context);
			tableRow.setGravity(Gravity.CENTER_VERTICAL);
			// Passes i + 1 as the index, which equals this row's child index because the header is
			// child 0, so a tap on the row number selects this same row.
			tableRow.addView(getTextView((i + 1) + "", (i + 1), R.drawable.table_title_blue_b_r, Color.WHITE));
			int bg = R.drawable.table_dark_blue_b_r;
			// Loop counts 0, 2 and 4 (children 1, 3 and 5) get the light stripe and the others the
			// dark one; the last column swaps to the matching drawable without the _r ending.
			int m = i%2;
			if (m==0) {// 双数行
				bg = R.drawable.table_light_blue_b_r;
			}
			for (int j=1; j<column; j++) {
				if (j==(column-1)) {
					bg = R.drawable.table_dark_blue_b;
					if (m==0) {
						bg = R.drawable.table_light_blue_b;
					}
				}				
				tableRow.addView(getTextView("", (i+1), bg));
			}			
			addView(tableRow);
		}
		setSelected(1);
	}
	private TextView getTitleTextView(String text, int resId){		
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
	 * Both overloads build identical data cells except for text color, and each attaches a
	 * listener that selects row index, so a tap on any cell highlights its whole row.
	 */
	private TextView getTextView(String text, final int index, int resId){
		final TextView textView = new TextView(context);
		textView.setText(text);
		textView.setBackgroundResource(resId);
		textView.setTextColor(Color.BLACK);
		textView.setGravity(Gravity.CENTER);
		textView.setWidth(width);
		textView.setHeight(height);
		textView.setTextSize(14);
		textView.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// 设置选中状态
				setSelected(index);				
			}
		});		
		return textView;
	}
	private TextView getTextView(String text, final int index, int resId, int color){		
		final TextView textView = new TextView(context);
		textView.setText(text);
		textView.setBackgroundResource(resId);
		textView.setTextColor(color);
		textView.setGravity(Gravity.CENTER);
		textView.setWidth(width);
		textView.setHeight(height);
		textView.setTextSize(14);
		textView.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// 设置选中状态
				setSelected(index);				
			}
		});		
		return textView;
	}	
	/**
	 * Repaints every data row, so it needs no record of the previous selection. The row at child
	 * index index gets selected drawables in every cell, column 0 included. Each other row gets
	 * column 0 back on the title drawable and its stripe restored; (i - 1) % 2 matches the i % 2
	 * used when the rows were built. Example: index 3 selects child 3, leaves children 1 and 5
	 * light and children 2 and 4 dark. An index outside 1 to 5 selects no row.
	 */
	private void setSelected(int index){
		selectedIndex = index;
		int rowCount = getChildCount();
		for (int i=1; i<rowCount; i++) {
			TableRow row = (TableRow) getChildAt(i);
			int n = row.getChildCount();
			int bg = R.drawable.table_dark_blue_b_r;
			if (i==index) {
				bg = R.drawable.table_selected_blue_b_r;
				for (int j=0; j<n; j++) {
					if (j==(n-1)) {
						bg = R.drawable.table_selected_blue_b;
					}					
					row.getChildAt(j).setBackgroundResource(bg);
				}	
			}			
			else {
				row.getChildAt(0).setBackgroundResource(R.drawable.table_title_blue_b_r);
				int m = (i-1)%2;
				if (m==0) {// 双数行
					bg = R.drawable.table_light_blue_b_r;
				}
				for (int j=1; j<n; j++) {
					if (j==(n-1)) {
						bg = R.drawable.table_dark_blue_b;
						if (m==0) {
							bg = R.drawable.table_light_blue_b;
						}
					}					
					row.getChildAt(j).setBackgroundResource(bg);
				}	
			}
		}
	}	
	// 获取空的行号数，如果都已经使用了则返回最后一行
	private int getNullIndex(){
		// Only column 1 is inspected, and on a full table the fallback is the last child, so the
		// newest result replaces the one in row 5.
		int rowCount = getChildCount();
		for (int i=1; i<rowCount; i++) {
			TableRow row = (TableRow) getChildAt(i);
			TextView tv = (TextView) row.getChildAt(1);
			String value = tv.getText().toString();
			if (value.equals("")) {
				return i;
			}			
		}
		return rowCount-1;
	}
	
	/**
	 * Rounds half up to two places from the exact binary value of the double, then turns any
	 * result below 0.01 in magnitude into 0. Example: -0.004 gives 0, and 1.005 gives 1.0 because
	 * its binary value lies just under 1.005. NaN or infinite input makes the BigDecimal
	 * constructor throw NumberFormatException.
	 */
	private double processNegativeZero(double dValue){	
		BigDecimal bigDecimal = new  BigDecimal(dValue);
		double newValue = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//四舍五入			
		if (Math.abs(newValue)<0.01) {// 防止出现负的零值问题	
			newValue = 0;		
		}
		return newValue;
	}
	
	/**
	 * Returns the child index written, 1 to 5. t1 and t2 go into columns 1 and 4 as given, while
	 * value1 and value2 in columns 2 and 3 pass through processNegativeZero first.
	 */
	public int setTableData(double value1, double value2, double t1, double t2, String weight){
		int index = getNullIndex();
		TableRow row = (TableRow) getChildAt(index);
		TextView tv1 = (TextView) row.getChildAt(1);
		tv1.setText(NumberUtils.formatValue(t1, weight));
		
		TextView tv2 = (TextView) row.getChildAt(2);
		tv2.setText(NumberUtils.formatValue(processNegativeZero(value1), weight));
		
		TextView tv3 = (TextView) row.getChildAt(3);
		tv3.setText(NumberUtils.formatValue(processNegativeZero(value2), weight));		
		
		TextView tv4 = (TextView) row.getChildAt(4);
		tv4.setText(NumberUtils.formatValue(t2, weight));
		
		return index;
	}
	
	/**
	 * Columns 1 to 3 get v0, v1 and force rounded, column 4 the quotient below, and column 5 the
	 * mass as a plain integer that ignores weight; the titles must give at least six columns.
	 */
	public int setTableData(double v0, double v1, double time, double force, int mass, String weight){
		int index = getNullIndex();
		TableRow row = (TableRow) getChildAt(index);
		TextView tv1 = (TextView) row.getChildAt(1);
		tv1.setText(NumberUtils.formatValue(processNegativeZero(v0), weight));
		
		TextView tv2 = (TextView) row.getChildAt(2);
		tv2.setText(NumberUtils.formatValue(processNegativeZero(v1), weight));
		
		TextView tv3 = (TextView) row.getChildAt(3);
		tv3.setText(NumberUtils.formatValue(processNegativeZero(force), weight));	
		
		TextView tv4 = (TextView) row.getChildAt(4);
		// time must be non-zero, because an infinite or NaN quotient makes processNegativeZero
		// throw. Example: v0 0.2, v1 0.8, time 1.5 gives 0.4.
		tv4.setText(NumberUtils.formatValue(processNegativeZero((v1-v0)/time), weight));
		
		TextView tv5 = (TextView) row.getChildAt(5);
		tv5.setText(String.valueOf(mass));	
		
		return index;
	}	

	/**
	 * Same as the six-argument version, plus reciprocalMass in column 6, so titles need at least 7
	 * entries.
	 */
	public int setTableData(double v0, double v1, double time, double force, int mass, double reciprocalMass, String weight){
		int index = getNullIndex();
		TableRow row = (TableRow) getChildAt(index);
		TextView tv1 = (TextView) row.getChildAt(1);
		tv1.setText(NumberUtils.formatValue(processNegativeZero(v0), weight));
		
		TextView tv2 = (TextView) row.getChildAt(2);
		tv2.setText(NumberUtils.formatValue(processNegativeZero(v1), weight));
		
		TextView tv3 = (TextView) row.getChildAt(3);
		tv3.setText(NumberUtils.formatValue(processNegativeZero(force), weight));	
		
		TextView tv4 = (TextView) row.getChildAt(4);
		// Uses the same quotient as the six-argument version, with the same rule that time is
		// non-zero.
		tv4.setText(NumberUtils.formatValue(processNegativeZero((v1-v0)/time), weight));
		
		TextView tv5 = (TextView) row.getChildAt(5);
		tv5.setText(String.valueOf(mass));	
		
		TextView tv6 = (TextView) row.getChildAt(6);
		// reciprocalMass always shows four decimals, whatever weight is.
		tv6.setText(NumberUtils.formatValue(reciprocalMass, "0.0000"));	
		
		return index;
	}	
	
	// 删除选定数据
	public void deleteSelectedData(){
		// Blanks the value cells of the selected row but keeps its number and highlight. Because
		// column 1 is now empty, getNullIndex picks this row unless an earlier one is empty.
		// Example: with rows 1 to 3 filled, deleting row 2 makes the next setTableData write row
		// 2. With selectedIndex 0, nothing is blanked.
		int n = getChildCount();
		for (int i=1; i<n; i++) {
			if (i==selectedIndex) {
				TableRow row = (TableRow) getChildAt(i);
				int m = row.getChildCount();
				for (int j=1; j<m; j++) {
					TextView tv = (TextView) row.getChildAt(j);
					tv.setText("");
				}
			}				
		}
	}
	/**
	 * Keeps the row numbers, so the next setTableData starts again at row 1.
	 */
	public void clearTableData(){
		int rowCount = getChildCount();
		for (int i=1; i<rowCount; i++) {
			TableRow row = (TableRow) getChildAt(i);	
			int n = row.getChildCount();
			for (int j=1; j<n; j++) {
				TextView tv = (TextView) row.getChildAt(j);
				tv.setText("");			
			}
		}		
		setSelected(1);
	}
}
