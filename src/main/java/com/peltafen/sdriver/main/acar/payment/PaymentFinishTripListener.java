/*
 * Handles the blackbox reply to the END request sent when payment is confirmed. It shows a
 * progress dialog on start and counts as cancelled once the fragment is released. Success marks
 * the trip as finished from the blackbox, finishes the trip, dismisses the dialog and calls
 * setListener with null. An error dismisses the dialog and shows a fixed toast.
 */
package com.peltafen.sdriver.main.acar.payment;

import android.content.Context;

import com.peltafen.base.dialog.Dialogs;
import com.peltafen.sdriver.main.common.DriverFeature;
import com.peltafen.sdriver.main.payment.PaymentMethod;

import unnamed.ErrorType;
import unnamed.MessageType;
import unnamed.Packet;
import unnamed.RequestCallback;
import unnamed.ToastUtils;

class PaymentFinishTripListener implements RequestCallback {

    final PaymentFragmentInCar car;

    PaymentFinishTripListener(PaymentFragmentInCar car) {
        this.car = car;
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
        // With this flag set, a later confirm skips the END request, and the payment handler
        // builds requests with NO_CUSTOMER.
        car.trip.setStatusFlagBool(DriverFeature.CAR_FINISH_TRIP_FROM_BLACKBOX, true);
        car.mainActivity.finishTrip();
        Dialogs.dismiss(car.mainActivity);
        car.setListener((PaymentMethod) null);
    }

    @Override
    public void onError(Context context, ErrorType reason, MessageType originalMessageType) {
        Dialogs.dismiss(car.mainActivity);
        ToastUtils.showSimple(car.mainActivity, "Có lỗi khi kết thúc cuốc khách");
    }
}
