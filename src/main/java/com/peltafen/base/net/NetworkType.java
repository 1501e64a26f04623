/*
 * Network kinds returned by NetBroadcastReceiver.getNetworkType.
 */
package com.peltafen.base.net;

public enum NetworkType {
	UNKNOW, WIFI, GSM, LTE
}
