/*
 * Holds one record of text fields: title, app and master ids, active and share flags, a recipient
 * address, a subject and content. Each setter stores its string unchanged and each getter returns
 * it, with no validation or defaults. Every field is null until its setter is called, and the
 * flags stay strings that are never parsed here.
 */
package com.android.more;

public class Address
{
	private String mTitle;
	private String mAppId;
	private String mIsActive;
	private String mShowShare;
	/**
	 * No format check is made, so an empty or malformed address is stored and returned as given.
	 */
	private String mToAddress;
	private String mSubject;
	private String mContent;
	
	private String mMasterId;
	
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
	
	public void setToAddress(String addr)
	{
		this.mToAddress = addr;
	}
	
	public String getToAddress()
	{
		return this.mToAddress;
	}
	
	public void setSubject(String subject)
	{
		this.mSubject = subject;
	}
	
	public String getSubject()
	{
		return this.mSubject;
	}
	
	public void setContent(String content)
	{
		this.mContent = content;
	}
	
	public String getContent()
	{
		return this.mContent;
	}
	
}
