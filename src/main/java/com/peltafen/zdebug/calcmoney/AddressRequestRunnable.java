/*
 * Looks up a street address for the trip's pickup point: while the fragment is attached and has no
 * pickup, it shows a waiting dialog and label, then sends a location-info request whose answer
 * goes to AddressResultCallback.
 */
package com.peltafen.zdebug.calcmoney;

import com.peltafen.base.dialog.Dialogs;

import unnamed.CollectionUtils;
import unnamed.LocationInfoRequest;
import unnamed.StringResourceIds;

class AddressRequestRunnable implements Runnable {
	
	final CalcGpsFragment fragment;

	AddressRequestRunnable(CalcGpsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Requests stop once updateCount reaches 3; each request raises the count before sending
		// and uses the new value as its id.
		if (fragment.isAdded() && !fragment.tempTrip.hasPickup() && fragment.updateCount < 3) {
			Dialogs.show(fragment.mainActivity, StringResourceIds.manual_trip_requesting_address);
			fragment.fromLayout.getAddressView().setText(StringResourceIds.manual_trip_requesting_address);
			// With an empty pickup location no request is sent.
			if (!CollectionUtils.isEmptyLatLng(fragment.tempTrip.pickup.location)) {
				LocationInfoRequest manualTripLocationInfoRequest = new LocationInfoRequest(new AddressResultCallback(this));
				fragment.updateCount++;
				manualTripLocationInfoRequest.requestLocationInfo(fragment.updateCount, fragment.tempTrip.pickup.location);
			}
		}
	}
}
