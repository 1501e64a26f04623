/*
 * Holds the row views that AppListAdapter.getView looks up once per inflated row, plus the adapter
 * that created it.
 */
package com.peltafen.sdriver.login.restrictapp;

import android.widget.ImageView;

import com.peltafen.widget.ExtendedTextView;

class ViewHolder {
    final AppListAdapter adapter;
    ImageView icon;
    com.peltafen.widget.ExtendedTextView name;
    ImageView selection;

    ViewHolder(AppListAdapter adapter) {
        this.adapter = adapter;
    }
}
