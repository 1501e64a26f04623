/*
 * Trip-finish state controller for the in-car passenger screen that keeps the base behaviour but
 * builds no slide view.
 */
package com.peltafen.sdriver.main.acar.doing;

import android.view.View;

import com.peltafen.sdriver.main.passenger.TripFinishStateController;

class InCarPassengerClickListener extends TripFinishStateController {
    final PassengerFragmentInCar car;

    InCarPassengerClickListener(PassengerFragmentInCar car) {
        super(car);
        this.car = car;
    }

    @Override
    public void setupSlideView(View topView) {

    }
}
