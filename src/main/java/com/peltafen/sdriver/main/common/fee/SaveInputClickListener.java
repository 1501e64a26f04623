/*
 * Save-button handler of the fee input dialog. It runs saveFee, which checks the amount and closes
 * the dialog only when the amount is accepted.
 */
package com.peltafen.sdriver.main.common.fee;

import android.view.View;

final class SaveInputClickListener implements View.OnClickListener {

    public static View.OnClickListener create(FeeInputDialog dialog) {
        return new SaveInputClickListener(dialog);
    }

    private final FeeInputDialog dialog;

    private SaveInputClickListener(FeeInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.saveFee();
    }

}
