/*
 * A BaseDialog over the notify_command_layout list. The adapter is made in the constructor, so
 * setValue can fill it before or after populateContent binds it to the ListView. A tap on an item
 * runs that item's listener and marks it read.
 */
package com.peltafen.sdriver.main.wait;

import android.app.Dialog;
import android.widget.ListView;

import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.notify.NotifyItem;
import com.peltafen.widget.notify.NotifyItemAdapter;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

/**
 * The driver's notifications, listed through NotifyItemAdapter. setValue puts one pushed item on
 * top, or takes the whole list that the badge hands on (event 1017). A tapped item runs its own
 * action, as in NotifyCommandLayout; the header closes the list.
 */
public class NotifyListDialog extends BaseDialog {

    private final NotifyItemAdapter adapter;

    public NotifyListDialog(MainActivity activity) {
        super(activity, LayoutIds.notify_command_layout, true);
        this.adapter = new NotifyItemAdapter(activity);
    }

    @Override
    public void populateContent(Dialog dialog) {
        ListView listView = dialog.findViewById(ViewIdConstants.NotifyCommandLayout_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            NotifyItem notifyItem = adapter.getItemAt(position);
            // Items without a listener are still marked read.
            if (notifyItem.clickListener != null) {
                notifyItem.clickListener.onClick(view);
            }
            // Set after the listener has run, directly on the item, without calling the adapter.
            notifyItem.read = true;
        });
        dialog.findViewById(ViewIdConstants.NotifyCommandLayout_layout_header).setOnClickListener(v -> dismiss());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void setValue(int requestCode, T object) {
        // Any List replaces all the adapter's items. Any other non-null object is cast to
        // NotifyItem and added. null is ignored, and requestCode is never read.
        if (object instanceof List) {
            // The cast is unchecked, so a list holding other types fails only when an element is
            // read as a NotifyItem.
            adapter.setItems((List<NotifyItem>) object);
        } else if (object != null) {
            adapter.addItem((NotifyItem) object);
        }
    }
}
