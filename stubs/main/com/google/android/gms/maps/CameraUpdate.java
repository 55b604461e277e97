/*
 * Stand-in for Google Maps' CameraUpdate: the camera position to move to.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

	private final CameraPosition mCameraPosition;

	CameraUpdate(CameraPosition iCameraPosition) {
		mCameraPosition = iCameraPosition;
	}

	CameraPosition getCameraPosition() {
		return mCameraPosition;
	}
}
