/*
 * Map-screen helper for fragments drawn over a visible full map with no widgets. It clears route
 * markers when the map resets or becomes ready, and its widget, control and state views are all
 * null. onMapReady still picks the landscape or portrait control view by orientation and passes
 * both views, null here, to MapPaddingCallback.applyPaddingOnLayout.
 */
package com.peltafen.sdriver.main;

import android.support.annotation.NonNull;
import android.view.View;

import com.peltafen.base.map.Margins;
import com.peltafen.sdriver.general.MapScreenView;
import com.peltafen.sdriver.main.common.StateViewOnMapWidget;
import com.google.android.gms.maps.GoogleMap;

import unnamed.MapRouteMarkers;

public class EmptyMapHelper implements MapScreenView {

    final ExtendedAbstractFragment fragment;
    protected Margins mapPadding;

    public EmptyMapHelper(ExtendedAbstractFragment extendedAbstractFragment) {
        this.fragment = extendedAbstractFragment;
    }

    @Override
    public void bindView(View view) {
    }

    @Override
    public void resetMap(@NonNull View view) {
        MapRouteMarkers.clear(fragment.mainActivity.getMap());
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onMapReady2(@NonNull GoogleMap googleMap) {
        MapRouteMarkers.clear(googleMap);
    }

    @Override
    public View getWidgetContainer(View view) {
        return null;
    }

    @Override
    public View getControlView(View view) {
        return null;
    }

    @Override
    public View getLandscapeControlView(View view) {
        // Landscape uses the same view as portrait unless this method is overridden.
        return getControlView(view);
    }

    @Override
    public View getWidgetView(View view) {
        return null;
    }

    @Override
    public StateViewOnMapWidget getStateView(View view) {
        return null;
    }

    @Override
    public void onMapReady(GoogleMap googleMap, View view) {
        View mapControllView;
        View mapWidgetView;
        if (fragment.mainActivity.isLandscape()) {
            mapControllView = getLandscapeControlView(view);
            mapWidgetView = getWidgetView(view);
        } else {
            mapControllView = getControlView(view);
            mapWidgetView = getWidgetView(view);
        }
        new MapPaddingCallback(this, fragment.mainActivity, googleMap).applyPaddingOnLayout(mapControllView, mapWidgetView);
    }

    @Override
    public Margins getMapPadding() {
        // Null until mapPadding is set; ExtendedAbstractFragment.applyMapPadding skips a null
        // padding.
        return this.mapPadding;
    }

    @Override
    public <T> void onEvent(int i, T obj) {
    }
}
