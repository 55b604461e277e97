/*
 * Shows a tweet-composing screen prefilled with a heading and URL taken from the launching intent,
 * with a sign-in dialog on top that asks for a username and password. On sign-in, a background
 * task gets an OAuth request token, loads its authorization page, scrapes the form target and
 * hidden tokens from the HTML, posts the credentials there and reads a PIN from the reply. The
 * request token and PIN are kept in fields, and posting later exchanges them for an access token
 * before sending the status. Posting therefore depends on a completed sign-in; short texts are
 * sent directly and longer ones are handed to a PostStatus task.
 */
package com.android.twitter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvidex.generic.R;

import java.util.HashMap;
import java.util.Map;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.internal.http.HttpClientImpl;
import twitter4j.internal.http.HttpParameter;
import twitter4j.internal.http.HttpRequest;
import twitter4j.internal.http.HttpResponse;
import twitter4j.internal.http.RequestMethod;

public class ShowTwitterLoginDialogBoxAndPost extends Activity implements
		OnClickListener {
	private EditText Username, PostMessage;
	private EditText Password;
	private Button LoginSubmit, PostSubmit;
	private Button LoginCancel, PostCancel;
	/**
	 * Request token written by the sign-in task and read by makePost, together with pin, to obtain
	 * the access token.
	 */
	private RequestToken rt;
	private AccessToken at;
	/**
	 * Stays empty until sign-in runs; afterwards it holds the text between the code tags of the
	 * reply, or null when no such element was found.
	 */
	private String pin = "";
	private RequestToken requestToken = null;
	private String urlapp = null;
	private String twitterconsumerkey = null;
	private String twittersecretkey = null;
	private TextView lblResult;
	private Dialog dialog = null;
	private ProgressDialog mProgressDialog = null;
	private String mErrormessage = null;
	private String mStringPassword = null;
	private String mStringusername = null;
	private String mPostUrl = null;
	private String mPostHeading = null;
	private TextView mTwitterPostDescription = null;
	private TextView mTwitterposturl = null;
	/**
	 * Replaced by a consumer-configured instance in doInBackground; makePost uses whichever
	 * instance is current.
	 */
	private Twitter twitter = new TwitterFactory().getInstance();

	public void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.twitterpost);
			
			PostMessage = (EditText) findViewById(R.id.mTwitterPostMessage);
			PostSubmit = (Button) findViewById(R.id.mTwitterPostSubmit);
			PostCancel = (Button) findViewById(R.id.mTwitterPostCancel);
			mTwitterPostDescription = (TextView) findViewById(R.id.mTwitterPostHeading);
			mTwitterposturl = (TextView) findViewById(R.id.mTwitterPostUrl);
			PostCancel.setOnClickListener(this);
			PostSubmit.setOnClickListener(this);
			
			Intent mIntent = getIntent();
			mPostHeading = mIntent.getStringExtra("heading");
			mPostUrl = mIntent.getStringExtra("url");
			
			// The login dialog is created after the post layout is set, so the compose screen sits
			// behind it.
			dialog = new Dialog(this);

			if (mPostHeading != null) {
				mTwitterPostDescription.setText(mPostHeading);
			}
			Log.v("X","mPostHeading"+mPostHeading);
			if (mPostUrl != null) {
				mTwitterposturl.setText(mPostUrl);
			}

			// The login widgets belong to the dialog's own layout, so they must be looked up
			// through dialog.findViewById; the activity's lookup would return null.
			dialog.setContentView(R.layout.twitterlogindialogbox1);
			dialog.setTitle("Twitter Sign In");
			dialog.setCancelable(true);
			Username = (EditText) dialog.findViewById(R.id.mTwitterLoginDialogBox1UsernameEditText);
			Password = (EditText) dialog.findViewById(R.id.mTwitterLoginDialogBox1PasswordEditText);
			LoginSubmit = (Button) dialog.findViewById(R.id.mTwitterLoginDialogBox1ButtonSubmit);
			LoginCancel = (Button) dialog.findViewById(R.id.mTwitterLoginDialogBox1ButtonCancel);
			LoginCancel.setOnClickListener(this);
			LoginSubmit.setOnClickListener(this);

			dialog.setCancelable(true);
			// Cancelling the sign-in dialog, for example with the back key, finishes the whole
			// activity rather than leaving an unusable compose screen.
			dialog.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					Toast.makeText(getApplicationContext(), "Tweet cancelled", Toast.LENGTH_SHORT).show();
					finish();
				}
			});
			dialog.show();
			
		}
		catch (Exception ex) {
			// Any setup failure is only printed, so the activity can stay open with some listeners
			// unset.
			ex.printStackTrace();
		}
	}
		/**
		 * Returns the text between the first startPattern and the next endPattern found from that
		 * point; for "a<code>123</code>" with "<code>" and "</code>", stidx is 1, enidx is 10 and
		 * substring(7, 10) gives "123".
		 */
		private static String catchPattern(String str, String startPattern,
				String endPattern) {
			int stidx = str.indexOf(startPattern);
			int enidx = str.indexOf(endPattern, stidx);
			System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
			System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++" +startPattern+stidx+"         "+enidx);
			
			// Either pattern being absent yields null, which callers use as a not-found signal.
			if (enidx < 0 || stidx < 0)
				return null;
			return str.substring(stidx + startPattern.length(), enidx);
		}

		public void makeToast(String msg) {
			System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"+msg);
			Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
			toast.show();
		}

		@Override
		public void onClick(View v) {

			if (v == LoginSubmit) {
				mStringusername = Username.getText().toString();
				mStringPassword = Password.getText().toString();
				// Credentials are copied from the views on the UI thread before the task starts,
				// so the background work never reads widgets.
				new InitTask().execute((Void) null);
			
			}
			if (v == LoginCancel) {
				makeToast("Sign in cancelled");
				finish();
			}
			if (v == PostSubmit) {
				makePost();
			}
			if (v == PostCancel) {
				makeToast("Post Cancelled");
				finish();

			}
		
		}

		/**
		 * Builds the tweet as the typed message, then the heading and URL when present, each
		 * joined by a single space.
		 */
		public void makePost() {
			String twit = PostMessage.getText().toString();
			if (mPostHeading != null) {
				twit = twit + " " + mPostHeading;
			}
			if (mPostUrl != null) {
				twit = twit + " " +  mPostUrl;
			}
			try {
				// Exchanges the request token and scraped PIN for an access token, after which
				// this Twitter instance is authorized for updateStatus.
				at = twitter.getOAuthAccessToken(rt, pin);
				// A 129-character text is posted here directly; one of 130 or more goes to
				// PostStatus instead.
				if (twit.length() < 130) {
					twitter.updateStatus(twit);
					System.out.println("ONE MESSAGEXXXXXXXXXXX");
					finish();
					makeToast("Post Sucessful");
				} else {
					PostStatus iPostStatus = new PostStatus(twitter, twit, this);
					iPostStatus.execute((Void) null);
				}
			} catch (TwitterException e) {

				// Shortens the message to the text between "error -" and the following period,
				// falling back to the full message when that pattern is absent.
				String iError = catchPattern(e.getMessage(), "error -",".");
				makeToast(iError != null ? iError : e.getMessage());
				e.printStackTrace();
			}
		}

		class InitTask extends AsyncTask<Void, Void, Boolean> {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The progress dialog is stored in a field so onPostExecute can dismiss it when
				// the task ends.
				mProgressDialog = ProgressDialog.show(
						ShowTwitterLoginDialogBoxAndPost.this, "",
						"Signing in...");
				mProgressDialog.setCancelable(true);
				mProgressDialog.setOnCancelListener(new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						Toast toast = Toast.makeText(getApplicationContext(),
								"Sign In cancelled", Toast.LENGTH_SHORT);
						toast.show();
						dialog.dismiss();
						// Cancelling the task means onPostExecute is not called, so the login
						// dialog stays open for another attempt.
						InitTask.this.cancel(true);
					}
				});
			}

			@Override
			protected Boolean doInBackground(Void... arg0) {
				HttpClientImpl http = new HttpClientImpl();
				boolean ret = true;
				try {
					// Consumer key and secret come from string resources and are applied to a
					// fresh Twitter instance on each sign-in attempt.
					twitterconsumerkey = getResources().getString(R.string.DEFAULT_TWITTER_CONSUMERKEY);
					twittersecretkey =  getResources().getString(R.string.DEFAULT_TWITTER_SECRECT_KEY);
					
					twitter = new TwitterFactory().getInstance();
					twitter.setOAuthConsumer(twitterconsumerkey, twittersecretkey);
					rt = twitter.getOAuthRequestToken();

				System.out.println("******************************Authorisatiion"+rt.getAuthorizationURL());
					// The authorization page is fetched with a plain HTTP client, not through the
					// Twitter instance, so its HTML form can be read.
					HttpResponse res = http.get(rt.getAuthorizationURL());
					
					// Keep the session cookie for the login POST
					Map<String, String> authProps = new HashMap<String, String>();
					String cookie = res.getResponseHeader("Set-Cookie");
					authProps.put("Cookie", cookie);

					// capture html form
					String html = res.asString();
					 System.out.println("hotmail::::" + html);
					// The form target is located by the id of the OAuth form and becomes the URL
					// for the credential POST.
					String authorization_url = catchPattern(html,
							"<form action=\"", "\" id=\"oauth_form\"");
					System.out.println("authorizeURL" + authorization_url);
					// Two hidden form fields scraped from the page plus the entered username and
					// password make up the four POST parameters.
					HttpParameter[] postParams = new HttpParameter[4];
					postParams[0] = new HttpParameter(
							"authenticity_token",
							catchPattern(html,
									"\"authenticity_token\" type=\"hidden\" value=\"",
									"\" />"));
					System.out.println("authenticity token" + catchPattern(html,
							"\"authenticity_token\" type=\"hidden\" " + "value=\"",
							"\" />"));
					postParams[1] = new HttpParameter("oauth_token",
							catchPattern(html, "name=\"oauth_token\" type=\"hidden\" value=\"",
								"\" />"));
					System.out.println("oath_token" + catchPattern(html, "name=\"oauth_token\" type=\"hidden\" " + "value=\"","\" />"));
					 postParams[2] = new HttpParameter("session[username_or_email]", mStringusername);
				
				postParams[3] = new HttpParameter("session[password]",  mStringPassword);
				System.out.println("))))))))))))))))))))))))))))))))))))))))))))username" +mStringusername);
					// Actually authenticate with HTTP POST
					res = http.request(new HttpRequest(RequestMethod.POST,
							authorization_url, postParams, null, authProps));
					html = res.asString();
					// A successful authorization page shows the PIN inside a code element; its
					// absence is treated as a failed login.
					pin = catchPattern(html, "<code>", "</code>");

					// ERROR CHECKING!
					if (pin == null) {
						// The page's error notice is extracted only for logging; the user is shown
						// a fixed message instead.
						String error = catchPattern(html,
								"<div class=\"error notice\" role=\"alert\">", "<a href");
						System.out.println("*****************************************************" + error);
						System.out.println("*******************************************************");
						ret = false;
						mErrormessage = "Invalid username or password";
					}
				} catch (TwitterException e) {
					e.printStackTrace();
					ret = false;
					// Status codes -1 and 400 map to a retry message, 503 to an overload message,
					// and any other code shows the exception text.
					if (e.getStatusCode() == -1 || e.getStatusCode() == 400) {
						mErrormessage = "Unable to authencate.... please try again";
					} else if (e.getStatusCode() == 503) {
						mErrormessage = "twitter server is overloaded.... please try again latter";
					} else {
						mErrormessage = e.getMessage();
					}

				} catch (Exception e) {
					ret = false;
					e.printStackTrace();
					mErrormessage = "Unable to authencate.... please try again";
				}

				// True only when no exception occurred and a PIN was found.
				return ret;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				
			
					// The progress dialog is closed whatever the outcome.
					mProgressDialog.dismiss();
				
				if(result)
				{
					mProgressDialog.dismiss();
					// On success only the login dialog closes, revealing the compose screen; on
					// failure it stays open and the stored error is toasted.
					dialog.dismiss();
				}else{
					makeToast(mErrormessage);
				}
			}

		}
	}
