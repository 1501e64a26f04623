/*
 * Map widget for the trip-finish screen that passes the ready map on to the fragment's
 * PassengerMapController. When an address is selected, it clears its map-ready flag and asks the
 * trip mode for the next driver. Its widget container is the trip-finish map layout.
 */
package com.peltafen.sdriver.main.passenger;

import android.support.annotation.NonNull;
import android.view.View;

import com.peltafen.parcelable.Address;
import com.peltafen.sdriver.main.MapWidgetBase;
import com.google.android.gms.maps.GoogleMap;

import com.peltafen.driver.resources.ResourceIds;

public class TripFinishMapAdapter extends MapWidgetBase implements AddressCallback {
    final PassengerFragment fragment;

    public TripFinishMapAdapter(PassengerFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onMapReady2(@NonNull GoogleMap map) {
        // The base class gets the map first, then the controller rebuilds markers and the
        // polyline.
        super.onMapReady2(map);
        fragment.tripMapController.onMapReady(map);
    }

    @Override
    public void onAddressSelected(Address address) {
        // Resets the map-ready flag inherited from MapWidgetBase before the next request.
        this.mapReady = false;
        fragment.tripMode.requestNextDriver();
    }

    @Override
    public View getWidgetContainer(View view) {
        return view.findViewById(ResourceIds.trip_finish_layout_map);
    }
}
