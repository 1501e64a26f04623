/*
 * Text watcher that toggles the value image of the fragment's edit layout: the image shows for any
 * non-empty text and hides once the field is emptied.
 */
package com.peltafen.zdebug;

import com.peltafen.base.base.SimpleTextWatcher;

/**
 * Shows the clear image of the value field of BitStatusBlackboxFragment while the field has text.
 */
class BitStatusBlackboxTextWatcher extends SimpleTextWatcher {
    final BitStatusBlackboxFragment fragment;

    BitStatusBlackboxTextWatcher(BitStatusBlackboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole current text is checked rather than the change counts, so a paste or a
        // multi-character delete still lands in the right state.
        if (s.length() > 0) {
            fragment.editLayout.showValueImage();
        } else {
            fragment.editLayout.hideValueImage();
        }
    }
}
