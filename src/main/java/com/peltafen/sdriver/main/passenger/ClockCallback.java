/*
 * Handles the reply to the controller's confirm request, showing a progress dialog from onStart
 * until a reply or an error arrives.
 */
package com.peltafen.sdriver.main.passenger;

import android.content.Context;

import com.peltafen.base.dialog.Dialogs;
import com.peltafen.base.dialog.SimpleDialog;

import unnamed.AckPingMessage;
import unnamed.ErrorType;
import unnamed.MessageType;
import unnamed.Packet;
import unnamed.RequestCallback;
import unnamed.StringResourceIds;

/**
 * Handles the reply to the confirm request; isCancelled returns false, so the reply is always handled.
 */
class ClockCallback implements RequestCallback {
    final PassengerBlackboxController owner;

    ClockCallback(PassengerBlackboxController activity) {
        super();
        this.owner = activity;
    }

    @Override
    public boolean onStart(Context context) {
        Dialogs.show(owner.activity);
        return true;
    }

    @Override
    public boolean isCancelled(Context context) {
        return false;
    }

    @Override
    public void onSuccess(Context context, Packet packet) {
        Dialogs.dismiss(owner.activity);
        AckPingMessage msg = (AckPingMessage) packet.message;
        // A missing signal, a speed that differs from the trip's pending code, or a reply that is
        // not moving closes the blackbox at once; only a matching, moving reply forwards its
        // metrics first.
        if (!msg.hasSignal()) {
            owner.closeBlackbox();
        } else if (owner.trip.pendingCode != msg.speed || !msg.isMoving()) {
            owner.closeBlackbox();
        } else {
            owner.sendClockPing(msg.reserved3, msg.reserved1, msg.reserved2);
            if (msg.isTripActive()) {
                owner.closeBlackbox();
            } else {
                // If isTripActive is false after that ping, a finish alert goes to the fragment
                // instead of closing.
                SimpleDialog dialog = new SimpleDialog(owner.activity, StringResourceIds.finish_blackbox_alert);
                owner.fragment.setListener(dialog);
            }
        }
    }

    @Override
    public void onError(Context context, ErrorType error, MessageType type) {
        // onError also cancels the trip, through dismissAndNotify with the error toast.
        Dialogs.dismiss(owner.activity);
        owner.dismissAndNotify(StringResourceIds.finish_blackbox_error_alert);
    }

}
