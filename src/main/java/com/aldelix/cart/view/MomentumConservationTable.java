/*
 * Shows an eight-row, three-column grid of velocities, momenta and kinetic energies for two
 * masses, with each row's label taken from a string array. updateTableView builds the cells and
 * must run before any setter. setTableVAData and setTableVBData display velocities and keep them
 * in fields. calTableData then derives momentum m·v and energy ½·m·v² from those fields and writes
 * each value rounded by processNegativeZero and formatted with formatStr. clearTableData blanks
 * the displayed values but leaves the stored velocities.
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

import com.zenmevex.util.NumberUtils;
import com.aldelix.cart.R;
import com.aldelix.cart.entity.Constant;

import java.math.BigDecimal;

/**
 * 动量守恒部分表格的View
 * <p>
 * There is no title row, so child i shows entry i of momentum_conservation_param. Row 0 holds
 * A's velocities and row 1 B's. Rows 2 and 3 hold their momenta and row 4 the total momentum.
 * Rows 5 and 6 hold their kinetic energies and row 7 the total energy.
 */
public class MomentumConservationTable extends TableLayout {

	private Context context;

	/** 默认表格中每列的宽度 */
	private int width = Constant.getValueByDpi(105);

	private int height = Constant.getValueByDpi(32);

	/**
	 * updateTableView adds rowValue - 1 value cells after each label, that is two, holding the
	 * first and second value of each quantity.
	 */
	private int rowValue = 3;

	/** 用来格式化数值显示 */
	private String formatStr = "0.00";

	/** V1A */
	private double v1AValue;

	/** V1B */
	private double v1BValue;

	/** V2A */
	private double v2AValue;

	/** V2B */
	private double v2BValue;

	public MomentumConservationTable(Context context) {
		super(context);
		this.context = context;
	}

	public MomentumConservationTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Builds one row per entry of the param array with no title row, so child i shows entry i. The
	 * data methods index rows 0 to 7 directly and need at least eight entries.
	 */
	public void updateTableView() {
		// 取出数据
		String[] title = getResources().getStringArray(R.array.momentum_conservation_param);

		TableRow contentRow = null;
		TextView textView = null;
		int id = R.drawable.table_title_blue_b_r;

		// 内容栏
		for (int i = 0; i < title.length; i++) {

			contentRow = new TableRow(context);
			contentRow.setGravity(Gravity.CENTER_VERTICAL);

			// 设置标题栏
			id = R.drawable.table_title_blue_b_r;
			// 第4、7行的标题显示为橙色
			if (i == 4 || i == 7) {
				// Rows 4 and 7 (total momentum and total energy) get orange label and value
				// backgrounds instead of the blue alternation.
				id = R.drawable.table_title_orange_b_r;
			}
			textView = getTextView(title[i], i, id);
			contentRow.addView(textView);

			// 设置其它列
			if (i == 4 || i == 7) {
				// 橙色单元格
				id = R.drawable.table_dark_orange_b_r;
			} else {
				// 深蓝色与浅蓝色交替
				id = R.drawable.table_dark_blue_b_r;
					// Odd rows are light blue and even rows dark blue, so row 0 is dark and row 1
					// light; the last value cell uses the matching _b variant.
					if(i%2==1){
						id = R.drawable.table_light_blue_b_r;
					}				
					
			}
		
			
			for (int j = 1; j < rowValue; j++) {

				if (j == rowValue - 1) {

					if (i == 4 || i == 7) {
						// 橙色单元格
						id = R.drawable.table_dark_orange_b;
					} else {
						// 深蓝色与浅蓝色交替
						id = R.drawable.table_dark_blue_b;
							if(i%2==1){
								id = R.drawable.table_light_blue_b;
							}				
							
					}
				}

				textView = getTextView(id);
				contentRow.addView(textView);
			}

			addView(contentRow);
		}
	}

	/**
	 * 获取一个文本框
	 * 
	 * @param resId
	 *            背景资源id
	 * @return
	 */
	private TextView getTextView(int resId) {

		TextView textView = new TextView(context);

		textView.setBackgroundResource(resId);
		textView.setTextColor(Color.BLACK);
		textView.setGravity(Gravity.CENTER);
		textView.setWidth(width);
		textView.setHeight(height);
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
	private TextView getTextView(final String text, final int rowIndex, final int resId) {

		TextView textView = new TextView(context);
		// Rows 5 and 6 shrink characters 1 to 3 to 60% size and row 7 shrinks character 1 to 50%,
		// so those labels must be at least 4 and 2 characters long.
		SpannableString spannableString = new SpannableString(text);

		// 第5、6行标题的下标缩小显示
		if (rowIndex == 5 || rowIndex == 6) {
			spannableString.setSpan(new RelativeSizeSpan(0.6f), 1, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(spannableString);
		}
		else if(rowIndex==7){
			// 第7行标题的下标缩小显示
			spannableString.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(spannableString);
		}else {
			textView.setText(text);
		}
		
		textView.setBackgroundResource(resId);
		textView.setTextColor(Color.WHITE);
		textView.setGravity(Gravity.CENTER);
		textView.setWidth(width);
		textView.setHeight(height);
		textView.setTextSize(14);

		return textView;
	}

	/**
	 * 清空表格数据
	 */
	public void clearTableData() {
		TableRow tempRow = null;
		TextView tempTextView = null;

		// Clears the value cells of every row but keeps the labels in column 0. The velocity
		// fields are not reset, yet calTableData then writes nothing until a velocity setter fills
		// column 1 again, since it checks that text.
		for (int i = 0; i < getChildCount(); i++) {
			tempRow = (TableRow) getChildAt(i);

			int colCount = tempRow.getChildCount();

			for (int j = 1; j < colCount; j++) {
				tempTextView = (TextView) tempRow.getChildAt(j);
				tempTextView.setText("");
			}
		}
	}

	/**
	 * 使数值精度为2位小数，避免出现 -0.00的情况
	 * 
	 * @param v
	 * @return
	 */
	private double processNegativeZero(double v) {
		// 格式化v
		BigDecimal bigDecimal = new BigDecimal(v);
		// Rounds half up to two places and turns any result that rounds to zero into plain 0. For
		// example, -0.004 becomes -0.00 after setScale and then 0, so it is not shown as -0.00.
		double formatV = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
				.doubleValue();

		// 去除-0.00的情况
		if (Math.abs(formatV) < 0.01) {
			formatV = 0;
		}

		return formatV;
	}

	/**
	 * 设置表格内数据 V1A/V2A
	 * 
	 * @param v1AValue
	 * @param v2AValue
	 */
	public void setTableVAData(double v1AValue, double v2AValue) {

		((TextView) (((TableRow) getChildAt(0)).getChildAt(1)))
				.setText(NumberUtils.formatValue(
						processNegativeZero(v1AValue), formatStr));
		((TextView) (((TableRow) getChildAt(0)).getChildAt(2)))
				.setText(NumberUtils.formatValue(
						processNegativeZero(v2AValue), formatStr));
		
		// The raw, unrounded velocities are kept for calTableData, while the table shows only the
		// rounded text.
		this.v1AValue = v1AValue;
		this.v2AValue = v2AValue;
	}

	/**
	 * 设置表格内数据 V1B/V2B
	 * 
	 * @param v1BValue
	 * @param v2BValue
	 */
	public void setTableVBData(double v1BValue, double v2BValue) {

		((TextView) (((TableRow) getChildAt(1)).getChildAt(1)))
				.setText(NumberUtils.formatValue(
						processNegativeZero(v1BValue), formatStr));
		((TextView) (((TableRow) getChildAt(1)).getChildAt(2)))
				.setText(NumberUtils.formatValue(
						processNegativeZero(v2BValue), formatStr));
		this.v1BValue = v1BValue;
		this.v2BValue = v2BValue;
	}

	/**
	 * 计算表格内数据
	 * 
	 * @param massA
	 * @param massB
	 */
	public void calTableData(double massA, double massB) {
		// 根据参数计算
		double p1A_1 = massA * v1AValue;
		// For example, massA 0.5 and v1AValue 0.4 give p1A_1 = 0.20 and e1_1 = 0.5·0.5·0.16 =
		// 0.04. All eight values come from the stored fields, which keep their last values and are
		// 0 before any setter call.
		double p1A_2 = massA * v2AValue;
		double p1B_1 = massB * v1BValue;
		double p1B_2 = massB * v2BValue;
		double e1_1 = 0.5 * massA * v1AValue * v1AValue;
		double e1_2 = 0.5 * massA * v2AValue * v2AValue;
		double e2_1 = 0.5 * massB * v1BValue * v1BValue;
		double e2_2 = 0.5 * massB * v2BValue * v2BValue;

		// Whether A or B has data is judged only from the column 1 text of rows 0 and 1; the
		// column 2 velocities are not checked.
		String strValueA1 = ((TextView) (((TableRow) getChildAt(0))
				.getChildAt(1))).getText().toString();
		// Row 2 is written when A has data and row 3 when B has data. Rows 4 to 7 (total momentum,
		// both energies and total energy) are written only when both have data; rows whose
		// condition fails keep their previous text.
		String strValueB1 = ((TextView) (((TableRow) getChildAt(1))
				.getChildAt(1))).getText().toString();

		// 根据情况输入参数分别进行计算
		// V1A V2A ==> p1A_1 p1A_2
		if (!strValueA1.equals("")) {
			((TextView) (((TableRow) getChildAt(2)).getChildAt(1)))
					.setText(NumberUtils.formatValue(
							processNegativeZero(p1A_1), formatStr));
			((TextView) (((TableRow) getChildAt(2)).getChildAt(2)))
					.setText(NumberUtils.formatValue(
							processNegativeZero(p1A_2), formatStr));
		}

		// V1B V2B ==> p1B_1 p1B_2
		if (!strValueB1.equals("")) {
			((TextView) (((TableRow) getChildAt(3)).getChildAt(1)))
					.setText(NumberUtils.formatValue(
							processNegativeZero(p1B_1), formatStr));
			((TextView) (((TableRow) getChildAt(3)).getChildAt(2)))
					.setText(NumberUtils.formatValue(
							processNegativeZero(p1B_2), formatStr));
		}

		// V1A V2A V1B V2B ==> 总动量、动能及总动能
		if (!strValueA1.equals("") && !strValueB1.equals("")) {

			// p1A + p1B
			((TextView) (((TableRow) getChildAt(4)).getChildAt(1)))
					.setText(NumberUtils.formatValue(
							processNegativeZero(p1A_1 + p1B_1), formatStr));
			((TextView) (((TableRow) getChildAt(4)).getChildAt(2)))
					.setText(NumberUtils.formatValue(
							processNegativeZero(p1A_2 + p1B_2), formatStr));

			// e1_1 e1_2
			((TextView) (((TableRow) getChildAt(5)).getChildAt(1)))
					.setText(NumberUtils.formatValue(
							processNegativeZero(e1_1), formatStr));
			((TextView) (((TableRow) getChildAt(5)).getChildAt(2)))
					.setText(NumberUtils.formatValue(
							processNegativeZero(e1_2), formatStr));

			// e2_1 e2_2
			((TextView) (((TableRow) getChildAt(6)).getChildAt(1)))
					.setText(NumberUtils.formatValue(
							processNegativeZero(e2_1), formatStr));
			((TextView) (((TableRow) getChildAt(6)).getChildAt(2)))
					.setText(NumberUtils.formatValue(
							processNegativeZero(e2_2), formatStr));

			// e1_1 e1_2 + e2_1 e2_2
			((TextView) (((TableRow) getChildAt(7)).getChildAt(1)))
					.setText(NumberUtils.formatValue(
							processNegativeZero(e1_1 + e2_1), formatStr));
			((TextView) (((TableRow) getChildAt(7)).getChildAt(2)))
					.setText(NumberUtils.formatValue(
							processNegativeZero(e1_2 + e2_2), formatStr));

		}
	}
}
