/*
 * Text view that keeps its marquee scrolling by ignoring focus changes and always reporting itself
 * as focused.
 */
package com.aldelix.cart.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 标题跑马灯TextView
 */
public class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context) {
		super(context);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 忽略焦点变化，使跑马灯一直滚动
	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
	}

	/**
	 * TextView runs its marquee only while focused or selected, so returning true keeps it
	 * running.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
