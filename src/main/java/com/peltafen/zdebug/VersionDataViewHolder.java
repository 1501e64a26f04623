/*
 * Holds one version row's name and value views, which VersionDataAdapter fills when it inflates
 * the row.
 */
package com.peltafen.zdebug;

import com.peltafen.widget.ExtendedTextView;

class VersionDataViewHolder {
    ExtendedTextView nameView;
    ExtendedTextView valueView;
    final VersionDataAdapter adapter;

    VersionDataViewHolder(VersionDataAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
