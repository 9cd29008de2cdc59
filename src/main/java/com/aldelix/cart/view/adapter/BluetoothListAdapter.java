/*
 * List adapter for Bluetooth devices that shows each device's display name, a finish icon when it
 * is connected, and a highlight for one selected row. Selection is a position in the shared list,
 * with -1 meaning none, and getSelectedInfo reads it back.
 */
package com.aldelix.cart.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aldelix.cart.R;
import com.aldelix.cart.entity.BluetoothStateInfo;
import com.aldelix.cart.entity.Constant;
import com.aldelix.cart.view.MarqueeTextView;

import java.util.ArrayList;

public class BluetoothListAdapter extends BaseAdapter {
    private Context context;
    /**
     * -1 means no row is selected.
     */
    private int selectedIndex = -1;
    private ArrayList<BluetoothStateInfo> deviceList;

    public BluetoothListAdapter(Context context, ArrayList<BluetoothStateInfo> waitLinkList) {
        this.context = context;
        this.deviceList = waitLinkList;
    }

    /**
     * Doesn't refresh the list; the highlight changes only when getView next runs for the rows.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    /**
     * Returns null when nothing is selected; any other index must still be valid for the current
     * list.
     */
    public BluetoothStateInfo getSelectedInfo(){
        if(selectedIndex == -1){
            return null;
        }else{
            return deviceList.get(selectedIndex);
        }
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public BluetoothStateInfo getItem(int i) {
        return deviceList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // Reuses the holder kept in a recycled view's tag, so the findViewById lookups run only
        // once per inflated row.
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.bluetooth_listview_item, null);
            holder.layout = view.findViewById(R.id.layout);
            holder.stateIV = view.findViewById(R.id.stateIV);
            holder.deviceNameTV = view.findViewById(R.id.paramNameTV);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BluetoothStateInfo bluetoothStateInfo = deviceList.get(position);
        String deviceName = bluetoothStateInfo.getDisplayName();
        holder.deviceNameTV.setText(deviceName);
        // Stays null for devices that aren't connected, so a recycled row loses any icon it showed
        // before.
        Drawable drawable = null;
        if(bluetoothStateInfo.getConnectState() == Constant.CONNECT_STATUS_YES){
            drawable = context.getResources().getDrawable(R.mipmap.icon_finish);
        }
        holder.stateIV.setBackground(drawable);
        // Set on every bind so a recycled row doesn't keep a previous selection colour.
        int bgRid = R.drawable.bg_bluetooth_item;
        if(position == selectedIndex){
            bgRid = R.color.color_iv_blue;
        }
        holder.layout.setBackgroundResource(bgRid);
        return view;
    }

    private class ViewHolder {
        private MarqueeTextView deviceNameTV;
        private ImageView stateIV;
        private RelativeLayout layout;
    }
}
