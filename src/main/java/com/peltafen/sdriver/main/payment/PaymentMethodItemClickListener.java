/*
 * Forwards a tap in the payment-method list to the dialog's listener, passing the PaymentMethod at
 * that position.
 */
package com.peltafen.sdriver.main.payment;

import android.view.View;
import android.widget.AdapterView;

final class PaymentMethodItemClickListener implements AdapterView.OnItemClickListener {

    private final PaymentMethodDialog dialog;

    private PaymentMethodItemClickListener(PaymentMethodDialog dialog) {
        this.dialog = dialog;
    }

    public static AdapterView.OnItemClickListener create(PaymentMethodDialog dialog) {
        return new PaymentMethodItemClickListener(dialog);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // getItemAtPosition goes through the adapter's getItem, which returns the PaymentMethod;
        // with no listener set the tap does nothing.
        PaymentMethod item = (PaymentMethod) parent.getItemAtPosition(position);
        if (dialog.listener != null) {
            dialog.listener.onPaymentMethodSelected(item);
        }
    }
}
