/*
 * Wraps a payment fragment as a click listener. Each click forwards the fragment and the clicked
 * view to the static onFinishClick, and the private constructor leaves create as the only way to
 * build one.
 */
package com.peltafen.sdriver.main.payment;

import android.view.View;

/**
 * Click on the finish button: tries to finish the trip.
 */
final class TaxiFragmentThirdClickListener implements View.OnClickListener {

    private final PaymentFragmentInTaxi fragment;

    private TaxiFragmentThirdClickListener(PaymentFragmentInTaxi fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PaymentFragmentInTaxi fragment) {
        return new TaxiFragmentThirdClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        PaymentFragmentInTaxi.onFinishClick(fragment, view);
    }
}
