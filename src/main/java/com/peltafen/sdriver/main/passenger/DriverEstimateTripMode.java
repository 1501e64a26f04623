/*
 * Manages the cost-estimate widget when price estimation is enabled and the car has no fixed
 * price. bindCostEstimate seeds a RouteEstimate from the trip fare or the estimated distance.
 * handleAction codes 3 and 4 in the fragment reach onDriverFound and onDriverLocation, which turn
 * a RouteInfo into a driver-typed estimate. Every estimate change is written to the trip and then
 * saved with TripTable.updateEstimateParam. Tapping the widget after refresh asks the map
 * controller to book again.
 */
package com.peltafen.sdriver.main.passenger;

import android.text.TextUtils;
import android.view.View;

import com.peltafen.base.dialog.Dialogs;
import com.peltafen.base.map.RouteInfo;
import com.peltafen.widget.CostEstimateWidget;

import unnamed.CancelSource2;
import unnamed.EstimateCostConfig;
import unnamed.LocationTracker2;
import unnamed.UiUtils;
import unnamed.RouteEstimate;
import unnamed.StringResourceIds;
import unnamed.TripTable;
import unnamed.ViewIdConstants;

public class DriverEstimateTripMode extends TripModeHandler {

    public CostEstimateWidget costEstimate;

    /**
     * Supplies percentFactor for onDriverFound. bindCostEstimate does not read it and uses the
     * activity's price config to compute fares instead.
     */
    private EstimateCostConfig priceConfig;

    final PassengerFragment owner;

    public DriverEstimateTripMode(PassengerFragment fragment, EstimateCostConfig estimateCostConfig) {
        super(fragment);
        this.owner = fragment;
        this.priceConfig = estimateCostConfig;
    }

    @Override
    public boolean isEstimateMode() {
        return true;
    }

    @Override
    protected void bindCostEstimate(View view) {
        this.costEstimate = (CostEstimateWidget) view
                .findViewById(ViewIdConstants.PassengerFragment_cost_estimate);
        if (this.costEstimate != null) {
            // A seed is only made when the trip has no estimate yet, so an estimate that was saved
            // earlier is kept. A positive fare wins over distance; for example, fare 120 gives
            // maxPrice 120 even when a distance is known.
            if (this.owner.trip.getRouteEstimate() == null)
                if (this.owner.trip.fare > 0) {
                    RouteEstimate routeEstimate = new RouteEstimate(
                            CancelSource2.USER.ordinal());
                    // minPrice -1 is set on every estimate built in this class, so only maxPrice
                    // is shown.
                    routeEstimate.minPrice = -1.0F;
                    routeEstimate.maxPrice = this.owner.trip.fare;
                    this.owner.trip.setRouteEstimate(routeEstimate);
                } else if ((this.owner.trip.estimatedDistance > 0)
                        && (this.owner.mainActivity.priceConfig != null)) {
                    RouteEstimate routeEstimate = new RouteEstimate(
                            CancelSource2.USER.ordinal());
                    routeEstimate.minPrice = -1.0F;
                    routeEstimate.maxPrice = this.owner.mainActivity.priceConfig
                            .calculateFare((float) this.owner.trip.estimatedDistance);
                    this.owner.trip.setRouteEstimate(routeEstimate);
                }
            if ((this.owner.trip.getRouteEstimate() != null)
                    && (this.owner.trip.getRouteEstimate().hasPriceRange())) {
                UiUtils.showView((View) this.costEstimate);
                this.costEstimate.setPrice(this.owner.trip.getRouteEstimate().maxPrice);
                // A USER-typed estimate keeps the edit button and click behaviour; any other type
                // locks the widget through showDriverSubHeader.
                if (this.owner.trip.getRouteEstimate().type == CancelSource2.USER.ordinal())
                    showCustomerSubHeader();
                else
                    showDriverSubHeader();
            }
        }
    }

    /**
     * Removes the click listener and hides the edit button, so a driver-supplied price cannot be
     * re-requested until refresh runs again.
     */
    protected void showDriverSubHeader() {
        this.costEstimate.setOnClickListener(null);
        UiUtils.hideView(this.costEstimate.getEditButton());
        this.costEstimate
                .setSubHeader(StringResourceIds.widget_cost_estimate_sub_header_from_driver);
    }

    protected void showCustomerSubHeader() {
        this.costEstimate
                .setSubHeader(StringResourceIds.widget_cost_estimate_sub_header_from_customer);
    }

    @Override
    protected void refresh() {
        // The widget is null when the layout has no cost-estimate view, so refresh then does
        // nothing.
        if (this.costEstimate != null) {
            this.costEstimate.showEditButton();
            this.costEstimate.setOnClickListener(v -> requestNextDriver());
        }
    }

    @Override
    public void requestNextDriver() {
        this.owner.tripMapController.requestBook();
    }

    @Override
    public void onCancel() {
        // Replaces the estimate with a NONE-typed one with zero distance, an empty polyline and
        // maxPrice 0, and persists it.
        RouteEstimate routeEstimate = new RouteEstimate(CancelSource2.NONE.ordinal());
        routeEstimate.distance = 0.0F;
        routeEstimate.polyline = "";
        routeEstimate.minPrice = -1.0F;
        routeEstimate.maxPrice = 0.0F;
        this.owner.trip.setRouteEstimate(routeEstimate);
        TripTable.updateEstimateParam(this.owner.mainActivity,
                this.owner.trip);
    }

    @Override
    public void onDriverFound(Object object) {
        Dialogs.dismiss(this.owner.mainActivity);
        // The progress dialog is dismissed even when the fragment is released, so it never
        // lingers. The widget is only touched while the fragment is alive.
        if ((!this.owner.isReleased()) && (this.costEstimate != null)) {
            this.costEstimate.setVisibility(View.VISIBLE);
            if (object == null)
                showNoDriver();
            else {
                RouteInfo mapRouteInfo = (RouteInfo) object;
                // The route is unusable if its distance is negative, it has no encoded polyline,
                // or endZoom is not positive; each of these falls back to showNoDriver.
                if ((mapRouteInfo.distance < 0.0)
                        || (TextUtils.isEmpty(mapRouteInfo.encodedPolyline))
                        || (mapRouteInfo.endZoom <= 0))
                    showNoDriver();
                else {
                    RouteEstimate routeEstimate = new RouteEstimate(CancelSource2.DRIVER.ordinal());
                    routeEstimate.distance = (float) mapRouteInfo.distance;
                    routeEstimate.polyline = mapRouteInfo.encodedPolyline;
                    routeEstimate.minPrice = -1.0F;
                    // The shown price is whatever applyBonus returns for endZoom and the
                    // configured percentFactor. It is persisted before the widget is updated.
                    routeEstimate.maxPrice = routeEstimate
                            .applyBonus(mapRouteInfo.endZoom, this.priceConfig.percentFactor);
                    this.owner.trip.setRouteEstimate(routeEstimate);
                    TripTable.updateEstimateParam(this.owner.mainActivity, this.owner.trip);
                    showDriverSubHeader();
                    this.costEstimate.setPrice(routeEstimate.maxPrice);
                    // The route is only redrawn when the map is on screen; otherwise the saved
                    // polyline waits for a later redraw.
                    if (this.owner.isMapVisible())
                        this.owner.tripMapController.requestAndRefresh(1);
                }
            }
        }
    }

    /**
     * Calls refresh first so the edit button and click handler come back and the user can try
     * again. It stores an empty DRIVER-typed estimate, then re-centres the map on the dropoff
     * marker and the current location.
     */
    private void showNoDriver() {
        refresh();
        this.owner.trip.setRouteEstimate(new RouteEstimate(CancelSource2.DRIVER.ordinal()));
        TripTable.updateEstimateParam(this.owner.mainActivity, this.owner.trip);
        this.owner.tripMapController.setDestinationMarker(this.owner.trip.dropoff.location, false);
        this.owner.trip
                .fitRoute(this.owner.mainActivity.mapManager, LocationTracker2
                        .getInstance().latLng);
    }

    @Override
    public void onDriverLocation(Object object) {
        Dialogs.dismiss(this.owner.mainActivity);
        if ((!this.owner.isReleased()) && (object != null)) {
            RouteInfo mapRouteInfo = (RouteInfo) object;
            // Unlike onDriverFound, endZoom is not checked here, and an existing estimate keeps
            // its prices; only its distance and polyline are replaced.
            if (!(mapRouteInfo.distance < 0.0)
                    && (!TextUtils.isEmpty(mapRouteInfo.encodedPolyline))) {
                RouteEstimate routeEstimate = this.owner.trip.getRouteEstimate();
                // With no prior estimate, both prices are -1, so only the route data is recorded.
                if (routeEstimate == null) {
                    routeEstimate = new RouteEstimate(CancelSource2.DRIVER.ordinal());
                    routeEstimate.minPrice = -1.0F;
                    routeEstimate.maxPrice = -1.0F;
                }
                routeEstimate.distance = (float) mapRouteInfo.distance;
                routeEstimate.polyline = mapRouteInfo.encodedPolyline;
                this.owner.trip.setRouteEstimate(routeEstimate);
                TripTable.updateEstimateParam(this.owner.mainActivity, this.owner.trip);
                if (this.owner.isMapVisible())
                    this.owner.tripMapController.requestAndRefresh(1);
            }
        }
    }

}
