/*
 * Holds one sample from a device channel: the device ID, a virtual and a plain channel number, the
 * raw AD readings, a computed value, a flag and an index. Because the class is Serializable, every
 * field must stay serializable.
 */
package com.zenmevex.util;

import java.io.Serializable;
import java.util.ArrayList;

public class LabDataInfo implements Serializable {
    /**
     * The initial empty list is always replaced by the constructor argument, which may be null.
     */
    private ArrayList<Integer> adValueList = new ArrayList<Integer>(); //格式化数据
    private boolean bUpSide;        //是否发送数据
    private double value;           //数据
    private int index;              //上下限报警值
    private String deviceID;        //设备ID
    private int virtualChannel    = 0; //工程师模式
    private int channel             = 0; //简单模式


    public LabDataInfo(String deviceID, int virtualChannel, int channel, ArrayList<Integer> adValueList, boolean bUpSide, double value, int index) {
        this.deviceID = deviceID;
        this.virtualChannel = virtualChannel;
        this.channel = channel;
        // The list is stored by reference, so later changes made by the caller or through
        // getAdValueList show up here.
        this.adValueList = adValueList;
        this.bUpSide = bUpSide;
        this.value = value;
        this.index = index;
    }

    public String       getDeviceID()       {return deviceID;}
    public int          getIndex()          {return index;}
    public int          getVirtualChannel() {return this.virtualChannel;}
    public int          getChannel()        {return this.channel;}
    public double       getValue()          {return this.value;}
    public boolean      isbUpSide()         {return this.bUpSide;}
    public ArrayList<Integer>  getAdValueList()    {return this.adValueList;}
    /**
     * Throws if the list is empty or null.
     */
    public Integer getDefaultAdValue(){ return adValueList.get(0); }
}
