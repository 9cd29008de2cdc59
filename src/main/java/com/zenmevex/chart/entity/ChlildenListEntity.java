/*
 * Serializable holder for a growing list of series renderers plus one line style code.
 */
package com.zenmevex.chart.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.achartengine.renderer.XYSeriesRenderer;

public class ChlildenListEntity implements Serializable{
private static final long serialVersionUID = 1L;
	private ArrayList<XYSeriesRenderer> addChilderLists = null;
	//绘线型的style
	private int style = -1;
	public ChlildenListEntity() {
		super();
		// The list is created here and never replaced, and the getter returns it directly, so
		// callers share it and can change it.
		addChilderLists = new ArrayList<XYSeriesRenderer>();
	}
	public ArrayList<XYSeriesRenderer> getAddChilderList() {
		return addChilderLists;
	}

	public void addChilderList(XYSeriesRenderer series) {
		this.addChilderLists.add(series);
	}
	public int getStyle() {
		return style;
	}
	public void setStyle(int style) {
		this.style = style;
	}

}
