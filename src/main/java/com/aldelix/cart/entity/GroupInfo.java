/*
 * Names one experiment group and holds the ordered IDs of its experiments, which are looked up
 * elsewhere by ID.
 */
package com.aldelix.cart.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupInfo implements Serializable
{
    private String groupID;
    private String groupName;
    /**
     * Empty by default, so a group whose document lists no experiment IDs reports a count of 0.
     */
    private List<String> expIDList = new ArrayList<String>();

    public void setGroupID(String groupID)
    {
        this.groupID = groupID;
    }

    public void setGroupName(String groupName)
    {
        this.groupName = groupName;
    }

    public void setExpIDList(List<String> expIDList)
    {
        // Keeps the caller's list itself, not a copy.
        this.expIDList = expIDList;
    }

    public String getGroupID()
    {
        return this.groupID;
    }

    public String getGroupName()
    {
        return this.groupName;
    }

    public List<String> getExpIDList()
    {
        return this.expIDList;
    }
    
    public int getExpCount(){
        return this.expIDList.size();
    }

    public String getExpIDByIndex(int i)
    {
        return this.expIDList.get(i);
    }
}
