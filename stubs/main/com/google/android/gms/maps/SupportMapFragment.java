/*
 * Stand-in for Google Maps' SupportMapFragment, a renderer that can't be had here. It draws no map
 * tiles: its view holds the info windows that the GoogleMap stand-in shows for its markers.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

	private GoogleMap mMap = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout iMapView = new FrameLayout(inflater.getContext());
		getMap().showIn(iMapView);
		return iMapView;
	}

	public GoogleMap getMap() {
		if (mMap == null) {
			mMap = new GoogleMap();
		}
		return mMap;
	}
}
