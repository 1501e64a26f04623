/*
 * Location callback that refreshes the route markers' position when a fix arrives.
 */
package com.peltafen.sdriver.main.wait;

import com.google.android.gms.maps.model.LatLng;

import unnamed.LocationResultCallback;

public class MapLocationRefresher implements LocationResultCallback {

    final TripWaitFragment fragment;

    public MapLocationRefresher(TripWaitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationReceived(LatLng result) {
        // Does nothing for a null fix, or while the activity has no route-marker object.
        if (result != null && fragment.mainActivity.mapRouteMarkers != null)
            fragment.mainActivity.mapRouteMarkers.refreshPosition();
    }
}
