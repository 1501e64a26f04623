/*
 * Wait-screen layout variant for the node mode. It hides the GPS, server and blackbox indicators
 * and styles the ready/busy button, in the same way as the map variant. Unlike the map variant, it
 * picks hotline format strings by whether the fragment's other hotline field is set.
 */
package com.peltafen.sdriver.main.wait;

import android.view.View;
import android.widget.TextView;

import com.peltafen.widget.ExtendedTextView;

import unnamed.DrawableResources;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;

public class NodeWaitLayout extends WaitLayoutBase {

    final TripWaitFragment hostFragment;

    public NodeWaitLayout(TripWaitFragment fragment) {
        super(fragment);
        this.hostFragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.trip_wait_layout_node;
    }

    @Override
    public synchronized void updateGpsState(int accuracy) {
        // Hidden regardless of accuracy; the check avoids redundant visibility calls.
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
        // Blackbox view hidden, but the state is still passed on to the wait-state display.
        setBlackboxVisibility(View.GONE);
        updateWaitState(state);
    }

    @Override
    public void updateDriverReady(boolean ready) {
        // Ready shows the ready text on the active background, busy the busy text on the inactive
        // background; without the button nothing happens.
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
        // The IT line uses the plain format when the fragment has no payment hotline, and the
        // node-type format when it has one. For example, with both numbers present, both lines use
        // node-type wording.
        if (hostFragment.tripPaymentHotline == null)
            textView.setText(hostFragment.getString(StringResourceIds.wait_hotline_IT, number));
        else
            textView.setText(hostFragment.getString(StringResourceIds.wait_hotline_kt_node_type, number));
    }

    @Override
    public void setPaymentHotline(TextView textView, String number) {
        // Mirror of the IT case: the payment format depends on whether the trip-number hotline
        // field is null.
        if (hostFragment.tripNumberHotline == null) {
            textView.setText(hostFragment.getString(StringResourceIds.wait_hotline_payment, number));
        }
        else {
            textView.setText(hostFragment.getString(StringResourceIds.wait_hotline_payment_node_type, number));
        }
    }

    @Override
    public void setCarType(ExtendedTextView textView, String carType) {
        textView.setText(carType);
    }
}
