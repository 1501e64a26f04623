/*
 * Cancel handler for the fee input dialog. It only dismisses the dialog, so an edited fee keeps
 * its old values and no new fee is added.
 */
package com.peltafen.sdriver.main.common.fee;

import android.view.View;

final class CancelInputClickListener implements View.OnClickListener {

    public static View.OnClickListener create(FeeInputDialog dialog) {
        return new CancelInputClickListener(dialog);
    }

    private final FeeInputDialog dialog;

    private CancelInputClickListener(FeeInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

}
