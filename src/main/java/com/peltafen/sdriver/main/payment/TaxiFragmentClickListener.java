/*
 * Wraps a payment fragment as a click listener. create builds one, and each click passes the
 * fragment and the clicked view to the fragment's static showEditPostageDialog.
 */
package com.peltafen.sdriver.main.payment;

import android.view.View;

/**
 * Click on the postage row: opens the postage edit dialog.
 */
final class TaxiFragmentClickListener implements View.OnClickListener {

    private final PaymentFragmentInTaxi fragment;

    /**
     * Private, so instances come only from create.
     */
    private TaxiFragmentClickListener(PaymentFragmentInTaxi fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PaymentFragmentInTaxi fragment) {
        return new TaxiFragmentClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        PaymentFragmentInTaxi.showEditPostageDialog(fragment, view);
    }
}
