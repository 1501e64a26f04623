/*
 * Click handler for the positive button of a DuplicateButtonDialog. It closes the dialog, logs the
 * button's current label, then passes the clicked view to the builder's positive callback when one
 * is set.
 */
package com.peltafen.base.dialog;

import android.view.View;

import com.peltafen.widget.ExtendedTextView;

import unnamed.ErrorLogger;

final class DuplicatePositiveListener implements View.OnClickListener {
    private final DuplicateButtonDialog dialog;
    private final ExtendedTextView button;

    private DuplicatePositiveListener(DuplicateButtonDialog dialog, ExtendedTextView button) {
        this.dialog = dialog;
        this.button = button;
    }

    public static View.OnClickListener create(DuplicateButtonDialog dialog, ExtendedTextView button) {
        return new DuplicatePositiveListener(dialog, button);
    }

    @Override
    public final void onClick(View view) {
        // The dialog closes before the callback runs, so the callback cannot keep it open.
        this.dialog.dismiss();
        ErrorLogger.log("DuplicateButtonDialog Click: " + this.button.getText().toString());
        if (this.dialog.params.positiveListener != null) {
            this.dialog.params.positiveListener.onClick(view);
        }
    }
}
