/*
 * Both constructors inflate layout_home_window into this view, and setExpInfo passes the callback
 * and then the CartInfo on to the HomeExpTable inside it. The window keeps no state of its own
 * apart from the binding, so calling setExpInfo again simply hands the table the new CartInfo and
 * callback.
 */
package com.aldelix.cart.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.aldelix.cart.databinding.LayoutHomeWindowBinding;
import com.aldelix.cart.entity.CartInfo;

/**
 * The home tab: the experiments of a CartInfo, by group, in a HomeExpTable.
 */
public class HomeWindow extends RelativeLayout {

    private LayoutHomeWindowBinding binding;

    public HomeWindow(Context context) {
        super(context);
        init(context);
    }

    public HomeWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        binding = LayoutHomeWindowBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * The call back goes in first, since a tap on a cell uses it unchecked.
     */
    public void setExpInfo(CartInfo cartInfo, ExpViewCallBack callBack) {
        binding.homeExpTable.setCallBack(callBack);
        binding.homeExpTable.updateTableView(cartInfo);
    }
}
