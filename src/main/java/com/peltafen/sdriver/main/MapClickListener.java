/*
 * Location-result callback that MenuController passes to WaitingLocationDialog. When a non-null
 * LatLng arrives and the activity has a map, it refreshes the vehicle marker; the coordinates
 * themselves are not used.
 */
package com.peltafen.sdriver.main;

import com.google.android.gms.maps.model.LatLng;

import unnamed.LocationResultCallback;
import unnamed.MapRouteMarkers;

final class MapClickListener implements LocationResultCallback {
    private final MainActivity activity;

    private MapClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static LocationResultCallback create(MainActivity activity) {
        return new MapClickListener(activity);
    }

    @Override
    public final void onLocationReceived(LatLng argument) {
        if (argument != null && activity.getMap() != null) {
            MapRouteMarkers.refreshVehicleMarker(activity);
        }
    }
}
