/*
 * Map widget of the received-trip screen. When the map is ready, it lets the base class set up
 * first. It then resets the fragment's map controller onto this map and starts route drawing with
 * this widget as the event listener. Finally it places a start marker at the tracker's current
 * position. The widget lives in the trip_received_layout_map view, and events passed to onEvent
 * are not acted on.
 */
package com.peltafen.sdriver.main.receive;

import android.support.annotation.NonNull;
import android.view.View;

import com.peltafen.sdriver.main.MapWidgetBase;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import unnamed.DrawableResources;
import unnamed.EventListener;
import unnamed.LocationTracker2;
import unnamed.ViewIdConstants;

class ReceivedMapView extends MapWidgetBase implements EventListener {
    final ReceivedFragment fragment;

    ReceivedMapView(ReceivedFragment receivedFragment) {
        super(receivedFragment);
        this.fragment = receivedFragment;
    }

    @Override
    public void onMapReady2(@NonNull GoogleMap googleMap) {
        super.onMapReady2(googleMap);
        fragment.mapController.resetMap(googleMap);
        fragment.mapController.startRouteDrawing(fragment.trip, this);
        googleMap.addMarker(new MarkerOptions().position(LocationTracker2.getInstance().latLng)
                .icon(BitmapDescriptorFactory.fromResource(DrawableResources.ic_map_start_marker)));
    }

    @Override
    public View getWidgetContainer(View view) {
        return view.findViewById(ViewIdConstants.trip_received_layout_map);
    }

    @Override
    public <T> void onEvent(int i, T event) {

    }
}
