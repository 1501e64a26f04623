/*
 * Keyboard action handler for the fee amount field. The done action saves the fee, exactly as the
 * save button does.
 */
package com.peltafen.sdriver.main.common.fee;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class InputEditorActionListener implements TextView.OnEditorActionListener {

    public static TextView.OnEditorActionListener create(FeeInputDialog dialog) {
        return new InputEditorActionListener(dialog);
    }

    private final FeeInputDialog dialog;

    private InputEditorActionListener(FeeInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId,
                                        KeyEvent event) {
        // Returning true consumes the done action. Any other action returns false and keeps its
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            dialog.saveFee();
            return true;
        }
        return false;
    }

}
