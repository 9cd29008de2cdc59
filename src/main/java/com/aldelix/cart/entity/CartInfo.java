/*
 * Holds the parsed menu: groups and experiments sit in maps by ID, and a separate ID list fixes
 * the order in which groups are shown, so index lookups go through that list and then the group
 * map.
 */
package com.aldelix.cart.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartInfo implements Serializable
{
    private boolean groupVisibility = true; // 组件是否可见
    private HashMap<String, GroupInfo> groupMap = new HashMap<String, GroupInfo>(); // 分组信息
    private HashMap<String, ExperimentInfo> expMap = new HashMap<String, ExperimentInfo>(); // 实验信息
    /**
     * Empty until set, so getGroupCount is 0 before a document supplies an order.
     */
    private List<String> groupIDList = new ArrayList<String>();

    public void setGroupIDList(List<String> groupIDList)
    {
        this.groupIDList = groupIDList;
    }

    public Integer getGroupCount()
    {
        return this.groupIDList.size();
    }

    public String getGroupIDByIndex(int i)
    {
        return this.groupIDList.get(i);
    }

    public GroupInfo getGroupByIndex(int i)
    {
        // Returns null if the ID at that index has no group added, and throws for an index outside
        // the ID list.
        return this.groupMap.get(this.groupIDList.get(i));
    }

    public ExperimentInfo getExpByID(String expID)
    {
        return this.expMap.get(expID);
    }

    public void setGroupVisibility(boolean groupVisibility)
    {
        this.groupVisibility = groupVisibility;
    }

    public boolean isGroupVisibility()
    {
        return this.groupVisibility;
    }

    public void addGroupInfo(GroupInfo groupInfo)
    {
        // A group whose ID is already present replaces the earlier one.
        groupMap.put(groupInfo.getGroupID(), groupInfo);
    }

    public void addExpInfo(ExperimentInfo expInfo)
    {
        expMap.put(expInfo.getExpID(), expInfo);
    }

}
