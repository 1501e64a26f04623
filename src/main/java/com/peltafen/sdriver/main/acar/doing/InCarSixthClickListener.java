/*
 * Click listener that passes the clicked view and the fragment captured at creation to
 * PassengerFragmentInCar.onReconnectClick; instances come from the static create factory.
 */
package com.peltafen.sdriver.main.acar.doing;

import android.view.View;

final class InCarSixthClickListener implements View.OnClickListener {
    private final PassengerFragmentInCar car;

    private InCarSixthClickListener(final PassengerFragmentInCar object) {
        car = object;
    }

    public static View.OnClickListener create(final PassengerFragmentInCar object) {
        return new InCarSixthClickListener(object);
    }

    @Override
    public final void onClick(final View v) {
        PassengerFragmentInCar.onReconnectClick(car, v);
    }
}
