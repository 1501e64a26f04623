/*
 * Callback that receives the payment method tapped in PaymentMethodDialog.
 */
package com.peltafen.sdriver.main.payment;

public interface PaymentMethodSelectListener {
    void onPaymentMethodSelected(PaymentMethod item);
}
