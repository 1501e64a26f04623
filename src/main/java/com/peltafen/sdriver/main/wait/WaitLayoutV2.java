/*
 * Second version of the default wait layout. It inflates the v2 layout and styles the fragment's
 * working-state button, inheriting the hidden indicators and menu setup from the base.
 */
package com.peltafen.sdriver.main.wait;

import unnamed.DrawableResources;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;

public class WaitLayoutV2 extends WaitLayoutBase {

    final TripWaitFragment hostFragment;

    public WaitLayoutV2(TripWaitFragment fragment) {
        super(fragment);
        this.hostFragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.trip_wait_new_layout_v2;
    }

    @Override
    public void updateDriverReady(boolean ready) {
        // When the button exists, ready gives the ready text on the active background and busy
        // gives the busy text on the inactive one; otherwise nothing is done.
        if (hostFragment.stateWorkingButton != null) {
            if (ready) {
                hostFragment.stateWorkingButton.setText(Integer.valueOf(StringResourceIds.driver_ready));
                hostFragment.stateWorkingButton.setBackgroundResource(DrawableResources.status_bottom_bkg);
            }
            else {
                hostFragment.stateWorkingButton.setText(Integer.valueOf(StringResourceIds.driver_busy));
                hostFragment.stateWorkingButton.setBackgroundResource(DrawableResources.status_bottom_un_active_bkg);
            }
        }
    }

}
