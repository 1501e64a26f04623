/*
 * Base map screen view for a fragment. On binding it hides the activity's side panel and, if the
 * activity's map is already loaded, runs the map-ready step itself. Subclasses override the view
 * getters, which here return null, and extend onMapReady2 and onBackPressed, calling super so any
 * registered map widget is removed. A widget id of -1 means no widget is held.
 */
package com.peltafen.sdriver.main;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.view.View;

import com.peltafen.base.map.Margins;
import com.peltafen.sdriver.general.MapScreenView;
import com.peltafen.sdriver.main.common.StateViewOnMapWidget;
import com.google.android.gms.maps.GoogleMap;

public class MapWidgetBase implements MapScreenView {
    final ExtendedAbstractFragment fragment;

    private int mapWidgetId;
    protected boolean mapReady;

    public MapWidgetBase(ExtendedAbstractFragment fragment) {
        this.fragment = fragment;
        mapWidgetId = -1;
        mapReady = false;
    }

    @Override
    public void resetMap(View rootView) {

    }

    @Override
    @CallSuper
    public void bindView(@NonNull View rootView) {
        fragment.mainActivity.getSidePanel().setVisibility(View.GONE);
        // Covers a map that loaded before this view was bound; mapReady stops this path from
        // running the ready step twice.
        if (!mapReady && fragment.mainActivity.isMapLoaded()) {
            onMapReady2(fragment.mainActivity.getMap());
        }
    }

    @Override
    @CallSuper
    public void onMapReady2(@NonNull GoogleMap map) {
        // Any registered widget is dropped before the map is marked ready.
        removeWidget();
        mapReady = true;
    }

    @Override
    public <T> void onEvent(int key, T value) {

    }

    public void removeWidget() {
        // Resetting to -1 after removal makes a second call do nothing.
        if (mapWidgetId != -1) {
            fragment.mainActivity.removeMapWidget(mapWidgetId);
            mapWidgetId = -1;
        }
    }

    @Override
    public void onMapReady(GoogleMap map, View currentView) {
        // Resets the map's padding to zero before the shared ready step.
        map.setPadding(0, 0, 0, 0);
        onMapReady2(map);
    }

    @Override
    public View getControlView(View widget) {
        return null;
    }

    @Override
    public View getWidgetView(View widget) {
        return null;
    }

    @Override
    public View getLandscapeControlView(View widget) {
        return null;
    }

    @Override
    public View getWidgetContainer(View widget) {
        return null;
    }

    @Override
    public StateViewOnMapWidget getStateView(View widget) {
        return null;
    }

    @Override
    public Margins getMapPadding() {
        // Builds a new Margins on each call, so callers get their own object.
        return new Margins();
    }

    @Override
    @CallSuper
    public void onBackPressed() {
        removeWidget();
    }
}
