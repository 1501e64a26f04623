/*
 * Map helper for the confirmation screen. When the map is ready, it creates a RouteDrawer once, on
 * the first call, and reuses it later. Each time, it asks the drawer to render the fragment's
 * trip. onEvent ignores all events, and ConfirmFragment.release calls removeWidget on it.
 */
package com.peltafen.sdriver.main.confirm;

import android.support.annotation.NonNull;

import com.peltafen.sdriver.main.MapWidgetBase;
import com.google.android.gms.maps.GoogleMap;

import unnamed.EventListener;
import unnamed.RouteDrawer;

class ConfirmMapCallback extends MapWidgetBase implements EventListener {
    private RouteDrawer mapRenderer;
    final ConfirmFragment fragment7;

    ConfirmMapCallback(ConfirmFragment confirmFragment) {
        super(confirmFragment);
        this.fragment7 = confirmFragment;
    }

    @Override
    public <T> void onEvent(int what, T data) {

    }

    @Override
    public void onMapReady2(@NonNull GoogleMap googleMap) {
        super.onMapReady2(googleMap);
        if (mapRenderer == null) {
            mapRenderer = new RouteDrawer(fragment7.mainActivity, this, false);
        }

        mapRenderer.onNavigationUpdate(fragment7.trip);
    }

}
