/*
 * Cancel handler for the command dialog's comment editor. It hides the soft keyboard and switches
 * back to the command list without sending anything.
 */
package com.peltafen.sdriver.main.common.command;

import android.view.View;

import unnamed.UiUtils;

final class OtherCancelClickListener implements View.OnClickListener {

    public static View.OnClickListener create(CommandDialogFragment f) {
        return new OtherCancelClickListener(f);
    }

    private final CommandDialogFragment f;

    private OtherCancelClickListener(CommandDialogFragment f) {
        this.f = f;
    }

    @Override
    public final void onClick(View v) {
        UiUtils.hideSoftKeyboard(f.activity);
        f.showCommandList();
    }

}
