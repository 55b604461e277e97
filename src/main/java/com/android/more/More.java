/*
 * Keeps one shared instance that carries a menu's text fields plus a list of arbitrary objects.
 * getInstance creates it on the first call and returns the same object after that. destroy drops
 * the stored reference, so the next getInstance builds a fresh instance whose fields are all null.
 */
package com.android.more;

import java.util.ArrayList;

public class More 
{
	private String mTitle;
	private String mAppId;
	private String mIsActive;
	private String mShowShare;
	
	private String mMasterId;
	
	/**
	 * Elements are typed Object, so callers must check or cast each one, and the list is null
	 * until setArrayList is called.
	 */
	private ArrayList<Object> mArrayList;
	
	private static More mMore = null;
	
	private More(){};
	
	public static More getInstance()
	{
		if(mMore == null)
			mMore = new More();
		
		return mMore;
	}
	
	public void destroy()
	{
		mMore = null;
	}
	
	public void setTitle(String title)
	{
		this.mTitle = title;
	}
	
	public String getTitle()
	{
		return this.mTitle;
	}
	
	public void setAppId(String appId)
	{
		this.mAppId = appId;
	}
	
	public String getAppId()
	{
		return this.mAppId;
	}
	 
	public void setMasterId(String master)
	{
		this.mMasterId = master;
	}
	
	public String getMasterId()
	{
		return this.mMasterId;
	}
	
	public void setIsActive(String ia)
	{
		this.mIsActive = ia;
	}
	
	public String getIsActive()
	{
		return this.mIsActive;
	}
	
	public void setShowShare(String showShare)
	{
		this.mShowShare = showShare;
	}
	
	public String getShowShare()
	{
		return this.mShowShare;
	}

	public void setArrayList(ArrayList<Object> list)
	{
		this.mArrayList = list;
	}
	
	public ArrayList<Object> getArrayList()
	{
		return this.mArrayList;
	}
}
