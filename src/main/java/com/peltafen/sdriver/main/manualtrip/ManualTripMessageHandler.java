/*
 * Handles server packets for the manual trip screen. The single-argument handle routes
 * trip-creation and state-update acknowledgements and ignores other types, and the two-argument
 * handle does nothing. A paid receipt passes the trip to the fragment. Otherwise an error dialog
 * offers to restart the app. A state update that carries a label is logged and triggers a relogin
 * through the activity's timeout handler.
 */
package com.peltafen.sdriver.main.manualtrip;

import android.text.TextUtils;

import com.peltafen.base.dialog.AlertDialogBuilder;
import com.peltafen.sdriver.main.MainActivity;

import unnamed.Handler2;
import unnamed.ErrorLogger;
import unnamed.Packet2;
import unnamed.ReceiptInfo;
import unnamed.StatusFlags;
import unnamed.StringResourceIds;

public class ManualTripMessageHandler implements Handler2 {
    protected ManualTripFragment fragment;
    protected MainActivity activity;

    public ManualTripMessageHandler(ManualTripFragment fragment) {
        this.fragment = fragment;
        // The activity is cast to MainActivity once, here; the restart listener reads this field.
        this.activity = (MainActivity) fragment.getBaseActivity();
    }

    @Override
    public void handle(int messageType, Packet2 packet) {
    }

    @Override
    public void handle(Packet2 packet) {
        switch (packet.messageType) {
            case ACK_DRIVER_INIT_TRIP:
                handleInitTripAck(packet);
                break;
            case ACK_UPDATE_STATE:
                handleUpdateStateAck(packet);
                break;
            default:
                break;
        }
    }

    private void handleInitTripAck(Packet2 packet) {
        ReceiptInfo receiptInfo = (ReceiptInfo) packet.getData();
        if (receiptInfo.paid) {
            fragment.onTripCreated(receiptInfo);
        } else {
            String error = receiptInfo.note;
            // An empty or null server note falls back to the generic creation-failure text.
            if (TextUtils.isEmpty(error)) {
                error = activity.getString(StringResourceIds.manual_trip_create_fail);
            }
            new AlertDialogBuilder().setMessage(error).setPositiveText(StringResourceIds.btn_restart).setPositiveListener(ManualTripRestartClickListener.create(this)).setNegativeText(StringResourceIds.btn_cancel).show(activity);
        }
    }

    private void handleUpdateStateAck(Packet2 packet) {
        StatusFlags statusFlags = (StatusFlags) packet.getData();
        // An empty or null label leaves the state untouched; any other label forces a relogin.
        if (!TextUtils.isEmpty(statusFlags.label)) {
            ErrorLogger.log("doAckUpdateStatusMessage: kết nối để lấy lại book cũ bookId: " + statusFlags.label);
            activity.getTimeoutHandler().requestRelogin();
        }
    }
}
