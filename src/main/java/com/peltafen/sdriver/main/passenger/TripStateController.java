/*
 * Holds the blackbox handler for the passenger fragment, built once in the constructor; subclasses
 * choose the handler type by overriding createStateHandler.
 */
package com.peltafen.sdriver.main.passenger;

public class TripStateController {

    final PassengerFragment fragment;

    PassengerBlackboxController stateHandler;

    public TripStateController(
            PassengerFragment fragment, PassengerFragment target) {
        this.fragment = fragment;
        // createStateHandler runs during construction, before any subclass field is assigned, so
        // overrides must rely only on their parameter.
        this.stateHandler = createStateHandler(target);
    }

    protected PassengerBlackboxController createStateHandler(PassengerFragment target) {
        return new PassengerBlackboxController(
                target);
    }

    public PassengerBlackboxController getStateHandler() {
        return this.stateHandler;
    }
}
