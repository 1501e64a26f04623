/*
 * Holds a message row's two text views, request type and reply type, so recycled rows skip the
 * lookups by id.
 */
package com.peltafen.zdebug.blackbox;

import com.peltafen.widget.ExtendedTextView;

class MessageViewHolder {
    final MessageListAdapter owner;

    MessageViewHolder(MessageListAdapter adapter) {
        this.owner = adapter;
    }

    ExtendedTextView name;
    ExtendedTextView value;
}
