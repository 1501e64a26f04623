/*
 * Keeps a vehicle type row's name and value views, so recycled rows skip findViewById.
 */
package com.peltafen.zdebug;

import com.peltafen.widget.ExtendedTextView;

class VehicleTypeViewHolder {
    ExtendedTextView nameView;
    ExtendedTextView valueView;
    final VehicleTypeAdapter adapter;

    VehicleTypeViewHolder(VehicleTypeAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
