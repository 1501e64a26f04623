/*
 * Caches the name and value text views of one LogGroupAdapter row so getView skips repeated
 * lookups.
 */
package com.peltafen.zdebug.calcmoney;

import com.peltafen.widget.ExtendedTextView;

class LogGroupViewHolder {
    final LogGroupAdapter adapter;
    ExtendedTextView nameView;
    ExtendedTextView valueView;

    LogGroupViewHolder(LogGroupAdapter adapter) {
        this.adapter = adapter;
    }
}
