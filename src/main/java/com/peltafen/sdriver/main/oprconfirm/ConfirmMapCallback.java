/*
 * Map widget for the confirm screen. When the map is ready it creates a RouteDrawer once and hands
 * it the fragment's trip so the route gets drawn. Events it receives are ignored.
 */
package com.peltafen.sdriver.main.oprconfirm;

import android.support.annotation.NonNull;

import com.peltafen.sdriver.main.MapWidgetBase;
import com.google.android.gms.maps.GoogleMap;

import unnamed.EventListener;
import unnamed.RouteDrawer;

class ConfirmMapCallback extends MapWidgetBase implements EventListener {

    private RouteDrawer routeDrawer;
    final OperatorConfirmFragment fragment;

    ConfirmMapCallback(OperatorConfirmFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onMapReady2(@NonNull GoogleMap googleMap) {
        super.onMapReady2(googleMap);
        // Created only on the first ready callback; later callbacks reuse it and redraw for the
        // current trip.
        if (routeDrawer == null) {
            routeDrawer = new RouteDrawer(fragment.mainActivity, this, false);
        }
        routeDrawer.onNavigationUpdate(fragment.trip);
    }

    @Override
    public <T> void onEvent(int type, T sender) {

    }

}
