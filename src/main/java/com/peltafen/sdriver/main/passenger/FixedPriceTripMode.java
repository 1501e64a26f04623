/*
 * Cost-estimate mode for fixed-price cars: the widget always shows the trip fare with the
 * fixed-price sub header. No edit button or click handler is set up.
 */
package com.peltafen.sdriver.main.passenger;

import android.view.View;

import com.peltafen.widget.CostEstimateWidget;

import unnamed.UiUtils;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class FixedPriceTripMode extends TripModeHandler {

    final  PassengerFragment owner;

    protected CostEstimateWidget costEstimate;

    public FixedPriceTripMode(PassengerFragment fragment) {
        super(fragment);
        this.owner = fragment;
    }

    @Override
    protected void bindCostEstimate(View view) {
        this.costEstimate = (CostEstimateWidget) view
                .findViewById(ViewIdConstants.PassengerFragment_cost_estimate);
        // If the layout has no cost-estimate view, nothing is shown.
        if (this.costEstimate != null) {
            UiUtils.showView((View) this.costEstimate);
            // The fare is cast to float for the widget, so very precise fares may lose digits.
            this.costEstimate.setPrice((float) this.owner.trip.fare);
            this.costEstimate.setSubHeader(StringResourceIds.widget_cost_estimate_sub_header_fix_price);
        }
    }

}
