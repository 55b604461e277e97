/*
 * Builds a directions request for a web map and loads it in the screen's WebView. onCreate wires
 * the back button and takes the destination from the intent's latitude and longitude extras.
 * Without both extras it falls back to the ContactInformation entries of the ContactUs list. It
 * adds the device's position as the start only when LocationServer reports that position as valid.
 */
package com.android.locateus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.android.soap.ContactInformation;
import com.android.soap.ContactUs;
import com.cyvidex.generic.R;
import com.services.LocationServer;

/**
 * <p>
 * Shows the directions from the current location to the office in a web page. The office is the
 * "latitude" and "longitude" extras, or without them the contact information of Contact Us
 * </p>
 */
public class GetDirections extends Activity {

	private Button mBackButton = null;
	private WebView mWebView = null;
	private String mLatitude = null;
	private String mLongitude = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getdirections);
		mBackButton = (Button) findViewById(R.id.mGetDirectionsBackButton);
		mWebView = (WebView) findViewById(R.id.mGetDirectionsWebView);
		mBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		Intent iIntent = getIntent();
		// Both extras are needed; a single one falls through to the ContactUs list.
		if (iIntent.hasExtra("latitude") && iIntent.hasExtra("longitude")) {
			mLatitude = iIntent.getStringExtra("latitude");
			mLongitude = iIntent.getStringExtra("longitude");
		} else if (ContactUs.getInstance().getArrayList() != null) {
			// Each ContactInformation overwrites the values taken before it, so the last such
			// entry in the list decides the destination.
			for (Object iObject : ContactUs.getInstance().getArrayList()) {
				if (iObject instanceof ContactInformation) {
					mLatitude = ((ContactInformation) iObject).getLatitude();
					mLongitude = ((ContactInformation) iObject).getLongitude();
				}
			}
		}

		String iUrl = "http://maps.google.com/maps?";
		LocationServer iLocationServer = LocationServer.getInstance();
		// Without a valid fix the request carries only daddr. For example, a fix at 39.78,-89.65
		// and an office at 39.799,-89.644 give saddr=39.78,-89.65&daddr=39.799,-89.644.
		if (iLocationServer.isCurrentLocationValid()) {
			iUrl += "saddr=" + iLocationServer.getCurrLatitude() + "," + iLocationServer.getCurrLongitude() + "&";
		}
		iUrl += "daddr=" + mLatitude + "," + mLongitude;
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadUrl(iUrl);
	}
}
