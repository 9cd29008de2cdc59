/*
 * Immutable event message that pairs an integer event code with an untyped payload; receivers must
 * cast getObj themselves.
 */
package com.zenmevex.device.protocol;

import java.io.Serializable;

public class ObserverParam implements Serializable
{
	private static final long serialVersionUID = 1889276588299741949L;
	
	private int observerEvent;
	private Object obj; 
	
	public ObserverParam(int observerEvent, Object obj)
	{
		this.observerEvent = observerEvent;
		this.obj = obj;
	}
     
	public int getObserverEvent()
	{
		return this.observerEvent;
	}
	
	public Object getObj()
	{
		return this.obj;
	}
}
