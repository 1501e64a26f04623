/*
 * Listens for the result of the sync dialog opened when an operator command arrived without text
 * or a local id. Once the sync ends, it repeats the command lookup and step check from
 * handleOperatorCmd on the saved packet.
 */
package com.peltafen.sdriver.main;

import com.peltafen.base.dialog.BaseDialog;

import unnamed.Packet2;
import unnamed.ReplyData;
import unnamed.RetryListener;
import unnamed.RetryWaitingDialog;
import unnamed.MobileOperationCommand;
import unnamed.CommandDao;
import unnamed.TripSession;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;

class SyncCheckCallback implements RetryListener {
    final DriverMessageHandler handler;
    final Packet2 message;

    SyncCheckCallback(DriverMessageHandler handler, Packet2 message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onRetryRequested(BaseDialog dialog) {
        // A retry request only closes the dialog and shows the sync-not-complete toast; no new
        // sync is started.
        dialog.dismiss();
        ToastUtils.showSimple(handler.mainActivity, Integer.valueOf(StringResourceIds.sync_not_complete));
    }

    @Override
    public void onResultReady(BaseDialog dialog, Object param) {
        final RetryWaitingDialog retryDialog = (RetryWaitingDialog) dialog;
        if (retryDialog.succeeded) {
            ReplyData reply = (ReplyData) message.getData();
            MobileOperationCommand command = CommandDao.getByCommandId(handler.mainActivity, reply.count);
            TripSession tripSession = handler.mainActivity.getCurrentTrip();

            // After a successful sync, the command must now have an id and match the current
            // trip's status code to reach the fragment as the packet payload. Otherwise the driver
            // sees a toast; a failed sync shows a different one.
            if (command.hasId() && tripSession != null && command.state == tripSession.status.getCode()) {
                message.payload = command;
                handler.mainActivity.getCurrentFragment().handle(message);
            } else {
                ToastUtils.showSimple(handler.mainActivity, Integer.valueOf(StringResourceIds.sync_not_command_data));
            }
        } else {
            ToastUtils.showSimple(handler.mainActivity, Integer.valueOf(StringResourceIds.sync_not_data));
        }
    }
}
