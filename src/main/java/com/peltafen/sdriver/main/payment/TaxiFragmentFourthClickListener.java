/*
 * Wraps a payment fragment as a click listener. Its onClick passes the fragment and the clicked
 * view to the static onFinishAlertConfirm, and create is the only way to get an instance because
 * the constructor is private.
 */
package com.peltafen.sdriver.main.payment;

import android.view.View;

/**
 * OK on the "guest still on board" alert: pauses the presenter.
 */
final class TaxiFragmentFourthClickListener implements View.OnClickListener {

    private final PaymentFragmentInTaxi fragment;

    private TaxiFragmentFourthClickListener(PaymentFragmentInTaxi fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PaymentFragmentInTaxi fragment) {
        return new TaxiFragmentFourthClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        PaymentFragmentInTaxi.onFinishAlertConfirm(fragment, view);
    }
}
