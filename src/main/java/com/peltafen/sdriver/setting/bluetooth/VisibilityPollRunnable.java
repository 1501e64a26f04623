/*
 * Polls once a second until the fragment is visible, then starts the search. It reposts itself on
 * the given handler each time the fragment is not visible and stops posting once the search
 * starts.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.os.Handler;

class VisibilityPollRunnable implements Runnable {
    final BluetoothDeviceDialogFragment fragment;

    final Handler handler;

    VisibilityPollRunnable(BluetoothDeviceDialogFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (fragment.isVisible()) {
            fragment.startSearch();
        } else {
            handler.postDelayed(this, 1000L);
        }

    }
}
