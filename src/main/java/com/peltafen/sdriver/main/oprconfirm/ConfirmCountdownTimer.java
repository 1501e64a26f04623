/*
 * Handles the short wait for a network connection before a trip confirmation is sent. On each tick
 * it checks connectivity, and once connected it cancels itself and asks the fragment to send the
 * confirm. It also cancels early when matchesTrip rejects the fragment's trip. On expiry it closes
 * the waiting dialog and, if still offline, shows a no-server toast.
 */
package com.peltafen.sdriver.main.oprconfirm;

import com.peltafen.base.dialog.Dialogs;
import com.peltafen.sdriver.main.StatusManager;
import com.peltafen.sdriver.main.common.TripStatus;
import com.peltafen.sdriver.main.common.TripTimer;

import unnamed.StringResourceIds;
import unnamed.ErrorLogger;
import unnamed.ToastUtils;

public class ConfirmCountdownTimer extends TripTimer {

    final OperatorConfirmFragment fragment;

    public ConfirmCountdownTimer(OperatorConfirmFragment fragment, long millisInFuture, long countDownInterval) {
        // Passes the operator-confirm status code to TripTimer, so matchesTrip compares the
        // fragment's trip against that status.
        super(TripStatus.WAIT_OPR_CONFIRM.getCode(), millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // Dismissed whether or not the trip matches, so the waiting dialog from
        // confirmOrWaitForNetwork always closes when time runs out.
        Dialogs.dismiss(fragment.mainActivity);
        if (matchesTrip(fragment.trip) && !StatusManager.isNetworkConnected()) {
            ToastUtils.showSimple(fragment.mainActivity, Integer.valueOf(StringResourceIds.no_connected_server));
        }

    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (matchesTrip(fragment.trip)) {
            ErrorLogger.log("doConfirmTripMessage: thực hiện trong TimeoutConfirmTrip");
            if (StatusManager.isNetworkConnected()) {
                // Cancelled before sending so that later ticks cannot send a second confirmation.
                this.cancel();
                fragment.sendConfirmTrip();
            }
        } else {
            this.cancel();
        }
    }


}
