/*
 * Holds one hotline row: the name and number text views are looked up once in the constructor and
 * filled from a HotlineEntry when HotlineAdapter binds a position. The row view is kept so the
 * adapter can attach its click listener.
 */
package com.peltafen.driver.saohn.view.wait;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltafen.driver.resources.R;
import com.peltafen.widget.ExtendedTextView;

import unnamed.HotlineEntry;

public class HotlineViewHolder extends RecyclerView.ViewHolder {
    final HotlineAdapter owner;
    private ExtendedTextView nameView;
    private ExtendedTextView numberView;
    private View itemView;

    public HotlineViewHolder(HotlineAdapter owner, View v) {
        super(v);
        this.owner = owner;
        itemView = v;
        nameView = (ExtendedTextView) v.findViewById(R.id.trip_wait_hotline_item_name);
        numberView = (ExtendedTextView) v.findViewById(R.id.trip_wait_hotline_item_number);
    }

    public View getItemView() {
        return itemView;
    }

    public void bind(HotlineEntry entry){
        // Only entries with a number update the text; for a null entry, or one without a number,
        // both views keep their current text.
        if(entry != null && entry.hasNumber()) {
            nameView.setTextValue(entry.getName());
            numberView.setTextValue(entry.getNumber());
        }
    }
}
