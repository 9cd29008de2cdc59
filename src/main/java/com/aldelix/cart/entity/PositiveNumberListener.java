/*
 * As an EditText's key listener, NumberKeyListener drops characters outside ACCEPTED one at a
 * time, and the decimal flag asks for a number pad with a decimal key; the listener does not check
 * how many marks an entry has.
 */
package com.aldelix.cart.entity;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 正数输入: digits and a decimal mark, no sign. Both '.' and ',' are let through; the callers
 * turn ',' into '.' where the language writes it so (NumberUtils.removeDecimalPoints).
 */
public class PositiveNumberListener extends NumberKeyListener {

    private static final char[] ACCEPTED = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.', ','};

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    }
}
