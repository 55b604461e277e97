/*
 * Shows a three-choice share dialog that sends a caption and description to Facebook, Twitter or
 * email. The Facebook path restores a saved access token in the constructor. makeFacebook then
 * posts directly if the session is valid, or else authorizes through AuthorizeListener, which
 * saves the new token and then posts. makepost fills in defaults and opens the stream.publish
 * dialog, and every outcome is reported as a toast through DisplayMessageForFacebook.
 */
package com.android.locateus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.twitter.ShowTwitterLoginDialogBoxAndPost;
import com.cyvidex.generic.R;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

public class LocateUsShare{
	private Activity mActivity;
	private Facebook mFacebookClient;
	/**
	 * Per-activity preferences, so a token saved from one activity is not seen by an instance
	 * built with another activity.
	 */
	private SharedPreferences mPrefs;

	public Facebook getFacebookClient() {
		return mFacebookClient;
	}

	public void setFacebookClient(Facebook facebookClient) {
		this.mFacebookClient = facebookClient;
	}

	public LocateUsShare(Activity iActivity) {
		this.mActivity = iActivity;
		// Each instance creates its own Facebook client from the app key resource.
		// setFacebookClient can replace it later.
		mFacebookClient = new Facebook(this.mActivity.getResources().getString(R.string.DEFAULT_FACEBOOK_APK_Key));

		mPrefs = iActivity.getPreferences(Context.MODE_PRIVATE);
		String access_token = mPrefs.getString("access_token", null);
		long expires = mPrefs.getLong("access_expires", 0);
		// Only a stored token is applied. A missing key gives null and leaves the client without a
		// token.
		if (access_token != null) {
			mFacebookClient.setAccessToken(access_token);
		}
		// Zero is the default for a missing key, so an expiry is applied only when one was saved.
		if (expires != 0) {
			mFacebookClient.setAccessExpires(expires);
		}
	}

	public void makeDialog(String Title, final String iCaption, final String iDescription, final String url) {
		// The item order must match the switch cases below: 0 is Facebook, 1 is Twitter and 2 is
		// email.
		CharSequence[] items = { "Facebook", "Twitter", "Email" };
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(Title);

		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {
				case 0: // Facebook
					makeFacebook(iCaption, iDescription, url);
					Log.v("X", "iCaption" + iCaption);
					Log.v("X", "iDescription" + iDescription);
					Log.v("X", "url" + url);
					break;
				case 1: // Twitter
					// Plain concatenation is used, so a null caption or description appears as the
					// text "null". For example, caption "Clinic" with description null gives
					// "Clinic\nnull".
					String tw_txt = iCaption + "\n" + iDescription;
					Intent mTwitterIntent = new Intent(mActivity, ShowTwitterLoginDialogBoxAndPost.class);
					mTwitterIntent.putExtra("heading", tw_txt);
					// The text is handed to the Twitter activity under the "heading" extra. The
					// posting itself happens there.
					mActivity.startActivity(mTwitterIntent);
					break;
				case 2: // email
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("text/plain");
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check Out This!");
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, iCaption + "\n" + iDescription);
					// The chooser lets the user pick any app that accepts ACTION_SEND. The subject
					// is always the same fixed string.
					mActivity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
					break;
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	protected void makeFacebook(String iCaption, String iDescription, String Url) {
		if (mFacebookClient.isSessionValid()) {
			makepost(iCaption, iDescription, Url);
		} else {
			// The content waiting to be posted travels inside the listener, so that it can be
			// posted once authorization completes.
			mFacebookClient.authorize(mActivity, new AuthorizeListener(iCaption, iDescription, Url));
		}
	}

	/**
	 * Fills in the post's parameters. A null caption becomes "Android App", a null description
	 * becomes an empty string, and a null url becomes the default link resource. The picture is
	 * always the default image resource.
	 */
	private void makepost(String iCaption, String iDescription, String url) {

		Bundle parameters = new Bundle();
		if (iCaption == null) {
			parameters.putString("caption", "Android App");
		} else {
			parameters.putString("caption", iCaption);
		}
		if (iDescription != null) {
			parameters.putString("description", iDescription);
		} else {
			parameters.putString("description", "");
		}
		if (url == null) {
			parameters.putString("link", mActivity.getResources().getString(R.string.DEFAULT_FACEBOOK_URL));
		} else {
			parameters.putString("link", url);
		}
		parameters.putString("picture", mActivity.getResources().getString(R.string.DEFAULT_FACEBOOK_IMAGE_URL));
		// Every outcome of the feed dialog, including cancel, ends in a toast, and no result is
		// returned to the caller.
		mFacebookClient.dialog(mActivity, "stream.publish", parameters, new Facebook.DialogListener() {

			@Override
			public void onFacebookError(FacebookError e) {
				e.printStackTrace();
				DisplayMessageForFacebook("Dialog facebook error");
			}

			@Override
			public void onError(DialogError e) {
				e.printStackTrace();
				DisplayMessageForFacebook("dialog facebook error");
			}

			@Override
			public void onComplete(Bundle values) {
				DisplayMessageForFacebook("post complete");
			}

			@Override
			public void onCancel() {
				DisplayMessageForFacebook("post cancel");
			}
		});

	}

	/**
	 * <p> Listener for the Facebook authorization; stores the access token
	 *    and posts the pending content once authorized
	 * </p>
	 */
	class AuthorizeListener implements Facebook.DialogListener {
		/**
		 * Holds the post content captured in makeFacebook until authorization finishes.
		 */
		String mCaption = null;
		String mDescription = null;
		String url = null;

		public AuthorizeListener(String iCaption, String iDescription, String url) {
			mCaption = iCaption;
			mDescription = iDescription;
			this.url = url;
		}

		/*
		 * (non-Javadoc)
		 * @see com.facebook.android.Facebook.DialogListener#onComplete(android
		 * .os.Bundle)
		 */
		@Override
		public void onComplete(Bundle values) {
			// Function to handle complete event
			// Edit Preferences and update facebook acess_token
			SharedPreferences.Editor editor = mPrefs.edit();
			// The token and expiry are saved before posting, so the next LocateUsShare built on
			// this activity starts with a valid session and skips authorization.
			editor.putString("access_token", mFacebookClient.getAccessToken());
			editor.putLong("access_expires", mFacebookClient.getAccessExpires());
			editor.commit();
			// post the heading and other content
			makepost(this.mCaption, this.mDescription, this.url);
		}

		/*
		 * (non-Javadoc)
		 * @see
		 * com.facebook.android.Facebook.DialogListener#onFacebookError(com.facebook
		 * .android.FacebookError)
		 */
		@Override
		public void onFacebookError(FacebookError e) {
			e.printStackTrace();
			// On failure nothing is posted, and the pending content is dropped.
			DisplayMessageForFacebook("unable to connect to facebook");
		}

		/*
		 * (non-Javadoc)
		 * @see
		 * com.facebook.android.Facebook.DialogListener#onError(com.facebook.android
		 * .DialogError)
		 */
		@Override
		public void onError(DialogError e) {
			// Function to handle error events.
			DisplayMessageForFacebook("Error in facebook");
			e.printStackTrace();
		}

		/*
		 * (non-Javadoc)
		 * @see com.facebook.android.Facebook.DialogListener#onCancel()
		 */
		@Override
		public void onCancel() {
			// Function to handle onCancel events.
			DisplayMessageForFacebook("facebook cancelled");
		}

	}

	/**
	 * <p> Shows the given message as a toast on the UI thread
	 * </p>
	 */
	protected void DisplayMessageForFacebook(final String string) {

		// The toast is always posted to the UI thread, so this method works whether a dialog
		// callback arrives on the UI thread or not.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mActivity, string, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * <p> Same as makeDialog, but appends iFacebookText to the description
	 *    posted on Facebook
	 * </p>
	 */
	public void makeDialog(String Title, final String iCaption, final String iDescription, final String url, final String iFacebookText) {

		CharSequence[] items = { "Facebook", "Twitter", "Email" };
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(Title);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {
				case 0: // Facebook
					// The extra text is appended directly with no separator. For example, "Open
					// daily" plus " - book now" gives "Open daily - book now". A null on either
					// side appears as the text "null".
					makeFacebook(iCaption, iDescription + iFacebookText, url);
					Log.v("X", "iCaption" + iCaption);
					Log.v("X", "iDescription" + iDescription);
					Log.v("X", "url" + url);
					break;
				case 1: // Twitter
					String tw_txt = iCaption + "\n" + iDescription;
					Intent mTwitterIntent = new Intent(mActivity, ShowTwitterLoginDialogBoxAndPost.class);
					mTwitterIntent.putExtra("heading", tw_txt);
					mActivity.startActivity(mTwitterIntent);
					break;
				case 2: // email
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("text/plain");
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check Out This!");
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, iCaption + "\n" + iDescription);
					mActivity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
					break;
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
