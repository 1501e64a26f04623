/*
 * Adapts a list of NotifyItem objects into rows showing title, formatted time and a detail marker,
 * reusing row views through NotifyItemHolder tags. The backing list is null until the first
 * setItems, addItem or prependItems call. Every mutator notifies observers so the attached list
 * view refreshes.
 */
package com.peltafen.widget.notify;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.widget.ExtendedTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

/**
 * Adapter for notify items
 *
 */
public class NotifyItemAdapter extends BaseAdapter {

    private BaseActivity activity;

    private List<NotifyItem> items;

    public NotifyItemAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // With no items yet, getCount returns 0, so the list view requests no rows.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public NotifyItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids shift when items are added at the top.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotifyItem notifyItem = getItemAt(position);
        NotifyItemHolder holder;
        if (convertView == null) {
            holder = new NotifyItemHolder(this);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(LayoutIds.notify_item, parent, false);
            holder.titleView = (ExtendedTextView) convertView.findViewById(ViewIdConstants.notify_title);
            holder.timeView = (ExtendedTextView) convertView.findViewById(ViewIdConstants.notify_time);
            holder.detailView = (ExtendedTextView) convertView.findViewById(ViewIdConstants.notify_detail);
            convertView.setTag(holder);
        } else {
            holder = (NotifyItemHolder) convertView.getTag();
        }
        // Html.fromHtml(...).toString() drops markup and keeps plain text for the title.
        holder.titleView.setText(Html.fromHtml(notifyItem.title).toString());
        holder.timeView.setText(CollectionUtils.formatDateTimeSpaced(notifyItem.time));
        holder.timeView.setSingleLine();
        // The detail view marks rows whose item has a click listener.
        if (notifyItem.clickListener != null) {
            holder.detailView.setVisibility(View.VISIBLE);
        } else {
            holder.detailView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setItems(List<NotifyItem> items) {
        // A null list is ignored and the current items stay; otherwise the given elements are
        // copied into the adapter's own list.
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            } else {
                this.items.clear();
            }
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public int addItem(NotifyItem notifyItem) {
        if (items == null) {
            this.items = new ArrayList<>();
        }
        // Inserts at the top; for example with 3 items the new one takes position 0 and 4 is
        // returned.
        this.items.add(0, notifyItem);
        notifyDataSetChanged();
        return items.size();
    }

    public int prependItems(List<NotifyItem> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // The given items go ahead of the existing ones in their own order: [a, b] before [c]
        // gives [a, b, c].
        this.items.addAll(0, items);
        notifyDataSetChanged();
        return this.items.size();
    }

    public int removeItem(NotifyItem notifyItem) {
        if (items != null) {
            // Removes the first element equal to the argument; returns the new size, or 0 if no
            // list exists.
            this.items.remove(notifyItem);
            notifyDataSetChanged();
            return items.size();
        }
        return 0;
    }

    public void clear() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

}
