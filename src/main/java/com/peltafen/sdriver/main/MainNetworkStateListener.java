/*
 * Adapts the base network-state callback to MainActivity: each NetworkInfo.State received is
 * passed unchanged to onNetworkStateChanged. Instances come only from create, because the
 * constructor is private.
 */
package com.peltafen.sdriver.main;

import android.net.NetworkInfo;

final class MainNetworkStateListener implements com.peltafen.base.net.NetworkStateListener {
    private final MainActivity activity;

    private MainNetworkStateListener(MainActivity activity) {
        this.activity = activity;
    }

    public static com.peltafen.base.net.NetworkStateListener create(MainActivity activity) {
        return new MainNetworkStateListener(activity);
    }

    @Override
    public final void onStateChanged(NetworkInfo.State argument) {
        activity.onNetworkStateChanged(argument);
    }
}
