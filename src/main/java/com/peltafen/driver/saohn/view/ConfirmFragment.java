/*
 * In-car confirm screen: the factory always uses the in-car layout, and initViews runs the base
 * setup, hides the destination detail view and shows an extra alert for user-source trips.
 */
package com.peltafen.driver.saohn.view;

import android.view.View;

import com.peltafen.driver.resources.R;

public class ConfirmFragment extends com.peltafen.sdriver.main.confirm.ConfirmFragment {

    public static ConfirmFragment newInstance(int viewTripId, boolean isUserMode) {
        ConfirmFragment inCarFragment = new ConfirmFragment();
        int layoutId = R.layout.trip_confirm_layout_in_car;
        inCarFragment.setArguments(buildArguments(layoutId, isUserMode, viewTripId));
        return inCarFragment;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        // Runs after the base setup, so this hide is the last visibility change this method makes
        // to the detail view.
        setupToAddress(rootView, R.id.ConfirmFragment_to_layout).getDetailView().setVisibility(View.GONE);
        // trips from a unit source show an extra alert
        if (trip.isUserSource()) {
            rootView.findViewById(R.id.ConfirmFragment_alert_unitsource_trip)
                    .setVisibility(View.VISIBLE);
        }
    }

}
