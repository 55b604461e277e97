/*
 * Stand-in for the Google Analytics tracker library, which no registry serves. It keeps the events
 * and custom variables it is given and writes them to the log when dispatched; nothing leaves the
 * app.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class GoogleAnalyticsTracker {

	private static final String TAG = "GoogleAnalyticsTracker";
	private static GoogleAnalyticsTracker mInstance = null;
	private final ArrayList<String> mQueue = new ArrayList<String>();
	private String mAccountId = null;

	public static synchronized GoogleAnalyticsTracker getInstance() {
		if (mInstance == null) {
			mInstance = new GoogleAnalyticsTracker();
		}
		return mInstance;
	}

	public void start(String iAccountId, Context iContext) {
		mAccountId = iAccountId;
	}

	public synchronized void trackEvent(String iCategory, String iAction, String iLabel, int iValue) {
		mQueue.add("event " + iCategory + "/" + iAction + "/" + iLabel + "/" + iValue);
	}

	public synchronized void setCustomVar(int iIndex, String iName, String iValue) {
		mQueue.add("var " + iIndex + " " + iName + "=" + iValue);
	}

	public synchronized boolean dispatch() {
		for (String iHit : mQueue) {
			Log.i(TAG, mAccountId + " " + iHit);
		}
		mQueue.clear();
		return true;
	}
}
