/*
 * Task posted by AlertPlayer.startAlertWithOptions when delaySeconds is positive; when run it
 * stops the sound, fires the stored stop listener and cancels vibration.
 */
package com.peltafen.base.base;

final class StopOptionsRingtoneTask implements Runnable {
    private final BaseActivity activity;

    private StopOptionsRingtoneTask(BaseActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(BaseActivity activity) {
        return new StopOptionsRingtoneTask(activity);
    }

    @Override
    public final void run() {
        AlertPlayer.stopAlert(activity);
        AlertPlayer.cancelVibration();
    }
}
