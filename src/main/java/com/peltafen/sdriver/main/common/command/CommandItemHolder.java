/*
 * Holds the row views of one command item and is stored as the row's tag, so a recycled row needs
 * no new lookups.
 */
package com.peltafen.sdriver.main.common.command;

import android.widget.ImageView;

import com.peltafen.widget.ExtendedTextView;

class CommandItemHolder {
    ImageView icon, selectionIcon;
    ExtendedTextView name;

    final CommandListAdapter owner;

    CommandItemHolder(CommandListAdapter owner){
        this.owner = owner;
    }
}
