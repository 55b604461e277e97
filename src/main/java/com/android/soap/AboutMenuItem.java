/*
 * Keeps the about-menu data in one shared instance that getInstance creates on first use. The
 * title and the submenu list are static, so they belong to the class rather than to the instance:
 * they keep their values after destroy. The page id, share flag, app type and active flag reset to
 * null or false when destroy drops the instance and getInstance builds a new one.
 */
package com.android.soap;

import java.util.LinkedList;

public class AboutMenuItem {

	private static String mTitle;
	private String mpage_master_id;
	/**
	 * Starts as an empty LinkedList, so getLinkedListSubMenu returns null only after a null list
	 * is set.
	 */
	private static LinkedList<AboutSubItem> mLinkedListSubMenu = new LinkedList<AboutSubItem>();
	private boolean mShow_share_link;
	private String mApp_type_id;
	private String mIsActive;
	private static AboutMenuItem mAboutMenuItem = null;
	
	private AboutMenuItem(){};
	
	public static AboutMenuItem getInstance()
	{
		if (mAboutMenuItem == null)
		{
			mAboutMenuItem = new AboutMenuItem();
		}
		
		return mAboutMenuItem;
	}
	
	public void destroy()
	{
		mAboutMenuItem = null;
	}
	

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String mTitle) {
		AboutMenuItem.mTitle = mTitle;
	}

	public String getPage_master_id() {
		return mpage_master_id;
	}

	public void setPage_master_id(String mpage_master_id) {
		this.mpage_master_id = mpage_master_id;
	}


	public LinkedList<AboutSubItem> getLinkedListSubMenu() {
		return mLinkedListSubMenu;
	}

	

	public void setLinkedListSubMenu(
			LinkedList<AboutSubItem> mLinkedListSubMenu) {
		AboutMenuItem.mLinkedListSubMenu = mLinkedListSubMenu;
	}

	public void setshow_share_link(boolean mshow_share_link) {
		this.mShow_share_link = mshow_share_link;
	}
	public boolean isshow_share_link() {
		return mShow_share_link;
	}

	public void setApp_type_id(String appTypeId) {
		mApp_type_id = appTypeId;
	}
	
	public String getApp_type_id() {
		return mApp_type_id;
	}

	public void setIsActive(String mIsActive) {
		this.mIsActive = mIsActive;
	}

	public String getIsActive() {
		return mIsActive;
	}
	
}
