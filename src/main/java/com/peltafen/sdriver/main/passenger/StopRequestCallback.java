/*
 * Handles the result of the stop request sent by PassengerStopRequester.sendStopRequest. It
 * dismisses that request's dialog, then either shows a failure toast or logs out with the
 * offline-mode reason.
 */
package com.peltafen.sdriver.main.passenger;

import com.peltafen.base.dialog.Dialogs;
import com.peltafen.sdriver.login.LoginErrorType;

import unnamed.EventListener;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;

class StopRequestCallback implements EventListener {

    final PassengerStopRequester owner;

    StopRequestCallback(PassengerStopRequester owner) {
        this.owner = owner;
    }

    @Override
    public <T> void onEvent(int reqCode, T data) {
        Dialogs.dismiss(owner.activity);
        // The data is expected to be a Boolean; false means sending the stop failed.
        if (!(Boolean) data) {
            ToastUtils.showSimple(owner.activity, StringResourceIds.runable_mode_send_done_fail);
            return;
        }
        // On success the user is logged out with a success message.
        owner.activity.logout(LoginErrorType.LOGOUT_RUN_OFFLINE_MODE,
            owner.activity.getString(StringResourceIds.runable_mode_send_done_success));
    }
}
