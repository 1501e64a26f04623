/*
 * Mirrors whether the field is empty onto the value image of BitStatusFragment's edit layout, on
 * every text change.
 */
package com.peltafen.zdebug;

import com.peltafen.base.base.SimpleTextWatcher;

/**
 * Shows the clear image of the value field of BitStatusFragment while the field has text.
 */
class BitStatusFragmentTextWatcher extends SimpleTextWatcher {
    final BitStatusFragment fragment;

    BitStatusFragmentTextWatcher(BitStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length of the full text decides, so one keystroke and a whole paste give the same
        // result; the change offsets are ignored.
        if (s.length() > 0) {
            fragment.editLayout.showValueImage();
        } else {
            fragment.editLayout.hideValueImage();
        }
    }
}
