/*
 * Click listener that passes the clicked view and the fragment captured at creation to
 * PassengerFragmentInCar.onWaitTimeGpsClick; instances come from the static create factory.
 */
package com.peltafen.sdriver.main.acar.doing;

import android.view.View;

final class InCarThirdClickListener implements View.OnClickListener {
    private final PassengerFragmentInCar car;

    private InCarThirdClickListener(final PassengerFragmentInCar object) {
        car = object;
    }

    public static View.OnClickListener create(final PassengerFragmentInCar object) {
        return new InCarThirdClickListener(object);
    }

    @Override
    public final void onClick(final View v) {
        PassengerFragmentInCar.onWaitTimeGpsClick(car, v);
    }
}
