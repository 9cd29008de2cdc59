/*
 * Shows a popup list of Bluetooth cart devices, both found by a scan and already connected, pinned
 * to the top right of the screen, and lets the user connect one or two of them. initBluetooth
 * checks permissions and then starts discovery. DeviceReceiver feeds found devices, and
 * addConnectedDevice feeds connected ones; both pass through BluetoothFilterUtil before being
 * appended to deviceList, which the adapter displays. The overridden updateDeviceInput and
 * resetSensors callbacks rewrite each entry's connect state when connections change. When
 * deviceCount is 2, deviceAID and deviceBID track the two occupied slots, and an empty string
 * marks a free slot.
 */
package com.aldelix.cart.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.zenmevex.util.BaseActivity;
import com.zenmevex.util.LabUtils;
import com.aldelix.cart.R;
import com.aldelix.cart.entity.BluetoothFilterUtil;
import com.aldelix.cart.entity.BluetoothStateInfo;
import com.aldelix.cart.entity.Constant;
import com.aldelix.cart.view.adapter.BluetoothListAdapter;

import java.util.ArrayList;

public class BluetoothListActivity extends BaseActivity implements AdapterView.OnItemClickListener , View.OnClickListener{
    private TextView closeTV ;
    private TextView scanTV ;
    private TextView connectTV ;
    private ListView listView = null;
    private BluetoothListAdapter listAdapter = null ;
    /**
     * The adapter is built on this same list instance, so adding, clearing or changing entries
     * followed by notifyDataSetChanged is how the screen gets refreshed.
     */
    private ArrayList<BluetoothStateInfo> deviceList = new ArrayList<>();
    /**
     * Cleared by the pre-draw listener so that connected devices are added only once, on the first
     * frame.
     */
    private boolean isFirstDraw = true;
    private DeviceReceiver deviceReceiver = null ;
    /**
     * With deviceBID, these are the two connection slots used when deviceCount is 2; they are
     * loaded from the CART-A and CART-B extras and cleared by resetSensors.
     */
    private String deviceAID = "";
    private String deviceBID = "";
    /**
     * Selects the mode in connect: 1 keeps a single connection, 2 keeps two slots, and any other
     * value makes connect do nothing.
     */
    private int deviceCount = 1;
    /**
     * Intent extra key giving the panel's right margin in dp.
     */
    public static String Margin_Right = "marginRight";
    public static final int REQUEST_PERMISSION_CODE = 100;

    private RelativeLayout mainLayout;
    /**
     * Replaced in initView by the Margin_Right extra, which defaults to 0 there, so this 25 is
     * never used for layout.
     */
    private int marginRight = 25;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bluetooth_list);
        if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) //Android API 大于8.0
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED ); //自适应（竖屏上固定了）
        }
        else  //Android API 小于8.0
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ); //设置为横屏
        }
        initView();
    }

    /**
     * Posts to the UI thread so that broadcast and connection callbacks can refresh the list from
     * any thread.
     */
    private void updateListAdapter(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listAdapter.notifyDataSetChanged() ;
            }
        });
    }

    /**
     * Starts a fresh discovery only when the permissions needed for this API level are held;
     * otherwise it asks for them and leaves discovery unstarted, so a later scan click is needed.
     */
    private void initBluetooth(boolean isUserClick) {
        // Android 12（S）及以上，先检查并请求蓝牙权限，然后再初始化蓝牙设备
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if(hasSCANPermission() && hasCONNECTPermission()) {
                bluetoothAdapter.enable() ;
                // Cancelling first makes a repeated scan restart discovery instead of leaving the
                // old run going.
                if(bluetoothAdapter.isDiscovering()) bluetoothAdapter.cancelDiscovery() ;
                bluetoothAdapter.startDiscovery() ;
                Log.d("bluetooth" ,"可以扫描") ;
            } else {
                //请求蓝牙权限
                if(!hasSCANPermission() && !hasCONNECTPermission()) {
                    // When both are missing they go in one request; otherwise only the missing one
                    // is requested.
                    ArrayList<String> permissionList = new ArrayList<>();
                    permissionList.add("android.permission.BLUETOOTH_SCAN");
                    permissionList.add("android.permission.BLUETOOTH_CONNECT");
                    requestPermissionWithArrayList(permissionList) ;
                }else if(!hasSCANPermission()) {
                    requestBLUETOOTHSCANTePermission();
                }else if(!hasCONNECTPermission()) {
                    requestBLUETOOTHCONNECTePermission();
                }
                // Shown whenever either permission is missing, alongside the request.
                Toast.makeText(this, StringUtils.getString(R.string.permission_tip) , Toast.LENGTH_SHORT).show() ;
            }
        } else {
            // 低于 Android 12，先检查并请求位置权限，然后再初始化蓝牙设备
            if (hasLOCATIONPermission()) {
                bluetoothAdapter.enable();
                if(bluetoothAdapter.isDiscovering()) bluetoothAdapter.cancelDiscovery() ;
                bluetoothAdapter.startDiscovery();
            }else{
                showPermissionDeniedDialog() ;
            }
        }
    }

    /**
     * The steps run in order: size the window, read the extras, start discovery, bind views and
     * the adapter, then register the receiver, so found-device broadcasts arrive only after the
     * adapter exists.
     */
    private void initView() {
        //设置宽度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Wrap-content width with top-right gravity makes the activity appear as a side panel
        // instead of filling the screen.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        getWindow().setAttributes(params);

        marginRight = getIntent().getIntExtra(Margin_Right, 0);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        FrameLayout.LayoutParams deviceLayoutParam = (FrameLayout.LayoutParams) mainLayout.getLayoutParams();
        // The dp value from the extra goes through dip2px before becoming the right margin, so an
        // extra of 25 becomes 25 dp from the right edge.
        deviceLayoutParam.rightMargin = LabUtils.Companion.dip2px(this, marginRight);
        mainLayout.setLayoutParams(deviceLayoutParam);

        deviceAID = getIntent().getStringExtra("CART-A") ;
        deviceBID = getIntent().getStringExtra("CART-B") ;
        // Defaults to single-device mode when the caller gives no count.
        deviceCount = getIntent().getIntExtra("CART-COUNT" , 1) ;

        initBluetooth(false) ;
        closeTV = (TextView) findViewById(R.id.closeTV);
        scanTV = (TextView) findViewById(R.id.scanTV);
        connectTV = (TextView) findViewById(R.id.connectTV);
        listView = (ListView) findViewById(R.id.listView);
        listAdapter = new BluetoothListAdapter(BluetoothListActivity.this , deviceList) ;
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);

        closeTV.setOnClickListener(this);
        scanTV.setOnClickListener(this);
        connectTV.setOnClickListener(this);

        // Fires before every frame and is never removed; the isFirstDraw flag limits the work to the
        // first frame.
        listView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Connected devices are added here rather than in onCreate, so the work waits
                // until the list is laid out.
                if(isFirstDraw) {
                    isFirstDraw = false ;
                    addConnectedDevice() ;
                }
                return true ;
            }
        });

        deviceReceiver = new DeviceReceiver() ;
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND); //搜索发现设备
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED); //搜索结束
        registerReceiver(deviceReceiver, filter);
    }

    /**
     * Takes each address from getConnectedDevices, resolves it to a device, keeps only those
     * BluetoothFilterUtil accepts, marks them connected and appends them. No check is made against
     * entries already in the list.
     */
    private void addConnectedDevice() {
        ArrayList<String> connectedDeviceList = getConnectedDevices() ;
        for(int i = 0 ; i < connectedDeviceList.size() ; i++){
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(connectedDeviceList.get(i));
            if(device == null) continue ;
            BluetoothStateInfo bluetoothInfo = BluetoothFilterUtil.filterCartDevice(device);
            // A null result means the device is not a cart device, so it is skipped.
            if(bluetoothInfo == null) continue ;

            bluetoothInfo.setConnectState(Constant.CONNECT_STATUS_YES) ;
            deviceList.add(bluetoothInfo) ;
        }
        updateListAdapter();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Discovery runs in the adapter, not in the activity, so it is cancelled here to stop
        // scanning once the panel is no longer visible.
        if(bluetoothAdapter.isDiscovering()) bluetoothAdapter.cancelDiscovery();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection is kept by the adapter; connect reads it back through getSelectedInfo.
        listAdapter.setSelectedIndex(position);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateDeviceInput(String ID) {
        super.updateDeviceInput(ID);
        //连接成功
        for(int index = 0; index < deviceList.size(); index ++){
            if(deviceList.get(index).getDeviceID().equals(ID)){
                deviceList.get(index).setConnectState(Constant.CONNECT_STATUS_YES);
                break ;
            }
        }
        updateListAdapter() ;
    }

    @Override
    public void resetSensors() {
        super.resetSensors();
        ArrayList<String> connectedDeviceList = getConnectedDevices() ;
        for(int j = 0 ; j < deviceList.size() ; j ++){
            int connectState = Constant.CONNECT_STATUS_NO ;
            String deviceID = deviceList.get(j).getDeviceID() ;
            if(connectedDeviceList.contains(deviceID)) {
                connectState = Constant.CONNECT_STATUS_YES ;
            } else {
                if(deviceID.equals(deviceAID)) {
                    deviceAID = "" ;
                } else if(deviceID.equals(deviceBID)) {
                    deviceBID = "" ;
                }
            }
            deviceList.get(j).setConnectState(connectState) ;
        }
        updateListAdapter() ;
    }


    @Override
    public void onClick(View v) {
        if(v == scanTV) {
            // A scan empties the list and clears the selection, then re-adds connected devices at
            // once instead of waiting for a draw.
            deviceList.clear() ;
            listAdapter.setSelectedIndex(-1) ;
            listAdapter.notifyDataSetChanged() ;
            initBluetooth(true) ;
            addConnectedDevice() ;
        } else if(v == closeTV) {
            finish() ;
        } else if(v == connectTV) {
            connect() ;
        }
    }

    /**
     * Does nothing unless the selected entry is in the not-connected state. In single mode, every
     * other connected entry is marked not connected locally; if none were, the device is connected
     * directly, otherwise resetConnectDeviceList is given the new ID.
     */
    private void connect() {
        if(deviceCount == 1) {
            BluetoothStateInfo bluetoothInfo = listAdapter.getSelectedInfo() ;
            if(bluetoothInfo == null || bluetoothInfo.getConnectState() != Constant.CONNECT_STATUS_NO) return ;
            boolean isExistConnectedDevice = false ;
            for(int index = 0; index < deviceList.size(); index ++){
                BluetoothStateInfo info = deviceList.get(index);
                if(info.getConnectState() == Constant.CONNECT_STATUS_YES) {
                    info.setConnectState(Constant.CONNECT_STATUS_NO);
                    isExistConnectedDevice = true ;
                }
            }

            if(!isExistConnectedDevice) {
                connectDevice(bluetoothInfo.getDeviceID()) ;
            }else{
                resetConnectDeviceList(bluetoothInfo.getDeviceID());
            }
            listAdapter.notifyDataSetChanged() ;
        } else if(deviceCount == 2) {
            boolean isNewSlot = false ;
            BluetoothStateInfo bluetoothInfo = listAdapter.getSelectedInfo() ;
            if(bluetoothInfo == null || bluetoothInfo.getConnectState() != Constant.CONNECT_STATUS_NO) return ;
            String curDeviceID = bluetoothInfo.getDeviceID() ;
            // isNewSlot is true only when the selection filled an empty slot. When both slots are
            // taken and the selection matches neither, it replaces B. Example: A=x, B=y, select z
            // gives B=z and the reset below targets [x, z].
            if(deviceAID.equals("")) {
                deviceAID = curDeviceID ;
                isNewSlot = true ;
            } else if(!deviceAID.equals("") && !deviceAID.equals(curDeviceID)) {
                if(deviceBID.equals("")) {
                    deviceBID = curDeviceID ;
                    isNewSlot = true ;
                } else if(!deviceBID.equals("") && !deviceBID.equals(curDeviceID)) {
                    deviceBID = curDeviceID ;
                }
            }

            // Filling a free slot leaves the other connection alone and connects directly.
            if(isNewSlot) {
                connectDevice(bluetoothInfo.getDeviceID());
            }else{
                // When no slot was free, connected entries outside both slots are marked not
                // connected; if any were found, the non-empty slot IDs are passed to
                // resetConnectDeviceList as one list.
                boolean isExistConnectedDevice = false ;
                for(int index = 0; index < deviceList.size(); index ++){
                    BluetoothStateInfo info = deviceList.get(index);
                    String deviceID = info.getDeviceID() ;
                    if(info.getConnectState() == Constant.CONNECT_STATUS_YES && !deviceID.equals(deviceAID) && !deviceID.equals(deviceBID)) {
                        info.setConnectState(Constant.CONNECT_STATUS_NO);
                        isExistConnectedDevice = true ;
                    }
                }
                if(!isExistConnectedDevice) {
                    connectDevice(bluetoothInfo.getDeviceID()) ;
                }else{
                    ArrayList<String> deviceIDList = new ArrayList<>() ;
                    if(!deviceAID.equals("")) deviceIDList.add(deviceAID) ;
                    if(!deviceBID.equals("")) deviceIDList.add(deviceBID) ;
                    resetConnectDeviceList(deviceIDList);
                }
            }

            listAdapter.notifyDataSetChanged() ;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int viewHeight = mainLayout.getHeight();
        int viewWidth = mainLayout.getWidth();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int clickX = (int) event.getX();
            int clickY = (int) event.getY();
            if (clickX <= 0 || clickX >= viewWidth || clickY <= 0 || clickY >= viewHeight) {
                finish();
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling the superclass.
        return false;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView; it runs before super.onDestroy.
        unregisterReceiver(deviceReceiver) ;
        super.onDestroy();
    }

    /**
     * 获取链接设备的权限
     */
    private Boolean hasCONNECTPermission() {
        return ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取SCAN权限
     */
    private Boolean hasSCANPermission() {
        return ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取位置权限
     */
    private Boolean hasLOCATIONPermission() {
        return ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") ==
                PackageManager.PERMISSION_GRANTED;
    }
    /**
     * 同时多个资源请求权限
     */
    private void requestPermissionWithArrayList(ArrayList<String> permissions) {
        // All requests share REQUEST_PERMISSION_CODE, so the request code alone cannot tell which
        // permission was asked for.
        ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions
                .size()]), REQUEST_PERMISSION_CODE);
    }

    /**
     * 蓝牙链接资源请求蓝牙权限
     */
    private void requestBLUETOOTHCONNECTePermission() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.BLUETOOTH_CONNECT"}, REQUEST_PERMISSION_CODE);
    }

    /**
     * 蓝牙scan资源请求蓝牙权限
     */
    private void requestBLUETOOTHSCANTePermission() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.BLUETOOTH_SCAN"}, REQUEST_PERMISSION_CODE);
    }

    /**
     * 请求位置权限
     */
    private void requestLOCATIONTePermission() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, REQUEST_PERMISSION_CODE);
    }

    private void showPermissionDeniedDialog() {
        // The positive button opens app settings so the user can grant location there; cancel only
        // dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(StringUtils.getString(R.string.permission_application))
                .setMessage(StringUtils.getString(R.string.permission_tip))
                .setPositiveButton(StringUtils.getString(R.string.settings), (dialog, which) -> openAppSettings())
                .setNegativeButton(StringUtils.getString(R.string.cancel), (dialog, which) -> {
                    // 用户取消操作
                });
        builder.create().show();
    }

    private void openAppSettings() {
        // A package: URI for this app opens its own details page in system settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Only ACTION_FOUND has a branch; a discovery-finished broadcast passes through with no
     * effect.
     */
    private class DeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //搜索发现设备，获取到蓝牙设备后显示出列表
            if (action.equals(BluetoothDevice.ACTION_FOUND)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                //跳过已在列表中的设备
                boolean isExistDevice = false;
                // Matches by address so that repeated ACTION_FOUND broadcasts for one device, or a
                // device already added as connected, add no second entry.
                for(int i = 0 ; i < deviceList.size(); i++){
                    if(deviceList.get(i).getDeviceID().equals(device.getAddress())){
                        isExistDevice = true ;
                        break ;
                    }
                }
                if(!isExistDevice){
                    BluetoothStateInfo bluetoothInfo = BluetoothFilterUtil.filterCartDevice(device);
                    // Devices the filter rejects as non-cart are dropped without a refresh.
                    if(bluetoothInfo == null) return ;
                    deviceList.add(bluetoothInfo) ;
                    updateListAdapter();
                }
            }
        }
    }

}
