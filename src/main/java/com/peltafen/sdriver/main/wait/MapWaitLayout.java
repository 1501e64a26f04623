/*
 * Wait-screen layout variant for the map mode. It inflates the map layout and keeps the GPS,
 * server and blackbox indicators hidden whatever state is reported. It also sets the driver
 * ready/busy button text and background, and formats both hotline numbers with the node-type
 * strings.
 */
package com.peltafen.sdriver.main.wait;

import android.view.View;
import android.widget.TextView;

import com.peltafen.widget.ExtendedTextView;

import unnamed.DrawableResources;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;

public class MapWaitLayout extends WaitLayoutBase {

    final TripWaitFragment hostFragment;

    public MapWaitLayout(TripWaitFragment fragment) {
        super(fragment);
        this.hostFragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.trip_wait_map_layout;
    }

    @Override
    public synchronized void updateGpsState(int accuracy) {
        // The accuracy is ignored; the view is only touched when it exists and is not already
        // gone, so repeated updates change nothing.
        if (gpsButton != null && gpsButton.getVisibility() != View.GONE)
            gpsButton.setVisibility(View.GONE);
    }

    @Override
    public void updateServerState(int state) {
        if (serverButton != null && serverButton.getVisibility() != View.GONE)
            serverButton.setVisibility(View.GONE);
    }

    @Override
    public synchronized void updateBlackboxState(int state) {
        // The blackbox indicator stays hidden, but the state still drives the wait-state display
        // through the base class.
        setBlackboxVisibility(View.GONE);
        updateWaitState(state);
    }

    @Override
    public void updateDriverReady(boolean ready) {
        // The button may be absent from the layout; then nothing is changed.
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

    @Override
    public void setItHotline(TextView textView, String number) {
        // The number is passed as the format argument of the string resource.
        textView.setText(hostFragment.getString(StringResourceIds.wait_hotline_kt_node_type, number));
    }

    @Override
    public void setPaymentHotline(TextView textView, String number) {
        textView.setText(hostFragment.getString(StringResourceIds.wait_hotline_payment_node_type, number));
    }

    @Override
    public void setCarType(ExtendedTextView textView, String carType) {
        textView.setText(carType);
    }
}
