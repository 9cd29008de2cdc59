/*
 * Lays out the experiments of each group in a CartInfo as table rows of two cells, each row led by
 * a narrow group-name cell, and reports taps on a cell through ExpViewCallBack. updateTableView
 * rebuilds every row: for each group it reads experiment IDs by position and fetches the
 * ExperimentInfo for each ID. getExpInfoLayout then inflates one cell per experiment with its
 * name, summary and three icons found by resource name. Row backgrounds alternate across all
 * groups, and the last row of each group gets a bottom margin. setCallBack must be called before a
 * cell can be tapped.
 */
package com.aldelix.cart.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.aldelix.cart.R;
import com.aldelix.cart.entity.CartInfo;
import com.aldelix.cart.entity.Constant;
import com.aldelix.cart.entity.ExperimentInfo;
import com.aldelix.cart.entity.GroupInfo;
import com.aldelix.cart.view.widget.ExpViewCallBack;

public class HomeExpTable extends TableLayout {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Number of experiment cells per table row, not counting the group-name cell in front.
     */
    private int rowValue = 2;
    private ExpViewCallBack callBack;

    public HomeExpTable(Context context) {
        super(context);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public HomeExpTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setCallBack(ExpViewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * A group with zero experiments gets zero rows, so it does not appear at all.
     */
    public void updateTableView(CartInfo cartInfo) {
        removeAllViews();
        int groupNumber = cartInfo.getGroupCount();
        // Counts rows across all groups, so the white and gray backgrounds keep alternating from
        // one group into the next rather than restarting at each group.
        int index = 0;
        for (int i = 0; i < groupNumber; i++) {
            GroupInfo groupInfo = cartInfo.getGroupByIndex(i);

            int experimentNum = groupInfo.getExpCount();

            // Row count is the ceiling of experiments / rowValue: 5 experiments give 5 / 2 = 2
            // with remainder 1, so 3 rows.
            int yushu = experimentNum % rowValue;
            int row = experimentNum / rowValue;
            if (yushu != 0) {
                row++;
            }
            for (int j = 0; j < row; j++) {
                TableRow tableRow = new TableRow(context);

                TextView textView;
                // Only the first row of a group shows its name; later rows get an empty cell of
                // the same width so their experiment cells line up.
                if (j == 0) {
                    textView = getGroupTextView(cartInfo.isGroupVisibility(), groupInfo.getGroupName());
                } else {
                    textView = getGroupTextView(cartInfo.isGroupVisibility(), "");
                }

                tableRow.addView(textView);

                int backgroundId = R.color.color_white;
                if (index % 2 == 1) {
                    backgroundId = R.color.color_gray_white;
                }

                for (int k = 0; k < rowValue; k++) {
                    // 1-based position of the experiment in the group: row j = 2, cell k = 0 gives
                    // 5, which exists only when the group has at least 5 experiments, so the last
                    // row of an odd-sized group holds one cell.
                    int expNo = j * rowValue + k + 1;
                    if (expNo - 1 < experimentNum) {
                        String experimentId = groupInfo.getExpIDByIndex(expNo - 1);
                        ExperimentInfo info = cartInfo.getExpByID(experimentId);
                        RelativeLayout relativeLayout = getExpInfoLayout(info, backgroundId);

                        TableRow.LayoutParams layoutParams =
                                new TableRow.LayoutParams(Constant.getValueByDpi(435), Constant.getValueByDpi(115));
                        // A 1dp right margin on the first cell separates it from the second.
                        int rightMargin = 0;
                        if (k == 0) {
                            rightMargin = Constant.getValueByDpi(1);
                        }
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        layoutParams.setMargins(0, 0, rightMargin, 0);

                        tableRow.addView(relativeLayout, layoutParams);
                    }
                }
                index++;

                TableLayout.LayoutParams rowLayoutParams = new TableLayout.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                // The last row of each group gets a 3dp bottom margin, which forms the gap between
                // groups.
                if (j == row - 1) {
                    rowLayoutParams.bottomMargin = Constant.getValueByDpi(3);
                } else {
                    rowLayoutParams.bottomMargin = 0;
                }
                // The rows of an earlier call were removed at the start, so each call shows one set.
                this.addView(tableRow, rowLayoutParams);
            }


        }

    }

    /**
     * Hidden group names use GONE, which drops the column from every row; a visible but empty name
     * uses INVISIBLE, which keeps the fixed-width cell so rows stay aligned under the named first
     * row.
     */
    private TextView getGroupTextView(boolean isVisible, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setBackgroundResource(R.drawable.bg_group_name);
        textView.setTextColor(getResources().getColor(R.color.color_white));
        textView.setGravity(Gravity.CENTER);
        textView.setWidth(Constant.getValueByDpi(25));
        textView.setHeight(Constant.getValueByDpi(80));
        textView.setTextSize(14);
        if (!isVisible) {
            textView.setVisibility(GONE);
        } else if (TextUtils.isEmpty(text)) {
            textView.setVisibility(INVISIBLE);
        }
        return textView;
    }

    private RelativeLayout getExpInfoLayout(final ExperimentInfo experimentInfo, int backgroundId) {

        // Inflated without a parent; the view with id layout is the cell that gets the background
        // and click handler and is returned.
        final View itemlayout = layoutInflater.inflate(R.layout.exp_info_item, null);
        RelativeLayout layout = (RelativeLayout) itemlayout.findViewById(R.id.layout);

        ImageView iconIV = (ImageView) layout.findViewById(R.id.iconIV);
        ImageView levelIV = (ImageView) layout.findViewById(R.id.levelIV);
        ImageView indexIV = (ImageView) layout.findViewById(R.id.indexIV);
        TextView nameTV = (TextView) layout.findViewById(R.id.nameTV);
        TextView summaryTV = (TextView) layout.findViewById(R.id.summaryTV);

        nameTV.setText(experimentInfo.getName());
        summaryTV.setText(experimentInfo.getSummary());

        // Icons are looked up by built name among the app's mipmap resources: an experiment ID of
        // ID_12 gives icon_exp_12, and an index of 3 gives icon_index_3.
        String expIconName = "icon_exp_" + experimentInfo.getExpID().replace("ID_","");
        int resID = getResources().getIdentifier(expIconName, "mipmap",
                context.getApplicationInfo().packageName);
        iconIV.setImageResource(resID);

        String indexIconName = "icon_index_" + experimentInfo.getIndex();
        int indexResID = getResources().getIdentifier(indexIconName,
                "mipmap", context.getApplicationInfo().packageName);
        indexIV.setImageResource(indexResID);

        String levelIconName = "icon_level_" + experimentInfo.getLevel();
        int levelResID = getResources().getIdentifier(levelIconName,
                "mipmap", context.getApplicationInfo().packageName);
        levelIV.setImageResource(levelResID);
        layout.setBackgroundResource(backgroundId);

        // The listener holds this cell's ExperimentInfo and passes it to the callback set through
        // setCallBack.
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.processSelectedExpView(experimentInfo);
            }
        });

        return layout;
    }

}
