/*
 * Click handler for the command dialog's back button: it forwards the tap to that fragment's
 * onBackPressed, and the static factory hands it out as a plain View.OnClickListener.
 */
package com.peltafen.sdriver.main.common.command;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    public static View.OnClickListener create(CommandDialogFragment owner) {
        return new BackClickListener(owner);
    }

    private final CommandDialogFragment f;

    private BackClickListener(CommandDialogFragment f) {
        this.f = f;
    }

    @Override
    public final void onClick(View v) {
        f.onBackPressed();
    }

}
