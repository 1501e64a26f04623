/*
 * Keeps a command row's name and value views so ShowCommandAdapter can rebind a recycled row
 * without findViewById.
 */
package com.peltafen.zdebug;

import com.peltafen.widget.ExtendedTextView;

class CommandItemHolder {
    final ShowCommandAdapter adapter;
    ExtendedTextView nameView;
    ExtendedTextView valueView;

    CommandItemHolder(ShowCommandAdapter showCommandAdapter) {
        this.adapter = showCommandAdapter;
    }
}
