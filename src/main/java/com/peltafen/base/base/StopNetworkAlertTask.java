/*
 * Task posted by AlertPlayer.startDisconnectAlert five seconds after it starts; when run it stops
 * the sound, fires any stop listener and cancels the vibration.
 */
package com.peltafen.base.base;

final class StopNetworkAlertTask implements Runnable {
    private final BaseActivity activity;

    private StopNetworkAlertTask(BaseActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(BaseActivity activity) {
        return new StopNetworkAlertTask(activity);
    }

    @Override
    public final void run() {
        AlertPlayer.stopAlert(activity);
        AlertPlayer.cancelVibration();
    }
}
