/*
 * Shows a header row and five data rows in which every cell, column 0 included, holds data and
 * selects its row when tapped. Titles come from the avg_cur_speed_title string array, and all
 * columns share one fixed width. selectedIndex counts data rows from 0, so the row at child index
 * i is selected when selectedIndex equals i - 1. Column 0 holds the count written by setTableData,
 * and getNullIndex treats a row with that cell blank as free.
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

public class AvgAndCurSpeedTable extends TableLayout{
	private Context context;
	private int selectedIndex = 0;
	private int width = Constant.getValueByDpi(80);
	private int titleHeight = Constant.getValueByDpi(55);
	private int height = Constant.getValueByDpi(45);
	
	private int rowValue = 5;// 行数
	public AvgAndCurSpeedTable(Context context) {
		super(context);
		this.context = context;		
	}
	public AvgAndCurSpeedTable(Context context, AttributeSet attrs){
        super(context, attrs);	
        this.context = context;
    }
	/**
	 * Must run once before setTableData. Each cell is given the zero-based loop count i, which
	 * setSelected maps to child i + 1.
	 */
	public void updateTableView() {
		String[] titles = getResources().getStringArray(R.array.avg_cur_speed_title);		
		int n = titles.length;
		TableRow tableRowTitle = new TableRow(context);
		tableRowTitle.setGravity(Gravity.CENTER_VERTICAL);
		int bg = R.drawable.table_title_blue_b_r;
		for (int i=0; i<n; i++) {
			if (i==(n-1)) {
				bg = R.drawable.table_title_blue_b;
			}				
			tableRowTitle.addView(getTitleTextView(titles[i], bg));
		}
		addView(tableRowTitle);
		
		for (int i=0; i<rowValue; i++) {
			TableRow tableRow = new TableRow(context);
			tableRow.setGravity(Gravity.CENTER_VERTICAL);
			bg = R.drawable.table_dark_blue_b_r;
			// Loop counts 1 and 3 get the light stripe, so the first, third and fifth data rows
			// are dark.
			int m = i%2;
			if (m==1) {// 双数行
				bg = R.drawable.table_light_blue_b_r;
			}
			for (int j=0; j<n; j++) {
				if (j==(n-1)) {
					bg = R.drawable.table_dark_blue_b;
					if (m==1) {
						bg = R.drawable.table_light_blue_b;
					}
				}				
				tableRow.addView(getTextView("", i, bg));
			}			
			addView(tableRow);
		}
		setSelected(0);
	}
		
	private TextView getTextView(String text, final int index, int resId){
		
		final TextView textView = new TextView(context);
		textView.setText(text);
		textView.setBackgroundResource(resId);
		textView.setTextColor(Color.BLACK);
		textView.setGravity(Gravity.CENTER);
		textView.setWidth(width);
		textView.setHeight(height);
		textView.setTextSize(15);
		textView.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// 设置选中状态
				setSelected(index);				
			}
		});		
		return textView;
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
	 * Repaints all data rows: the one at child index + 1 gets selected drawables and the rest get
	 * their stripes back, with (i - 1) % 2 matching the i % 2 used at build time. Example: index 0
	 * selects child 1, children 3 and 5 dark, children 2 and 4 light.
	 */
	private void setSelected(int index){
		selectedIndex = index;
		int n = getChildCount();
		for (int i=1; i<n; i++) {// 不处理表头
			TableRow row = (TableRow) getChildAt(i);
			int columnCount = row.getChildCount();
			
			int bg = R.drawable.table_dark_blue_b_r;
			if (i==(index+1)) {
				bg = R.drawable.table_selected_blue_b_r;
				for (int j=0; j<columnCount; j++) {
					if (j==(columnCount-1)) {
						bg = R.drawable.table_selected_blue_b;
					}					
					row.getChildAt(j).setBackgroundResource(bg);
				}	
			}
			else {
				int m = (i-1)%2;
				if (m==1) {// 双数行
					bg = R.drawable.table_light_blue_b_r;
				}
				for (int j=0; j<columnCount; j++) {
					if (j==(columnCount-1)) {
						bg = R.drawable.table_dark_blue_b;
						if (m==1) {
							bg = R.drawable.table_light_blue_b;
						}
					}					
					row.getChildAt(j).setBackgroundResource(bg);
				}	
			}			
		}
	}	
	
	/**
	 * Rounds half up to two places and sets results below 0.01 in magnitude to 0, e.g. -0.003
	 * becomes 0; NaN or infinite input throws NumberFormatException.
	 */
	public double processNegativeZero(double dValue){	
		BigDecimal bigDecimal = new  BigDecimal(dValue);
		double newValue = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//四舍五入			
		if (Math.abs(newValue) < 0.01){// 防止出现负的零值问题	
			newValue = 0;		
		}
		return newValue;
	}
	/**
	 * Puts count in column 0, which marks the row as used, then value1 rounded, value2 as given,
	 * and their quotient rounded. Example: 3.0 and 1.5 give 2.0 in column 3. A value2 of 0 gives
	 * an infinite or NaN quotient, which makes processNegativeZero throw. On a full table the last
	 * row is overwritten.
	 */
	public void setTableData(int count, double value1, double value2, String weight) {
		int index = getNullIndex();
		TableRow row = (TableRow) getChildAt(index);
		TextView tv1 = (TextView) row.getChildAt(0);
		tv1.setText(String.valueOf(count));
		TextView tv2 = (TextView) row.getChildAt(1);
		tv2.setText(NumberUtils.formatValue(processNegativeZero(value1), weight));

		TextView tv3 = (TextView) row.getChildAt(2);
		tv3.setText(NumberUtils.formatValue(value2, weight));
		
		TextView tv4 = (TextView) row.getChildAt(3);
		tv4.setText(NumberUtils.formatValue(processNegativeZero(value1 / value2), weight));

	}
	
	// 获取空的行号数，如果都已经使用了则返回最后一行
	private int getNullIndex(){
		// Checks column 0, the cell setTableData always fills with the count.
		int rowCount = getChildCount();
		for (int i=1; i<rowCount; i++) {
			TableRow row = (TableRow) getChildAt(i);
			TextView tv = (TextView) row.getChildAt(0);
			String value = tv.getText().toString();
			if (value.equals("")) {
				return i;
			}			
		}
		return rowCount-1;
	}
	
	// 删除选定数据
	public void deleteSelectedData(){
		// Blanks every cell of the selected row, the count included, so getNullIndex treats the
		// row as free again; the highlight stays.
		int n = getChildCount();
		for (int i = 1; i < n; i++) {// 不处理表头
			if ((i-1) == selectedIndex) {
				TableRow row = (TableRow) getChildAt(i);
				int m = row.getChildCount();
				for (int j = 0; j < m; j++) {
					TextView tv = (TextView) row.getChildAt(j);
					tv.setText("");
				}
			}				
		}
	}
	/**
	 * With every cell blank, the next setTableData starts at the first data row, which is
	 * highlighted again.
	 */
	public void clearTableData(){
		int rowCount = getChildCount();
		for (int i = 1; i < rowCount; i++) {// 不处理表头
			TableRow row = (TableRow) getChildAt(i);	
			int n = row.getChildCount();
			for (int j = 0; j < n; j++) {
				TextView tv = (TextView) row.getChildAt(j);
				tv.setText("");			
			}
		}		
		setSelected(0);
	}
}
