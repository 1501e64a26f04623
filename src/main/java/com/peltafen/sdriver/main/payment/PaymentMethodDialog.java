/*
 * Shows the enabled payment methods in a dialog list and reports the tapped method to its
 * listener. PaymentMethodItemClickListener reads the listener field at tap time, so setListener
 * takes effect without rebuilding the list.
 */
package com.peltafen.sdriver.main.payment;

import android.app.Dialog;
import android.widget.ListView;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.dialog.BaseDialog;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class PaymentMethodDialog extends BaseDialog {
    private BaseActivity activity;
    private ListView listView;
    PaymentMethodSelectListener listener;

    public PaymentMethodDialog(BaseActivity activity, PaymentMethodSelectListener listener) {
        super(activity, LayoutIds.payment_dialog_layout, true);

        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void populateContent(Dialog dialog) {
        listView = (ListView) dialog.findViewById(ViewIdConstants.PaymentLayoutDialog_listview);

        listView.setOnItemClickListener(PaymentMethodItemClickListener.create(this));
        // The list is reloaded, filtered and sorted by PaymentMethodHelper each time the content
        // is populated.
        PaymentMethodAdapter paymentMethodAdapter = new PaymentMethodAdapter(this,
                PaymentMethodHelper.getEnabledPaymentMethods(activity));

        listView.setAdapter(paymentMethodAdapter);
    }

    public PaymentMethodSelectListener getListener() {
        return listener;
    }

    public void setListener(PaymentMethodSelectListener listener) {
        this.listener = listener;
    }
}
