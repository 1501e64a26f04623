/*
 * Callback for ping requests made through InCarTripController.sendRequest. It shows a waiting
 * dialog at start and dismisses it on success or error. On success it runs the fare mode's mapper
 * and cancels the trip when the mapper returns true. On error it shows an error dialog and leaves
 * the trip running. It never reports itself as cancelled.
 */
package com.peltafen.sdriver.main.acar.doing;

import android.content.Context;

import com.peltafen.base.dialog.Dialogs;
import com.peltafen.base.dialog.SimpleDialog;

import unnamed.AckPingMessage;
import unnamed.ErrorType;
import unnamed.Mapper;
import unnamed.MessageType;
import unnamed.Packet;
import unnamed.RequestCallback;
import unnamed.StringResourceIds;

class TripRequestCallback implements RequestCallback {
    final InCarTripController controller;
    final Mapper callback;

    TripRequestCallback(final InCarTripController controller, final Mapper mapper) {
        this.controller = controller;
        callback = mapper;
    }

    @Override
    public boolean onStart(final Context context) {
        Dialogs.show(controller.activity, StringResourceIds.blackbox_request_info_waiting);
        return true;
    }

    @Override
    public boolean isCancelled(final Context context) {
        return false;
    }

    @Override
    public void onSuccess(final Context context, final Packet response) {
        Dialogs.dismiss(controller.activity);
        final AckPingMessage msg = (AckPingMessage) response.message;
        // The mappers compare this timestamp with their baseline, so it has to be set before map
        // runs.
        msg.timestamp = response.time;
        if ((Boolean) callback.map(msg)) controller.fragment.cancelTrip();
    }

    @Override
    public void onError(final Context context, final ErrorType error, final MessageType message) {
        Dialogs.dismiss(controller.activity);
        controller.activity.showDialog(new SimpleDialog(StringResourceIds.blackbox_request_info_error));
    }
}
