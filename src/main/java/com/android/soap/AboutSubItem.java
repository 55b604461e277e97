/*
 * Holds one entry under the about menu: title, page id, content, app type, parent id, photo
 * addresses, an active flag, a share-link flag and an integer level. The two flags are real
 * booleans and default to false, and the level defaults to zero until set. Setters store
 * references as given, with no copying or checks.
 */
package com.android.soap;

import java.util.ArrayList;

public class AboutSubItem {
	private String mTitle;
	private String mpage_master_id;
	private String mContent;
	private String mApp_type_id;
	/**
	 * Starts empty rather than null, so callers can append photo addresses directly through
	 * getPhotoUrl.
	 */
	private ArrayList<String> mPhotoUrl = new ArrayList<String>();
	private String mChildOf;
	private boolean mIs_Active;
	private boolean mShowShareLink;
	private int mlevel;

	
	public boolean isShowShareLink() {
		return mShowShareLink;
	}

	public void setShowShareLink(boolean mShowShareLink) {
		this.mShowShareLink = mShowShareLink;
	}

	public int getLevel() {
		return mlevel;
	}

	public void setLevel(int mlevel) {
		this.mlevel = mlevel;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public String getpage_master_id() {
		return mpage_master_id;
	}

	public void setpage_master_id(String mpageMasterId) {
		this.mpage_master_id = mpageMasterId;
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String mContent) {
		this.mContent = mContent;
	}

	public ArrayList<String> getPhotoUrl() {
		return mPhotoUrl;
	}

	public void setPhotoUrl(ArrayList<String> mPhotoUrl) {
		this.mPhotoUrl = mPhotoUrl;
	}

	public void setApp_type_id(String appTypeId) {
		this.mApp_type_id = appTypeId;
	}

	public String getApp_type_id() {
		return mApp_type_id;
	}

	public void setChildOf(String childOf) {
		this.mChildOf = childOf;
	}

	public String getChildOf() {
		return mChildOf;
	}

	public void setIs_Active(boolean isActive) {
		this.mIs_Active = isActive;
	}

	public boolean isIs_Active() {
		return mIs_Active;
	}
	
}
