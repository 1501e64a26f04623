/*
 * Task posted by AlertPlayer.startTimedAlert when secondsToPlay is positive; when run it stops the
 * sound, even mid-playback, and cancels any vibration.
 */
package com.peltafen.base.base;

final class StopTimedRingtoneTask implements Runnable {
    private final BaseActivity activity;

    private StopTimedRingtoneTask(BaseActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(BaseActivity activity) {
        return new StopTimedRingtoneTask(activity);
    }

    @Override
    public final void run() {
        AlertPlayer.stopAlert(activity);
        AlertPlayer.cancelVibration();
    }
}
