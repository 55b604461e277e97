/*
 * Stand-in for Google Maps' GoogleMap. It keeps the markers and the camera position, and, as the
 * real map does for a shown marker, puts the info window that the adapter gives for each marker
 * into the fragment's view. No tiles are drawn.
 */
package com.google.android.gms.maps;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class GoogleMap {

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	private final ArrayList<Marker> mMarkers = new ArrayList<Marker>();
	private InfoWindowAdapter mInfoWindowAdapter = null;
	private CameraPosition mCameraPosition = null;
	private ViewGroup mMapView = null;

	void showIn(ViewGroup iMapView) {
		mMapView = iMapView;
		showInfoWindows();
	}

	public Marker addMarker(MarkerOptions iOptions) {
		Marker iMarker = new Marker(iOptions);
		mMarkers.add(iMarker);
		showInfoWindows();
		return iMarker;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter iAdapter) {
		mInfoWindowAdapter = iAdapter;
		showInfoWindows();
	}

	public void animateCamera(CameraUpdate iUpdate) {
		mCameraPosition = iUpdate.getCameraPosition();
	}

	public CameraPosition getCameraPosition() {
		return mCameraPosition;
	}

	private void showInfoWindows() {
		if (mMapView == null || mInfoWindowAdapter == null) {
			return;
		}
		mMapView.removeAllViews();
		for (Marker iMarker : mMarkers) {
			View iWindow = mInfoWindowAdapter.getInfoWindow(iMarker);
			if (iWindow == null) {
				iWindow = mInfoWindowAdapter.getInfoContents(iMarker);
			}
			if (iWindow != null) {
				mMapView.addView(iWindow);
			}
		}
	}
}
