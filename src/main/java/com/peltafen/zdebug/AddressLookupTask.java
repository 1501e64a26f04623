/*
 * Requests the address of a map point for the create-trip screen, showing a progress dialog and a
 * placeholder in the pickup address view, then reposts itself every 5000 ms while needed.
 */
package com.peltafen.zdebug;

import com.peltafen.base.dialog.Dialogs;
import com.google.android.gms.maps.model.LatLng;

import unnamed.LocationInfoRequest;
import unnamed.StringResourceIds;

class AddressLookupTask implements Runnable {
    final CreateTripFragment fragment;
    final LatLng location;

    AddressLookupTask(CreateTripFragment fragment, LatLng location) {
        this.fragment = fragment;
        this.location = location;
    }

    @Override
    public void run() {
        // Stops once a pickup is set or after five requests; the count is the fragment's attempts
        // field, so every task posted for that fragment shares it.
        if(fragment.trip.hasPickup() || fragment.attempts >= 5) {
            return;
        }

        Dialogs.show(fragment.activity, StringResourceIds.manual_trip_requesting_address);
        fragment.fromLayout.getAddressView().setText(StringResourceIds.manual_trip_requesting_address);

        LocationInfoRequest requester = new LocationInfoRequest(fragment);
        fragment.attempts++;
        requester.requestLocationInfo(fragment.attempts, location);

        // retry only while the trip screen is still shown
        if (!(fragment.activity.getCurrentFragment() instanceof CreateTripFragment)) {
            return;
        }

        fragment.h.postDelayed(this, 5000);
    }

}
