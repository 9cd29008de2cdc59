/*
 * A WebView whose onMeasure calls invalidate on every measure pass before the normal measurement;
 * the constructors only forward to WebView.
 */
package com.aldelix.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PdfWebView extends WebView {

	public PdfWebView(Context context) {
		super(context);
	}

	public PdfWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PdfWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 强制重绘当前 View
		this.invalidate();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
