/*
 * Stand-in for Google Maps' Marker: a marker added to the map.
 */
package com.google.android.gms.maps.model;

public final class Marker {

	private final MarkerOptions mOptions;

	public Marker(MarkerOptions iOptions) {
		mOptions = iOptions;
	}

	public String getTitle() {
		return mOptions.mTitle;
	}
}
