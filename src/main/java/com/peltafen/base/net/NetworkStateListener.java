package com.peltafen.base.net;

import android.net.NetworkInfo;

/**
 * Receives the connected or disconnected state each time NetBroadcastReceiver notifies.
 */
public interface NetworkStateListener {
	void onStateChanged(NetworkInfo.State state);
}
