/*
 * View helper for the trip-finish state. It finds that screen's layouts, hides the footer, and in
 * landscape attaches a SlideStateListener to the slide panel. When bound with a loaded map, it
 * requests the estimate if the route task is not loaded and fits the route on the map; without
 * one, it shows a loading dialog. Selecting an address clears the drawn route and requests the
 * next driver when online. When offline, it cancels and refreshes the trip mode and puts back the
 * old destination marker without a new request.
 */
package com.peltafen.sdriver.main.passenger;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.peltafen.base.dialog.Dialogs;
import com.peltafen.parcelable.Address;
import com.peltafen.sdriver.main.EmptyMapHelper;
import com.peltafen.sdriver.main.common.StateViewOnMapWidget;
import com.peltafen.widget.SlideLeftViewWidget;
import com.google.android.gms.maps.GoogleMap;

import unnamed.LocationTracker2;
import com.peltafen.driver.resources.ResourceIds;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;

public class TripFinishStateController extends EmptyMapHelper implements AddressCallback {

    final PassengerFragment fragment;

    public TripFinishStateController(PassengerFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void resetMap(View view) {
        setupSlideView(view);
        fragment.mainActivity.setFooterVisibility(View.GONE);
    }

    @Override
    public void bindView(@NonNull View view) {
        if (fragment.mainActivity.isMapLoaded()) {
            // The estimate is requested only when the route task has not loaded, for example after
            // onActivityResult cleared the flag.
            if (!fragment.tripMapController.getRequestTask().loaded) {
                fragment.tripMapController.requestEstimateIfReady();
            }
            fragment.trip.fitRoute(fragment.mainActivity.mapManager, LocationTracker2.getInstance().latLng);
        } else {
            Dialogs.show(fragment.mainActivity, StringResourceIds.alert_load_map);
        }
    }

    @Override
    public void onMapReady2(@NonNull GoogleMap map) {
        fragment.tripMapController.onMapReady(map);
    }

    @Override
    public void onAddressSelected(Address address) {
        // The route is cleared before the network check, so it is gone on both paths.
        fragment.tripMapController.getRequestTask().clearRoute();
        if (!fragment.mainActivity.isNetworkAvailable()) {
            ToastUtils.showSimple(fragment.mainActivity, StringResourceIds.no_network);
            fragment.tripMode.onCancel();
            fragment.tripMode.refresh();
            // Zoom off puts the marker back without triggering requestEstimateIfReady while
            // offline.
            fragment.tripMapController.setDestinationMarker(fragment.trip.dropoff.location, false);
            fragment.trip.fitRoute(fragment.mainActivity.mapManager, LocationTracker2.getInstance().latLng);
            return;
        }
        fragment.tripMode.requestNextDriver();
    }

    /**
     * Cached after the first lookup, so later calls reuse the same view.
     */
    private StateViewOnMapWidget stateView;

    @Override
    public StateViewOnMapWidget getStateView(View view) {
        if (stateView == null) {
            stateView = view.findViewById(ResourceIds.trip_finish_state_view_on_map_layout);
            // Made visible only on the first lookup.
            stateView.setVisibility(View.VISIBLE);
        }
        return stateView;
    }

    @Override
    public View getControlView(View view) {
        return view.findViewById(ResourceIds.trip_finish_layout_parent_top);
    }

    @Override
    public View getWidgetView(View view) {
        return view.findViewById(ResourceIds.trip_finish_layout_parent_bottom);
    }

    @Override
    public View getWidgetContainer(View view) {
        return view.findViewById(ResourceIds.trip_finish_layout_map);
    }

    public void setupSlideView(View view) {
        // Only landscape layouts get the slide panel; if the slide view is missing, nothing is
        // attached.
        if (fragment.mainActivity.isLandscape()) {
            final ViewGroup layoutTop = view.findViewById(ResourceIds.trip_finish_layout_parent_top);
            SlideLeftViewWidget slideView = view.findViewById(ResourceIds.trip_finish_slide_view);
            if (slideView != null) {
                slideView.setSlideListener(new SlideStateListener(fragment));
                slideView.setSlideView(layoutTop);
            }
        }
    }
}
