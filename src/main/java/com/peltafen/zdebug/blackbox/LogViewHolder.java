/*
 * Holds a log row's two text views, time and packet, so recycled rows skip the lookups by id.
 */
package com.peltafen.zdebug.blackbox;

import com.peltafen.widget.ExtendedTextView;

class LogViewHolder {
    final LogListAdapter owner;

    LogViewHolder(LogListAdapter adapter) {
        this.owner = adapter;
    }

    ExtendedTextView name;
    ExtendedTextView value;
}
