/*
 * Holds a name with start and end times as strings. It is Serializable, so it can travel inside a
 * serialized RequestAppointment list.
 */
package com.android.soap;

import java.io.Serializable;

public class Cal implements Serializable
 {

	/**
	 * Data serialized under a different value will fail to load into this class.
	 */
	private static final long serialVersionUID = 2L;
	private String mName;
	private String mStartTime;
	private String mEndTime;
	
	public void setName(String name)
	{
		this.mName = name;
	}
	
	public String getName()
	{
		return this.mName;
	}
	
	public void setStartTime(String time)
	{
		this.mStartTime = time;
	}
	
	public String getStartTime()
	{
		return this.mStartTime;
	}
	
	public void setEndTime(String time)
	{
		this.mEndTime = time;
	}
	
	public String getEndTime()
	{
		return this.mEndTime;
	}
	

}
