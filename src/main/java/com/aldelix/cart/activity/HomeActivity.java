/*
 * Builds the experiment menu, gives it to the home window with this activity as the pick callback,
 * and gives the container window the same callback for its history list. The tab buttons swap
 * between the home window and the container window, which then shows either the data or the
 * history window. Picking an experiment, from either place, records it in the history and starts
 * its activity by class name. The connection icon is set on every start and again whenever the SDK
 * reports a change.
 */
package com.aldelix.cart.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.aldelix.cart.R;
import com.aldelix.cart.databinding.LayoutHomeBinding;
import com.aldelix.cart.entity.CartInfo;
import com.aldelix.cart.entity.ExperimentInfo;
import com.aldelix.cart.entity.HistoryUtil;
import com.aldelix.cart.entity.MenuUtil;
import com.aldelix.cart.view.widget.ExpViewCallBack;
import com.zenmevex.util.BaseActivity;
import com.zenmevex.util.LabUtils;

import java.util.ArrayList;

/**
 * The launcher: the experiments by group, and the tabs for saved screenshots and the history.
 * The top bar opens the cart list and the settings, and shows whether a cart is connected.
 */
public class HomeActivity extends BaseActivity implements ExpViewCallBack, View.OnClickListener {

    /**
     * The menu of the current language, read by the history list.
     */
    public static CartInfo cartInfo;

    private LayoutHomeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Kept static because BottomWindowContainer's history list resolves entry ids through it,
        // so it must be loaded before the history tab is first shown.
        cartInfo = MenuUtil.loadCartInfo(this);
        binding.homeWindow.setExpInfo(cartInfo, this);
        binding.containerWindow.setCallBack(this);
        try {
            // When the package info can't be read, the trace is printed and the version text stays
            // as the layout sets it.
            binding.versionTV.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        binding.bluetoothIV.setOnClickListener(this);
        binding.settingImg.setOnClickListener(this);
        binding.homeLayout.setOnClickListener(this);
        binding.dataLayout.setOnClickListener(this);
        binding.historyLayout.setOnClickListener(this);
        // Starting on the home tab means the container window inflates neither of its windows
        // until the data or history tab is tapped.
        selectTab(binding.homeLayout);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The icon is read again on each start, so it matches the connection state after returning
        // from the cart list or an experiment.
        updateDeviceState(getConnectedDevices());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whichever of the data or history windows is visible, so screenshots or history
        // entries added by an experiment show on return; if neither has been shown it does
        // nothing.
        binding.containerWindow.refresh();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.bluetoothIV) {
            // The cart list opens under the icon: its right margin, in dp, is the icon's distance
            // from the right edge.
            int[] location = new int[2];
            v.getLocationInWindow(location);
            // Example: root width 1080 px, icon at x 960 with width 80 gives 1080 - 960 - 80 = 40
            // px, which is 20 dp at density 2.
            int marginRight = LabUtils.Companion.px2dip(this,
                    binding.getRoot().getWidth() - location[0] - v.getWidth());
            Intent intent = new Intent(this, BluetoothListActivity.class);
            // Clamped to 0 so an icon reaching past the root's right edge can't give a negative
            // margin.
            intent.putExtra(BluetoothListActivity.Margin_Right, Math.max(0, marginRight));
            // No experiment is open here, so the list gets empty cart ids and a count of one, the
            // same as LabActivity's defaults.
            intent.putExtra("CART-A", "");
            intent.putExtra("CART-B", "");
            intent.putExtra("CART-COUNT", 1);
            startActivity(intent);
        } else if (v == binding.settingImg) {
            startActivity(new Intent(this, LabSettingActivity.class));
        } else {
            selectTab(v);
        }
    }

    /**
     * Any tab other than home shows the container window; only the data and history tabs choose
     * its inner window, and each icon's selected state follows the tab.
     */
    private void selectTab(View tab) {
        binding.homeIV.setSelected(tab == binding.homeLayout);
        binding.dataIV.setSelected(tab == binding.dataLayout);
        binding.historyIV.setSelected(tab == binding.historyLayout);
        binding.homeWindow.setVisibility(tab == binding.homeLayout ? View.VISIBLE : View.GONE);
        binding.containerWindow.setVisibility(tab == binding.homeLayout ? View.GONE : View.VISIBLE);
        if (tab == binding.dataLayout) {
            binding.containerWindow.showDataWindow();
        } else if (tab == binding.historyLayout) {
            binding.containerWindow.showHistoryWindow();
        }
    }

    /**
     * Records the experiment in the history and starts its screen with its name and summary.
     */
    @Override
    public void processSelectedExpView(ExperimentInfo experimentInfo) {
        // Recorded before the launch, so the history window shows the entry when refresh runs on
        // return.
        HistoryUtil.addHistoryInfo(this, experimentInfo.getExpID());
        Intent intent = new Intent();
        // The class name comes from the menu; if it names no activity of this app, startActivity
        // throws ActivityNotFoundException.
        intent.setClassName(this, experimentInfo.getClassName());
        intent.putExtra(LabActivity.EXTRA_NAME, experimentInfo.getName());
        intent.putExtra(LabActivity.EXTRA_SUMMARY, experimentInfo.getSummary());
        startActivity(intent);
    }

    /**
     * Called from the SDK's thread when a cart connects or drops.
     */
    @Override
    public void updateDeviceState(ArrayList<String> devices) {
        // An empty list means no cart, so the offline icon; the icon is chosen on the calling
        // thread and only the view change is posted to the UI thread.
        final int stateIcon = devices.isEmpty() ? R.mipmap.btn_offline : R.mipmap.btn_online;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.bluetoothIV.setImageResource(stateIcon);
            }
        });
    }
}
