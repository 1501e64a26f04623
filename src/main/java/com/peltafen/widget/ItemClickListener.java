/*
 * Callback that receives the view of the clicked item and nothing else.
 */
package com.peltafen.widget;

import android.view.View;

/**
 * Told which item view was clicked (see ImageWithItemRemove).
 */
public interface ItemClickListener {
    void onItemClick(View view);
}
