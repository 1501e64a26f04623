/*
 * Default wait-screen layout that uses the new wait layout and hides the GPS and server indicators
 * whatever state arrives. It hides the blackbox indicator while still passing its state to the
 * wait-state display. It also makes the GPS status menu item visible.
 */
package com.peltafen.sdriver.main.wait;

import android.view.View;

import unnamed.LayoutIds;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;

import com.peltafen.sdriver.main.MenuController;

public class WaitLayoutBase extends TripWaitView {

    final TripWaitFragment layoutFragment;

    public WaitLayoutBase(TripWaitFragment fragment) {
        super(fragment);
        this.layoutFragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.trip_wait_new_layout;
    }

    @Override
    public synchronized void updateGpsState(int accuracy) {
        UiUtils.hideView(gpsButton);
    }

    @Override
    public void updateServerState(int state) {
        UiUtils.hideView(serverButton);
    }

    @Override
    public synchronized void updateBlackboxState(int state) {
        setBlackboxVisibility(View.GONE);
        updateWaitState(state);
    }

    @Override
    public void applyMenu(MenuController menu) {
        // A null menu is allowed and simply skipped.
        if (menu != null)
            menu.setMenuItemVisible(ViewIdConstants.menu_gps_status, true);
    }

}
