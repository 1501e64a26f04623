/*
 * Passenger message handler for the in-car fragment; it adds no behaviour to its base.
 */
package com.peltafen.sdriver.main.acar.doing;

import com.peltafen.sdriver.main.passenger.PassengerMessageHandler;

public class InCarPassengerPresenter extends PassengerMessageHandler {
    public InCarPassengerPresenter(PassengerFragmentInCar mView) {
        super(mView);
    }
}
