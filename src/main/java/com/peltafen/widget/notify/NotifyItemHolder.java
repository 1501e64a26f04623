/*
 * Keeps the title, time and detail views of one inflated notify row so getView can reuse them from
 * the row's tag.
 */
package com.peltafen.widget.notify;

import com.peltafen.widget.ExtendedTextView;

/**
 * Holder to hold view item of listview
 *
 */
class NotifyItemHolder {

    final NotifyItemAdapter adapter;

    public ExtendedTextView titleView;

    public ExtendedTextView timeView;

    public ExtendedTextView detailView;

    NotifyItemHolder(NotifyItemAdapter adapter) {
        this.adapter = adapter;
    }

}
