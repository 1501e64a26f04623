/*
 * Wraps a payment fragment as a list item click listener. create builds one, and onItemClick
 * forwards the fragment with all four callback arguments to the static onAdditionalFeeItemClick,
 * so the fragment sees the same parent, row view, position and id.
 */
package com.peltafen.sdriver.main.payment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click on a fee in the additional fee list: opens the fee dialog.
 */
final class TaxiFragmentItemClickListener implements AdapterView.OnItemClickListener {

    private final PaymentFragmentInTaxi fragment;

    private TaxiFragmentItemClickListener(PaymentFragmentInTaxi fragment) {
        this.fragment = fragment;
    }

    public static AdapterView.OnItemClickListener create(PaymentFragmentInTaxi fragment) {
        return new TaxiFragmentItemClickListener(fragment);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        PaymentFragmentInTaxi.onAdditionalFeeItemClick(fragment, parent, view, position, id);
    }
}
