/*
 * Task posted by AlertPlayer.startNetworkAlert two seconds after it starts; it stops and releases
 * the sound only, leaving vibration untouched.
 */
package com.peltafen.base.base;

final class StopNetworkAlertFastTask implements Runnable {
    private final BaseActivity activity;

    private StopNetworkAlertFastTask(BaseActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(BaseActivity activity) {
        return new StopNetworkAlertFastTask(activity);
    }

    @Override
    public final void run() {
        AlertPlayer.stopAlert(activity);
    }
}
