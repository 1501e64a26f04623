/*
 * Wraps the activity's layout inflater and a list of SupportItem. getView reuses a recycled row
 * when one is given and sets its text, and the row position doubles as the item id. The list is
 * held by reference, so changes to it show only after notifyDataSetChanged.
 */
package com.peltafen.sdriver.support;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

/**
 * Rows of the support list, one per help article, showing its title without HTML tags.
 */
class SupportItemAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<SupportItem> items;

    SupportItemAdapter(SupportActivity activity, List<SupportItem> items) {
        this.inflater = activity.getLayoutInflater();
        this.items = items;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because size is called on it directly.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(LayoutIds.support_view_item, parent, false);
        }
        // Html.fromHtml parses the title and toString drops the markup, so a title of
        // "<b>Fare</b>" shows as Fare.
        SupportItem item = items.get(position);
        ((ExtendedTextView) view.findViewById(ViewIdConstants.support_item_text))
                .setText(Html.fromHtml(item.title).toString());
        return view;
    }
}
