package com.obdelin.activities;

/**
 * Store: one grid entry, the id of a menu item and its title
 */
public class Store {

	private String mId;
	private String mTitle;

	public Store(String mId, String mTitle) {
		this.mId = mId;
		this.mTitle = mTitle;
	}

	public String getId() {
		return mId;
	}

	public String getTitle() {
		return mTitle;
	}
}
