/*
 * Turns a click on a view into a call to the in-car fragment's static Bluetooth alert dismiss
 * handler, passing the captured fragment and the clicked view.
 */
package com.peltafen.sdriver.main.acar.doing;

import android.view.View;

final class PassengerInCarClickListener implements View.OnClickListener {

    private final PassengerFragmentInCar car;

    private PassengerInCarClickListener(PassengerFragmentInCar car) {
        this.car = car;
    }

    /**
     * Returns the interface type, so callers need not reference this class.
     */
    public static View.OnClickListener create(PassengerFragmentInCar car) {
        return new PassengerInCarClickListener(car);
    }

    @Override
    public final void onClick(View view) {
        PassengerFragmentInCar.onBluetoothAlertDismiss(this.car, view);
    }
}
