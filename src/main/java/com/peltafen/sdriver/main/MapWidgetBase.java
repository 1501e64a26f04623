package com.peltafen.sdriver.main;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.view.View;

import com.peltafen.base.map.Margins;
import com.peltafen.sdriver.general.MapWidgetCallback;
import com.peltafen.sdriver.main.common.StateViewOnMapWidget;
import com.google.android.gms.maps.GoogleMap;

/**
 * Default widget behaviour: no side views, empty padding; subclasses calling super keep widget
 * removal.
 */
public class MapWidgetBase implements MapWidgetCallback {
    final ExtendedAbstractFragment fragment;

    private int mapWidgetId;
    protected boolean mapReady;

    public MapWidgetBase(ExtendedAbstractFragment fragment) {
        this.fragment = fragment;
        mapWidgetId = -1;
        mapReady = false;
    }

    @Override
    public void onViewAttached(View rootView) {

    }

    @Override
    @CallSuper
    public void initViews(@NonNull View rootView) {
        fragment.mainActivity.setMapWidgetVisibility(View.GONE);
        // Covers a map that became ready before the views existed, so onMapReady runs once here.
        if (!mapReady && fragment.mainActivity.isMapReady()) {
            onMapReady(fragment.mainActivity.getMap());
        }
    }

    @Override
    @CallSuper
    public void onMapReady(@NonNull GoogleMap map) {
        // Any existing widget is removed before the map is marked ready, so repeated calls never
        // stack widgets.
        removeWidget();
        mapReady = true;
    }

    @Override
    public void onValueChanged(int key, Object value) {

    }

    public void removeWidget() {
        // -1 means no widget is attached.
        if (mapWidgetId != -1) {
            fragment.mainActivity.removeMapWidget(mapWidgetId);
            mapWidgetId = -1;
        }
    }

    @Override
    public void resetMapPadding(GoogleMap map, View currentView) {
        map.setPadding(0, 0, 0, 0);
        // Padding is zeroed first, then map-ready handling runs again and removes the widget.
        onMapReady(map);
    }

    @Override
    public View getTopView(View widget) {
        return null;
    }

    @Override
    public View getBottomView(View widget) {
        return null;
    }

    @Override
    public View getLeftView(View widget) {
        return null;
    }

    @Override
    public View getRightView(View widget) {
        return null;
    }

    @Override
    public StateViewOnMapWidget getStateView(View widget) {
        return null;
    }

    @Override
    public Margins getPadding() {
        return new Margins();
    }

    @Override
    @CallSuper
    public void onBackPressed() {
        removeWidget();
    }
}
