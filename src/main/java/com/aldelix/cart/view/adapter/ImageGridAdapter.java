/*
 * Grid adapter that shows images by path with Glide and overlays a check icon on the ones the user
 * has toggled. Checked state is kept per path in checkedMap, not per position, so equal paths
 * share one state. setChecked and clearChecked change the map and refresh the grid, and
 * getCheckedList reads it back.
 */
package com.aldelix.cart.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aldelix.cart.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * A path is present only while checked, since setChecked removes it instead of storing false.
     */
    private HashMap<String,Boolean> checkedMap;
    private ArrayList<String> imageList;

    public ImageGridAdapter(Context context, ArrayList<String> imageList) {
        this.context = context;
        this.imageList = imageList;
        checkedMap = new HashMap<>();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public ArrayList<String> getImageList() {
        return imageList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public String getItem(int i) {
        return imageList.get(i);
    }

    /**
     * Order follows HashMap iteration, not grid order.
     */
    public ArrayList<String> getCheckedList(){
        ArrayList<String> tempImageList = new ArrayList<>();
        for (String s : checkedMap.keySet()) {
            if(checkedMap.get(s)){
                tempImageList.add(s);
            }
        }
        return tempImageList;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup){

        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.gridview_item_image, null);
            holder.checkIV = view.findViewById(R.id.checkIV);
            holder.iconIV = view.findViewById(R.id.iconIV);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String imagePath = imageList.get(position);
        Glide.with(context).load(imagePath).into(holder.iconIV);
        int visibility = View.INVISIBLE;
        // Visibility is set on every bind, so a recycled cell doesn't keep a previous check mark.
        if(checkedMap.containsKey(imagePath)){
            if(checkedMap.get(imagePath)){
                visibility = View.VISIBLE;
            }
        }
        holder.checkIV.setVisibility(visibility);
        return view;
    }

    /**
     * Toggles the path at this position: a checked path is removed, and an unchecked one is added
     * as true.
     */
    public void setChecked(int position){
        String imagePath = imageList.get(position);
        if(checkedMap.containsKey(imagePath)){
            checkedMap.remove(imagePath);
        }else{
            checkedMap.put(imagePath,true);
        }
        notifyDataSetChanged();
    }

    /**
     * Unchecks every image and redraws the grid.
     */
    public void clearChecked(){
        checkedMap.clear();
        notifyDataSetChanged();
    }


    private class ViewHolder {
        private ImageView iconIV,checkIV;
    }
}
