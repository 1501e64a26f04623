/*
 * Handles the blackbox reply to the in-car start-trip request. A progress dialog is shown on start
 * and dismissed on success or error, and the request counts as cancelled once the fragment is
 * released. A reply with the trip off is passed to the mapper as INVALIDE, and any error as
 * TIMEOUT. Otherwise the reply's trip status is stored as the pending code and the navigator
 * advances.
 */
package com.peltafen.sdriver.main.acar.going;

import android.content.Context;

import com.peltafen.base.dialog.Dialogs;
import com.peltafen.base.dialog.SimpleDialog;

import unnamed.AckBlackboxTripMessage;
import unnamed.ErrorType;
import unnamed.Mapper;
import unnamed.MessageType;
import unnamed.Packet;
import unnamed.RequestCallback;
import unnamed.StringResourceIds;

class InCarGoingTripListener implements RequestCallback {

    final ReceivedFragmentInCar car;
    final Mapper callback;

    InCarGoingTripListener(ReceivedFragmentInCar car, Mapper callback) {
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
        Dialogs.dismiss(car.mainActivity);
        AckBlackboxTripMessage response = (AckBlackboxTripMessage) message.message;
        if (!response.isTripOn()) {
            callback.map(ErrorType.INVALIDE);
        } else if (!car.trip.setPendingCode(car.mainActivity, response.tripStatus)) {
            car.mainActivity.showDialog(new SimpleDialog(StringResourceIds.blackbox_save_book_id_when_catch_user));
        } else {
            car.mainActivity.getNavigator().moveToNextState(true);
        }
    }

    @Override
    public void onError(Context context, ErrorType reason, MessageType originalMessageType) {
        Dialogs.dismiss(car.mainActivity);
        callback.map(ErrorType.TIMEOUT);
    }

}
