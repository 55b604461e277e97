/*
 * Holds one video entry: a title, a link, the address of its picture and an Android Bitmap for
 * that picture once one is set. Both photo fields start null, so callers must check them before
 * use.
 */
package com.android.more;

import android.graphics.Bitmap;

public class Video 
{
	private String mTitle;
	private String mLink;
	private String mPhotoUrl = null;
	private Bitmap mPhotoBitmap = null;
	
	public void setTitle(String title)
	{
		this.mTitle = title;
	}
	
	public String getTitle()
	{
		return this.mTitle;
	}
	
	public void setLink(String link)
	{
		this.mLink = link;
	}
	
	public String getLink()
	{
		return this.mLink;
	}
	
	public void setPhotoUrl(String photoUrl)
	{
		this.mPhotoUrl = photoUrl;
	}
	
	public String getPhotoUrl()
	{
		return this.mPhotoUrl;
	}
	
	public void setPhotoBitmap(Bitmap bitmap)
	{
		this.mPhotoBitmap = bitmap;
	}
	
	public Bitmap getPhotoBitmap()
	{
		return this.mPhotoBitmap;
	}
}
