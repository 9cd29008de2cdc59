/*
 * Wraps the input connection of this edit text so that when the input method finishes composing
 * text, a registered callback receives this view first, unless setState(false) asked to skip that
 * one notification.
 */
package com.aldelix.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.aldelix.cart.view.widget.EditTextCallBack;

public class CustomizeEditText extends EditText {

    private EditTextCallBack callBack = null;
    private boolean state = true;

    public CustomizeEditText(Context context) {
        super(context);
    }

    public CustomizeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setCallBack(EditTextCallBack callBack) {
        this.callBack = callBack;
    }

    //为false时，下一次finishComposingText不回调，之后恢复为true
    public void setState(boolean state) {
        this.state = state;
    }


    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The wrapper passes every other input method call straight through to the connection
        // EditText creates.
        return new CustomizeInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    private class CustomizeInputConnection extends InputConnectionWrapper {
        public CustomizeInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }


        @Override
        public boolean finishComposingText() {
            // callBack is called without a null check, so setCallBack must come before input can
            // reach this point.
            if (state)
                callBack.processFinishComposingText(CustomizeEditText.this);
            else
                state = true;

            // Runs after the callback, so the callback still sees the composing region in place.
            return super.finishComposingText();
        }
    }

}
