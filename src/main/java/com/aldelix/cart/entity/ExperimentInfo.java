/*
 * Describes one experiment as read from the menu document; every field is kept as text, and the
 * experiment ID is the key the menu uses to find it.
 */
package com.aldelix.cart.entity;

import java.io.Serializable;

public class ExperimentInfo implements Serializable
{
    /**
     * A fixed serial version keeps serialized forms readable after recompiling, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String index;
    private String name;
    private String level;
    private String summary;
    private String className;
    
    private String expID;
    

    public void setIndex(String index)
    {
        this.index = index;
    }

    public void setLevel(String level)
    {
        this.level = level;
    }

    public void setSummary(String summary)
    {
        this.summary = summary;
    }

    public void setClassName(String className)
    {
        this.className = className;
    }
    
    public String getClassName()
    {
        // Never returns null: a missing class name is replaced by an empty string, which is also
        // stored back in the field.
        if(className == null)
        {
            className = "";
        }
        return this.className;
    }

    public void setExpID(String expID)
    {
        this.expID = expID;
    }

    public String getIndex()
    {
        return this.index;
    }
    
    public String getLevel()
    {
        return this.level;
    }

    public String getSummary()
    {
        return this.summary;
    }

    public String getExpID()
    {
        return this.expID;
    }
    
    public void setName(String name){
        this.name = name;
    }
    
    public String getName(){
        return this.name;
    }
}
