/*
 * Submits the password change when the keyboard's Done action fires in the verify field.
 */
package com.peltafen.sdriver.user;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    final ChangePasswordFragment fragment;

    PasswordEditorActionListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView change_password_change_password_verify, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only IME_ACTION_DONE is consumed. Returning false for every other action leaves the
        // event to the editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.changePassword();
            handled = true;
        }
        return handled;
    }
}
