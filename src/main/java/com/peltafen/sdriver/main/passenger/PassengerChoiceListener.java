/*
 * Send listener that hands the send status and packet to PassengerFragment.onSendResult for the
 * captured fragment, and returns that method's boolean as its own result.
 */
package com.peltafen.sdriver.main.passenger;

import unnamed.Packet2;
import unnamed.SendListener;
import unnamed.SendStatus;

final class PassengerChoiceListener implements SendListener {
    private final PassengerFragment owner;

    private PassengerChoiceListener(PassengerFragment owner) {
        super();
        this.owner = owner;
    }

    public static SendListener create(PassengerFragment owner) {
        return new PassengerChoiceListener(owner);
    }

    @Override
    public final boolean onResult(SendStatus status, Packet2 packet) {
        return PassengerFragment.onSendResult(owner, status, packet);
    }

}
