/*
 * Map integration for the manual trip screen, built on EmptyMapHelper. It tells the shared map
 * layer which views of the fragment's layout act as controls, widget, widget container and state
 * view. When the map is ready it clears the route markers, dismisses any progress dialog and moves
 * the camera to the pickup. On bind, if the trip has no pickup yet, it schedules an address
 * lookup.
 */
package com.peltafen.sdriver.main.manualtrip;

import android.support.annotation.NonNull;
import android.view.View;

import com.peltafen.base.dialog.Dialogs;
import com.peltafen.sdriver.main.EmptyMapHelper;
import com.peltafen.sdriver.main.common.StateViewOnMapWidget;
import com.google.android.gms.maps.GoogleMap;

import com.peltafen.driver.resources.ResourceIds;

public class ManualTripMapHelper extends EmptyMapHelper {
    final ManualTripFragment fragment;

    public ManualTripMapHelper(ManualTripFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public View getControlView(View containerView) {
        return containerView.findViewById(ResourceIds.ManualTripFragment_layout_top);
    }

    @Override
    public View getLandscapeControlView(View containerView) {
        return containerView.findViewById(ResourceIds.ManualTripFragment_layout_top);
    }

    @Override
    public View getWidgetView(View containerView) {
        // In landscape no widget view is returned, so the footer is only used in portrait.
        return fragment.mainActivity.isLandscape() ? null : containerView.findViewById(ResourceIds.ManualTripFragment_footer_layout);
    }

    @Override
    public View getWidgetContainer(View containerView) {
        return containerView.findViewById(ResourceIds.ManualTripFragment_layout_on_map);
    }

    @Override
    public StateViewOnMapWidget getStateView(View containerView) {
        // The state view is found once and cached on the fragment; its navigation button is hidden
        // only on that first lookup.
        if (fragment.stateViewOnMap == null) {
            fragment.stateViewOnMap = (StateViewOnMapWidget) containerView.findViewById(ResourceIds.ManualTripFragment_state_view_on_map);
            fragment.stateViewOnMap.getNavigationButton().setVisibility(View.GONE);
        }
        return fragment.stateViewOnMap;
    }

    @Override
    public void onMapReady2(@NonNull GoogleMap map) {
        this.fragment.mainActivity.mapRouteMarkers.clearMap();
        Dialogs.dismiss(this.fragment.mainActivity);
        this.fragment.moveCamera(map, this.fragment.tempTrip.pickup.location);
    }

    @Override
    public void bindView(@NonNull View containerView) {
        super.bindView(containerView);
        if (!fragment.tempTrip.hasPickup()) {
            fragment.scheduleAddressRequest();
        }
    }
}
