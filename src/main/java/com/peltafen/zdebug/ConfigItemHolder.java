/*
 * Holds a config row's name and value views, set once at inflation and fetched from the tag
 * afterwards.
 */
package com.peltafen.zdebug;

import com.peltafen.widget.ExtendedTextView;

class ConfigItemHolder {
    final ShowConfigAdapter adapter;
    ExtendedTextView nameView;
    ExtendedTextView valueView;

    ConfigItemHolder(ShowConfigAdapter showConfigAdapter) {
        this.adapter = showConfigAdapter;
    }
}
