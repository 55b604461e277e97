/*
 * Stand-in for Google Maps' BitmapDescriptor: the drawable resource of a marker's icon.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

	final int mResourceId;

	BitmapDescriptor(int iResourceId) {
		mResourceId = iResourceId;
	}
}
