/*
 * Holds the looked-up child views of one lock history row; LockHistoryAdapter.getView stores it as
 * the row view's tag so a recycled row skips the findViewById calls.
 */
package com.peltafen.sdriver.lock.history;

import android.view.View;
import android.widget.ImageView;

import com.peltafen.widget.ExtendedTextView;

class ItemViewHolder {
    final LockHistoryAdapter adapter;
    ExtendedTextView lockType;
    ExtendedTextView timeStart;
    ExtendedTextView timeEnd;
    ExtendedTextView currentPoint;
    View currentPointLayout;
    ImageView statusIcon;
    ImageView typeIcon;

    ItemViewHolder(LockHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
