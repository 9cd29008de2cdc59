/*
 * Builds a fixed form of four stacked RelativeLayout rows, each a title cell from
 * motion_avg_speed_title followed by blank cells. The rows hold 2 cells, 5 cells, 10 cells in two
 * lines and 20 cells in four lines. Cells are placed by RelativeLayout rules that name neighbor
 * ids, so each row's block of ids must stay in sequence. clearTableData empties every cell except
 * the titles.
 */
package com.aldelix.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.aldelix.cart.R;
import com.aldelix.cart.entity.Constant;

/**
 * 运动的平均速度表格View
 */
public class MotionAvgSpeedTable extends TableLayout {

	private Context context;
	/**
	 * 320dp is the 60dp title plus five 52dp cells, the widest row.
	 */
	private int width = Constant.getValueByDpi(320);
	private int titleWidth = Constant.getValueByDpi(60);
	/**
	 * Height of one cell line; taller rows use multiples of it for both the title and the row.
	 */
	private int itemHeight = Constant.getValueByDpi(35);
	private int itemWidth = Constant.getValueByDpi(52);

	public MotionAvgSpeedTable(Context context) {
		super(context);
		this.context = context;
	}

	public MotionAvgSpeedTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/** 更新表格显示 */
	public void updateTableView() {
		// Appends four rows on each call; titleArray needs at least four entries.
		String[] titleArray = this.getResources().getStringArray(R.array.motion_avg_speed_title);

		RelativeLayout mainLayout = new RelativeLayout(context);
		TextView tv = this.getTextView(titleArray[0], titleWidth, itemHeight, R.drawable.table_light_blue_b_r);
		// Ids 1, 100, 200 and 300 start each row's chain. A cell with id k sits RIGHT_OF k - 1, so
		// cell 2 follows the title and cell 3 follows cell 2.
		tv.setId(1);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
		mainLayout.addView(tv, layoutParams);

		int id = 2;
		for (int j = 0; j < 2; j++) {
			// Both cells here use the _b_r background; later rows give their fifth cell
			// table_white_b.
			TextView textView = this.getTextView("", itemWidth, R.drawable.table_white_b_r);
			textView.setId(id + j);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.addRule(RelativeLayout.RIGHT_OF, id + j - 1); // 右侧的相对位置设置
			mainLayout.addView(textView, params);
		}

		TableLayout.LayoutParams mainParams = new TableLayout.LayoutParams(width, itemHeight);
		mainParams.gravity = Gravity.LEFT;
		mainParams.setMargins(0, Constant.getValueByDpi(2), 0, Constant.getValueByDpi(2));
		this.addView(mainLayout, mainParams);

		mainLayout = new RelativeLayout(context);
		tv = this.getTextView(titleArray[1], titleWidth, itemHeight, R.drawable.table_light_blue_b_r);
		tv.setId(100);
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
		mainLayout.addView(tv, layoutParams);

		id = 101;
		for (int j = 0; j < 5; j++) {
			int backgroundId = R.drawable.table_white_b_r;
			if (j == 4) {
				backgroundId = R.drawable.table_white_b;
			}
			TextView textView = this.getTextView("", itemWidth, backgroundId);
			textView.setId(id + j);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.addRule(RelativeLayout.RIGHT_OF, id + j - 1); // 右侧的相对位置设置
			mainLayout.addView(textView, params);
		}

		mainParams = new TableLayout.LayoutParams(width, itemHeight);
		mainParams.gravity = Gravity.LEFT;
		mainParams.setMargins(0, Constant.getValueByDpi(2), 0, Constant.getValueByDpi(2));
		this.addView(mainLayout, mainParams);

		mainLayout = new RelativeLayout(context);
		// The title is two itemHeight tall so it spans both lines of cells.
		tv = this.getTextView(titleArray[2], titleWidth, itemHeight * 2, R.drawable.table_light_blue_b_r);
		tv.setId(200);
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
		mainLayout.addView(tv, layoutParams);

		id = 201;
		RelativeLayout.LayoutParams params;
		// Ids 201 to 205 form the top line. Ids 206 to 210 each sit BELOW and ALIGN_LEFT of the id
		// five lower, so 206 lies under 201 and 210 under 205.
		for (int j = 0; j < 2; j++) {
			for (int i = 0; i < 5; i++) {
				int backgroundId = R.drawable.table_white_b_r;
				if (i == 4) {
					backgroundId = R.drawable.table_white_b;
				}
				TextView textView = this.getTextView("", itemWidth, backgroundId);
				textView.setId(id);
				params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				if (j == 0) {
					// 水平位置放置
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					params.addRule(RelativeLayout.RIGHT_OF, id - 1); // 右侧的相对位置设置
				} else {
					// 竖直位置放置
					params.addRule(RelativeLayout.ALIGN_LEFT, id - 5);
					params.addRule(RelativeLayout.BELOW, id - 5);
				}
				id++;
				mainLayout.addView(textView, params);
			}
		}

		// The row is two lines tall to fit the stacked cells.
		mainParams = new TableLayout.LayoutParams(width, itemHeight * 2);
		mainParams.gravity = Gravity.LEFT;
		mainParams.setMargins(0, Constant.getValueByDpi(2), 0, Constant.getValueByDpi(2));
		this.addView(mainLayout, mainParams);

		mainLayout = new RelativeLayout(context);
		tv = this.getTextView(titleArray[3], titleWidth, itemHeight * 4, R.drawable.table_light_blue_b_r);
		tv.setId(300);
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
		mainLayout.addView(tv, layoutParams);

		id = 301;
		// Same scheme with four lines: ids 301 to 320, where 316 sits under 311 and the title is
		// four lines tall.
		for (int j = 0; j < 4; j++) {
			for (int i = 0; i < 5; i++) {
				int backgroundId = R.drawable.table_white_b_r;
				if (i == 4) {
					backgroundId = R.drawable.table_white_b;
				}
				TextView textView = this.getTextView("", itemWidth, backgroundId);
				textView.setId(id);
				RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				if (j == 0) {
					// 水平位置放置
					params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					params2.addRule(RelativeLayout.RIGHT_OF, id - 1); // 右侧的相对位置设置
				} else {
					// 竖直位置放置
					params2.addRule(RelativeLayout.ALIGN_LEFT, id - 5);
					params2.addRule(RelativeLayout.BELOW, id - 5);
				}
				id++;
				mainLayout.addView(textView, params2);
			}
		}

		mainParams = new TableLayout.LayoutParams(width, itemHeight * 4);
		mainParams.gravity = Gravity.LEFT;
		mainParams.setMargins(0, Constant.getValueByDpi(2), 0, Constant.getValueByDpi(2));
		this.addView(mainLayout, mainParams);
	}

	/** 清除表格中的数据 */
	public void clearTableData() {
		// Child 0 of each row is its title, added first by updateTableView, so starting at 1
		// clears every cell but the title.
		int count = this.getChildCount();
		RelativeLayout mainLayout;
		for (int i = 0; i < count; i++) {
			mainLayout = (RelativeLayout) this.getChildAt(i);
			for (int j = 1; j < mainLayout.getChildCount(); j++) {
				((TextView) mainLayout.getChildAt(j)).setText("");
			}
		}
	}

	/* 表格中的文本View，高度为单元格高度 */
	private TextView getTextView(String text, int textWidth, int backgroundSelector) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setBackgroundResource(backgroundSelector);
		tv.setTextColor(this.getResources().getColor(R.color.color_dark_gray));
		tv.setGravity(Gravity.CENTER);
		tv.setWidth(textWidth);
		// Cells from this overload are one itemHeight tall; the four-argument overload sizes the
		// taller titles.
		tv.setHeight(itemHeight);
		tv.setTextSize(14);
		return tv;
	}

	/* 表格中指定宽高的文本View */
	private TextView getTextView(String text, int textWidth, int textHeight, int backgroundSelector) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setBackgroundResource(backgroundSelector);
		tv.setTextColor(this.getResources().getColor(R.color.color_dark_gray));
		tv.setGravity(Gravity.CENTER);
		tv.setWidth(textWidth);
		tv.setHeight(textHeight);
		tv.setTextSize(14);
		return tv;
	}

}
