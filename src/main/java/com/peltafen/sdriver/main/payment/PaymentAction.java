/*
 * Each constant overrides execute with its own step, so callers run the follow-up for a method in
 * one call with no branching. The launch work lives in PaymentMethodHelper: one constant uses the
 * plain launch and the other the for-result launch.
 */
package com.peltafen.sdriver.main.payment;

import com.peltafen.sdriver.main.MainActivity;

/**
 * What happens after the trip is confirmed done, for each payment method; the ordinal is the
 * method's ID in the payment_method list.
 */
public enum PaymentAction {
    /**
     * Cash: nothing to launch.
     */
    MONEY {
        // The empty body lets callers run execute for every constant without first checking for
        // cash.
        @Override
        public void execute(MainActivity activity, PaymentMethod method) {
        }
    },
    /**
     * Wallet app: a charge request with the amount, description and merchant parameters.
     */
    MOCA {
        @Override
        public void execute(MainActivity activity, PaymentMethod method) {
            PaymentMethodHelper.launchPaymentMethod(activity, method);
        }
    },
    /**
     * POS app: opened for its own result.
     */
    VTCPOS {
        @Override
        public void execute(MainActivity activity, PaymentMethod method) {
            PaymentMethodHelper.launchPaymentMethodForResult(activity, method);
        }
    };

    /**
     * A constant is matched to a method ID by its ordinal, so reordering the constants changes
     * which action runs for an ID.
     */
    public abstract void execute(MainActivity activity, PaymentMethod method);
}
