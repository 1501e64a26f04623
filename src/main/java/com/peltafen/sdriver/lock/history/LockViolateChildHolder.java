/*
 * Caches the time, type and note views and the note block of one violation row, stored as the
 * row's tag by LockViolateAdapter.getChildView.
 */
package com.peltafen.sdriver.lock.history;

import android.view.View;

import com.peltafen.widget.ExtendedTextView;

class LockViolateChildHolder {
    final LockViolateAdapter adapter;
    ExtendedTextView time;
    ExtendedTextView type;
    ExtendedTextView address;
    View addressLayout;

    LockViolateChildHolder(LockViolateAdapter adapter) {
        this.adapter = adapter;
    }
}
