/*
 * getLayoutResId returns the layout to inflate, and subclasses override it. The fragment argument
 * is accepted but not stored.
 */
package com.peltafen.sdriver.main.payment;

import unnamed.LayoutIds;

/**
 * Picks the payment screen layout for the clock in use; this one is for the BINH_ANH clock.
 */
public class PaymentFragmentLayout {

    public PaymentFragmentLayout(PaymentFragmentInTaxi fragment) {
    }

    public int getLayoutResId() {
        return LayoutIds.payment_fragment_in_taxi;
    }
}
