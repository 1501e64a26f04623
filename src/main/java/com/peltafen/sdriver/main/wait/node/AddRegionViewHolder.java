/*
 * Caches one add-region row's child views so binding skips repeated lookups; the adapter fills it
 * and stores it as the row's tag.
 */
package com.peltafen.sdriver.main.wait.node;

import android.view.View;
import android.widget.ImageView;

import com.peltafen.widget.ExtendedTextView;

class AddRegionViewHolder {
    final AddRegionAdapter owner;

    ExtendedTextView nameView;

    ExtendedTextView distanceView;

    ImageView icon;

    View viewOnMapButton;

    AddRegionViewHolder(AddRegionAdapter owner) {
        this.owner = owner;
    }
}
