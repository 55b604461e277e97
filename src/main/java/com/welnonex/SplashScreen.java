/*
 * Login screen that gates entry to the home screen. It takes a member id either from default
 * preferences or from four input boxes, checks that GPS is on and runs InitTask. InitTask sends a
 * SOAP request with that id and loads YouTube and date data off the UI thread. On success the id
 * is saved and EyeDoc is started with any one-time payload taken from the separate "eyedoc"
 * preferences. Back cancels the task, and its onCancelled tears down the shared menu, location and
 * more singletons. onResume reports the start to Google Analytics and offers a Play services error
 * dialog when that is recoverable.
 */
package com.welnonex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.NorneMex.EyeDoc;
import com.NorneMex.NorneMex;
import com.android.locateus.LocateUs;
import com.android.more.More;
import com.android.soap.AboutMenuItem;
import com.android.soap.HomeMenuItem;
import com.android.soap.SoapRequest;
import com.cyvidex.generic.R;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.services.LocationServer;
import com.utils.DateList;
import com.utils.DebugLog;
import com.jalretra.ParseYouTubeXml;

public class SplashScreen extends Activity {
	/**
	 * Dialog id that onCreateDialog answers with a progress dialog.
	 */
	public final static int progress_bar_type = 1;

	/**
	 * Kept in a field so the GPS dialog's negative button can dismiss it.
	 */
	private android.app.AlertDialog alert;

	private InitTask mInitTask;
	/**
	 * Replaced in onCreate by the stored id or the default "0", and by the four boxes'
	 * concatenation in enterClicked.
	 */
	private String member_id = "0000";
	private static final int REQUEST_ENABLE_GPS = 0;
	private static final int MISSING_PLAY_SERVICES_REQUEST_CODE = 1;

	private static final String TAG = "EyeDoc: SplashScreen";
	private AlertDialog showAlert;
	private ProgressDialog pDialog;
	private EditText edtMemid_one, edtMemid_two, edtMemid_three, edtMemid_four;
	private boolean keyDel;

	private GoogleAnalyticsTracker mGoogleAnalyticsTracker = null;
	private SharedPreferences sharedp;
	private ProgressBar progress_bar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);

		edtMemid_one = (EditText) findViewById(R.id.idno1);
		edtMemid_two = (EditText) findViewById(R.id.idno2);
		edtMemid_three = (EditText) findViewById(R.id.idno3);
		edtMemid_four = (EditText) findViewById(R.id.idno4);
		progress_bar = (ProgressBar) findViewById(R.id.progressbar);
		showAlert = new AlertDialog(this);
		// Each box gets its own Listener holding that box, so afterTextChanged can tell by view id
		// which box changed.
		edtMemid_one.addTextChangedListener(new Listener(edtMemid_one));
		edtMemid_two.addTextChangedListener(new Listener(edtMemid_two));
		edtMemid_three.addTextChangedListener(new Listener(edtMemid_three));
		edtMemid_four.addTextChangedListener(new Listener(edtMemid_four));

		sharedp = PreferenceManager.getDefaultSharedPreferences(this);
		// "0" is the default when nothing was saved; the key matches the one onPostExecute writes
		// after the server accepts an id.
		member_id = sharedp.getString("member id", "0");
		LocationServer.getInstance().initialize();

		// With a saved id, initialisation starts at once if GPS is on. If GPS is off,
		// checkGPSEnabled has already shown its dialog, and the dialog's buttons carry on. Without
		// a saved id, only the GPS check runs and the user types an id.
		if ((member_id != "0") && checkGPSEnabled()) {
			ProceedToMainScreen();
		} else if (member_id == "0") {
			checkGPSEnabled();
		}

		// Google Analytics
		mGoogleAnalyticsTracker = GoogleAnalyticsTracker.getInstance();
		// Started here because onResume, which always follows onCreate, sends an event through
		// this tracker.
		mGoogleAnalyticsTracker.start("UA-XXXXXXXX-X",getApplicationContext());
		
	}

	private void ProceedToMainScreen() {
		// A new task is built on each call because an AsyncTask instance can be executed only
		// once.
		mInitTask = new InitTask();
		mInitTask.execute((Void) null);
	}

	public void enterClicked(View v) {
		// All four boxes must be non-empty; e.g. "12", "34", "56", "78" gives member_id
		// "12345678". The id is not saved until the server accepts it.
		if ((edtMemid_one.getText().toString().length() != 0)
				&& (edtMemid_two.getText().toString().length() != 0)
				&& (edtMemid_three.getText().toString().length() != 0)
				&& (edtMemid_four.getText().toString().length() != 0)) {
			member_id = edtMemid_one.getText().toString()
					+ edtMemid_two.getText().toString()
					+ edtMemid_three.getText().toString()
					+ edtMemid_four.getText().toString();
			ProceedToMainScreen();
		} else {
			showAlert.showAlert("Please Enter Member ID");
		}
	}

	/**
	 * Only the GPS provider is checked. When it is off, the no-GPS dialog is shown as a side
	 * effect and false is returned.
	 */
	private boolean checkGPSEnabled() {
		boolean ret = true;

		LocationManager locationManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			buildAlertMessageNoGps();
			ret = false;
		}

		return ret;
	}

	private void buildAlertMessageNoGps() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		builder.setMessage("This application would like to use your current location; "
				+ "however your GPS setting it turned off. Please enable it to allow"
				+ " obtaining current location!")
				.setCancelable(false)
				.setPositiveButton("Go to settings?",
						new DialogInterface.OnClickListener() {
							public void onClick(
									@SuppressWarnings("unused") final DialogInterface dialog,
									@SuppressWarnings("unused") final int id) {
								// The settings screen reports back to onActivityResult with
								// REQUEST_ENABLE_GPS, and GPS is not checked again there.
								startActivityForResult(new Intent(
										Settings.ACTION_LOCATION_SOURCE_SETTINGS),
										REQUEST_ENABLE_GPS);
							}
						})
				.setNegativeButton("Proceed without location",
						new DialogInterface.OnClickListener() {
							public void onClick(
									@SuppressWarnings("unused") final DialogInterface dialog,
									@SuppressWarnings("unused") final int id) {
								// With no member id the dialog simply closes and the user stays
								// here to type one.
								if(member_id != "0"){
									alert.dismiss();
									ProceedToMainScreen();
								}
							}
						});
		alert = builder.create();
		alert.show();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the GPS settings result is handled; other request codes, such as the Play services
		// one, are ignored.
		switch (requestCode) {
		case REQUEST_ENABLE_GPS:
			if (member_id != "0") {
				ProceedToMainScreen();
			}
		}
	}

	private void savePreferences(String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		// commit writes synchronously, so the id is stored before EyeDoc is started.
		editor.commit();
	}

	private String getValuesFromPreferences() {
		// The payload lives in the "eyedoc" preferences, separate from the default preferences
		// that hold the member id.
		SharedPreferences iSharedPreferences = this.getSharedPreferences(
				"eyedoc", Context.MODE_PRIVATE);
		String iMessage = iSharedPreferences.getString("payload", null);

		if (iMessage != null) {
			SharedPreferences.Editor iEditor = iSharedPreferences.edit();
			// Storing null removes the key, so a payload is handed on at most once.
			iEditor.putString("payload", null);
			iEditor.commit();
		}

		return iMessage;

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case progress_bar_type:
			pDialog = new ProgressDialog(this);
			pDialog.setTitle("Loading..");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
			return pDialog;
		default:
			return null;
		}
	}
	
	@Override
	public void onBackPressed() {
		// cancel(true) may interrupt doInBackground; onCancelled then runs instead of
		// onPostExecute, so EyeDoc is not started.
		if(mInitTask!=null)
		{
			mInitTask.cancel(true);
		}
		finish();
	}

	/**
	 * Moves focus from box 1 to 2 to 3 to 4 after any text change; box 4 has no next box, so focus
	 * stays there.
	 */
	public class Listener implements TextWatcher {
		EditText editText;

		public Listener(EditText et) {
			editText = et;
		}

		@Override
		public void afterTextChanged(Editable s) {
			int id = editText.getId();
			String str = s.toString();
			if (str != null) {
				switch (id) {
				case R.id.idno1:
					edtMemid_two.requestFocus();
					break;
				case R.id.idno2:
					edtMemid_three.requestFocus();
					break;
				case R.id.idno3:
					edtMemid_four.requestFocus();
					break;

				}
			} else {
				editText.setFocusable(true);
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

	}

	protected class InitTask extends AsyncTask<Void, Boolean, Boolean> {

		private ParseYouTubeXml mParseYouTubeXml = null;

		public InitTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Assigned to the shared pDialog field, which onPostExecute dismisses.
			pDialog = new ProgressDialog(SplashScreen.this);
			pDialog.setMessage("Loading..");
			pDialog.setCancelable(false);
			pDialog.setIndeterminate(true);
			pDialog.show();
		}

		/**
		 * Any exception turns the result into false, so a network or parse failure shows the same
		 * invalid-member message as a rejected id.
		 */
		protected Boolean doInBackground(Void... params) {
			Boolean bResponse = false;
			try {
				SoapRequest mSoapRequest = new SoapRequest(member_id);
				bResponse = mSoapRequest.sendRequest();
				Log.d("Response from server", "" + bResponse);
				mParseYouTubeXml = new ParseYouTubeXml();
				mParseYouTubeXml.createYouTubeData();
				
		        DateList.getReqDateInstanceList();
		        
				DebugLog.Info(TAG, String.valueOf(bResponse));

			} catch (Exception e) {
				DebugLog.Error(TAG, e.getMessage());
				bResponse = false;
				
				// Report the error to Google Analytics
				mGoogleAnalyticsTracker.setCustomVar(1, "StartApp-Android-Error", e.getMessage());
				mGoogleAnalyticsTracker.dispatch();
			}
			return bResponse;
		}

		@Override
		protected void onProgressUpdate(Boolean... values) {
			super.onProgressUpdate(values);
			
		}
		
		@Override
		protected void onPostExecute(Boolean bResponse) {
			super.onPostExecute(bResponse);
			DebugLog.Info(TAG, "OnPostExecute " + bResponse);
			pDialog.dismiss();
			// Only an accepted id is saved, so after a rejection the next start asks for the id
			// again.
			if (bResponse) {
				savePreferences("member id", member_id);

				Intent iIntent = new Intent(NorneMex.getAppContext(),
						EyeDoc.class);
				String iMessage = getValuesFromPreferences();
				if (iMessage != null) {
					iIntent.putExtra("payload", iMessage);
				}

				startActivity(iIntent);
				// Finishing removes the splash screen, so Back from EyeDoc does not return to the
				// login.
				finish();
			} else {
				showAlert.showAlert("Invalid member ID. Please login with valid member ID");

			}
		}

		@Override
		protected void onCancelled() {
			// Each of the four singletons is null-checked before destroy, so state the cancelled
			// request may have partly filled is cleared.
			HomeMenuItem iHomeMenuItem = HomeMenuItem.getInstance();
			if (iHomeMenuItem != null) {
				iHomeMenuItem.destroy();
			}

			AboutMenuItem iAboutMenuItem = AboutMenuItem.getInstance();
			if (iAboutMenuItem != null) {
				iAboutMenuItem.destroy();
			}

			LocateUs iLocateUs = LocateUs.getInstance();
			if (iLocateUs != null) {
				iLocateUs.destroy();
			}

			More iMore = More.getInstance();
			if (iMore != null) {
				iMore.destroy();
			}

			super.onCancelled();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Report the app start to Google Analytics
		mGoogleAnalyticsTracker.trackEvent(
		        "StartApp",  // Category
		        "Android",       // Action
		        "", // Label
		         Integer.parseInt(member_id));     // Value
		mGoogleAnalyticsTracker.dispatch();
		
		// Check that Google Play services are available
        int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        // Only missing, outdated or disabled Play services get the error dialog; other failure
        // codes are passed over without one.
        if (result != ConnectionResult.SUCCESS
                && (result == ConnectionResult.SERVICE_MISSING
                        || result == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                        || result == ConnectionResult.SERVICE_DISABLED)) {
        	Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(result, SplashScreen.this,
                	MISSING_PLAY_SERVICES_REQUEST_CODE);
        	// getErrorDialog can return null, in which case nothing is shown.
        	if (errorDialog != null) {
        		errorDialog.show();
        	}
        }
	}
}
