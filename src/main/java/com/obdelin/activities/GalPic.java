/*
 * Holds one picture's bitmap together with its text details; both can be replaced after
 * construction through the setters.
 */
package com.obdelin.activities;

import android.graphics.Bitmap;

public class GalPic
{
	private String mBitmapDetails = null;
	private Bitmap mBitmap = null;
	
	/**
	 * The details string comes first and the bitmap second.
	 */
	public GalPic(String mBitmapImageDetails, Bitmap mBitmapImage)
	{
		mBitmap = mBitmapImage;
		mBitmapDetails = mBitmapImageDetails;
	}
	public void setBitmapDetails(String mBitmapImageDetails)
	{
		mBitmapDetails = mBitmapImageDetails;
	}
	public String getBitmapDetails()
	{
		return mBitmapDetails;
	}
	public void setBitmap(Bitmap mBitmapImage)
	{
		mBitmap = mBitmapImage; 
	}
	public Bitmap getBitmap()
	{
		return mBitmap;
	}
}
