/*
 * Caches the only text view of a landmark row, kept in the row's tag.
 */
package com.peltafen.zdebug;

import com.peltafen.widget.ExtendedTextView;

class LandmarkItemHolder {
    final ShowLandmarkAdapter adapter;
    ExtendedTextView valueView;

    LandmarkItemHolder(ShowLandmarkAdapter adapterArg) {
        adapter = adapterArg;
    }
}
