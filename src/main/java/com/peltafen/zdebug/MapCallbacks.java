/*
 * Map helper for the create-trip screen: it gives EmptyMapHelper the screen's widget, control,
 * container and state views, clears the route markers when the map is ready, and turns each map
 * tap into an address lookup. A tap ignores the tapped point and uses the tracker's current
 * position both to center the camera and to look up the address. Without network a toast is shown
 * and no lookup starts, although the camera has already moved.
 */
package com.peltafen.zdebug;

import android.support.annotation.NonNull;
import android.view.View;

import com.peltafen.base.dialog.Dialogs;
import com.peltafen.sdriver.main.EmptyMapHelper;
import com.peltafen.sdriver.main.common.StateViewOnMapWidget;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import unnamed.LocationTracker2;
import unnamed.MapRouteMarkers;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.ViewIdConstants;

class MapCallbacks extends EmptyMapHelper implements GoogleMap.OnMapClickListener {
    private StateViewOnMapWidget stateView;
    final CreateTripFragment fragment22;

    MapCallbacks(CreateTripFragment fragment) {
        super(fragment);
        this.fragment22 = fragment;
    }

    @Override
    public View getWidgetView(View view) {
        return view.findViewById(ViewIdConstants.ManualTripFragment_layout_top);
    }

    @Override
    public View getControlView(View view) {
        return view.findViewById(ViewIdConstants.ManualTripFragment_footer_layout);
    }

    @Override
    public View getWidgetContainer(View view) {
        return view.findViewById(ViewIdConstants.ManualTripFragment_layout_on_map);
    }

    @Override
    public StateViewOnMapWidget getStateView(View view) {
        // The state view is looked up once and cached, and its navigation button is hidden only on
        // that first lookup; later calls return the cached view.
        if (stateView == null) {
            stateView = (StateViewOnMapWidget) view.findViewById(ViewIdConstants.ManualTripFragment_state_view_on_map);
            stateView.getNavigationButton().setVisibility(View.GONE);
        }
        return stateView;
    }

    @Override
    public void onMapReady2(@NonNull GoogleMap googleMap) {
        // Registering this object as the map click listener is what routes taps to onMapClick.
        googleMap.setOnMapClickListener(this);
        fragment22.activity.mapRouteMarkers.clearMap();
        Dialogs.dismiss(fragment22.activity);
        MapRouteMarkers.refreshVehicleMarker(fragment22.activity);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        fragment22.activity.mapRouteMarkers.animateToLatLngKeepZoom(LocationTracker2.getInstance().latLng);

        if (!fragment22.activity.isNetworkAvailable()) {
            ToastUtils.showSimple(fragment22.activity, StringResourceIds.no_network);
            return;
        }

        fragment22.lookupAddress(LocationTracker2.getInstance().latLng);
    }
}
