/*
 * Tracks whether the device is connected and reports each change to a NetworkStateListener as
 * CONNECTED or DISCONNECTED. On Lollipop and later, register() sets up both a broadcast filter and
 * a ConnectivityCallback, which re-broadcasts network events back to this receiver. Earlier
 * versions listen only for the system connectivity broadcast. unregister() removes the receiver,
 * removes the callback and drops the listener. getNetworkType classifies the active network
 * without needing any registration.
 */
package com.peltafen.base.net;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import unnamed.AppLogger;
import unnamed.ErrorLogger;

public class NetBroadcastReceiver extends BroadcastReceiver {
	private NetworkStateListener stateListener;
	private boolean connected = false;
	/**
	 * Set only by the listener constructor. A receiver made with the no-argument constructor
	 * leaves this false and always takes the pre-Lollipop path.
	 */
	private boolean lollipopOrLater;
	/**
	 * Non-null only between a successful Lollipop registration and unregister(), and it tells
	 * unregister() whether there is a callback to remove.
	 */
	private ConnectivityManager.NetworkCallback networkCallback;

	public NetBroadcastReceiver() {
	}

	public NetBroadcastReceiver(NetworkStateListener listener) {
		this.stateListener = listener;
		this.lollipopOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public void register(Context context, boolean netConnected) {
		if (lollipopOrLater)
			registerLollipopReceiver(context);
		else
			// register for PRE_LOLLIPOP
			context.registerReceiver(this, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		// Seeds the state with the caller's value until the first broadcast arrives. It is set
		// even if Lollipop registration bailed out because the manager was null.
		connected = netConnected;
	}

	public void unregister(Context context) {
		try {
			// Unregistering a receiver that was never registered throws, so the exception is
			// logged and swallowed. The network callback registered on Lollipop is removed
			// below.
			context.unregisterReceiver(this);
		} catch (Exception e) {
			AppLogger.error("unBind", e);
		}
		// Only the Lollipop path creates a callback, so a pre-Lollipop receiver skips this step.
		if (networkCallback != null)
			unregisterLollipopCallback(context);
		// Dropping the listener means a broadcast still in flight after unregistering notifies no
		// one.
		clearStateListener();
	}

	private static final String CONNECTIVITY_ACTION_LOLLIPOP = "com.peltafen.staxi.CONNECTIVITY_ACTION_LOLLIPOP";

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean connect = false;
		// This action comes from ConnectivityCallback. The state is taken from the active network,
		// which can be some other network than the one the event was about.
		if (lollipopOrLater && CONNECTIVITY_ACTION_LOLLIPOP.equalsIgnoreCase(intent.getAction())) {
			ConnectivityManager manager = getConnectivityManager(context);
			if (manager == null) {
				ErrorLogger.log("NetBroadcastReceiver onReceive connectivityManager = null");
				return;
			}
			NetworkInfo networkInfo = manager.getActiveNetworkInfo();
			// No active network counts as disconnected, and the listener is told so.
			if (networkInfo == null) {
				ErrorLogger.log("NetBroadcastReceiver onReceive networkInfo = null");
				notifyConnectionChanged(false);
				return;
			}
			connect = networkInfo.isConnectedOrConnecting();
		} else if (CONN_ACTION.equalsIgnoreCase(intent.getAction())) {
			boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
			connect = !noConnectivity;
		} else {
			// Other actions return here without touching the stored state or notifying anyone.
			return;
		}
		notifyConnectionChanged(connect);
	}

	private final static String CONN_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

	/**
	 * register CONNECTIVITY_ACTION_LOLLIPOP when android version >= 21
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void registerLollipopReceiver(Context context) {
		ConnectivityManager manager = getConnectivityManager(context);
		// Without a manager, neither the broadcast receiver nor the callback is registered.
		if (manager == null) {
			ErrorLogger.log("registerConnectivityActionLollipop connectivityManager = null");
			return;
		}

		IntentFilter intentFilter = new IntentFilter(CONNECTIVITY_ACTION_LOLLIPOP);
		intentFilter.addAction(CONN_ACTION);
		context.registerReceiver(this, intentFilter);

		// The request uses the builder's defaults. Each availability or loss matching it triggers
		// a broadcast through ConnectivityCallback.
		NetworkRequest.Builder builder = new NetworkRequest.Builder();
		networkCallback = new ConnectivityCallback(this, context);
		manager.registerNetworkCallback(builder.build(), networkCallback);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void unregisterLollipopCallback(Context context) {
		ConnectivityManager manager = getConnectivityManager(context);
		if (manager != null)
			manager.unregisterNetworkCallback(networkCallback);
		// Cleared so a later unregister() does not try to remove the callback again.
		networkCallback = null;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void logNetworkInfo(Context context, Network network) {
		ConnectivityManager manager = getConnectivityManager(context);
		if (manager == null) {
			ErrorLogger.log("registerConnectivityActionLollipop connectivityManager = null");
			return;
		}
		NetworkInfo networkInfo = manager.getNetworkInfo(network);
		if (networkInfo != null) {
			ErrorLogger.log("checkNetworkType Type = " + networkInfo.getType() + "=>>>>"
					+ networkInfo.isConnectedOrConnecting());
		} else {
			ErrorLogger.log("checkNetworkType NetworkInfo = null => netId = " + network.toString());
		}
	}

	private static ConnectivityManager getConnectivityManager(Context context) {
		// "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
		final String  CONNECTIVITY_SERVICE = "connectivity";
		ConnectivityManager newRef = 
				(ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
		return newRef;
	}

	public void setStateListener(NetworkStateListener stateListener) {
		this.stateListener = stateListener;
	}

	public boolean hasStateListener() {
		return stateListener != null;
	}

	public void clearStateListener() {
		stateListener = null;
	}

	private void notifyConnectionChanged(boolean netConnected) {
		// The new state is stored before notifying, so isConnected() already agrees with it inside
		// the listener.
		connected = netConnected;
		if (stateListener != null) {
			stateListener.onStateChanged(connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		}
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * Returns UNKNOW when there is no active network or when the type or subtype is not one of
	 * those listed. Wi-Fi maps to WIFI. Mobile subtypes fall into two groups, for example HSPA
	 * maps to LTE and EDGE maps to GSM.
	 */
	public static NetworkType getNetworkType(Context context) {
		NetworkType ret = NetworkType.UNKNOW;
		ConnectivityManager connectivity = getConnectivityManager(context);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info == null)
			return ret;
		final int type = info.getType();
		final int subType = info.getSubtype();
		if (type == ConnectivityManager.TYPE_WIFI) {
			ret = NetworkType.WIFI;
		} else if (type == ConnectivityManager.TYPE_MOBILE) {
			switch (subType) {
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_LTE:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				ret = NetworkType.LTE;
				break;
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				ret = NetworkType.GSM;
				break;
			default:
				ret = NetworkType.UNKNOW;
				break;
			}

		} else {
			// Any type other than Wi-Fi or mobile is logged with its number and reported as
			// UNKNOW.
			Log.d("", "getNetworkType type = " + type);
			ret = NetworkType.UNKNOW;
		}
		return ret;
	}

}
