package com.peltafen.widget.review;

import android.widget.ImageView;

import com.peltafen.widget.ExtendedTextView;

/*
 * implement view holder pattern to manage View objects
 */
class SingleChoiceViewHolder {
    final SingleChoiceAdapter adapter;
    public ExtendedTextView text;
    public ImageView image;

    SingleChoiceViewHolder(SingleChoiceAdapter adapter){
        this.adapter = adapter;
    }
}
