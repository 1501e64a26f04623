package com.peltafen.widget.review;

import android.widget.ImageView;

import com.peltafen.widget.ExtendedTextView;

/*
 * implement view holder pattern to manage View objects
 */
class MultiChoiceViewHolder {
    final MultiChoiceAdapter adapter;
    public ExtendedTextView text;
    public ImageView image;

    MultiChoiceViewHolder(MultiChoiceAdapter adapter){
        this.adapter = adapter;
    }
}
