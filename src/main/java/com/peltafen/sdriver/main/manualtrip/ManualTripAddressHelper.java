package com.peltafen.sdriver.main.manualtrip;

import com.google.android.gms.maps.model.LatLng;

import unnamed.StringResourceIds;

/**
 * Helper for the manual trip pickup address; it turns off the fragment's search options when built
 * and submits the trip on refresh.
 */
class ManualTripAddressHelper {
    final ManualTripFragment fragment;

    ManualTripAddressHelper(ManualTripFragment fragment) {
        this.fragment = fragment;
        fragment.searchOptions.enabled = false;
    }

    protected void onStop() {
    }

    protected void refreshLayout() {
        fragment.submitTrip();
    }

    protected void bindViews() {
        fragment.fromAddressLayout.addressTextView.setText(StringResourceIds.address_select_add);
        fragment.fromAddressLayout.setOnClickListener(ManualTripAddressClickListener.create(this));
    }

    /**
     * A result below 2 means no address: it nudges the point 0.00005 degrees north and posts
     * another lookup. Otherwise it names the location from its coordinates and returns true.
     */
    protected boolean onAddressResult(int result) {
        boolean ret = false;
        if (result < 2) {
            fragment.fromAddressLayout.showMessage(StringResourceIds.manual_trip_not_get_address);
            // Shift the point slightly north and look the address up again
            fragment.tempTrip.input.latLng = new LatLng(fragment.tempTrip.input.latLng.latitude + 0.00005f, fragment.tempTrip.input.latLng.longitude);
            fragment.contentView.post(fragment.addressRequestRunnable);
        } else {
            fragment.tempTrip.input.locationName = fragment.mainActivity.getString(StringResourceIds.manual_trip_location_name,
                new Object[]{ Double.valueOf(fragment.tempTrip.input.latLng.latitude), Double.valueOf(fragment.tempTrip.input.latLng.longitude)});
            ret = true;
        }
        return ret;
    }
}
