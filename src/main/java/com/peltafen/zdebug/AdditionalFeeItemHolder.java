/*
 * Caches the two text views of one fee-type row; ShowAdditionalFeeTypeAdapter stores it as the
 * view tag and reads it back on reuse.
 */
package com.peltafen.zdebug;

import com.peltafen.widget.ExtendedTextView;

class AdditionalFeeItemHolder {
    final ShowAdditionalFeeTypeAdapter adapter;
    ExtendedTextView nameView;
    ExtendedTextView valueView;

    AdditionalFeeItemHolder(ShowAdditionalFeeTypeAdapter showAdditionalFeeTypeAdapter) {
        this.adapter = showAdditionalFeeTypeAdapter;
    }
}
