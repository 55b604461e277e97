/*
 * Stand-in for Google Maps' MarkerOptions: icon, title and position of a marker to add.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

	BitmapDescriptor mIcon = null;
	String mTitle = null;
	LatLng mPosition = null;

	public MarkerOptions icon(BitmapDescriptor iIcon) {
		mIcon = iIcon;
		return this;
	}

	public MarkerOptions title(String iTitle) {
		mTitle = iTitle;
		return this;
	}

	public MarkerOptions position(LatLng iPosition) {
		mPosition = iPosition;
		return this;
	}
}
