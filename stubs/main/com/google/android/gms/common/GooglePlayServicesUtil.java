/*
 * Stand-in for Google Play services' availability check. The stand-in services of stubs/ are
 * always present, so the check answers SUCCESS; getErrorDialog explains any other code.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context iContext) {
		return ConnectionResult.SUCCESS;
	}

	public static Dialog getErrorDialog(int iErrorCode, Activity iActivity, int iRequestCode) {
		if (iErrorCode == ConnectionResult.SUCCESS) {
			return null;
		}
		return new AlertDialog.Builder(iActivity)
				.setMessage("Google Play services are not available (" + iErrorCode + ")")
				.setPositiveButton("OK", null)
				.create();
	}
}
