/*
 * Holds the views of one fee row so FeeListAdapter can rebind a recycled row without calling
 * findViewById again. owner is the adapter that created the holder.
 */
package com.peltafen.sdriver.main.common.fee;

import android.view.View;
import android.widget.ImageView;

import com.peltafen.widget.ExtendedTextView;

class FeeViewHolder {
    final FeeListAdapter owner;
    View textLayout;
    ExtendedTextView typeView;
    ExtendedTextView moneyView;
    ImageView editButton;
    ImageView deleteButton;

    FeeViewHolder(FeeListAdapter owner) {
        this.owner = owner;
    }

}
