/*
 * Trip controller for a trip with a passenger on board; it picks one fare mode and routes blackbox
 * packets to it. createPassengerState chooses DefaultFareMode for fixed-price cars. With the
 * blackbox enabled, it picks the blackbox or sign calculator by the configured method, or
 * FixedFareState for any other method; otherwise it picks GPS. write uses start acks to update
 * signFactor and sends ping acks to the mode after recording the first sign. The fare modes call
 * back into isValidFactor, sendRequest, signFactor and maxSignCount.
 */
package com.peltafen.sdriver.main.acar.doing;

import com.peltafen.sdriver.main.passenger.PassengerController;
import com.peltafen.sdriver.main.passenger.FixedFareState;
import com.peltafen.sdriver.main.passenger.PassengerFragment;
import com.peltafen.sdriver.main.passenger.PassengerBlackboxController;
import com.peltafen.sdriver.main.passenger.StopAction;
import com.peltafen.sdriver.main.passenger.StopMode;

import unnamed.AckPingMessage;
import unnamed.AckStartMessage;
import unnamed.AppConfig;
import unnamed.AppPrefs;
import unnamed.ClockType;
import unnamed.CustomerState;
import unnamed.DeviceMode;
import unnamed.ErrorLogger;
import unnamed.Mapper;
import unnamed.Packet;
import unnamed.PingRequest;
import unnamed.TripTable;

public class InCarTripController extends PassengerBlackboxController {
    /**
     * Number of rejected pings after which SignFareCalculator drops its baseline and starts over.
     */
    int maxSignCount = 10;
    /**
     * Divisor that turns sign counts into distance (times 1000 / signFactor). It is read from
     * preferences, replaced by the start ack's interval, and reloaded by isValidFactor when not
     * positive.
     */
    float signFactor = AppPrefs.getFactorXung();

    public InCarTripController(final PassengerFragment fragment) {
        super(fragment);
        ErrorLogger.log("factorXung= " + signFactor + ";startSign = " + clockDisplay.startSign);
    }

    @Override
    public void createPassengerState() {
        final DeviceMode mode = AppConfig.getCalcPriceMethod();
        if (trip.isFixPriceCar()) passengerState = new DefaultFareMode(this);
        else if (activity.isBlackboxEnabled()) {
            if (mode == DeviceMode.BLACKBOX) passengerState = new BlackboxFareCalculator(this);
            else if (mode == DeviceMode.SIGN_BLACKBOX) passengerState = new SignFareCalculator(this);
            else passengerState = new FixedFareState(this);
        } else passengerState = new GpsFareCalculator(this);
        // The clock display's mode follows whichever fare mode was chosen.
        clockDisplay.mode = passengerState.getCurrentTrip();
    }

    @Override
    public PassengerController getPassengerState() {
        // Built lazily, so a ping that arrives before any explicit setup still reaches a fare
        // mode.
        if (passengerState == null) createPassengerState();
        return passengerState;
    }

    @Override
    public void write(final Packet request) {
        switch (request.messageId) {
            case ACK_START:
                // A start ack carries the interval that becomes the new signFactor.
                handleAckPing(request);
                break;
            case ACK_PING:
                // A ping ack is forwarded to the fare mode.
                handleStateTrip(request);
                break;
            default:
                break;
        }
    }

    public void handleAckPing(final Packet request) {
        AckStartMessage ackStart = (AckStartMessage) request.message;
        // No check is made here; a zero or negative interval is caught later by isValidFactor,
        // which falls back to preferences.
        signFactor = ackStart.interval;
    }

    public synchronized void handleStateTrip(final Packet request) {
        final AckPingMessage ackPing = (AckPingMessage) request.message;
        // A negative startSign means none has been recorded yet. Only the first ping after that
        // sets it and persists tracking; later pings leave it alone.
        if (clockDisplay.startSign < 0) {
            clockDisplay.startSign = ackPing.reserved4;
            TripTable.updateTrackingParam(activity, trip);
            ErrorLogger.log("doAckPing mTracking.startSign =" + clockDisplay.startSign);
        }
        getPassengerState().handleEvent(ackPing);
    }

    public void stopTracking() {
        getPassengerState().dispatch(StopAction.STOP_SIGN, new Object[0]);
        // STOP_SIGN is dispatched first so the sign mode clears its baseline; then the end sign is
        // set to -1.
        clockDisplay.setEndSign(-1);
    }

    public boolean isValidFactor() {
        // Example: a factor of 0 with 400 in preferences becomes 400 and returns true. With 0 in
        // preferences as well, it logs and returns false, and the factor stays 0, so the next call
        // tries again.
        if (signFactor <= 0) {
            signFactor = AppPrefs.getFactorXung();
            if (signFactor <= 0) {
                ErrorLogger.log("isValidateFactorXung factorXung <= 0: ");
                return false;
            }
        }
        return true;
    }

    @Override
    public PingRequest buildPendingEvent(final int action) {
        // Reused once built, with the action of each call.
        if (pendingEvent == null) {
            pendingEvent = new PingRequest();
            pendingEvent.clockType = ClockType.NONE;
            pendingEvent.customerState = CustomerState.HAS_CUSTOMER;
        }
        // Every caller gets the same instance, so a reference taken earlier sees the action
        // written by a later call.
        pendingEvent.pingCount = action;
        return pendingEvent;
    }

    /**
     * True when the trip's blackbox book id and the one in a ping differ.
     */
    boolean isDifferentBook(final int bookId, final int ackBookId) {
        return bookId != ackBookId;
    }

    void sendRequest(final Mapper<AckPingMessage, Boolean> mapper) {
        final PingRequest request = new PingRequest();
        // A new request is built for each call. TripRequestCallback shows a waiting dialog, runs
        // the mapper on the returned ping, and cancels the trip when the mapper returns true.
        request.setCallback(new TripRequestCallback(this, mapper));
        activity.getBlackbox().canStart(request);
    }

    @Override
    public Object handleMode(final StopMode mode, Object obj) {
        // Returns true for every mode; only STOP_SIGN has an effect.
        if (mode == StopMode.STOP_SIGN) stopTracking();
        return true;
    }
}
