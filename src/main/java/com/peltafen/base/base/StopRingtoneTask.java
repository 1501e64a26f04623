/*
 * Task posted by AlertPlayer.startAlert when secondToPlay is positive; when run it stops the
 * looping default sound and cancels any vibration.
 */
package com.peltafen.base.base;

final class StopRingtoneTask implements Runnable {
    private final BaseActivity activity;

    private StopRingtoneTask(BaseActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(BaseActivity activity) {
        return new StopRingtoneTask(activity);
    }

    @Override
    public final void run() {
        AlertPlayer.stopAlert(activity);
        AlertPlayer.cancelVibration();
    }
}
