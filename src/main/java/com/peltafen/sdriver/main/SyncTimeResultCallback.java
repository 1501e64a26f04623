/*
 * Marks the installed-apps list as sent on any event, whatever its id or data, which stops
 * startBackgroundSync from starting more threads.
 */
package com.peltafen.sdriver.main;

import unnamed.AppPrefs;
import unnamed.EventListener;

class SyncTimeResultCallback implements EventListener {
    final SyncTimeTask task;

    SyncTimeResultCallback(SyncTimeTask task) {
        this.task = task;
    }

    @Override
    public <T> void onEvent(int eventId, T data) {
        AppPrefs.setSendInstalledApps(true);
    }
}
