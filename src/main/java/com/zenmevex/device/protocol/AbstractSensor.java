/*
 * Base for every item a parser queues: the data type is fixed once in the constructor, and
 * subclasses that carry readings override getDatas while every other kind keeps the null default.
 */
package com.zenmevex.device.protocol;

import java.io.Serializable;

/**
 * An item that a protocol parser puts on the data pool. The data type tells the handler what it
 * carries: 0 recorded data, 1 sensor info, 2 latest data, 3 device info.
 */
public abstract class AbstractSensor implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Set only by the constructor and never changed after, so an item's kind stays fixed.
	 */
	private int dataType;

	public AbstractSensor(int dataType)
	{
		this.dataType = dataType;
	}

	public int getDataType()
	{
		return dataType;
	}

	/**
	 * Only data items carry readings; every other item returns null.
	 */
	public CBData[] getDatas()
	{
		return null;
	}
}
