/*
 * Fare mode for fixed-price cars, chosen by InCarTripController.createPassengerState; it keeps the
 * controller as owner and passes dispatch to NoFareState unchanged.
 */
package com.peltafen.sdriver.main.acar.doing;

import com.peltafen.sdriver.main.passenger.NoFareState;
import com.peltafen.sdriver.main.passenger.StopAction;

class DefaultFareMode extends NoFareState {
    final InCarTripController owner;

    DefaultFareMode(final InCarTripController controller) {
        super(controller);
        owner = controller;
    }

    @Override
    public Object dispatch(final StopAction action, final Object... params) {
        return super.dispatch(action, params);
    }
}
