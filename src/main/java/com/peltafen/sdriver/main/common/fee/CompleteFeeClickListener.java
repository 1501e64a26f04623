/*
 * Save handler for the fee dialog. It persists the working fee list through AdditionalFeeTable. On
 * success it closes the dialog and reports the list to any callback; on failure it shows an error
 * toast and keeps the dialog open.
 */
package com.peltafen.sdriver.main.common.fee;

import android.view.View;

import unnamed.AdditionalFeeTable;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;

final class CompleteFeeClickListener implements View.OnClickListener {

    public static View.OnClickListener create(AdditionalFeeDialogFragment f) {
        return new CompleteFeeClickListener(f);
    }

    private final AdditionalFeeDialogFragment f;

    private CompleteFeeClickListener(AdditionalFeeDialogFragment f) {
        this.f = f;
    }

    @Override
    public final void onClick(View v) {
        if (AdditionalFeeTable.replaceAdditionalFees(f.activity, f.fees)) {
            // The session receives the list object itself, so the session and the callback see the
            // same entries.
            f.driverInfo.setExtraCharges(f.fees);
            f.onBackPressed();
            if (f.callback != null) f.callback.onResult(f.fees);
        } else {
            ToastUtils.showSimple(f.activity, StringResourceIds.add_fee_save_error_alert);
        }
    }

}
