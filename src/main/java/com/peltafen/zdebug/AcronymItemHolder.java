/*
 * Caches one acronym row's name and value views, kept in the row's tag so a recycled row skips
 * lookups.
 */
package com.peltafen.zdebug;

import com.peltafen.widget.ExtendedTextView;

class AcronymItemHolder {
    final ShowAcronymAdapter adapter;
    ExtendedTextView nameView;
    ExtendedTextView valueView;

    AcronymItemHolder(ShowAcronymAdapter showAcronymAdapter) {
        this.adapter = showAcronymAdapter;
    }
}
