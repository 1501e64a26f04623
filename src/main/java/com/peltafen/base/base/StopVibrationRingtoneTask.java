/*
 * Task posted by AlertPlayer.startRingtoneWithVibration after its interval; when run it stops the
 * looping sound and cancels any vibration still running.
 */
package com.peltafen.base.base;

final class StopVibrationRingtoneTask implements Runnable {
    private final BaseActivity activity;

    private StopVibrationRingtoneTask(BaseActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(BaseActivity activity) {
        return new StopVibrationRingtoneTask(activity);
    }

    @Override
    public final void run() {
        AlertPlayer.stopAlert(activity);
        AlertPlayer.cancelVibration();
    }
}
