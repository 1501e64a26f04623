/*
 * Turns integer status codes for the blackbox, device network, server link, GPS and blackbox clock
 * into alerts on one AlertLayout, each keyed by an AlertType. A failing state builds an Alert and
 * passes it to showAlert. A recovered or disabled state calls updateForPriority with the same key,
 * which the inline comments call clearing the alert. The status ints are compared against enum
 * ordinals (BlackboxStatus, NetworkInfo.State), so callers must pass ordinals of those enums and
 * not raw enum values.
 */
package com.peltafen.sdriver.main;

import android.net.NetworkInfo;
import android.view.View;

import com.peltafen.module.blackbox.BlackboxStatus;
import com.peltafen.widget.alert.Alert;
import com.peltafen.widget.alert.AlertLayout;

import com.peltafen.driver.resources.ColorResources;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;

/**
 * <p>Hiển thị từng thông tin cảnh báo trên alert layout
 *
 */
public class AlertController {
	/**
	 * Package-visible so BlackboxRetryClickListener can reach the blackbox through the controller.
	 */
	final MainActivity activity;
	/**
	 * Protected so OfflineAlertController can clear alerts on the layout directly.
	 */
	protected AlertLayout alertLayout;

	public AlertController(MainActivity activity, AlertLayout alertLayout) {
		this.activity = activity;
		this.alertLayout = alertLayout;
		// hide checks for a null layout, but the other methods call the layout without a check, so
		// they need a non-null one.
		hide();
	}

	final void hide() {
		if (alertLayout != null) {
			alertLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * status is a BlackboxStatus ordinal. A disabled blackbox clears the alert whatever the
	 * status. BLACKBOX_CONNECTED clears it and shows a toast, HW_TURN_OFF shows an inactive alert
	 * that can be tapped, and any other value, BLACKBOX_CONNECTING for example, shows the
	 * connecting-coloured alert.
	 */
	public void onBlackboxStatus(int status) {
		if (!activity.isBlackboxEnabled()) {
			//status hide
			alertLayout.updateForPriority(AlertType.BLACKBOX_CONNECTION);
		} else {
			if (status == BlackboxStatus.BLACKBOX_CONNECTED.ordinal()) {
				//clear alert
				alertLayout.updateForPriority(AlertType.BLACKBOX_CONNECTION);
				ToastUtils.showSimple(activity.getApplicationContext(), Integer.valueOf(StringResourceIds.blackbox_connected_alert));
			} else if (status == BlackboxStatus.HW_TURN_OFF.ordinal()) {
				//show inactive
				Alert alert = new Alert(
						AlertType.BLACKBOX_CONNECTION, Integer.valueOf(StringResourceIds.blackbox_disconnected_not_allow));
				alert.backgroundColor = ColorResources.alert_layout_inactive;
				// A tap on the inactive alert resets the blackbox through the activity.
				alert.setOnClickListener(BlackboxRetryClickListener.create(this));
				alertLayout.showAlert(alert);
			} else {
				//show progress
				Alert alert = new Alert(
						AlertType.BLACKBOX_CONNECTION, Integer.valueOf(StringResourceIds.blackbox_connecting_alert));
				alert.backgroundColor = ColorResources.alert_layout_connecting;
				alertLayout.showAlert(alert);
			}
		}
	}

	/**
	 * Any state other than CONNECTED, including CONNECTING, shows the disconnected-network alert.
	 */
	public void onNetworkStateChanged(int state) {
		if (state == NetworkInfo.State.CONNECTED.ordinal()) {
			alertLayout.updateForPriority(AlertType.DISABLE_NETWORK);
		} else {
			//show inactive
			Alert alert = new Alert(
					AlertType.DISABLE_NETWORK,
					Integer.valueOf(StringResourceIds.wait_alert_device_disconnect_network),
					ColorResources.alert_layout_inactive);
			alertLayout.showAlert(alert);
		}
	}

	/**
	 * clear the network alert
     */
	public void clearNetworkAlert() {
		alertLayout.updateForPriority(AlertType.DISABLE_NETWORK);
	}

	/**
	 * Only CONNECTED and DISCONNECTED act; states such as CONNECTING leave both alerts as they
	 * are. A connected server also clears the DISABLE_NETWORK alert.
	 */
	public void onServerStateChanged(int state) {
		if (state == NetworkInfo.State.CONNECTED.ordinal()) {
			alertLayout.updateForPriority(AlertType.DISCONNECT_SERVER);
			alertLayout.updateForPriority(AlertType.DISABLE_NETWORK);
		} else if (state == NetworkInfo.State.DISCONNECTED.ordinal()) {
			//show inactive
			Alert alert = new Alert(
					AlertType.DISCONNECT_SERVER,
					Integer.valueOf(StringResourceIds.main_alert_device_disconnect_server),
					ColorResources.alert_layout_inactive);
			alertLayout.showAlert(alert);
		}
	}

	synchronized public void onGpsStateChanged(int status) {
		// Status 2 is the GPS-inactive code that MenuController also uses; any other value clears
		// the GPS alert. The activity is told only after the alert is shown.
		if (status == 2) {
			Alert alert = new Alert(
					AlertType.GPS_CONNECTION,
					Integer.valueOf(StringResourceIds.main_alert_device_turn_off_gps),
					ColorResources.alert_layout_inactive);
			alertLayout.showAlert(alert);
			activity.onGpsStopped(status);
		} else {
			alertLayout.updateForPriority(AlertType.GPS_CONNECTION);
		}
	}

	/**
	 * Synchronized wrapper, so blackbox updates from MenuController are serialized with the other
	 * synchronized handlers on this instance.
	 */
	synchronized public void onBlackboxChanged(int status) {
		onBlackboxStatus(status);
	}

	synchronized public void onBlackboxClockChanged(boolean connect) {
		// The clock alert appears only while the blackbox is enabled and not connected to the
		// clock; disabling the blackbox clears it.
		if (activity.isBlackboxEnabled() && !connect) {
			Alert alert = new Alert(
					AlertType.BB_DISCONNECT_CLOCK,
					Integer.valueOf(StringResourceIds.passenger_bb_local_not_connect_clock));
			alert.backgroundColor = ColorResources.alert_layout_inactive;
			alertLayout.showAlert(alert);
		} else {
			alertLayout.updateForPriority(AlertType.BB_DISCONNECT_CLOCK);
		}
	}

	/**
	 * The base controller reports false, and OfflineAlertController overrides it to report true.
	 */
	public boolean isBlackboxAlertEnabled() {
		return false;
	}

}
