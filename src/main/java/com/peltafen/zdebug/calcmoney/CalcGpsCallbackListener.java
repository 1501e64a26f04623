/*
 * Handles the result of sending a trip-init command from CalcGpsFragment. On a failed send it
 * closes the waiting state and offers the user a retry with the same command.
 */
package com.peltafen.zdebug.calcmoney;

import com.peltafen.base.dialog.Dialogs;

import unnamed.DriverInitTripCommand;
import unnamed.Packet2;
import unnamed.SendListener;
import unnamed.SendStatus;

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
        // Same handling as the send listener lambda in CalcGpsFragment.sendTripRequest; false lets
        // the other listeners see the status too.
        if (status == SendStatus.SENT_FAIL) {
            // Any open dialog is dismissed and the screen is woken, tagged with the fragment's
            // class name, before the retry dialog appears.
            Dialogs.dismiss(fragment.mainActivity);
            fragment.mainActivity.wakeScreen(CalcGpsFragment.class.getSimpleName());
            // pendingRequest can be null, so the check guards stopRetry. Stopping it first leaves
            // the retry dialog as the way the command is sent again.
            if (fragment.pendingRequest != null) {
                fragment.pendingRequest.stopRetry();
            }
            fragment.showRetryDialog(command);
        }
        return false;
    }
}
