/*
 * Show listener that writes a stored value into the waiting_reason text view of the dialog being
 * shown. Dialogs.show uses it to set a waiting dialog's reason.
 */
package com.peltafen.base.dialog;

import com.peltafen.widget.ExtendedTextView;

import unnamed.ViewIdConstants;

/**
 * The value is held as Object and handed unchanged to setTextValue.
 */
final class ReasonSetter implements OnDialogShowListener {
    private final Object value;

    private ReasonSetter(Object value) {
        this.value = value;
    }

    public static OnDialogShowListener wrap(Object value) {
        return new ReasonSetter(value);
    }

    @Override
    public final void onShow(BaseDialog baseDialog) {
        ((ExtendedTextView) baseDialog.getCurrentDialog().findViewById(ViewIdConstants.waiting_reason)).setTextValue(value);
    }
}
