/*
 * Rewrites the additional-fee label when the fee dialog reports a result, using the trip's current
 * total of extra charges.
 */
package com.peltafen.driver.saohn.view.passenger;

import com.peltafen.driver.resources.R;
import com.peltafen.sdriver.main.common.fee.ResultCallback2;
import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.AdditionalFeeEntry;

class AdditionalFeeCallback implements ResultCallback2<List<AdditionalFeeEntry>> {
    final PassengerFragmentInCar car;
    final ExtendedTextView addFeeView;

    AdditionalFeeCallback(PassengerFragmentInCar car, ExtendedTextView addFeeView) {
        this.car = car;
        this.addFeeView = addFeeView;
    }

    @Override
    public void onResult(List<AdditionalFeeEntry> additionalFees) {
        // The list argument is not read; the text comes from car.trip.getExtraChargesSum(), run
        // through formatDistance2 and the add-fee string.
        addFeeView.setText(car.mainActivity.getString(R.string.format_money_add_fee, car.formatDistance2(car.trip.getExtraChargesSum())));
    }
}
