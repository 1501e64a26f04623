/*
 * Keeps the value icon of an ImageEditTextLayout in step with the input. After every edit, empty
 * text hides the icon and any other text shows it.
 */
package com.peltafen.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watcher an ImageEditTextLayout gets when setupInput is given none: the value icon (which restores
 * the value or clears the input) shows while the field holds text.
 */
class DefaultTextWatcher implements TextWatcher {
    final ImageEditTextLayout layout;

    DefaultTextWatcher(ImageEditTextLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty treats null and zero length alike, so clearing the field hides the
        // icon.
        if (TextUtils.isEmpty(s)) {
            layout.hideValueImage();
        } else {
            layout.showValueImage();
        }
    }
}
