/*
 * Handles the blackbox reply to the manual trip start request. It shows a progress dialog when the
 * request starts and counts as cancelled once the fragment is released. A reply with the trip on
 * stores its status as the trip's pending code, then fills and sends the trip. A trip-off reply
 * goes to the mapper as INVALIDE, and any error as TIMEOUT.
 */
package com.peltafen.sdriver.main.acar.manualtrip;

import android.content.Context;

import com.peltafen.base.dialog.Dialogs;

import unnamed.AckBlackboxTripMessage;
import unnamed.ErrorType;
import unnamed.Mapper;
import unnamed.MessageType;
import unnamed.Packet;
import unnamed.RequestCallback;

class InitTripListener implements RequestCallback {

    final InitTripFragmentInCar car;
    final Mapper callback;

    InitTripListener(InitTripFragmentInCar car, Mapper callback) {
        this.car = car;
        this.callback = callback;
    }

    @Override
    public boolean onStart(Context context) {
        Dialogs.show(car.mainActivity);
        return false;
    }

    @Override
    public boolean isCancelled(Context context) {
        return car.isReleased();
    }

    @Override
    public void onSuccess(Context context, Packet message) {
        // The dialog is not dismissed in this listener; on failure the mapper is what dismisses
        // it.
        AckBlackboxTripMessage response = (AckBlackboxTripMessage) message.message;
        if (!response.isTripOn()) {
            callback.map(ErrorType.INVALIDE);
        } else {
            // The pending code is stored before the fields are filled and the trip is sent.
            car.tempTrip.pendingCode = response.tripStatus;
            car.fillTripFields();
            car.sendTrip();
        }
    }

    @Override
    public void onError(Context context, ErrorType reason, MessageType originalMessageType) {
        callback.map(ErrorType.TIMEOUT);
    }

}
