package com.aldelix.cart.view.widget;

import com.aldelix.cart.view.CustomizeEditText;

/**
 * EditText的回调方法
 */
public interface EditTextCallBack {
	/** 输入完成时的回调 */
	public abstract void processFinishComposingText(CustomizeEditText editText);
}
