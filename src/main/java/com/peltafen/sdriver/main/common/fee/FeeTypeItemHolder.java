/*
 * Holds the label of one fee type row, cached in the row's tag.
 */
package com.peltafen.sdriver.main.common.fee;

import com.peltafen.widget.ExtendedTextView;

class FeeTypeItemHolder {
    ExtendedTextView label;
    final FeeTypeAdapter owner;

    FeeTypeItemHolder(FeeTypeAdapter owner) {
        this.owner = owner;
    }
}
