/*
 * Wraps a payment fragment as a click listener. Each click forwards the fragment and the clicked
 * view to the static onAdditionalFeeLayoutClick, and the private constructor leaves create as the
 * only way to build one.
 */
package com.peltafen.sdriver.main.payment;

import android.view.View;

/**
 * Click on the additional fee row: opens the fee dialog.
 */
final class TaxiFragmentSecondClickListener implements View.OnClickListener {

    private final PaymentFragmentInTaxi fragment;

    private TaxiFragmentSecondClickListener(PaymentFragmentInTaxi fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PaymentFragmentInTaxi fragment) {
        return new TaxiFragmentSecondClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        PaymentFragmentInTaxi.onAdditionalFeeLayoutClick(fragment, view);
    }
}
