/*
 * Only onTextChanged is overridden. It reads the dialog's passwordLayout on each change, so the
 * dialog must set that field before the text can change.
 */
package com.peltafen.sdriver.setting;

import com.peltafen.base.base.SimpleTextWatcher;

/**
 * Shows the clear image of the password field while it holds text, and hides it when empty.
 */
class PasswordTextWatcher extends SimpleTextWatcher {
    private final PasswordDialog dialog;

    PasswordTextWatcher(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length alone decides, so text made only of spaces still shows the image.
        if (s.length() > 0) {
            dialog.passwordLayout.showValueImage();
        } else {
            dialog.passwordLayout.hideValueImage();
        }
    }
}
