/*
 * Holds shared constants and global state for the device layer: link and connection types, device
 * command codes, observer event codes, channel limits, calibration kinds and seven language codes.
 * getDefaultLanguage maps the system locale to one of those codes and falls back to "en". FileUtil
 * uses the result to choose CSV separators, and NumberUtils reads the cached language field to
 * handle decimal commas. The static mutable fields are shared by all callers.
 */
package com.zenmevex.util;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class LabConstant {

    public final static int LINK_TYPE_USB_CART              = 0x00; //USB连接
    public final static int LINK_TYPE_BLUETOOTH_CART        = 0x01;	//蓝牙连接

    public final static int CONNECTION_TYPE_USB             = 0; //USB连接
    public final static int CONNECTION_TYPE_BLUETOOTH       = 1; //蓝牙连接


    //=========蓝牙与外界传输数据
    public final static int CMD_CT_REQ_CONN                 = 0;// 0;
    /**
     * These codes are passed to LabSDK.sendCmd.
     */
    public final static int CMD_CT_REQ_SENSORINFO           = 1;// 1;
    public final static int CMD_CT_SET_FREQ                 = 2;// 2;
    public final static int CMD_CT_REQ_DATE                 = 3;// 3;
    public final static int CMD_CT_STOP                     = 4;// 4;
    public final static int CMD_CT_REQ_LASTDATA             = 5;// 5;
    public final static int CMD_CT_SET_CALIBRATION          = 6;// 6;
    public final static int CMD_CT_REQ_FIRMWARE_VERSION     = 7;// 7;


    public final static int CMD_CART_MOTION_CLEAR           = 8;// 8;
    public final static int CMD_CART_MODE_TYPE              = 9;// 9;
    public final static int CMD_CART_SWITCH_RANGE           = 10;// 10;


    public final static int Event_OBSERVER_SENSORCHANGER    = 0; //传感器变化
    public final static int Event_OBSERVER_GETDATA          = 1; //获取数据
    public final static int Event_OBSERVER_LASTDATA         = 2; //最新数据
    public final static int Event_OBSERVER_DEVICE_PLUG_OUT  = 3; //手机端机器拔出
    public final static int Event_OBSERVER_DEVICE_PLUG_IN   = 4; //手机端机器接入

    /**
     * The channel limit is 16.
     */
    public static final int MAX_CHANNEL_NUM                 = 16;//最大通道数

    public final static int MAX_AD_NUMBER               = 3;//AD最多有3个外接

    public static final int CALIBRATE_BIAODING          = 0;
    public static final int CALIBRATE_JIAOZHUN          = 1;
    public static final int CALIBRATE_Factory_Demarcate = 2;



    public final static String BROADCAST_USB_PLUG_PERMISSION = "com.blesdk.broad.usb.permission";

    /**
     * Null until some caller assigns it.
     */
    public static LabSDK      labSDK;                    //接口


    public static boolean     isEnableLimit = false;      //是否启用上下限
    public static boolean isCalibrationState=false;	// 标定状态
    /**
     * This runs during class initialization, before the LANGUAGE_ fields below are assigned. It
     * works because getDefaultLanguage uses string literals. The value is computed only once and
     * does not follow later locale changes.
     */
    public static String language = getDefaultLanguage();

    public static String LANGUAGE_CHINESE = "zh";
    public static String LANGUAGE_ENGLISH = "en";
    public static String LANGUAGE_GERMAN = "de";
    public static String LANGUAGE_RUSSIAN = "ru";
    public static String LANGUAGE_SPAIN = "es";
    public static String LANGUAGE_FRANCE = "fr";
    public static String LANGUAGE_FINNISH = "fi";


    public static String getDefaultLanguage() {
        // 获得应用的默认语言
        Locale locale =Locale.getDefault();
        String language=locale.getLanguage();
        // Checks are made in order and the first match wins. Example: a German system locale gives
        // "de" and maps to "de", while "ja" matches nothing and falls back to "en".
        if(language.indexOf(Locale.CHINESE.getLanguage())!=-1){
            language="zh";
        }else if(language.indexOf(Locale.ENGLISH.getLanguage())!=-1){
            language="en";
        }else if(language.indexOf(Locale.GERMAN.getLanguage())!=-1){
            language="de";
        }else if(language.indexOf(new Locale("ru").getLanguage())!=-1){
            language="ru";
        }else if(language.indexOf(new Locale("es").getLanguage())!=-1){
            language="es";
        }else if(language.indexOf(Locale.FRANCE.getLanguage())!=-1){
            language="fr";
        }else if(language.indexOf(new Locale("fi").getLanguage())!=-1){
            language="fi";
        }else{
            language="en";
        }
        return language;
    }

    /**
     * 获取当前系统字符串简写标识
     * @return zh / en / de
     */
    public static String getLocaleLanagerSign(){
        //获取当前系统语言
        return Locale.getDefault().getLanguage();
    }


    /**
     * Parses with the default locale, so under a German locale "1,5" gives 1.5. Only a leading
     * number is needed ("12abc" gives 12), and a failed parse returns null.
     */
    public static Number formatLocalicationStringToNumber(String value) {
        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
        Number parse = null;
        try {
            parse = nf.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parse;
    }

    /**
     * True only for 0 or 1.
     */
    public static boolean getLinkTypeValidity(int t){
         return t == LINK_TYPE_USB_CART || t == LINK_TYPE_BLUETOOTH_CART;
    }




}
