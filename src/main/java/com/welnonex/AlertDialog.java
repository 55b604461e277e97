package com.welnonex;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a message in an alert with an OK button that closes it
 */
public class AlertDialog {

	private Context mContext;

	public AlertDialog(Context iContext) {
		mContext = iContext;
	}

	public void showAlert(String iMessage) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
		builder.setMessage(iMessage)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
}
