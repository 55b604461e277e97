/*
 * A Store entry that adds an app id string to the id and title kept by Store.
 */
package com.obdelin.activities;

public class MoreStore extends Store {
		
	private String mAppId;
	
	public MoreStore(String mId, String mTitle, String mAppId) {
		super(mId, mTitle);
		setAppId(mAppId);
	}
	
	public void setAppId(String iAppId){
		mAppId = iAppId;
	}
	
	public String getAppId(){
		return mAppId;
	}
}
