/*
 * Holds one submenu entry: the common menu text fields, body content, a link, the id of the parent
 * it belongs to, and a list of photo addresses. Each setter stores its argument as is and each
 * getter returns the stored reference.
 */
package com.android.more;

import java.util.ArrayList;

public class SubMenuItem
{
	private String mTitle;
	private String mAppId;
	private String mIsActive;
	private String mShowShare;
	
	
	private String mMasterId;
	
	private String mContent;
	
	private String mUrl;
	
	private String mChildOf;
	
	/**
	 * Starts as an empty list rather than null, so getPhotoUrl can be iterated or appended to
	 * before any setter runs.
	 */
	private ArrayList<String> mPhotoUrl = new ArrayList<String>();
	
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
	
	public void setContent(String content)
	{
		this.mContent = content;
	}
	
	public String getContent()
	{
		return this.mContent;
	}
	
	public void setUrl(String url)
	{
		this.mUrl = url;
	}
	
	public String getUrl()
	{
		return this.mUrl;
	}
	
	public void setChildOf(String childOf)
	{
		this.mChildOf = childOf;
	}
	
	public String getChildOf()
	{
		return this.mChildOf;
	}

	/**
	 * Replaces the reference without copying, so later changes to the caller's list show here and
	 * the reverse; passing null makes getPhotoUrl return null.
	 */
	public void setPhotoUrl(ArrayList<String> photoUrl)
	{
		this.mPhotoUrl = photoUrl;
	}
	
	public ArrayList<String> getPhotoUrl()
	{
		return this.mPhotoUrl;
	}
	
}
