/*
 * Supplies legend rows for a chart's series, one row per named series renderer. The renderers are
 * copied into a list when the adapter is built, so later changes to the chart's renderer list need
 * a new adapter. Each row shows a line sample, a point sample and the series name in the line's
 * color, built from the renderer's style, color, width and visibility settings.
 */
package com.zenmevex.chart.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.aldelix.cart.R;
import com.aldelix.cart.view.MarqueeTextView;

import java.util.ArrayList;

import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * 绘制线的属性
 */
public class DrawLinesAdapter extends BaseAdapter {
    private ArrayList<XYSeriesRenderer> rendererList = null;
    private LayoutInflater mInflater = null;
    private Context context = null;

    public DrawLinesAdapter(Context context, XYMultipleSeriesRenderer renderer) {
        super();
        this.context = context;
        rendererList = new ArrayList<XYSeriesRenderer>();
        int size = renderer.getRendererList().size();
        // Starts at 1, so the renderer at index 0 never gets a row.
        for (int i = 1; i < size; i++) {
            XYSeriesRenderer seriesRen = (XYSeriesRenderer) renderer.getSeriesRendererAt(i);
            // Renderers with an empty line name are left out of the legend.
            if(!seriesRen.getLineName().equals("")){
            	rendererList.add(seriesRen);
            }
        }
    }

    public int getCount() {
        return rendererList.size();
    }

    public XYSeriesRenderer getItem(int position) {
        return rendererList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Standard view-holder reuse: a fresh row is inflated and tagged with its holder, while a
     * recycled row returns the holder from its tag.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            mInflater = LayoutInflater.from(context);
            // Inflated without a parent, so layout params from the row's root are not applied.
            convertView = mInflater.inflate(R.layout.draw_lines, null);
            viewHolder.lineLayout = (LinearLayout) convertView.findViewById(R.id.lineLayout);
            viewHolder.pointLayout = (LinearLayout) convertView.findViewById(R.id.pointLayout);
            viewHolder.lineNameTV = (MarqueeTextView) convertView.findViewById(R.id.lineNameTV);
			// 为convertView打上标签:ViewHolder对象
			convertView.setTag(viewHolder);
		} else {
			// 获取convertView的标签:ViewHolder对象
			viewHolder = (ViewHolder) convertView.getTag();
		}
        // Position indexes the filtered list, not the renderer's own series index.
        XYSeriesRenderer curve = rendererList.get(position);
        // 绘制线的样式
        int lineStyle = curve.getLineStyle();
        // 绘制点的样式
        int pointStyle = curve.getDataPointStyle();
        // Line styles 0–1 go in lineLayout, and point styles 2–7 go in pointLayout. A recycled row
        // drops its samples first, so a style outside these ranges shows none.
        viewHolder.lineLayout.removeAllViews();
        viewHolder.pointLayout.removeAllViews();
        if (lineStyle > -1 && lineStyle < 2) {
            DrawLinesInfo line = new DrawLinesInfo(context, lineStyle, curve.getLineColor(), curve.getLineWidth());
            viewHolder.lineLayout.addView(line);
            // INVISIBLE rather than GONE keeps the slot's space, so names stay aligned across
            // rows.
            if (curve.isLineVisible()) {
                viewHolder.lineLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lineLayout.setVisibility(View.INVISIBLE);
            }
        }

        if (pointStyle >= 2 && pointStyle <= 7) {
            DrawLinesInfo line = new DrawLinesInfo(context, pointStyle, curve.getDataPointColor(), curve.getDataPointSize());
            viewHolder.pointLayout.addView(line);
            // 既是线又是点
            if (curve.isDataPointVisible() && curve.getDataType() != ChartConstant.DATA_SOURCE_TYPE_FITTING) {
                viewHolder.pointLayout.setVisibility(View.VISIBLE);
            } else {
                // 只有线
                viewHolder.pointLayout.setVisibility(View.INVISIBLE);
            }
        }
        viewHolder.lineNameTV.setText(curve.getLineName());
        viewHolder.lineNameTV.setTextColor(curve.getLineColor());
        // A plain float size is read as scaled pixels.
        viewHolder.lineNameTV.setTextSize(15);
        return convertView;
    }

    /**
     * Cached child views of one row, kept as that row's tag.
     */
    private class ViewHolder {
        private LinearLayout lineLayout = null;
        private LinearLayout pointLayout = null;
        private MarqueeTextView lineNameTV = null;
    }
}
