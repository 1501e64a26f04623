/*
 * Click listener that passes the clicked view, along with the fragment and result callback
 * captured at creation, to PassengerFragmentInCar.onAdditionalFeeClick. Instances come only from
 * the static create factory, since the constructor is private.
 */
package com.peltafen.sdriver.main.acar.doing;

import android.view.View;

import com.peltafen.sdriver.main.common.fee.ResultCallback2;

final class FeeClickListener implements View.OnClickListener {
    private final PassengerFragmentInCar car;
    private final ResultCallback2 callback;

    private FeeClickListener(final PassengerFragmentInCar object, final ResultCallback2 object2) {
        car = object;
        callback = object2;
    }

    public static View.OnClickListener create(final PassengerFragmentInCar object, final ResultCallback2 object2) {
        return new FeeClickListener(object, object2);
    }

    @Override
    public final void onClick(final View v) {
        PassengerFragmentInCar.onAdditionalFeeClick(car, callback, v);
    }
}
