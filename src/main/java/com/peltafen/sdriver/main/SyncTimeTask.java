/*
 * Runnable run on the thread that startBackgroundSync starts; it submits the restricted-app list
 * for the current profile and lets SyncTimeResultCallback record that it is done.
 */
package com.peltafen.sdriver.main;

import unnamed.RestrictAppTask;

final class SyncTimeTask implements Runnable {
    final MainActivity activity;

    SyncTimeTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new RestrictAppTask(new SyncTimeResultCallback(this))
                .submitRestrictList(activity, activity.getUserProfile());
    }
}
