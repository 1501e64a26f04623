/*
 * Map helper for the trip-wait screen that tells the base helper which views of the fragment
 * layout hold the map, the driver-info controls and the status widget. When the map becomes ready,
 * it clears the map. If the tracker already has a valid position, it draws the vehicle marker at
 * once; otherwise it shows a waiting dialog whose listener draws the marker later. Back presses
 * are handed to the activity.
 */
package com.peltafen.sdriver.main.wait;

import android.support.annotation.NonNull;
import android.view.View;

import com.peltafen.sdriver.main.EmptyMapHelper;
import com.google.android.gms.maps.GoogleMap;

import unnamed.LocationTracker2;
import unnamed.MapRouteMarkers;
import unnamed.ViewIdConstants;
import unnamed.WaitingLocationDialog;

public class MapWaitCallback extends EmptyMapHelper {

    final TripWaitFragment hostFragment;

    public MapWaitCallback(TripWaitFragment fragment) {
        super(fragment);
        this.hostFragment = fragment;
    }

    @Override
    public View getWidgetContainer(View parentView) {
        return parentView.findViewById(ViewIdConstants.trip_wait_layout_map);
    }

    @Override
    public View getControlView(View parentView) {
        return parentView.findViewById(ViewIdConstants.TripWaitFragment_driver_info_layout);
    }

    @Override
    public View getLandscapeControlView(View parentView) {
        // Landscape reuses the same driver-info control view as portrait.
        return getControlView(parentView);
    }

    @Override
    public View getWidgetView(View parentView) {
        return parentView.findViewById(ViewIdConstants.status_manager_id);
    }

    @Override
    public void onMapReady2(@NonNull GoogleMap googleMap) {
        googleMap.clear();
        if (LocationTracker2.getInstance().isLatLngInvalid()) {
            WaitingLocationDialog dialog = new WaitingLocationDialog(
                    hostFragment.mainActivity,
                    MapLocationListener.create(this));
            hostFragment.mainActivity.showDialog(dialog);
        } else
            MapRouteMarkers.refreshVehicleMarker(hostFragment.mainActivity);
    }

    @Override
    public void onBackPressed() {
        hostFragment.mainActivity.handleBack();
    }
}
