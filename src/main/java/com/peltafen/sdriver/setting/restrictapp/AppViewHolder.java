/*
 * Caches the three child views of one inflated list row so that recycled rows skip repeated
 * lookups.
 */
package com.peltafen.sdriver.setting.restrictapp;

import android.widget.ImageView;

import com.peltafen.widget.ExtendedTextView;

class AppViewHolder {
    final RestrictedAppAdapter owner;
    ImageView iconView;
    ExtendedTextView nameView;
    ImageView selectionView;

    AppViewHolder(RestrictedAppAdapter owner) {
        this.owner = owner;
    }
}
