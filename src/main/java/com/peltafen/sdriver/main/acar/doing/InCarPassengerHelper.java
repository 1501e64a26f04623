/*
 * Specializes the passenger trip-state controller for the in-car flow by supplying an
 * InCarTripController as its state handler, while holding the in-car fragment it was built with.
 */
package com.peltafen.sdriver.main.acar.doing;

import com.peltafen.sdriver.main.passenger.PassengerBlackboxController;
import com.peltafen.sdriver.main.passenger.PassengerFragment;
import com.peltafen.sdriver.main.passenger.TripStateController;

class InCarPassengerHelper extends TripStateController {

    /**
     * Typed reference to the in-car fragment that is also passed to the superclass constructor.
     */
    final PassengerFragmentInCar car;

    public InCarPassengerHelper(PassengerFragmentInCar car, PassengerFragment fragment) {
        super(car, fragment);
        this.car = car;
    }

    /**
     * Override hook that builds the state handler from the fragment argument, not from car.
     */
    @Override
    protected PassengerBlackboxController createStateHandler(PassengerFragment fragment) {
        return new InCarTripController(fragment);
    }

}
