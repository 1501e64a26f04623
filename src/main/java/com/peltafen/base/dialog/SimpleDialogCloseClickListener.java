/*
 * Wraps a SimpleDialog as a View.OnClickListener and forwards every click to the dialog's own
 * onClick; instances come only from the static create method, because the constructor is private.
 */
package com.peltafen.base.dialog;

import android.view.View;

final class SimpleDialogCloseClickListener implements View.OnClickListener {

    private final SimpleDialog dialog;

    private SimpleDialogCloseClickListener(SimpleDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(SimpleDialog dialog) {
        return new SimpleDialogCloseClickListener(dialog);
    }

    @Override
    public final void onClick(View v) {
         dialog.onClick(v);
    }
}
