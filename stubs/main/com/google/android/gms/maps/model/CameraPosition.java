/*
 * Stand-in for Google Maps' CameraPosition with its Builder.
 */
package com.google.android.gms.maps.model;

/**
 * Only target and zoom; real CameraPosition also has tilt, bearing.
 */
public final class CameraPosition {

	public final LatLng target;
	public final float zoom;

	CameraPosition(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	public static final class Builder {

		private LatLng mTarget = null;
		private float mZoom = 0;

		public Builder zoom(float iZoom) {
			mZoom = iZoom;
			return this;
		}

		public Builder target(LatLng iTarget) {
			mTarget = iTarget;
			return this;
		}

		public CameraPosition build() {
			return new CameraPosition(mTarget, mZoom);
		}
	}
}
