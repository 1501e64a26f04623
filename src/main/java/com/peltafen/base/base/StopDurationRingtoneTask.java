/*
 * Task posted by AlertPlayer.startRingtoneForDuration; when run it stops and releases the looping
 * sound, fires any stop listener, then cancels vibration.
 */
package com.peltafen.base.base;

final class StopDurationRingtoneTask implements Runnable {
    private final BaseActivity activity;

    private StopDurationRingtoneTask(BaseActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(BaseActivity activity) {
        return new StopDurationRingtoneTask(activity);
    }

    @Override
    public final void run() {
        AlertPlayer.stopAlert(activity);
        AlertPlayer.cancelVibration();
    }
}
