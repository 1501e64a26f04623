/*
 * Map widget for the trip-wait screen that adds to the base widget behaviour. When the map is
 * ready, it clears the map and redraws the vehicle marker. Back presses go to the side panel while
 * it is visible, and to the activity otherwise.
 */
package com.peltafen.sdriver.main.wait;

import android.support.annotation.NonNull;
import android.view.View;

import com.peltafen.sdriver.main.MapWidgetBase;
import com.google.android.gms.maps.GoogleMap;

import unnamed.MapRouteMarkers;
import unnamed.ViewIdConstants;

public class MapWaitHelper extends MapWidgetBase {

    final TripWaitFragment hostFragment;

    public MapWaitHelper(TripWaitFragment fragment) {
        super(fragment);
        this.hostFragment = fragment;
    }

    @Override
    public View getWidgetContainer(View parentView) {
        return parentView.findViewById(ViewIdConstants.trip_wait_layout_map);
    }

    @Override
    public void onMapReady2(@NonNull GoogleMap googleMap) {
        super.onMapReady2(googleMap);
        googleMap.clear();
        MapRouteMarkers.refreshVehicleMarker(hostFragment.mainActivity);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The visible side panel takes the back press first, so it closes before the screen itself
        // is left.
        if (hostFragment.mainActivity.getSidePanel().getVisibility() == View.VISIBLE)
            hostFragment.mainActivity.getSidePanel().onBackPressed();
        else
            hostFragment.mainActivity.handleBack();
    }
}
