/*
 * Hands the passenger screen a state controller whose blackbox handler is a
 * NotBAClockDoingPresenter instead of the default PassengerBlackboxController.
 */
package com.peltafen.sdriver.main.passenger;

import com.peltafen.sdriver.main.notbaclock.doing.NotBAClockDoingPresenter;

public class DoingTripController extends TripStateController {

    final PassengerFragment owner;

    public DoingTripController(
            PassengerFragment fragment, PassengerFragment target) {
        super(fragment, target);
        this.owner = fragment;
    }

    @Override
    protected PassengerBlackboxController createStateHandler(PassengerFragment fragment) {
        return new NotBAClockDoingPresenter(fragment);
    }

}
