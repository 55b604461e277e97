/*
 * Holds a video's thumbnail bitmap with its title and link, through plain setters and getters that
 * do no checks.
 */
package com.jalretra;

import android.graphics.Bitmap;

public class VideoPicBitmap {
	/**
	 * Each field is null until its setter is called.
	 */
	private Bitmap mVideoPic;
	private String mVideoTitle, mVideoLink;

	public void setVideoPic(Bitmap mVideoPic) {
		this.mVideoPic = mVideoPic;
	}

	public Bitmap getVideoPic() {
		return mVideoPic;
	}

	public void setVideoTitle(String mVideoTitle) {
		this.mVideoTitle = mVideoTitle;
	}

	public String getVideoTitle() {
		return mVideoTitle;
	}

	public void setVideoLink(String mVideoLink) {
		this.mVideoLink = mVideoLink;
	}

	public String getVideoLink() {
		return mVideoLink;
	}

}
