/*
 * Shared request codes, status and action codes, and a screen scale used to turn base sizes into
 * pixel sizes.
 */
package com.aldelix.cart.entity;

public class Constant
{
    public static final int REQUEST_CODE_BLUETOOTH = 0; // 调取蓝牙requestCode
    public static final int REQUEST_CODE_IMAGE = 1; // 调取图库requestCode
    /**
     * Starts at 1.0, so getValueByDpi leaves values unchanged until the scale is set.
     */
    public static float dpiScale = 1.0f; // dpi缩放参数
    public static int getValueByDpi(int value)
    {
        // The product is truncated toward zero: with a scale of 1.5, a value of 3 gives 4.5 and
        // returns 4.
        return (int) (dpiScale * value);
    }

    public static int getValueByDpi(float value)
    {
        return (int) (dpiScale * value);
    }

    // 节点checkbox状态 (未连接或者已连接)
    public static final int CONNECT_STATUS_NO = 0; // 未连接
    public static final int CONNECT_STATUS_YES = 1;// 已连接

    // 桥动作
    public static final int Web_Action_GoBack = 0; // 返回
    public static final int Web_Action_ScreenShot = 1; // 截图
    public static final String WEB_BRIDGE_JS_KEY = "bridge_js";

    public static final int TABLE_DISPLAY_VERTICAL = 0; // 数据标题竖直显示
    public static final int TABLE_DISPLAY_HORIZONTAL = 1; // 数据标题横向显示

    public static int bluetoothType = 1;
    public static int usbType = 0;

    public static boolean isDataOverlap = true;

}
