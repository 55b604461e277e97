/*
 * Holds the five text fields of one menu entry: title, app id, master id, active flag and share
 * flag. Each has a setter and a getter that only store and return it, nothing is validated, and
 * every field is null until set.
 */
package com.android.more;

public class MenuItem 
{
	private String mTitle;
	private String mAppId;
	private String mIsActive;
	private String mShowShare;
	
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
	
}
