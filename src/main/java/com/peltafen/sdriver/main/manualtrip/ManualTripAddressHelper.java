/*
 * Runs the pickup address row of the manual trip screen. On construction it turns search off on
 * the fragment, and bindViews shows a placeholder label and wires the click listener.
 * onAddressResult handles lookup results: a failure nudges the pickup point and reposts the
 * fragment's address request runnable, while a success names the pickup.
 */
package com.peltafen.sdriver.main.manualtrip;

import com.google.android.gms.maps.model.LatLng;

import unnamed.StringResourceIds;

class ManualTripAddressHelper {
    final ManualTripFragment fragment;

    ManualTripAddressHelper(ManualTripFragment fragment) {
        this.fragment = fragment;
        fragment.searchEnabled = false;
    }

    protected void onStop() {
    }

    protected void refreshLayout() {
        fragment.submitTrip();
    }

    protected void bindViews() {
        fragment.fromAddressLayout.getAddressView().setText(StringResourceIds.address_select_add);
        fragment.fromAddressLayout.setOnClickListener(ManualTripAddressClickListener.create(this));
    }

    protected boolean onAddressResult(int result) {
        boolean ret = false;
        // Results below 2 count as a failure and return false; 2 and above name the pickup and
        // return true.
        if (result < 2) {
            fragment.fromAddressLayout.setAddress(StringResourceIds.manual_trip_not_get_address);
            // Shift the point slightly north and look the address up again
            fragment.tempTrip.pickup.location = new LatLng(fragment.tempTrip.pickup.location.latitude + 0.00005f, fragment.tempTrip.pickup.location.longitude);
            // Posting to the content view runs the request after the current message has finished
            // rather than re-entering it here.
            fragment.contentView.post(fragment.addressRequestRunnable);
        } else {
            // On success the pickup name is the coordinates formatted by the string resource, not
            // a street address.
            fragment.tempTrip.pickup.name = fragment.mainActivity.getString(StringResourceIds.manual_trip_location_name,
                new Object[]{ Double.valueOf(fragment.tempTrip.pickup.location.latitude), Double.valueOf(fragment.tempTrip.pickup.location.longitude)});
            ret = true;
        }
        return ret;
    }
}
