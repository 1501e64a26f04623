/*
 * Auto-start variant of the pickup-address helper. It wakes the screen when created, and submits
 * the trip as soon as the fragment's address lookup finishes. When the lookup returns no address,
 * it names the pickup from its coordinates and returns true, so the fragment still places the
 * marker and calls onStop.
 */
package com.peltafen.sdriver.main.manualtrip;

import android.view.View;

import unnamed.StringResourceIds;

class AutoStartState extends ManualTripAddressHelper {

    final ManualTripFragment fragment;

    AutoStartState(ManualTripFragment tripFragment) {
        super(tripFragment);
        this.fragment = tripFragment;
        this.fragment.mainActivity.wakeScreen(ManualTripFragment.class.getSimpleName());
    }

    @Override
    protected void onStop() {
        fragment.submitTrip();
    }

    @Override
    protected void bindViews() {
        this.fragment.fromAddressLayout.locationText.setText(StringResourceIds.address_select_add);
        this.fragment.fromAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                fragment.scheduleAddressRequest();
            }
        });
    }

    @Override
    protected boolean onAddressResult(int status) {
        this.fragment.tempTrip.pickup.name = this.fragment.mainActivity.getString(StringResourceIds.manual_trip_location_name,
                this.fragment.tempTrip.pickup.location.latitude, this.fragment.tempTrip.pickup.location.longitude);
        return true;
    }
}
