/*
 * Callback for the blackbox confirmation ping that the presenter sends. It shows a progress dialog
 * on start and dismisses it on success or error. On success the blackbox is closed unless the ack
 * has signal, its speed equals the trip's pending code and it reports movement. In that case a
 * finish alert dialog is handed to the fragment instead. An error closes the blackbox.
 */
package com.peltafen.sdriver.main.notbaclock.doing;

import android.content.Context;

import com.peltafen.base.dialog.Dialogs;
import com.peltafen.base.dialog.SimpleDialog;

import unnamed.AckPingMessage;
import unnamed.ErrorType;
import unnamed.MessageType;
import unnamed.Packet;
import unnamed.RequestCallback;
import unnamed.StringResourceIds;

class NotBAClockDoingCallback implements RequestCallback {

    final NotBAClockDoingPresenter doing;

    NotBAClockDoingCallback(NotBAClockDoingPresenter doing) {
        this.doing = doing;
    }

    @Override
    public boolean onStart(Context context) {
        Dialogs.show(this.doing.activity);
        return true;
    }

    @Override
    public boolean isCancelled(Context context) {
        return false;
    }

    @Override
    public void onSuccess(Context ctx, Packet packet) {
        Dialogs.dismiss(this.doing.activity);
        AckPingMessage ackPingMessage = (AckPingMessage) packet.message;
        // Without signal the speed and movement checks are skipped and the blackbox closes.
        if (!ackPingMessage.hasSignal()) {
            this.doing.closeBlackbox();
        } else if (this.doing.trip.pendingCode == ackPingMessage.speed && ackPingMessage.isMoving()) {
            SimpleDialog dialog = new SimpleDialog(this.doing.activity, StringResourceIds.finish_blackbox_alert);
            this.doing.fragment.setListener(dialog);
        } else {
            this.doing.closeBlackbox();
        }
    }

    @Override
    public void onError(Context context, ErrorType error, MessageType msgType) {
        Dialogs.dismiss(this.doing.activity);
        this.doing.closeBlackbox();
    }

}
