/*
 * Positive-button handler of the delete confirmation. It removes the chosen entry from the working
 * list and redraws; nothing is persisted until the complete button.
 */
package com.peltafen.sdriver.main.common.fee;

import android.view.View;

import unnamed.AdditionalFeeEntry;

class DeleteFeeClickListener implements View.OnClickListener {

    final AdditionalFeeDialogFragment f;
    final AdditionalFeeEntry fee;

    DeleteFeeClickListener(AdditionalFeeDialogFragment f, AdditionalFeeEntry fee) {
        this.f = f;
        this.fee = fee;
    }

    @Override
    public void onClick(View v) {
        f.fees.remove(fee);
        f.data.notifyDataSetChanged();
    }
}
