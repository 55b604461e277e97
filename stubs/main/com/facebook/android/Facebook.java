/*
 * Stand-in for the Facebook Android SDK, a sign-in service that can't be had here. authorize grants
 * a session at once and reports it to the listener; dialog logs its action and parameters and
 * completes with them. Nothing is sent anywhere.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class Facebook {

	private static final String TAG = "Facebook";
	private static final long SESSION_MILLIS = 60L * 24 * 60 * 60 * 1000;

	private final String mAppId;
	private String mAccessToken = null;
	private long mAccessExpires = 0;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String iAppId) {
		mAppId = iAppId;
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public void setAccessToken(String iToken) {
		mAccessToken = iToken;
	}

	public long getAccessExpires() {
		return mAccessExpires;
	}

	public void setAccessExpires(long iTime) {
		mAccessExpires = iTime;
	}

	public boolean isSessionValid() {
		return mAccessToken != null && (mAccessExpires == 0 || System.currentTimeMillis() < mAccessExpires);
	}

	public void authorize(Activity iActivity, DialogListener iListener) {
		authorize(iActivity, new String[] {}, iListener);
	}

	public void authorize(Activity iActivity, String[] iPermissions, DialogListener iListener) {
		mAccessToken = mAppId + "-" + System.currentTimeMillis();
		mAccessExpires = System.currentTimeMillis() + SESSION_MILLIS;
		Bundle iValues = new Bundle();
		iValues.putString("access_token", mAccessToken);
		iValues.putString("expires_in", String.valueOf(SESSION_MILLIS / 1000));
		iListener.onComplete(iValues);
	}

	/** The stand-in completes inside authorize, so no activity result is waited for. */
	public void authorizeCallback(int iRequestCode, int iResultCode, Intent iData) {
	}

	public void dialog(Context iContext, String iAction, Bundle iParameters, DialogListener iListener) {
		StringBuilder iText = new StringBuilder(iAction);
		for (String iKey : iParameters.keySet()) {
			iText.append(' ').append(iKey).append('=').append(iParameters.getString(iKey));
		}
		Log.i(TAG, iText.toString());
		iListener.onComplete(iParameters);
	}
}
