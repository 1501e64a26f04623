/*
 * Subclass of PaymentFragmentLayout that only swaps the layout resource; the fragment argument
 * goes to the superclass constructor, which does nothing with it.
 */
package com.peltafen.sdriver.main.payment;

import unnamed.LayoutIds;

/**
 * Payment screen layout for any clock other than BINH_ANH.
 */
public class NoBaClockPaymentLayout extends PaymentFragmentLayout {

    public NoBaClockPaymentLayout(PaymentFragmentInTaxi fragment) {
        super(fragment);
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.payment_fragment_not_ba_clock;
    }
}
