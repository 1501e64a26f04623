/*
 * Callback for the blackbox trip-start request sent by BlackboxFareCalculator.createBlackboxTrip,
 * working on the trip's pendingCode. onStart sets pendingCode to -1 and returns false, and
 * isCancelled returns true for any non-zero pendingCode. On success, a trip-on ack stores its
 * tripStatus as the pending code; errors are ignored.
 */
package com.peltafen.sdriver.main.acar.doing;

import android.content.Context;

import unnamed.AckBlackboxTripMessage;
import unnamed.ErrorType;
import unnamed.MessageType;
import unnamed.Packet;
import unnamed.RequestCallback;

class TripCreateCallback implements RequestCallback {
    final BlackboxFareCalculator owner;

    TripCreateCallback(final BlackboxFareCalculator calculator) {
        owner = calculator;
    }

    @Override
    public boolean onStart(final Context context) {
        owner.owner.trip.pendingCode = -1;
        return false;
    }

    @Override
    public boolean isCancelled(final Context context) {
        return owner.owner.trip.pendingCode != 0;
    }

    @Override
    public void onSuccess(final Context context, final Packet cResponse) {
        final AckBlackboxTripMessage msg = (AckBlackboxTripMessage) cResponse.message;
        if (msg.isTripOn()) owner.owner.trip.setPendingCode(owner.owner.activity, msg.tripStatus);
    }

    @Override
    public void onError(final Context context, final ErrorType type, final MessageType message) {
    }
}
