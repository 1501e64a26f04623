/*
 * A network callback that turns the system's available and lost events into a custom broadcast.
 * NetBroadcastReceiver picks that broadcast up and handles it like its other connectivity actions.
 */
package com.peltafen.base.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;

class ConnectivityCallback extends ConnectivityManager.NetworkCallback {

	final NetBroadcastReceiver receiver;
	final Context context;

	ConnectivityCallback(NetBroadcastReceiver netBroadcastReceiver, Context ctx) {
		receiver = netBroadcastReceiver;
		context = ctx;
	}

	@Override
	public void onAvailable(Network network) {
		// The action has to match CONNECTIVITY_ACTION_LOLLIPOP in NetBroadcastReceiver. The extra
		// is set, but for this action the receiver looks up the active network instead of reading
		// it.
		Intent intent = new Intent("com.peltafen.staxi.CONNECTIVITY_ACTION_LOLLIPOP");
		intent.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
		context.sendBroadcast(intent);
	}

	@Override
	public void onLost(Network network) {
		Intent intent = new Intent("com.peltafen.staxi.CONNECTIVITY_ACTION_LOLLIPOP");
		// Sends the same action for a lost network. The receiver still decides the state by
		// querying the active network, so another network that is still up keeps it connected.
		intent.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
		context.sendBroadcast(intent);
	}
}
