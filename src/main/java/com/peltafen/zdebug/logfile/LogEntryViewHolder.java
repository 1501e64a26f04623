/*
 * Caches a list row's two text views so LogEntryAdapter.getView skips findViewById on recycled
 * rows.
 */
package com.peltafen.zdebug.logfile;

import com.peltafen.widget.ExtendedTextView;

class LogEntryViewHolder {

    final LogEntryAdapter adapter;
    ExtendedTextView nameView, valueView;

    LogEntryViewHolder(LogEntryAdapter adapter) {
        this.adapter = adapter;
    }
}
