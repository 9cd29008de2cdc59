/*
 * Runs once per process before any activity is created, so the static context, Constant.dpiScale
 * (pixels per dp from the display density) and LabConstant.labSDK are already set when screens
 * read them.
 */
package com.aldelix.cart;

import android.app.Application;
import android.content.Context;

import com.aldelix.cart.entity.Constant;
import com.zenmevex.util.LabConstant;
import com.zenmevex.util.LabSDK;

/**
 * Holds the application context for FileUtil and creates the device SDK that every screen uses.
 * The SDK is made here, on the main thread, because its data handler takes this thread's looper.
 */
public class LabApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Constant.dpiScale = getResources().getDisplayMetrics().density;
        LabConstant.labSDK = new LabSDK(this);
    }
}
