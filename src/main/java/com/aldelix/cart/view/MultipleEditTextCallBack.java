package com.aldelix.cart.view;

/**
 * 多个EditText的回调方法
 */
public interface MultipleEditTextCallBack {
	/** 输入完成时的回调 */
	public abstract void processFinishComposingText(int index, MultipleCustomizeEditText editText);
}
