/*
 * Countdown that resends a command on each tick until the command's listener reports ready; the
 * timer then resets the command, stops and notifies the listener. If time runs out first, the
 * listener is notified with the command as it stands.
 */
package com.peltafen.sdriver.main;

import android.os.CountDownTimer;

import unnamed.BaseCommand;
import unnamed.ErrorLogger;

public class RetryCountDownTimer extends CountDownTimer {
    // region Objects

    private BaseCommand message;
    final MessageTimeoutHandler owner;

    // endregion

    public RetryCountDownTimer(MessageTimeoutHandler owner, BaseCommand message, long totalMillis, long intervalMillis) {
        super(totalMillis, intervalMillis);
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onFinish() {
        if (message != null) {
            if (message.getListener() != null) {
                message.getListener().notifyResult(message);
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (message != null) {
            boolean cancel = false;
            ErrorLogger.log("RetrySendMessage: cancel =" + (message.getListener() != null && message.getListener().isReady()) + "; millisUntilFinished = " + millisUntilFinished);
            if (message.getListener() != null) {
                cancel = message.getListener().isReady();
                if (cancel) {
                    message.reset();
                    stopRetry();
                    message.getListener().notifyResult(message);
                    return;
                }
            }
            // Chưa huỷ -> gửi lại message
            owner.sendMessage(message);
        }
    }

    /**
     * Marks the command finished, so a DelayedTimeoutRunnable still pending for it no longer
     * reports a timeout.
     */
    public void stopRetry() {
        cancel();
        message.finished = true;
    }
}
