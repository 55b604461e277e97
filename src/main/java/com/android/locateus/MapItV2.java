/*
 * Shows a map with a single pin for one address and zooms the camera onto it. The latitude,
 * longitude and six address parts come from the starting intent's extras. The address parts are
 * joined into the marker title, and a custom info window adapter displays that title. All setup
 * happens once, from onCreate through initializeViews, after the layout holding the map fragment
 * is set.
 */
package com.android.locateus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvidex.generic.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * <p>
 * This class is used to show a map associated with the office selection
 * </p>
 */
public class MapItV2 extends FragmentActivity {

	private Button mMapBackBtn = null;

	private GoogleMap mMap = null;

	private FragmentManager mFragmentManager = null;

	private SupportMapFragment mMapFragment = null;

	/**
	 * This default is replaced by whatever getStringExtra returns, including null when the extra
	 * is absent.
	 */
	private String mLatitude = "0.0";

	private String mLongitude = "0.0";

	private String mLine1 = "";

	private String mLine2 = "";

	private String mCity = "";

	private String mState = "";

	private String mZip = "";

	private String mCountry = "";

	/**
	 * Used as the camera zoom when the map centers on the pin.
	 */
	private static final int STREET_ZOOM_LEVEL = 16;

	private LayoutInflater mInflater = null;

	private GoogleMap.InfoWindowAdapter mWindowAdapter = null;

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_v2);
		initializeViews();
	}

	/**
	 * <p>
	 * This method initialize all the views
	 * </p>
	 */
	private void initializeViews() {
		mMapBackBtn = (Button) findViewById(R.id.mMapItBackButton);

		mFragmentManager = getSupportFragmentManager();

		mMapFragment = (SupportMapFragment) mFragmentManager.findFragmentById(R.id.map);

		mInflater = LayoutInflater.from(this);

		Intent iIntent = getIntent();
		if (iIntent != null) {
			// A missing extra makes these null. The parse below then throws a
			// NullPointerException, which the general catch turns into position (0, 0).
			mLatitude = iIntent.getStringExtra("latitude");
			mLongitude = iIntent.getStringExtra("longitude");
			// A missing address part becomes an empty string, so the marker title never contains
			// "null".
			mLine1 = iIntent.getStringExtra("line1") != null ? iIntent.getStringExtra("line1") : "";
			mLine2 = iIntent.getStringExtra("line2") != null ? iIntent.getStringExtra("line2") : "";
			mCity = iIntent.getStringExtra("city") != null ? iIntent.getStringExtra("city") : "";
			mState = iIntent.getStringExtra("state") != null ? iIntent.getStringExtra("state") : "";
			mZip = iIntent.getStringExtra("zip") != null ? iIntent.getStringExtra("zip") : "";
			mCountry = iIntent.getStringExtra("country") != null ? iIntent.getStringExtra("country") : "";
		} else {
			// A null intent only shows a toast. Setup continues with the field defaults, which
			// parse to (0, 0).
			Toast.makeText(MapItV2.this, "Illegal location.", Toast.LENGTH_SHORT).show();
		}

		// The map is fetched once. If the fragment is missing, no marker, info window or camera is
		// set, but the back button still works.
		if (mMapFragment != null && mMap == null) {
			mMap = mMapFragment.getMap();

			// If getMap returns null, the activity shows the layout without a pin.
			if (mMap != null) {
				LatLng mLatLng = null;
				try {
					// Any text that does not parse falls back to (0, 0). For example, latitude
					// "abc" leaves the pin at that point.
					mLatLng = new LatLng(Double.parseDouble(mLatitude), Double.parseDouble(mLongitude));
				} catch (NumberFormatException e) {
					mLatLng = new LatLng(0.0, 0.0);
				} catch (Exception e) {
					mLatLng = new LatLng(0.0, 0.0);
				}

				// The six parts are always joined with newlines, even when some are empty. For
				// example, no line2 gives "Line1\n\nCity\nState\nZip\nCountry".
				String title = mLine1 + "\n" + mLine2 + "\n" + mCity + "\n" + mState + "\n" + mZip + "\n" + mCountry;

				mMap.addMarker(new MarkerOptions()
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin)).title(title).position(mLatLng));

				// Both methods inflate the same layout with the marker title. Because
				// getInfoWindow never returns null, the map uses it for the whole window and
				// getInfoContents is not reached.
				mWindowAdapter = new GoogleMap.InfoWindowAdapter() {
					@Override
					public View getInfoWindow(Marker marker) {
						View popup = mInflater.inflate(R.layout.mapinfo_window, null);
						TextView tv = (TextView) popup.findViewById(R.id.title_txv);
						tv.setText(marker.getTitle());
						return popup;
					}

					@Override
					public View getInfoContents(Marker marker) {
						View popup = mInflater.inflate(R.layout.mapinfo_window, null);
						TextView tv = (TextView) popup.findViewById(R.id.title_txv);
						tv.setText(marker.getTitle());
						return popup;
					}
				};

				mMap.setInfoWindowAdapter(mWindowAdapter);
				
				CameraPosition.Builder mapBuilder = new CameraPosition.Builder();
				mapBuilder.zoom(STREET_ZOOM_LEVEL);
				mapBuilder.target(mLatLng);
				
				// The camera animates from its initial position to the pin rather than jumping
				// there.
				mMap.animateCamera(CameraUpdateFactory.newCameraPosition(mapBuilder.build()));
			}
		}

		/**
		 * <p>
		 * Listener for map back button
		 * </p>
		 */
		mMapBackBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// Adds nothing to the default behavior. The back button reaches the same closing path
		// through this method.
		super.onBackPressed();
	}
}
