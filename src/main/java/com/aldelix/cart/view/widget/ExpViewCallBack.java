/*
 * Implemented by HomeActivity; the home table and BottomWindowContainer's history list call it
 * with the chosen ExperimentInfo.
 */
package com.aldelix.cart.view.widget;

import com.aldelix.cart.entity.ExperimentInfo;

/**
 * Told which experiment the user picked, from the home table or the history list.
 */
public interface ExpViewCallBack {
    void processSelectedExpView(ExperimentInfo experimentInfo);
}
