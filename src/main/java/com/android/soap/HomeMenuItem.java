/*
 * Keeps the home menu's title, page id, photo address and content in one shared instance.
 * getInstance creates it on first use and returns the same object after that. destroy drops the
 * stored reference, so the next getInstance returns a new instance with all four fields null.
 */
package com.android.soap;

public class HomeMenuItem 
{
	private String mTitle;
	private String mPageMasterId;
	private String mPhotoUrl;
	private String mContent;
	
	private static HomeMenuItem mHomeMenuItem = null;
	
	private HomeMenuItem(){};
	
	public static HomeMenuItem getInstance()
	{
		if(mHomeMenuItem == null)
			mHomeMenuItem = new HomeMenuItem();
		
		return mHomeMenuItem;
		
	}
	
	public void destroy()
	{
		mHomeMenuItem = null;
	}
	

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public String getPageMasterId() {
		return mPageMasterId;
	}

	public void setPageMasterId(String mPageMasterId) {
		this.mPageMasterId = mPageMasterId;
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String mContent) {
		this.mContent = mContent;
	}

	public String getPhotoUrl() {
		return mPhotoUrl;
	}

	public void setPhotoUrl(String mPhotoUrl) {
		this.mPhotoUrl = mPhotoUrl;
	}
}
