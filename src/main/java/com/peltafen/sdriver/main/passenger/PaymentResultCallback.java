/*
 * Payment-method listener that passes the chosen PaymentMethod to the static
 * PassengerFragment.onPaymentMethodSelected, along with the fragment given to create, which is the
 * only way to build one.
 */
package com.peltafen.sdriver.main.passenger;

import com.peltafen.sdriver.main.payment.PaymentMethod;
import com.peltafen.sdriver.main.payment.PaymentMethodSelectListener;

final class PaymentResultCallback implements PaymentMethodSelectListener {
    private final PassengerFragment owner;

    private PaymentResultCallback(PassengerFragment owner) {
        super();
        this.owner = owner;
    }

    public static PaymentMethodSelectListener create(PassengerFragment owner) {
        return new PaymentResultCallback(owner);
    }

    @Override
    public final void onPaymentMethodSelected(PaymentMethod result) {
        PassengerFragment.onPaymentMethodSelected(owner, result);
    }

}
