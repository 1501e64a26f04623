/*
 * Payment screen variant for trips without the BA clock, reusing PaymentFragmentInTaxi with its
 * own layout and title.
 */
package com.peltafen.sdriver.main.notbaclock.payment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;

import com.peltafen.sdriver.main.common.TripStatus;
import com.peltafen.sdriver.main.payment.PaymentFragmentInTaxi;

import unnamed.LayoutIds;
import unnamed.StringResourceIds;

public class PaymentFragmentNotBAClock extends PaymentFragmentInTaxi {

    public static PaymentFragmentNotBAClock newInstance(boolean manualTrip) {
        PaymentFragmentNotBAClock fragment = new PaymentFragmentNotBAClock();
        Bundle args = createArguments(LayoutIds.payment_fragment_not_ba_clock, manualTrip);
        fragment.setArguments(args);
        return fragment;
    }

    public static Bundle createArguments(@LayoutRes int layoutId, boolean manualTrip) {
        // The arguments carry the PAYMENT status code, the not-BA payment title, the given layout,
        // -1 in the fourth slot and the manual-trip flag.
        return newArguments(TripStatus.PAYMENT.getCode(), StringResourceIds.PaymentNotBA_title, layoutId, -1, manualTrip);
    }
}
