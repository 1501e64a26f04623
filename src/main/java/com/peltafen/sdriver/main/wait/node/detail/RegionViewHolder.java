/*
 * Caches one row's icon, name and map-button views, so that a recycled row is rebound without new
 * findViewById lookups.
 */
package com.peltafen.sdriver.main.wait.node.detail;

import android.view.View;
import android.widget.ImageView;

import com.peltafen.widget.ExtendedTextView;

class RegionViewHolder {
    final RegionListAdapter adapter;
    ImageView icon;
    ExtendedTextView name;
    View mapButton;

    RegionViewHolder(final RegionListAdapter adapter) {
        this.adapter = adapter;
    }
}
