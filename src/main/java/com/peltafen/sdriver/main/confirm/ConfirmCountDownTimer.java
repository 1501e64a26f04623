/*
 * Drives the driver-confirmation countdown, tagged with the WAIT_DRV_CONFIRM status code. Each
 * tick writes the remaining whole seconds into the fragment's remainTime and refreshes its
 * progress bar and label. When time runs out, it stops alerts and triggers the fragment's timeout
 * path, but only while the fragment is still added.
 */
package com.peltafen.sdriver.main.confirm;

import com.peltafen.base.base.AlertPlayer;
import com.peltafen.sdriver.main.common.TripStatus;
import com.peltafen.sdriver.main.common.TripTimer;

import unnamed.ErrorLogger;
import unnamed.StringResourceIds;

public class ConfirmCountDownTimer extends TripTimer {
    final ConfirmFragment fragment;

    public ConfirmCountDownTimer(ConfirmFragment fragment, long millisInFuture, long countDownInterval) {
        super(TripStatus.WAIT_DRV_CONFIRM.getCode(), millisInFuture, countDownInterval);
        this.fragment = fragment;
        // Runs once right away so the bar and label show the full time before the first tick
        // arrives.
        updateCountdown(millisInFuture);
    }

    @Override
    public void onFinish() {
        // A fragment that is no longer added has its views and activity detached, so the timeout
        // is logged and skipped.
        if (!fragment.isAdded()) {
            ErrorLogger.log(getClass(), "Không gửi confirmTimeout khi sai step");
            return;
        }
        AlertPlayer.stopAllAndClearNotification(fragment.mainActivity);
        fragment.onConfirmTimeOut();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        updateCountdown(millisUntilFinished);
    }

    private void updateCountdown(long millisUntilFinished) {
        // If matchesTrip rejects the fragment's current trip, the timer cancels itself instead of
        // writing into that fragment.
        if (!matchesTrip(fragment.trip)) {
            cancel();
            return;
        }
        // The cast applies before the division, so the milliseconds are truncated to whole
        // seconds. For example, 29500 gives 29.
        fragment.remainTime = (int) millisUntilFinished / 1000;
        fragment.progressBar.setProgress(fragment.remainTime);
        fragment.timeOutText.setText(fragment.mainActivity.getString(StringResourceIds.trip_confirm_count_down_timer, fragment.remainTime));
    }
}
