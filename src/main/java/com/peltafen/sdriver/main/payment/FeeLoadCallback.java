/*
 * Binds a payment fragment and a view to the ResultCallback2 interface so a fee result can be
 * passed on later. create returns the instance, and onResult forwards the fee list with both to
 * the fragment's static onAdditionalFeesChanged.
 */
package com.peltafen.sdriver.main.payment;

import android.view.View;

import com.peltafen.sdriver.main.common.fee.ResultCallback2;

import java.util.List;

import unnamed.AdditionalFeeEntry;

/**
 * Fee dialog result for the payment screen: redraws the fee list and the totals on the given view.
 */
final class FeeLoadCallback implements ResultCallback2<List<AdditionalFeeEntry>> {

    private final PaymentFragmentInTaxi fragment;
    private final View view;

    private FeeLoadCallback(PaymentFragmentInTaxi fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    public static ResultCallback2<List<AdditionalFeeEntry>> create(PaymentFragmentInTaxi fragment, View view) {
        return new FeeLoadCallback(fragment, view);
    }

    @Override
    public final void onResult(List<AdditionalFeeEntry> result) {
        // The view captured at creation is the one passed on.
        PaymentFragmentInTaxi.onAdditionalFeesChanged(fragment, view, result);
    }
}
