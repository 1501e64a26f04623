/*
 * Backs the restricted app list, where each row shows the icon and label of the AppItem at its
 * position in the list passed in. Rows are inflated once and then recycled through a holder kept
 * in the view's tag.
 */
package com.peltafen.sdriver.setting.restrictapp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class RestrictedAppAdapter extends BaseAdapter {
    /**
     * This is the caller's own list, and removeItem changes it in place.
     */
    private List<AppItem> items;
    private LayoutInflater inflater;
    private Activity activity;

    public RestrictedAppAdapter(Activity activity, List<AppItem> apps) {
        this.activity = activity;
        this.items = apps;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids shift after a removal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        AppItem item = getItemAt(position);

        AppViewHolder viewHolder;
        // With no recycled row, a new one is inflated and its holder is stored as the tag;
        // otherwise the holder in that tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.setting_restricted_app_item, viewGroup, false);
            viewHolder = new AppViewHolder(this);

            viewHolder.iconView = (ImageView) convertView.findViewById(ViewIdConstants.ic_station);
            viewHolder.nameView = (ExtendedTextView) convertView.findViewById(ViewIdConstants.name);
            viewHolder.selectionView = (ImageView) convertView.findViewById(ViewIdConstants.item_selection);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AppViewHolder) convertView.getTag();
        }

        // Icon and label are set on every call, so a recycled row never keeps the previous app's
        // values.
        viewHolder.iconView.setBackgroundDrawable(item.icon);

        viewHolder.nameView.setText(item.label);

        return convertView;
    }

    public AppItem getItemAt(int position) {
        return items.get(position);
    }

    /**
     * Positions after the removed row shift down by one, and the notify makes the list redraw
     * without it.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

}
