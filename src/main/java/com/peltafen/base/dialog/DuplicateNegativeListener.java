/*
 * Click handler for the negative button of a DuplicateButtonDialog. It closes the dialog, logs the
 * button's label and then forwards the clicked view to the builder's negative callback if one is
 * set.
 */
package com.peltafen.base.dialog;

import android.view.View;

import com.peltafen.widget.ExtendedTextView;

import unnamed.ErrorLogger;

final class DuplicateNegativeListener implements View.OnClickListener {
    private final DuplicateButtonDialog dialog;
    private final ExtendedTextView button;

    private DuplicateNegativeListener(DuplicateButtonDialog dialog, ExtendedTextView button) {
        this.dialog = dialog;
        this.button = button;
    }

    public static View.OnClickListener create(DuplicateButtonDialog dialog, ExtendedTextView button) {
        return new DuplicateNegativeListener(dialog, button);
    }

    @Override
    public final void onClick(View view) {
        // Dismissing comes first, so the callback runs with the dialog already closing. If the
        // callback opens another dialog, this one does not cover it.
        this.dialog.dismiss();
        ErrorLogger.log("DuplicateButtonDialog Click: " + this.button.getText().toString());
        if (this.dialog.params.negativeListener != null) {
            this.dialog.params.negativeListener.onClick(view);
        }
    }
}
