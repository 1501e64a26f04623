/*
 * Drives the waiting screen's status row. It binds the server, GPS and blackbox buttons, recolours
 * them as states change, and turns clicks on them into settings screens, a relogin, dialogs or
 * toasts. Colours are resolved in bindViews and every update method uses them, so updates drawn
 * before bindViews use 0 as their colour. When the stored blackbox connection type is 1, losing
 * GPS or the server can reset the blackbox. Blackbox updates also feed the fragment's wait logic
 * when the connection state's setting is disabled.
 */
package com.peltafen.sdriver.main.wait;

import android.content.Context;
import android.net.NetworkInfo;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.peltafen.module.blackbox.BlackboxStatus;
import com.peltafen.sdriver.main.FarVehicleMode;
import com.peltafen.sdriver.main.MenuController;
import com.peltafen.sdriver.main.StatusManager;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.IconTextButton;

import com.peltafen.module.blackbox.BlackBoxSettingStore;

import unnamed.CollectionUtils;
import unnamed.MapRouteMarkers;
import unnamed.AttrIds;
import unnamed.DrawableResources;
import unnamed.LayoutIds;
import unnamed.LocationTracker2;
import com.peltafen.driver.resources.ColorResources;
import unnamed.ResourceUtils;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;
import unnamed.WaitingLocationDialog;

public class TripWaitView implements TripWaitViewContract {
    /**
     * Filled by bindViews and 0, a transparent colour, until then.
     */
    public int activeColor;
    public int orangeColor;
    public int inactiveColor;
    /**
     * Each button may be missing from the layout, so every use checks it for null.
     */
    @Nullable
    protected IconTextButton gpsButton;
    @Nullable
    protected IconTextButton serverButton;
    @Nullable
    protected IconTextButton bbButton;
    final TripWaitFragment fragment;

    public TripWaitView(TripWaitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.trip_wait_layout_old;
    }

    @Override
    public void bindViews(View v) {
        // Active and inactive colours come from theme attributes with colour-resource arguments,
        // and orange is used only for the connecting blackbox state.
        activeColor = ResourceUtils.resolveThemeColor(fragment.mainActivity, AttrIds.waiting_status_active_text, ColorResources.waiting_status_active_text_light);
        orangeColor = ContextCompat.getColor(fragment.mainActivity, ColorResources.orange_main);
        inactiveColor = ResourceUtils.resolveThemeColor(fragment.mainActivity, AttrIds.waiting_status_inactive_text, ColorResources.waiting_status_inactive_text);

        serverButton = (IconTextButton) v.findViewById(ViewIdConstants.state_server);
        if (serverButton != null) {
            serverButton.setOnClickListener(ServerClickListener.create(this));
        }
        gpsButton = (IconTextButton) v.findViewById(ViewIdConstants.state_gps);
        if (gpsButton != null) {
            gpsButton.setOnClickListener(PanelClickListener.create(this));
        }
        bbButton = (IconTextButton) v.findViewById(ViewIdConstants.state_bb);
        if (bbButton != null) {
            bbButton.setOnClickListener(SecondaryClickListener.create(this));
        }
        // Once the GPS button and the colours are there, it shows the current state.
        updateGpsState(StatusManager.getVehicleState());
    }

    /**
     * Without a network it opens data roaming settings; with one it asks the timeout handler to
     * log in again. In both cases it shows a toast with the last server message time, formatted by
     * formatTimeOrZero.
     */
    void onServerClicked(View view) {
        if (!StatusManager.isNetworkConnected()) {
            UiUtils.openDataRoamingSettingsGeneric(fragment.mainActivity);
        } else {
            fragment.mainActivity.getTimeoutHandler().requestRelogin();
        }
        ToastUtils.showSimple(fragment.mainActivity,
                fragment.mainActivity.getString(StringResourceIds.wait_alert_good_connection,
                        CollectionUtils.formatTimeOrZero(fragment.mainActivity.getLastMessageTime())));
    }

    void onGpsClicked(View view) {
        // There are three outcomes. With no location provider it opens location settings. With
        // providers but an invalid fix it shows a waiting dialog holding a MapLocationRefresher.
        // With a valid fix it shows the fix time in a toast and, if the fragment has a map helper,
        // the vehicle marker.
        if (!UiUtils.isAnyLocationProviderEnabled((Context) fragment.mainActivity)) {
            UiUtils.openLocationSettings(fragment.mainActivity);
        } else {
            if (LocationTracker2.getInstance().isLatLngInvalid()) {
                fragment.mainActivity.showDialog(new WaitingLocationDialog(fragment.mainActivity, new MapLocationRefresher(this.fragment)));
            } else {
                ToastUtils.showSimple(fragment.mainActivity,
                        fragment.mainActivity.getString(StringResourceIds.wait_alert_good_gps, CollectionUtils.formatTimeOrZero(LocationTracker2.getInstance().getFixTime())));
                if (fragment.mapHelper != null) {
                    MapRouteMarkers.showVehicleMarker(fragment.mainActivity);
                }
            }
        }
    }

    /**
     * Does the same as ClockClickListener: it opens Bluetooth settings.
     */
    void onBbClicked(View view) {
        fragment.mainActivity.openBluetoothSettings();
    }

    @Override
    public void setBlackboxVisibility(int visibility) {
        View bbLayout = fragment.contentView.findViewById(ViewIdConstants.state_bb_layout);
        // The layout is looked up in the fragment's content view on each call, while the button is
        // the one cached by bindViews. Each one's visibility is set only when it differs.
        if (bbLayout != null && bbLayout.getVisibility() != visibility) {
            bbLayout.setVisibility(visibility);
        }
        if (bbButton != null) {
            if (bbButton.getVisibility() != visibility) {
                bbButton.setVisibility(visibility);
            }
        }
    }

    @Override
    public synchronized void updateGpsState(int state) {
        if (gpsButton != null) {
            // When the button is hidden, the first update also shows it and its parent, so the
            // status row appears as soon as a state arrives.
            if (gpsButton.getVisibility() != View.VISIBLE) {
                gpsButton.setVisibility(View.VISIBLE);
                ViewParent parent = gpsButton.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).setVisibility(View.VISIBLE);
                }
            }
            // Only states 4 and 2 change the button; other values leave the previous text, colour
            // and icon.
            switch (state) {
                case 4:
                    gpsButton.setText(Integer.valueOf(StringResourceIds.driver_gps_connected));
                    gpsButton.setTextColor(activeColor);
                    gpsButton.setIconAndTint(DrawableResources.ic_location_on_white_36dp, activeColor);
                    break;
                case 2:
                    gpsButton.setText(Integer.valueOf(StringResourceIds.driver_gps_disconnected));
                    gpsButton.setTextColor(inactiveColor);
                    gpsButton.setIconAndTint(DrawableResources.ic_marker_loss_gps, inactiveColor);
                    // With connection type 1, the blackbox is reset unless its status is
                    // BLACKBOX_CONNECTING.
                    if (BlackBoxSettingStore.getConnectionType(fragment.mainActivity) == 1) {
                        if (fragment.mainActivity.getBlackbox().getBlackbox() != BlackboxStatus.BLACKBOX_CONNECTING)
                            fragment.mainActivity.getBlackbox().reset();
                    }
                    break;
            }
        }
    }

    @Override
    public void updateServerState(int state) {
        if (serverButton != null) {
            if (serverButton.getVisibility() != View.VISIBLE) {
                serverButton.setVisibility(View.VISIBLE);
                ViewParent parent = serverButton.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).setVisibility(View.VISIBLE);
                }
            }
            // The state is compared with NetworkInfo.State ordinals, so callers pass ordinal().
            // Only CONNECTED and DISCONNECTED are handled; other states such as CONNECTING leave
            // the button unchanged.
            if (state == NetworkInfo.State.CONNECTED.ordinal()) {
                serverButton.setText(Integer.valueOf(StringResourceIds.driver_connected));
                serverButton.setTextColor(activeColor);
                serverButton.setIconAndTint(DrawableResources.ic_connect, activeColor);
            } else if (state == NetworkInfo.State.DISCONNECTED.ordinal()) {
                serverButton.setText(Integer.valueOf(StringResourceIds.driver_disconnected));
                serverButton.setTextColor(inactiveColor);
                serverButton.setIconAndTint(DrawableResources.ic_connect_disable, inactiveColor);
                // Unlike the GPS case, this resets the blackbox with connection type 1 even while
                // it is connecting.
                if (BlackBoxSettingStore.getConnectionType(fragment.mainActivity) == 1)
                    fragment.mainActivity.getBlackbox().reset();
            }
        }
    }

    @Override
    public synchronized void updateBlackboxState(int blackboxState) {
        // Every blackbox update first shows the blackbox row and button.
        setBlackboxVisibility(View.VISIBLE);
        // Update status label
        if (bbButton != null) {
            // Compares with BlackboxStatus ordinals: connected uses the active colour, connecting
            // uses orange, and any other value the inactive colour. Only the icon tint changes,
            // not the icon.
            if (blackboxState == BlackboxStatus.BLACKBOX_CONNECTED.ordinal()) {
                bbButton.setText(Integer.valueOf(StringResourceIds.blackbox_connected));
                bbButton.setTextColor(activeColor);
                bbButton.setIconTint(activeColor);
            } else if (blackboxState == BlackboxStatus.BLACKBOX_CONNECTING.ordinal()) {
                bbButton.setText(Integer.valueOf(StringResourceIds.blackbox_connecting));
                bbButton.setTextColor(orangeColor);
                bbButton.setIconTint(orangeColor);
            } else {
                bbButton.setText(Integer.valueOf(StringResourceIds.blackbox_disconnected));
                bbButton.setTextColor(inactiveColor);
                bbButton.setIconTint(inactiveColor);
            }
        }
        // Runs even when bbButton is missing, so the fragment's wait logic still receives the
        // state.
        updateWaitState(blackboxState);
    }

    protected void updateWaitState(int blackboxState) {
        // Only when fragment.connectionState reports its setting disabled does the blackbox state
        // steer the fragment. Far-vehicle-by-blackbox mode goes to handleFarVehicle with that
        // mode; anything else goes to handleBlackboxState.
        if (!fragment.connectionState.isSettingEnabled()) {
            int currFarMode = StatusManager.getFarVehicleState();
            if (currFarMode == FarVehicleMode.FAR_VEHICLE_BY_BB.ordinal()) {
                fragment.handleFarVehicle(currFarMode);
            } else {
                fragment.handleBlackboxState(blackboxState);
            }
        }
    }

    @Override
    public void updateDriverReady(boolean isReady) {
        // Ready shows driver_ready in the active colour, and not ready shows driver_busy in the
        // inactive colour. Nothing happens if the fragment has no working button.
        if (fragment.stateWorkingButton != null) {
            if (isReady) {
                fragment.stateWorkingButton.setText(Integer.valueOf(StringResourceIds.driver_ready));
                fragment.stateWorkingButton.setTextColor(activeColor);
                fragment.stateWorkingButton.setIconTint(activeColor);
            } else {
                fragment.stateWorkingButton.setText(Integer.valueOf(StringResourceIds.driver_busy));
                fragment.stateWorkingButton.setTextColor(inactiveColor);
                fragment.stateWorkingButton.setIconTint(inactiveColor);
            }
        }
    }

    @Override
    public void setItHotline(TextView tvItHotline, String hotline) {
        // The hotline is inserted into the formatted string resource.
        tvItHotline.setText(fragment.getString(StringResourceIds.wait_hotline_IT, hotline));
    }

    @Override
    public void setPaymentHotline(TextView tvPaymentHotline, String hotline) {
        tvPaymentHotline.setText(fragment.getString(StringResourceIds.wait_hotline_payment, hotline));
    }

    @Override
    public void applyMenu(@Nullable MenuController menuController) {
        // Rebuilds the activity menu first, then hides the GPS status item when a controller is
        // given.
        fragment.mainActivity.updateMenu();
        if (menuController != null) {
            menuController.setMenuItemVisible(ViewIdConstants.menu_gps_status, false);
        }
    }

    @Override
    public void setCarType(ExtendedTextView tvCarSeat, String carSign) {
        // Inserts the car sign into the car_type format string.
        tvCarSeat.setText(fragment.mainActivity.getString(StringResourceIds.car_type, carSign));
    }
}
