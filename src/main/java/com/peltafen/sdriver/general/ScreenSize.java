/*
 * Caches a drawer row's child views and is stored as the row's tag, so NavigationAdapter can reuse
 * recycled rows without looking the views up again.
 */
package com.peltafen.sdriver.general;

import android.view.View;
import android.widget.ImageView;

import com.peltafen.widget.ExtendedTextView;

class ScreenSize {

    final NavigationAdapter adapter;

    public ExtendedTextView title, bookStatus;
    public ImageView icon;
    public View divider;

    ScreenSize(NavigationAdapter adapter) {
        this.adapter = adapter;
    }
}
