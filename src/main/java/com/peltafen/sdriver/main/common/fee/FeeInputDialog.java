/*
 * Small dialog for entering one fee's amount and type, opened by AdditionalFeeDialogFragment
 * either blank or holding an existing entry. populateContent wires up the amount field, the type
 * spinner and the buttons. Saving, from either the button or the keyboard's done action, runs
 * saveFee. saveFee checks the amount and writes it and the selected type into the entry. It then
 * tells the fragment to add a new entry or to redraw an edited one.
 */
package com.peltafen.sdriver.main.common.fee;

import android.app.Dialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Spinner;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.base.ThousandSeparatorWatcher;
import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.widget.ImageEditTextLayout;

import java.util.List;

import unnamed.AdditionalFeeEntry;
import unnamed.AdditionalFeeTypeEntry;
import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.ViewIdConstants;

public class FeeInputDialog extends BaseDialog {

    /**
     * Amounts must be at least this value and are rounded down to a multiple of it.
     */
    private static final int AMOUNT_STEP = 1000;

    private Spinner typeSpinner;
    private BaseActivity activity;
    private AdditionalFeeDialogFragment fragment;
    private AdditionalFeeEntry fee;
    private List<AdditionalFeeTypeEntry> feeTypes;
    /**
     * Kept so that saveFee can read the entered number through getNumericText.
     */
    private ThousandSeparatorWatcher amountWatcher;

    public FeeInputDialog(BaseActivity activity, AdditionalFeeDialogFragment fragment, AdditionalFeeEntry fee) {
        super(activity, LayoutIds.addfee_dialog_input, true);
        this.activity = activity;
        this.fragment = fragment;
        this.fee = fee;
        this.feeTypes = fragment.feeTypes;
    }

    @Override
    public void populateContent(Dialog dialog) {
        ImageEditTextLayout amountField = (ImageEditTextLayout) dialog.findViewById(ViewIdConstants.add_fee_input);
        // Limits the field to 9 characters.
        amountField
                .getEditText()
                .setFilters(
                        new InputFilter[] { new InputFilter.LengthFilter(9) });

        // The clear image starts hidden; FeeTextWatcher shows it once text appears.
        amountField.hideValueImage();
        // Selecting all lets the first keystroke replace a prefilled amount.
        amountField.getEditText().setSelectAllOnFocus(true);
        amountField.getEditText().selectAll();
        amountField.getValueImage().setOnClickListener(ClearInputClickListener.create(amountField));

        amountWatcher = new FeeTextWatcher(this, amountField.getEditText(), amountField);
        amountField.addTextWatcher(amountWatcher);

        amountField.setEditorActionListener(InputEditorActionListener.create(this));

        typeSpinner = (Spinner) dialog.findViewById(ViewIdConstants.add_fee_type_spinner);

        Button btnLeft = (Button) dialog.findViewById(ViewIdConstants.add_fee_dialog_input_btn_left);
        btnLeft.setOnClickListener(CancelInputClickListener.create(this));

        Button btnRight = (Button) dialog.findViewById(ViewIdConstants.add_fee_dialog_input_btn_right);
        btnRight.setOnClickListener(SaveInputClickListener.create(this));

        if (fee != null) {
            // The amount is truncated to int for display; the fee type is preselected once the
            // spinner has its adapter.
            amountField.setText(String.valueOf((int) fee.amount));
        }

        FeeTypeAdapter typeAdapter = new FeeTypeAdapter(activity, feeTypes);
        typeSpinner.setAdapter(typeAdapter);
        // Scans every type and selects each match, so the last match wins. The ids must be equal,
        // and a type with id 0 must also match by name.
        for (int i = 0; fee != null && fee.feeType != null && i < feeTypes.size(); i++) {
            AdditionalFeeTypeEntry type = feeTypes.get(i);
            if (type.id == fee.feeType.id && (type.id != 0 || TextUtils.equals(type.name, fee.feeType.name))) {
                typeSpinner.setSelection(i);
            }
        }
    }

    /**
     * Empty input shows a prompt toast. With a step of 1000: 500 is rejected with a toast; 2500
     * shows the multiples toast and is saved as 2000; 3000 is saved as it is.
     */
    public void saveFee() {
        if (TextUtils.isEmpty(amountWatcher.getNumericText())) {
            ToastUtils.showSimple(activity, StringResourceIds.add_fee_input_dialog_confirm);
        } else {
            int inputAmount = CollectionUtils.safeParseInt(amountWatcher.getNumericText());
            if (inputAmount < AMOUNT_STEP) {
                ToastUtils.showSimple(activity, StringResourceIds.add_fee_input_dialog_confirm_required);
            }else{
                if (inputAmount % AMOUNT_STEP != 0) {
                    ToastUtils.showSimple(activity, StringResourceIds.add_fee_multiples_1000vnd_convert);
                }
                boolean newFee = false;
                if (fee == null) {
                    newFee = true;
                    fee = new AdditionalFeeEntry();
                }
                // getSelectedItem comes from FeeTypeAdapter.getItem, so it is an
                // AdditionalFeeTypeEntry or null.
                fee.feeType = (AdditionalFeeTypeEntry) typeSpinner.getSelectedItem();
                // rounded down to a multiple of AMOUNT_STEP
                fee.amount = inputAmount / AMOUNT_STEP * AMOUNT_STEP;
                // A new entry goes through addFee, which sets its bookId. An existing entry was
                // changed in place and only needs a redraw.
                if(newFee) fragment.addFee(fee);
                else fragment.onFeeChanged(fee);
                dismiss();
            }
        }
    }

}
