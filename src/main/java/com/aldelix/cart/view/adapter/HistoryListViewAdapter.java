/*
 * List adapter for history entries that shows each entry's index, time and experiment name. The
 * name is not stored in the entry; it comes from HomeActivity.cartInfo, looked up by the entry's
 * experiment ID.
 */
package com.aldelix.cart.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldelix.cart.R;
import com.aldelix.cart.activity.HomeActivity;
import com.aldelix.cart.entity.ExperimentInfo;
import com.aldelix.cart.entity.HistoryInfo;

import java.util.ArrayList;

public class HistoryListViewAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HistoryInfo> infoList;

    public HistoryListViewAdapter(Context context, ArrayList<HistoryInfo> infoList) {
        this.context = context;
        this.infoList = infoList;
    }

    @Override
    public int getCount() {
        return infoList.size();
    }

    @Override
    public HistoryInfo getItem(int i) {
        return infoList.get(i);
    }

    /**
     * Gives the experiment ID of the entry at a position, for a caller that only has the row
     * position.
     */
    public String getItemExpID(int i){
        return infoList.get(i).getExpID();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // Holder pattern: a new row caches its three TextViews in its tag, and a recycled row
        // reads them back.
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.history_listview_item,null);
            holder.indexTV = view.findViewById(R.id.indexTV);
            holder.timeTV = view.findViewById(R.id.timeTV);
            holder.nameTV = view.findViewById(R.id.nameTV);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        HistoryInfo info = infoList.get(position);
        // The lookup result is used without a check, so each entry's experiment ID must resolve in
        // cartInfo when the row is drawn.
        ExperimentInfo filterInfo = HomeActivity.cartInfo.getExpByID(info.getExpID());
        // Index 3 shows as "3.".
        holder.indexTV.setText(info.getIndex() + ".");
        holder.timeTV.setText(info.getTime());
        holder.nameTV.setText(filterInfo.getName());
        return view;
    }

    private class ViewHolder {
        private TextView indexTV,timeTV,nameTV;
    }
}
