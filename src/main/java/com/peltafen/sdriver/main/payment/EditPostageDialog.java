/*
 * A BaseDialog on the payment_edit_money_dialog layout. populateContent fills the input with the
 * trip's current price and wires two buttons: the left one closes without any change, and the
 * right one calls savePostage. savePostage parses the text and hands the number to the fragment's
 * updatePostage before closing.
 */
package com.peltafen.sdriver.main.payment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.sdriver.main.MainActivity;

import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.ViewIdConstants;

/**
 * Lets the driver change the postage (the trip fare) on the payment screen; the screen then
 * redraws the postage and the totals.
 */
public class EditPostageDialog extends BaseDialog {

    private final PaymentFragmentInTaxi fragment;
    private EditText moneyInput;

    public EditPostageDialog(MainActivity activity, PaymentFragmentInTaxi fragment) {
        super(activity, LayoutIds.payment_edit_money_dialog, true);
        this.fragment = fragment;
    }

    @Override
    public void populateContent(Dialog dialog) {
        // Kept as a field because savePostage reads it after populateContent has returned.
        moneyInput = (EditText) dialog.findViewById(ViewIdConstants.payment_edit_money_edittext);
        // Starts from the current postage, with the caret at the end.
        moneyInput.setText(String.valueOf(fragment.trip.getTripMetrics().getPrice()));
        moneyInput.setSelection(moneyInput.getText().length());

        dialog.findViewById(ViewIdConstants.payment_edit_money_btn_left)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        dialog.findViewById(ViewIdConstants.payment_edit_money_btn_right)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        savePostage();
                    }
                });
    }

    /**
     * Empty input is refused with a toast and the dialog stays open.
     */
    void savePostage() {
        // Trimmed, so input made only of spaces counts as empty.
        String text = moneyInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showSimple(activity, StringResourceIds.PaymentDialog_required_money);
            return;
        }
        // Only emptiness is checked here, so any other text goes straight to safeParseInt, and
        // what non-numeric input becomes depends on that helper.
        fragment.updatePostage(CollectionUtils.safeParseInt(text));
        // Dismissed only after updatePostage, so the dialog closes once the new postage has been
        // applied.
        dismiss();
    }
}
