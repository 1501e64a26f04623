package com.peltafen.sdriver.main.acar.doing;

import android.content.Context;

import unnamed.AckBlackboxTripMessage;
import unnamed.ErrorType;
import unnamed.MessageType;
import unnamed.Packet;
import unnamed.RequestCallback;

/**
 * Handles the blackbox start request and stores the book id the device returns.
 */
class TripCreateCallback implements RequestCallback {
    final BlackboxFareCalculator owner;

    TripCreateCallback(final BlackboxFareCalculator calculator) {
        owner = calculator;
    }

    @Override
    public boolean onPrepare(final Context context) {
        // Sets -1 before sending, so onCheck sees a non-zero id while the request is in flight.
        owner.owner.trip.blackBoxBookId = -1;
        return false;
    }

    @Override
    public boolean onCheck(final Context context) {
        // Treats a non-zero id, including the -1 set in onPrepare, as already handled.
        return owner.owner.trip.blackBoxBookId != 0;
    }

    @Override
    public void onSuccess(final Context context, final Packet cResponse) {
        final AckBlackboxTripMessage msg = (AckBlackboxTripMessage) cResponse.getContent();
        // Stores the id only when the device reports the trip as on.
        if (msg.isTripOn()) owner.owner.trip.setBlackBoxBookId(owner.owner.activity, msg.bookId);
    }

    @Override
    public void onError(final Context context, final ErrorType type, final MessageType message) {
    }
}
