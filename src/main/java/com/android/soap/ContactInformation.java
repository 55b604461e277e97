/*
 * Holds contact details: title, ids, active and share flags, a photo address, a postal address
 * split into lines, city, state, zip and country, map coordinates and free content. Every value is
 * a string passed through setters and getters without parsing or validation.
 */
package com.android.soap;

public class ContactInformation 
{
	private String mTitle;
	private String mAppId;
	private String mMasterId;
	private String mIsActive;
	private String mShowShare;
	private String mPhoto;
	/**
	 * The postal address parts start as empty strings while the other fields start null. Code that
	 * joins line1, line2, city, state, zip and country therefore meets no null unless a setter was
	 * passed null.
	 */
	private String mLine1 = "";
	private String mLine2 = "";
	private String mCity = "";
	private String mState = "";
	private String mZip = "";
	/**
	 * Kept as text and never converted to a number here, so callers must parse it; it stays null
	 * if never set.
	 */
	private String mLatitude;
	private String mLongitude;
	private String mCountry = "";
	private String mContent;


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
	
	public void setPhoto(String url)
	{
		this.mPhoto = url;
	}
	
	public String getPhoto()
	{
		return this.mPhoto;
	}

	public void setLine1(String line) {
		this.mLine1 = line;
	} 
	
	public String getLine1()
	{
		return this.mLine1;
	}
	
	public void setLine2(String line) {
		this.mLine2 = line;
	} 
	
	public String getLine2()
	{
		return this.mLine2;
	}

	public void setCity(String city) {
		this.mCity = city;
	}
	
	public String getCity()
	{
		return this.mCity;
	}
	
	public void setState(String state)
	{
		this.mState = state;
	}
	
	public String getState()
	{
		return this.mState;
	}
	
	public void setZip(String zip)
	{
		this.mZip = zip;
	}
	
	public String getZip()
	{
		return this.mZip;
	}
	
	public String getCountry() {
	    return mCountry;
	}

	/**
	 * Accepts null like the other setters, which replaces the empty-string default.
	 */
	public void setCountry(String mCountry) {
		this.mCountry = mCountry;
	}
	
	public String getLatitude()
	{
		return this.mLatitude;
	}

	public void setLatitude(String mLatitude) {
		this.mLatitude = mLatitude;
	}
	
	public String getLongitude()
	{
		return this.mLongitude;
	}

	public void setLongitude(String mLongitude) {
		this.mLongitude = mLongitude;
	}
	
	public String getContent()
	{
		return this.mContent;
	}

	public void setContent(String mContent) {
		this.mContent = mContent;
	}
}
