/*
 * Keeps the device's latest latitude and longitude in one shared object. initialize seeds them
 * from the last known fix and registers a listener that overwrites them on each update; close
 * unregisters that listener and drops the instance. Until a fix arrives the coordinates hold an
 * out-of-range sentinel that isCurrentLocationValid rejects.
 */
package com.services;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.NorneMex.NorneMex;

public class LocationServer 
{	
	
	private static LocationServer _instance = null;
	private double m_currLatitude;
	private double m_currLongitude;
	
	/**
	 * Stored as the double 2147483647.0, far outside ±90 and ±180, so it cannot pass as a real
	 * coordinate.
	 */
	public static final int INVALID_LATITUDE = Integer.MAX_VALUE;
	public static final int INVALID_LONGITUDE = Integer.MAX_VALUE;
	private static final long TIME_INTERVAL_FOR_LOC_UPDATE = 30000;
	private static final float MIN_DISTANCE = 50;
	
	private LocationListener mLocationListener = new LocationListener() {
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onLocationChanged(Location location) {
			setCurrLatitude(location.getLatitude());
			setCurrLongitude(location.getLongitude());
		}
	};
	
	
	private LocationServer() {
		setCurrLatitude(LocationServer.INVALID_LATITUDE);
		setCurrLongitude(LocationServer.INVALID_LONGITUDE);
	}
	
	public static LocationServer getInstance()
	{
		if( _instance== null )
		{
			_instance = new LocationServer();
		}
		return _instance;
	}
	
	public void close()
	{
		((LocationManager)NorneMex.getAppContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mLocationListener);
		// Clearing the instance makes the next getInstance build a fresh object that starts again
		// from the sentinels and needs initialize called again.
		_instance = null;
		mLocationListener = null;
	}
	
	public void initialize()
	{
		Log.d("Initilize", "Called");
		LocationManager lm = (LocationManager)NorneMex.getAppContext().getSystemService(Context.LOCATION_SERVICE);
		Criteria crit = new Criteria();
	    crit.setAccuracy(Criteria.ACCURACY_COARSE);
	    // Passing false lets getBestProvider return a provider even if it is disabled; coarse
	    // accuracy is the only criterion set.
	    String provider = lm.getBestProvider(crit, false); 
		if (provider != null) {
			Location loc = lm.getLastKnownLocation(provider);
			if (loc != null) {
				setCurrLatitude(loc.getLatitude());
				setCurrLongitude(loc.getLongitude());
				Log.d("Provider Name", provider);
			} else {
				// The last GPS fix is tried only when a provider was found but had no cached
				// location.
				Location loc1 = lm
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (loc1 != null) {
					setCurrLatitude(loc1.getLatitude());
					setCurrLongitude(loc1.getLongitude());
					Log.d("Loc1 lat", "" + loc1.getLatitude());
					Log.d("Loc1 lng", "" + loc1.getLongitude());
				}
			}
		}
		// Updates arrive at most every 30000 ms, with a minimum distance of 0, so any movement can
		// trigger one once the interval has passed.
		lm.requestLocationUpdates(lm.getBestProvider(crit, false),
				TIME_INTERVAL_FOR_LOC_UPDATE, 0, mLocationListener);
	}
	private void setCurrLongitude(double d) {
		m_currLongitude = d;
	}

	private void setCurrLatitude(double d) {
		m_currLatitude = d;
	}
	public double getCurrLatitude() {
		return m_currLatitude;
	}
	public double getCurrLongitude() {
		return m_currLongitude;
	}
	
	public boolean isCurrentLocationValid()
	{
		// For example, a fix at 47.6, -122.3 passes, while the sentinel 2147483647 fails the first
		// latitude check.
		if( m_currLatitude >= -90 && m_currLatitude <=90 &&
			m_currLongitude >= -180 && m_currLongitude <=180)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
		
}
