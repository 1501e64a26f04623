/*
 * Keeps toolbar menu items and the alert controller in step with status changes. onStatusChanged
 * dispatches by code to the network, GPS and blackbox handlers. Each handler first forwards the
 * status to the AlertController when one is set, then recolours or swaps the matching menu icon.
 * Static helpers handle taps on the connect and settings items and build a toast with the last
 * message and GPS fix times. Status ints are enum ordinals or the GPS codes 4 and 2, the same
 * values AlertController expects.
 */
package com.peltafen.sdriver.main;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.dialog.SimpleDialogBuilder;
import com.peltafen.module.blackbox.BlackboxStatus;
import com.peltafen.sdriver.setting.PasswordDialog;
import com.peltafen.zdebug.DebugFragment;

import unnamed.CollectionUtils;
import unnamed.DrawableResources;
import unnamed.LocationMode;
import unnamed.LocationTracker2;
import unnamed.MapRouteMarkers;
import unnamed.ResConfigIds;
import com.peltafen.driver.resources.ColorResources;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;
import unnamed.WaitingLocationDialog;

public class MenuController {
	Menu menu;
	private AlertController alertController;

	public MenuController(@NonNull Menu menu, AlertController alertController) {
		this.menu = menu;
		this.alertController = alertController;
	}

	/**
	 * <p>Follows a status change: 20 server connection, 28 device network, 21 GPS, 24 blackbox.
	 */
	public void onStatusChanged(MainActivity activity, int code, int status) {
		// Unknown codes are ignored. Codes 20 and 28 share one handler, and the code is passed on
		// so the handler can tell them apart.
		switch (code) {
			case 20:
			case 28:
				onNetworkStateChanged(activity, status, code);
				break;
			case 21:
				onGpsStateChanged(activity, status);
				break;
			case 24:
				onBlackboxStateChanged(activity, status);
				break;
		}
	}

	public MenuItem findMenuItem(@IdRes int itemId) {
		// Returns null when there is no menu or no item with that id; every caller here checks for
		// null.
		return menu == null ? null : menu.findItem(itemId);
	}

	public void setMenuItemVisible(int id, boolean visible) {
		if (menu != null) {
			updateItemVisible(menu.findItem(id), visible);
		}
	}

	/**
	 * <p>Only the statement item.isVisible()!=visible is required.
	 * Statement item.setVisible(visible) always overide state
	 */
	public void updateItemVisible(final MenuItem item, boolean visible) {
		// Calls setVisible only when the requested visibility differs from the current one.
		if (item != null && !CollectionUtils.isEqualBoolean(item.isVisible(), visible)) {
			item.setVisible(visible);
		}
	}

	/**
	 * <p>Updates the network alerts and the connect menu icon.
	 */
	private void onNetworkStateChanged(MainActivity activity, int networkState, int currenMsg) {
		if (alertController != null) {
			// The server alert depends on a boolean resource.
			if (activity.getBooleanRes(ResConfigIds.SHOW_ALERT_NET_LOCATION)) {
				alertController.onServerStateChanged(networkState);
			}
			// The network alert is updated for code 28 in every state, but for code 20 only when
			// connected, so a server drop alone never raises the device-network alert.
			if (currenMsg == 28 || networkState == NetworkInfo.State.CONNECTED.ordinal()) {
				alertController.onNetworkStateChanged(networkState);
			}
		}

		MenuItem findMenuItem = findMenuItem(ViewIdConstants.menu_connect);
		if (findMenuItem != null) {
			// States other than CONNECTED and DISCONNECTED leave the icon unchanged.
			if (networkState == NetworkInfo.State.CONNECTED.ordinal()) {
				findMenuItem.setIcon(DrawableResources.ic_connect);
				setIconColor(activity, findMenuItem, ColorResources.menu_net_active);
			} else if (networkState == NetworkInfo.State.DISCONNECTED.ordinal()) {
				findMenuItem.setIcon(DrawableResources.ic_connect_disable);
				setIconColor(activity, findMenuItem, ColorResources.menu_net_inactive);
			}
		}
	}

	static void showWaitAlert(MainActivity activity, @NonNull MenuItem item) {
		// The last message time and the last GPS fix time are each formatted, or zero when absent,
		// into a two-argument string resource.
		String networkStatus = CollectionUtils.formatTimeOrZero(activity.getLastMessageTime());
		String gpsTime = CollectionUtils.formatTimeOrZero(LocationTracker2.getInstance().getFixTime());
		String alert = activity.getString(StringResourceIds.wait_alert_connection_and_gps, networkStatus, gpsTime);

		ToastUtils.showSimple(activity, alert);
	}

	/**
	 * <p>Updates the gps alert and the gps menu icon (4 active, 2 inactive)</p>
	 */
	private void onGpsStateChanged(MainActivity activity, int status) {
		if (alertController != null) {
			// The alert controller receives every status, but the icon below changes only for 4
			// and 2.
			alertController.onGpsStateChanged(status);
		}
		MenuItem findMenuItem = findMenuItem(ViewIdConstants.menu_gps_status);
		if (findMenuItem != null) {
			if (status == 4) {
				findMenuItem.setIcon(DrawableResources.ic_location_on_white_36dp);
				setIconColor(activity, findMenuItem, ColorResources.menu_gps_active);
			} else if (status == 2) {
				findMenuItem.setIcon(DrawableResources.ic_location_off_white_36dp);
				setIconColor(activity, findMenuItem, ColorResources.menu_gps_inactive);
			}
		}
	}

	/**
	 * <p>User nhấn trong menu vào nút kết nối
	 */
	static void handleConnectMenu(final MainActivity activity, @NonNull final MenuItem item) {
		// Checks run in order. With no provider enabled, the settings open. Below high accuracy,
		// and without user state flag 4, a dialog asks for the mode. Otherwise the handler waits
		// for a fix or refreshes the vehicle marker.
		if (!UiUtils.isAnyLocationProviderEnabled(activity.getApplicationContext())) {
			UiUtils.openLocationSettings(activity);
		} else if (UiUtils.getLocationMode((Context) activity) != LocationMode.HIGH_ACCURACY && !activity.getUserProfile().hasStateFlag(
				4)) {
			new SimpleDialogBuilder()
					.setMessage(StringResourceIds.location_mode_gps_alert_v2)
					.setOnClickListener(LocationSettingsClickListener.create(activity))
					.setButtonText(StringResourceIds.btn_setting)
					.show(activity);
		} else {
			if (LocationTracker2.getInstance().isLatLngInvalid()) {
				// With no valid coordinates yet, the dialog's MapClickListener refreshes the
				// marker once a location arrives.
				WaitingLocationDialog d = new WaitingLocationDialog(
						activity, MapClickListener.create(activity));
				activity.showDialog(d);
			} else if (activity.getCurrentFragment() instanceof ExtendedAbstractFragment) {
				if (activity.getMainFragment().isMapVisible()) {
					MapRouteMarkers.refreshVehicleMarker(activity);
				} else {
					// The map is hidden, so map mode 8 is applied and the marker is refreshed now
					// only if the map has already loaded.
					activity.changeMapMode(8);
					if (activity.isMapLoaded()) {
						MapRouteMarkers.refreshVehicleMarker(activity);
					}
				}
			} else {
				// Other fragments handle the connect item through their own onOptionsItemSelected.
				activity.getCurrentFragment().onOptionsItemSelected(item);
			}
		}
	}

	static void handleSettingMenu(MainActivity activity, @NonNull MenuItem item) {
		// Debug users open the debug screen directly; others first see a PasswordDialog that
		// carries DebugClickListener.
		if (activity.isDebugUser()) {
			activity.showFragment((AbstractFragment) DebugFragment.newInstance());
		} else {
			PasswordDialog dialog = new PasswordDialog(activity, DebugClickListener.create(activity));
			activity.showDialog(dialog);
		}
	}

	/**
	 * <p>Show alert when blackbox change about status</p>
	 */
	final void onBlackboxStateChanged(MainActivity activity, int status) {
		if (alertController != null) {
			alertController.onBlackboxChanged(status);
		}

		MenuItem findMenuItem = findMenuItem(ViewIdConstants.menu_bb_status);
		if (findMenuItem != null) {
			// A disabled blackbox hides the item; otherwise the item is shown and coloured active,
			// connecting or inactive by ordinal.
			if (!activity.isBlackboxEnabled()) {
				findMenuItem.setVisible(false);
			} else {
				if (!findMenuItem.isVisible()) {
					findMenuItem.setVisible(true);
				}
				//update icon black box
				if (status == BlackboxStatus.BLACKBOX_CONNECTED.ordinal()) {
					setIconColor(activity, findMenuItem, ColorResources.menu_blackbox_active);
				} else if (status == BlackboxStatus.BLACKBOX_CONNECTING.ordinal()) {
					setIconColor(activity, findMenuItem, ColorResources.menu_blackbox_activing);
				} else {
					setIconColor(activity, findMenuItem, ColorResources.menu_blackbox_inactive);
				}
			}
		}
	}

	private void setIconColor(MainActivity activity, MenuItem item, @ColorRes int resource) {
		// The item must have an icon; its drawable is tinted in place with SRC_ATOP.
		Drawable icon = item.getIcon();
		icon.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), resource), PorterDuff.Mode.SRC_ATOP);
	}
}
