package com.peltafen.sdriver.main;

import com.peltafen.widget.alert.AlertPriority;

/**
 * <p>Keys of the alerts shown in the alert layout
 */
public enum AlertType implements AlertPriority {
	/**
	 * One key per kind of alert; removeAlert clears an alert by the same key.
	 */
	DISABLE_NETWORK,
	DISCONNECT_SERVER,
	BLACKBOX_CONNECTION,
	GPS_CONNECTION,
	BB_DISCONNECT_CLOCK;
}
