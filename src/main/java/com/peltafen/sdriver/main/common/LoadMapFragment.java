/*
 * Serves as the base for in-trip screens with a map. On attach it dismisses the host's dialog,
 * takes the host's route markers and creates a route drawer with this fragment as its event
 * listener. A null event that arrives after the map has loaded installs the empty-map helper.
 */
package com.peltafen.sdriver.main.common;

import android.support.annotation.CallSuper;
import android.view.View;

import com.peltafen.base.dialog.Dialogs;

import unnamed.EventListener;
import unnamed.MapRouteMarkers;
import unnamed.RouteDrawer;

public abstract class LoadMapFragment extends InTripFragment implements EventListener {

    protected MapRouteMarkers mapManager;
    protected RouteDrawer mapLoader;

    @CallSuper
    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        Dialogs.dismiss(this.hostActivity);
        this.mapManager = this.hostActivity.mapRouteMarkers;
        // Passing this as the listener is what sends drawer events into onEvent below.
        this.mapLoader = new RouteDrawer(this.hostActivity, this, false);
    }

    @Override
    public <T> void onEvent(int eventId, T data) {
        // The event id is ignored; only null data with a loaded map has an effect.
        if (data == null && this.hostActivity.mapRouteMarkers.isMapLoaded()) {
            this.initEmptyMapHelper();
        }

    }
}
