/*
 * Payment presenter for the in-car flow that builds and caches one ping request for the blackbox.
 * getOrCreateTrip builds it once, with the trip status as the ping count, no clock, and a customer
 * state set by whether the trip was finished from the blackbox. requestPayment sends the cached
 * request. An ACK_PING with nonzero speed clears the cache once the trip has that finish flag, so
 * the next request is rebuilt with NO_CUSTOMER.
 */
package com.peltafen.sdriver.main.acar.payment;

import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.common.DriverFeature;
import com.peltafen.sdriver.main.payment.PaymentPresenter;

import unnamed.AckPingMessage;
import unnamed.ClockType;
import unnamed.CustomerState;
import unnamed.Packet;
import unnamed.PingRequest;

public class InCarPaymentHandler extends PaymentPresenter {

    /**
     * Cached request; null means the next getOrCreateTrip builds a new one.
     */
    protected PingRequest pendingTrip;

    public InCarPaymentHandler(MainActivity activity) {
        super(activity);
    }

    @Override
    public synchronized void write(Packet packet) {
        switch (packet.messageId) {
            case ACK_PING:
                handleAckPing(packet);
                break;
        }
    }

    private void handleAckPing(Packet packet) {
        AckPingMessage response = (AckPingMessage) packet.message;
        if (response.speed != 0) {
            if (tripState.hasStatusFlag(DriverFeature.CAR_FINISH_TRIP_FROM_BLACKBOX)) {
                pendingTrip = null;
            }
        }
    }

    public void requestPayment(int tripStatus) {
        activity.getBlackbox().canStart(getOrCreateTrip(tripStatus));
    }

    /**
     * tripStatus is used only when building, so a cached request keeps its first value: calling
     * with 3 then 5 sends pingCount 3 both times.
     */
    public PingRequest getOrCreateTrip(int tripStatus) {
        if (pendingTrip == null) {
            pendingTrip = new PingRequest();
            pendingTrip.pingCount = tripStatus;
            pendingTrip.clockType = ClockType.NONE;
            pendingTrip.customerState = tripState.hasStatusFlag(DriverFeature.CAR_FINISH_TRIP_FROM_BLACKBOX) ? CustomerState.NO_CUSTOMER : CustomerState.HAS_CUSTOMER;
        }
        return pendingTrip;
    }

}
