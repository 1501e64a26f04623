package com.peltafen.zdebug.calcmoney;

import unnamed.DriverInitTripCommand;
import unnamed.Packet2;
import unnamed.SendListener;
import unnamed.SendStatus;

/**
 * Send callback that forwards the status and response, together with the originating command, to
 * the fragment.
 */
final class CalcGpsCallbackListener implements SendListener {
    private final CalcGpsFragment fragment;
    private final DriverInitTripCommand command;

    private CalcGpsCallbackListener(CalcGpsFragment fragment, DriverInitTripCommand command) {
        this.fragment = fragment;
        this.command = command;
    }

    public static SendListener create(CalcGpsFragment fragment, DriverInitTripCommand command) {
        return new CalcGpsCallbackListener(fragment, command);
    }

    @Override
    public final boolean onResult(SendStatus status, Packet2 response) {
        // The handler's boolean result is returned unchanged to the sender.
        return CalcGpsFragment.handleCallback(this.fragment, this.command, status, response);
    }
}
