/*
 * Default trip mode with no cost estimate: every callback does nothing except requestNextDriver,
 * which refreshes the map route. Subclasses override the hooks the fragment calls for binding,
 * refresh, driver results and cancel.
 */
package com.peltafen.sdriver.main.passenger;

import android.view.View;

public class TripModeHandler {

    final PassengerFragment fragment;

    public TripModeHandler(PassengerFragment fragment) {
        this.fragment = fragment;
    }

    public boolean isEstimateMode() {
        return false;
    }

    protected void bindCostEstimate(View view) {
    }

    protected void refresh() {
    }

    /**
     * Passes 1 to requestAndRefresh, the same argument DriverEstimateTripMode uses after a route
     * update.
     */
    public void requestNextDriver() {
        this.fragment.tripMapController.requestAndRefresh(1);
    }

    public void onDriverFound(Object object) {
    }

    public void onDriverLocation(Object object) {
    }

    public void onCancel() {
    }

}
