/*
 * Shows a row of map status buttons for network, location, blackbox plugin and navigation.
 * Construction resolves the host MainActivity and loads the connected, connecting and disconnected
 * tint colors. It then inflates the layout and wires location to refresh the vehicle marker and
 * navigation to open navigation. State arrives through refreshStates, which reads all three states
 * from StatusManager, or through updateState with a numeric type. Each update makes its button
 * visible and picks an icon or tint from the state value.
 */
package com.peltafen.sdriver.main.common;

import android.content.Context;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.peltafen.module.blackbox.BlackboxStatus;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.StatusManager;
import com.peltafen.widget.ButtonIconOnMap;

import com.peltafen.driver.resources.ColorResources;
import unnamed.DrawableResources;
import unnamed.LayoutIds;
import unnamed.MapRouteMarkers;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;

public class StateViewOnMapWidget extends LinearLayout {

    /**
     * All three colors are resolved once in initView and reused by every update.
     */
    private int connectedColor;
    private int connectingColor;
    private int disconnectColor;
    private ButtonIconOnMap pluginButton;
    private ButtonIconOnMap networkButton;
    private ButtonIconOnMap locationButton;
    private ButtonIconOnMap navigationButton;
    MainActivity activity;

    public StateViewOnMapWidget(Context context) {
        super(context);
        initView();
    }

    public StateViewOnMapWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StateViewOnMapWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The context must lead to a MainActivity, as the cast requires.
        activity = (MainActivity) UiUtils.findActivity(getContext());
        this.connectedColor = ContextCompat.getColor(activity, ColorResources.StateViewOnMap_connected_color);
        this.connectingColor = ContextCompat.getColor(activity, ColorResources.StateViewOnMap_connecting_color);
        this.disconnectColor = ContextCompat.getColor(activity, ColorResources.StateViewOnMap_disconnect_color);
        LinearLayout.inflate(getContext(), LayoutIds.widget_state_on_map, this);
        this.locationButton = (ButtonIconOnMap) findViewById(ViewIdConstants.state_my_location_btn);
        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                MapRouteMarkers.refreshVehicleMarker(activity);
            }
        });
        this.pluginButton = (ButtonIconOnMap) findViewById(ViewIdConstants.state_view_on_map_plugin_btn);
        this.networkButton = (ButtonIconOnMap) findViewById(ViewIdConstants.state_view_on_map_network_btn);
        this.navigationButton = (ButtonIconOnMap) findViewById(ViewIdConstants.state_navigation);
        navigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                activity.openNavigation();
            }
        });
        // Rotated 180 degrees and tinted with the connected color once; none of the updates below
        // change the navigation button.
        navigationButton.setRotation(180);
        navigationButton.setIconTint(connectedColor);
    }

    public void refreshStates() {
        this.updateNetworkState(StatusManager.getNetworkState());
        this.updateLocationState(StatusManager.getVehicleState());
        this.updatePluginState(StatusManager.getBlackboxState());
    }

    // 20: network, 21: location, 24: blackbox
    public synchronized void updateState(int stateType, Object state) {
        switch(stateType) {
            case 20:
                this.updateNetworkState((Integer)state);
                break;
            case 21:
                this.updateLocationState((Integer)state);
                break;
            case 24:
                this.updatePluginState((Integer)state);
                break;
            default:
                break;
        }

    }

    public void updateNetworkState(int state) {

        if (networkButton.getVisibility() != View.VISIBLE) {
            networkButton.setVisibility(View.VISIBLE);
        }
        // States are compared by NetworkInfo.State ordinal. Only CONNECTED and DISCONNECTED change
        // the icon, so a state such as CONNECTING keeps the previous one.
        if (state == NetworkInfo.State.CONNECTED.ordinal()) {
            networkButton.setIconResourceAndTint(DrawableResources.ic_connect, connectedColor);
        } else if (state == NetworkInfo.State.DISCONNECTED.ordinal()) {
            networkButton.setIconResourceAndTint(DrawableResources.ic_connect_disable, disconnectColor);
        }
    }

    public synchronized void updateLocationState(int state) {
        if (locationButton.getVisibility() != View.VISIBLE) {
            locationButton.setVisibility(View.VISIBLE);
        }
        // Only 4 and 2 change the tint; any other value leaves the current tint.
        if (state == 4) {
            locationButton.setIconTint(connectedColor);
        } else if (state == 2) {
            locationButton.setIconTint(disconnectColor);
        }
    }

    public synchronized void updatePluginState(int state) {
        // With blackbox disabled, the button is hidden and the state is ignored.
        if (!this.activity.isBlackboxEnabled()) {
            pluginButton.setVisibility(View.GONE);
        } else {
            if (pluginButton.getVisibility() != View.VISIBLE) {
                pluginButton.setVisibility(View.VISIBLE);
            }
            if (state == BlackboxStatus.BLACKBOX_CONNECTED.ordinal()) {
                pluginButton.setIconResourceAndTint(DrawableResources.ic_bluetooth_white_36dp, connectedColor);
            } else if (state == BlackboxStatus.BLACKBOX_CONNECTING.ordinal()) {
                pluginButton.setIconResourceAndTint(DrawableResources.ic_bluetooth_white_36dp, connectingColor);
            } else {
                pluginButton.setIconResourceAndTint(DrawableResources.ic_bluetooth_white_36dp, disconnectColor);
            }
            // A new click listener is set on every update while enabled, replacing the previous
            // one.
            pluginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    activity.openBluetoothSettings();
                }
            });
        }
    }

    public ButtonIconOnMap getNetworkButton() {
        return networkButton;
    }

    public ButtonIconOnMap getLocationButton() {
        return locationButton;
    }

    public ButtonIconOnMap getPluginButton() {
        return pluginButton;
    }

    public ButtonIconOnMap getNavigationButton() {
        return this.navigationButton;
    }
}
