/*
 * Serves as the base for in-trip screens. When content may be processed, it takes the host
 * MainActivity, prepares the trip screen and caches the current trip. On attach it registers
 * itself as the activity's back-press handler, whose handler here does nothing. Helpers then fill
 * standard widgets from the cached trip: promo code, estimated and sale prices, pickup and dropoff
 * addresses, recommended distance and a user-booking alert. The helpers dereference hostActivity
 * and trip, so they need isAllowProcessContent to have run first.
 */
package com.peltafen.sdriver.main.common;

import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltafen.base.base.BackPressHandler;
import com.peltafen.sdriver.main.ExtendedAbstractFragment;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.FromAddressLayout;
import com.peltafen.widget.PriceLayout;
import com.peltafen.widget.ToAddressLayout;

import unnamed.CollectionUtils;
import unnamed.CarCalcType;
import com.peltafen.driver.resources.ColorResources;
import unnamed.DrawableResources;
import unnamed.LocationTracker2;
import unnamed.ResConfigIds;
import unnamed.SenderType;
import unnamed.StringResourceIds;
import unnamed.TripSession;
import unnamed.UiUtils;

public abstract class InTripFragment extends ExtendedAbstractFragment implements BackPressHandler {

    /**
     * Set in isAllowProcessContent and null before it.
     */
    public MainActivity hostActivity;
    /**
     * Cached from the host once; later changes to the activity's current trip are not picked up
     * here.
     */
    public TripSession trip;

    @CallSuper
    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        hostActivity.setBackPressHandler((BackPressHandler)this);
    }

    @Override
    public boolean isAllowProcessContent() {
        this.hostActivity = (MainActivity)this.getActivity();
        this.hostActivity.prepareTripScreen();
        this.trip = this.hostActivity.getCurrentTrip();
        // Content is always allowed once the fields are set.
        return true;
    }

    public TripSession getTrip() {
        return this.trip;
    }

    public boolean hasTripOption(String tripId) {
        // Returns false when no trip is cached.
        return this.trip != null && this.trip.isSameTripId(tripId);
    }

    /**
     * Shows the trip's promo code: the field is visible with the code when it is non-empty and
     * hidden otherwise. Returns null when the id is not found in root.
     */
    protected ExtendedTextView setupTextField(View root, @IdRes int viewId) {
        ExtendedTextView textView = (ExtendedTextView)root.findViewById(viewId);
        if (textView == null) {
            textView = null;
        } else if (!TextUtils.isEmpty(this.trip.getPromo().code)) {
            textView.setText(this.trip.getPromo().code);
            UiUtils.showView(textView);
        } else {
            UiUtils.hideView(textView);
        }

        return textView;
    }

    protected void hideView(@IdRes int viewId) {
        View view = this.contentView.findViewById(viewId);
        if (view != null) {
            // 8 is View.GONE.
            view.setVisibility(8);
        }

    }

    protected PriceLayout setupPriceLayout(@IdRes int viewId) {
        // The estimate is offered only for fixed-price trips.
        return this.setupPriceLayoutWithEstimate(viewId, this.trip.getCarCalcType() == CarCalcType.CAR_CALC_FIX_PRICE);
    }

    protected PriceLayout setupPriceLayoutWithEstimate(@IdRes int viewId, boolean showEstimate) {
        PriceLayout layout = (PriceLayout)this.contentView.findViewById(viewId);
        // The layout is hidden first, so it stays hidden unless an estimate is shown. For example,
        // a fare of 0 leaves it hidden. The layout must exist, as there is no null check.
        layout.setVisibility(8);
        if (showEstimate && this.trip.fare > 0) {
            layout.setIcon(DrawableResources.ic_estimation_large, ColorResources.marker_start);
            layout.setLabel(StringResourceIds.widget_ping_money);
            layout.setValue(this.hostActivity.getString(StringResourceIds.widget_ping_money_value, CollectionUtils.formatNumber(this.trip.fare)));
            // 0 is View.VISIBLE.
            layout.setVisibility(0);
        }

        return layout;
    }

    protected void setupSalePriceLayout(@IdRes int viewId) {
        View view = this.contentView.findViewById(viewId);
        // The sale view is optional, and it is hidden when the trip has no fare text.
        if (view != null) {
            PriceLayout layout = (PriceLayout)view;
            String salePrice = this.trip.getFareText();
            if (TextUtils.isEmpty(salePrice)) {
                UiUtils.hideView(layout);
            } else {
                layout.setIcon(DrawableResources.ic_sale, ColorResources.passenger_sale_off);
                layout.setLabel(StringResourceIds.trip_confirm_price_value);
                layout.setValue(salePrice);
                UiUtils.showView((View) layout);
            }
        }

    }

    /**
     * Registered as the back handler on attach, so a back press on these screens performs no
     * action here.
     */
    @Override
    public void onBackPressed() {
    }

    protected FromAddressLayout setupFromAddress(View root, @IdRes int viewId) {
        FromAddressLayout layout = (FromAddressLayout)root.findViewById(viewId);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // The pickup address leads to directions to it.
                hostActivity.openNavigation();
            }
        });
        // The session is restored with the current location before pickup is read, so the address
        // comes from the restored state.
        this.trip.restoreSession(this.hostActivity, this.hostActivity.getUserProfile(), LocationTracker2.getInstance().latLng);
        // With no pickup, the layout keeps whatever visibility it already had.
        if (this.trip.pickup != null && !this.trip.pickup.isEmpty()) {
            layout.setVisibility(0);
            layout.getAddressView().setText(this.trip.pickup.address);
        }

        // On the map, the location text becomes a get-directions prompt.
        if (this.isMapVisible()) {
            layout.locationText.setTextValue(StringResourceIds.get_direction);
        }

        return layout;
    }

    protected FromAddressLayout setupDistanceLayout(View view, @IdRes int viewId) {
        FromAddressLayout layout = (FromAddressLayout)view.findViewById(viewId);
        layout.setLocationVisibility(View.GONE);
        layout.nameView.setText(StringResourceIds.trip_confirm_recommend_distance_title);
        layout.setVisibility(View.VISIBLE);
        // The recommended distance is converted to float and formatted as meters or kilometers.
        layout.getAddressView().setText(this.formatDistance((float)this.trip.recommendDistance));
        return layout;
    }

    protected String formatDistance(float meters) {
        // A value of 0 or less gives "0". Under 1000 it is rounded to whole meters, so 742.6
        // becomes "743" in the meter format. Otherwise it is divided by 1000 for the grouped
        // kilometer format, so 2500 passes 2.5.
        return meters <= 0.0F ? "0" : (meters < 1000.0F ? this.getString(StringResourceIds.in_trip_meter_format, String.valueOf(Math.round(meters))) : this.getString(StringResourceIds.in_trip_km_format, CollectionUtils.createGroupedFormat().format((double)(meters / 1000.0F))));
    }

    protected ToAddressLayout setupToAddress(View root, @IdRes int viewId) {
        ToAddressLayout layout = (ToAddressLayout)root.findViewById(viewId);
        if (this.trip.dropoff != null && !this.trip.dropoff.isEmpty()) {
            layout.setVisibility(View.VISIBLE);
            layout.getAddressView().setText(this.trip.dropoff.address);
        } else {
            // The layout is hidden, yet its text is still set to the subheader.
            layout.setVisibility(View.GONE);
            layout.setAddressText(StringResourceIds.trip_finish_to_address_subheader);
        }

        return layout;
    }

    protected TextView setupUserAlertView(@IdRes int viewId) {
        TextView result;
        // Returns null when the alert config is off or the view is missing. Otherwise it returns
        // the view, visible with the user-booking text only for trips whose source is USER and
        // hidden for other sources.
        if (!this.hostActivity.getBooleanRes(ResConfigIds.ENABLE_ALERT_USER_TRIP)) {
            result = null;
        } else {
            TextView alertView = (TextView)this.contentView.findViewById(viewId);
            if (alertView == null) {
                result = null;
            } else {
                alertView.setVisibility(View.VISIBLE);
                if (this.trip.source == SenderType.USER) {
                    alertView.setText(StringResourceIds.trip_book_from_user);
                    result = alertView;
                } else {
                    alertView.setVisibility(View.GONE);
                    result = alertView;
                }
            }
        }

        return result;
    }
}
