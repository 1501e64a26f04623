/*
 * On click, opens the additional-fee dialog and hands it the callback that later rewrites the fee
 * label.
 */
package com.peltafen.driver.saohn.view.passenger;

import android.view.View;

import com.peltafen.sdriver.main.common.fee.AdditionalFeeDialogFragment;
import com.peltafen.sdriver.main.common.fee.ResultCallback2;

class AdditionalFeeClickListener implements View.OnClickListener {
    final PassengerFragmentInCar car;
    final ResultCallback2 feeCallback;

    AdditionalFeeClickListener(PassengerFragmentInCar car, ResultCallback2 feeCallback) {
        this.car = car;
        this.feeCallback = feeCallback;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new dialog instance, and every one carries the same callback object.
        car.mainActivity.showDialogFragment(AdditionalFeeDialogFragment.newInstance(feeCallback));
    }
}
