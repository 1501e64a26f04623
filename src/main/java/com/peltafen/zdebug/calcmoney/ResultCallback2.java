/*
 * Handles a route lookup result for the fare estimate: it turns the returned RouteInfo into a
 * RouteEstimate stored on the temp trip, draws the route and shows the price on the cost widget.
 */
package com.peltafen.zdebug.calcmoney;

import android.view.View;

import com.peltafen.base.dialog.Dialogs;
import com.peltafen.base.map.RouteInfo;

import unnamed.CancelSource2;
import unnamed.EventListener;
import unnamed.RouteEstimate;
import unnamed.StringResourceIds;

class ResultCallback2 implements EventListener {
    final CalcGpsFragment fragment;

    ResultCallback2(CalcGpsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // unnamed.EventListener
	public void onEvent(int i, Object obj) {
		Dialogs.dismiss(fragment.mainActivity);
		// A released fragment gets no update, though the dialog is still dismissed.
		if (!fragment.isReleased()) {
			fragment.costWidget.setVisibility(View.VISIBLE);
			if (obj == null) {
				// A null result leaves the widget as setupCostWidget prepares it, with no price.
				fragment.setupCostWidget(fragment.costWidget);
				return;
			}
			fragment.costWidget.setOnClickListener(null);
			fragment.costWidget.setSubHeader(StringResourceIds.widget_cost_estimate_sub_header_from_driver);
			RouteInfo route = (RouteInfo) obj;
			RouteEstimate estimate = new RouteEstimate(CancelSource2.DRIVER.ordinal());
			estimate.distance = (float) route.distance;
			estimate.polyline = route.encodedPolyline;
			// Only maxPrice comes from the route; minPrice is set to -1.
			estimate.minPrice = -1;
			estimate.maxPrice = estimate.applyBonus(route.endZoom, 0);
			fragment.tempTrip.setRouteEstimate(estimate);
			fragment.tripBuilder.drawRoute(fragment.tempTrip.getRoutePoints());
			fragment.costWidget.setPrice(estimate.maxPrice);
		}
	}
}
