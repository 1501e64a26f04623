/*
 * Handler for the fee dialog's add button. Passing null to showFeeInputDialog opens the input
 * dialog for a new fee instead of editing one.
 */
package com.peltafen.sdriver.main.common.fee;

import android.view.View;

final class AddFeeClickListener implements View.OnClickListener {

    public static View.OnClickListener create(AdditionalFeeDialogFragment f) {
        return new AddFeeClickListener(f);
    }

    private final AdditionalFeeDialogFragment f;

    private AddFeeClickListener(AdditionalFeeDialogFragment f) {
        this.f = f;
    }

    @Override
    public final void onClick(View v) {
        f.showFeeInputDialog(null);
    }

}
