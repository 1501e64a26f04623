/*
 * In-car passenger controller whose createPassengerState override always sets a NoFareState bound
 * to this controller as the passenger state.
 */
package com.peltafen.driver.saohn.view.passenger;

import com.peltafen.sdriver.main.passenger.NoFareState;
import com.peltafen.sdriver.main.passenger.PassengerBlackboxController;
import com.peltafen.sdriver.main.passenger.PassengerFragment;

public class PassengerInCarController extends PassengerBlackboxController {
    public PassengerInCarController(PassengerFragment fragment) {
        super(fragment);
    }

    @Override
    public void createPassengerState() {
        passengerState = new NoFareState(this);
    }

}
