/*
 * Holds no state and has one shared instance, created in the static initializer. It forwards
 * drawer list item clicks to the static MainActivity.onDrawerItemClick with all four arguments
 * unchanged.
 */
package com.peltafen.sdriver.main;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    private static final ItemClickListener INSTANCE;

    private ItemClickListener() {
    }

    public static AdapterView.OnItemClickListener getInstance() {
        return INSTANCE;
    }

    static {
        INSTANCE = new ItemClickListener();
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        MainActivity.onDrawerItemClick(parent, view, position, id);
    }
}
