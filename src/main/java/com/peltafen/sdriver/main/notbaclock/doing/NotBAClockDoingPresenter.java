/*
 * Blackbox controller for trips without the BA clock. It picks the fare state from the trip and
 * the blackbox connection, and sends confirmation pings that NotBAClockDoingCallback answers.
 * Clock pings and clock events are left empty.
 */
package com.peltafen.sdriver.main.notbaclock.doing;

import com.peltafen.sdriver.main.passenger.FixedFareState;
import com.peltafen.sdriver.main.passenger.NoFareState;
import com.peltafen.sdriver.main.passenger.PassengerBlackboxController;
import com.peltafen.sdriver.main.passenger.PassengerFragment;

import unnamed.AckPingMessage;
import unnamed.PingRequest;

public class NotBAClockDoingPresenter extends PassengerBlackboxController {

    public NotBAClockDoingPresenter(PassengerFragment containerView) {
        super(containerView);
    }

    @Override
    public void createPassengerState() {
        // Fixed price is checked before the blackbox connection, and the chosen state's mode is
        // then copied to the clock display; for example, a connected blackbox on a non-fixed-price
        // trip gives CLOCK.
        if (trip.isFixPriceCar()) {
            passengerState = new FixedFareState(this);
        } else if (activity.isBlackboxConnected()) {
            passengerState = new NotBAClockClockStrategy(this);
        } else {
            passengerState = new NoFareState(this);
        }
        clockDisplay.mode = passengerState.getCurrentTrip();
    }

    @Override
    protected void sendConfirmRequest() {
        PingRequest bmCancelPing = new PingRequest();
        bmCancelPing.setCallback(new NotBAClockDoingCallback(this));
        activity.getBlackbox().canStart(bmCancelPing);
    }

    @Override
    protected void sendClockPing(int tripId, int trackTime, int pingTime) { }

    @Override
    protected void sendClockEvent(AckPingMessage ackPingMessage) { }
}
