/*
 * Reports to a MultipleEditTextCallBack, with this field's index, each time the input method
 * finishes composing text. setCallBack must come before input starts, since the callback is used
 * without a null check. setState(false) skips one report.
 */
package com.aldelix.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class MultipleCustomizeEditText extends EditText {

	private MultipleEditTextCallBack callBack = null;
	private boolean state = true; // 标志是否调用finishComposingText方法
	private int index = 0; // 当前EditText实例的索引

	public MultipleCustomizeEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MultipleCustomizeEditText(Context context) {
		super(context);
	}

	public MultipleCustomizeEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCallBack(MultipleEditTextCallBack callBack, int index) {
		this.callBack = callBack;
		this.index = index;
	}

	public int getIndex() {
		return this.index;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	/**
	 * 返回包装后的输入连接，用于拦截输入完成事件并交给回调处理
	 */
	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		return new CustomizeInputConnection(super.onCreateInputConnection(outAttrs), true);
	}

	/**
	 * 拦截 finishComposingText 的输入连接包装类
	 */
	private class CustomizeInputConnection extends InputConnectionWrapper {

		public CustomizeInputConnection(InputConnection target, boolean mutable) {
			super(target, mutable);
		}

		@Override
		public boolean finishComposingText() {
			// A false state is used up here and reset to true, so only the next report is skipped;
			// the wrapped connection still finishes composing either way.
			if (state) {
				callBack.processFinishComposingText(index, MultipleCustomizeEditText.this);
			} else {
				state = true;
			}
			return super.finishComposingText();
		}
	}
}
