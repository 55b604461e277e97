/*
 * Keeps a single shared instance holding title, ids, active and share flags and a list of
 * arbitrary objects. getInstance creates it on the first call and returns the same object
 * afterwards. No method releases it, so its values last as long as the class stays loaded.
 */
package com.android.soap;

import java.util.ArrayList;

public class ContactUs
{
	private String mTitle;
	private String mAppId;
	private String mMasterId;
	private String mIsActive;
	private String mShowShare;
	/**
	 * Elements are typed Object, so callers must cast them, and the list is null until
	 * setArrayList is called.
	 */
	private ArrayList<Object> mArrayList;
	private static ContactUs mContactUs = null;
	
	private ContactUs(){};
	
	public static ContactUs getInstance()
	{
		if(mContactUs == null)
			mContactUs = new ContactUs();
		
		return mContactUs;
	}
	
	public void setArrayList(ArrayList<Object> list)
	{
		this.mArrayList = list;
	}
	
	public ArrayList<Object> getArrayList()
	{
		return this.mArrayList;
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
	
}
