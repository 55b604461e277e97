/*
 * Stand-in for Google Maps' CameraUpdateFactory.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {

	/**
	 * Builds the update at once, without the maps initialization that the public class requires
	 * first.
	 */
	public static CameraUpdate newCameraPosition(CameraPosition iCameraPosition) {
		return new CameraUpdate(iCameraPosition);
	}
}
