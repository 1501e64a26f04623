/*
 * Defines the contract for a map screen that also handles back presses, map loading and events.
 * Nearly every call receives the root view. Implementations bind to it, get the ready GoogleMap
 * along with it, can reset the map, and return the control, landscape control, widget and state
 * views found in it. getMapPadding supplies the margins for the map.
 */
package com.peltafen.sdriver.general;

import android.support.annotation.NonNull;
import android.view.View;

import com.peltafen.base.base.BackPressHandler;
import com.peltafen.base.map.MapLoadedCallback;
import com.peltafen.base.map.Margins;
import com.peltafen.sdriver.main.common.StateViewOnMapWidget;
import com.google.android.gms.maps.GoogleMap;

import unnamed.EventListener;

public interface MapScreenView extends BackPressHandler, MapLoadedCallback, EventListener {

    int DEFAULT_STATE = 1;

    Margins getMapPadding();

    void onMapReady(GoogleMap googleMap, View rootView);

    void resetMap(View rootView);
    void bindView(@NonNull View rootView);

    View getControlView(View rootView);
    View getLandscapeControlView(View rootView);
    View getWidgetView(View rootView);
    View getWidgetContainer(View rootView);

    StateViewOnMapWidget getStateView(View rootView);
}
