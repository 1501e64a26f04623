/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

/** The places of a details lookup; release it when done. */
public class PlaceBuffer extends AbstractDataBuffer<Place> implements Result {
    private final Status status;

    PlaceBuffer(List<Place> places, Status status) {
        super(places);
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
