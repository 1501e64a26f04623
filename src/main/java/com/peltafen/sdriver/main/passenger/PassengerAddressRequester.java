package com.peltafen.sdriver.main.passenger;

import com.peltafen.parcelable.Address;
import com.google.android.gms.maps.model.LatLng;

import unnamed.AddressRequest;
import unnamed.EventListener;

/**
 * Requests the address of a position. Only the result of the latest request is passed to the
 * fragment in {@link #onEvent(int, Object)}.
 */
public class PassengerAddressRequester implements EventListener {
    /**
     * Increased on every request; a result is used only if its code equals this count.
     */
    protected int requestCount = 0;
    private AddressRequest addressLoader;
    private PassengerFragment fragment;

    public PassengerAddressRequester(PassengerFragment fragment) {
        this.fragment = fragment;
        this.addressLoader = new AddressRequest(this);
    }

    public void requestAddress(LatLng latLng) {
        requestCount++;
        addressLoader.requestAddress(requestCount, latLng);
    }

    @Override
    public void onEvent(int reqCode, Object data) {
        // Results from older requests are dropped, so a slow reply cannot overwrite a newer
        // destination.
        if (this.requestCount == reqCode) {// latest request
            fragment.setDestination((Address) data);
        }
    }
}
