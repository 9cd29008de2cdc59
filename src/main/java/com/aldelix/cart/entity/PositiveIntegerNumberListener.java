/*
 * As an EditText's key listener, NumberKeyListener drops any character not in ACCEPTED, and
 * TYPE_CLASS_NUMBER asks the soft keyboard for its number pad.
 */
package com.aldelix.cart.entity;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 正整数输入: digits only, so the text always reads with Integer.valueOf.
 */
public class PositiveIntegerNumberListener extends NumberKeyListener {

    private static final char[] ACCEPTED = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }
}
