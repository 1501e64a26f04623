/*
 * Shows AcronymEntry items as two-column rows, with the short form as the name and the full form
 * as the value, using the shared config value row layout. The list passed to the constructor is
 * kept by reference rather than copied, so getCount and getItemAt follow later changes to it. Rows
 * are recycled through an AcronymItemHolder kept in each view's tag.
 */
package com.peltafen.zdebug;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.AcronymEntry;
import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class ShowAcronymAdapter extends BaseAdapter {
    final ShowAcronymFragment fragment;
    private Activity activity;
    private List<AcronymEntry> items;
    private LayoutInflater inflater;

    /**
     * The raw List is assigned unchecked, so a non-AcronymEntry element is caught only when it is
     * read. The activity must be non-null, because the inflater is taken from it once here.
     */
    public ShowAcronymAdapter(ShowAcronymFragment fragmentArg, Activity activityArg, List listArg) {
        fragment = fragmentArg;
        activity = activityArg;
        items = listArg;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        AcronymEntry item = getItemAt(position);
        AcronymItemHolder holder;
        // Inflate only when no row is given for reuse. Otherwise the holder stored in the tag
        // saves two findViewById calls on every bind.
        if (view == null) {
            view = inflater.inflate(LayoutIds.setting_show_config_value_item, parent, false);
            holder = new AcronymItemHolder(this);
            holder.nameView = (ExtendedTextView) view.findViewById(ViewIdConstants.name);
            holder.valueView = (ExtendedTextView) view.findViewById(ViewIdConstants.value);
            view.setTag(holder);
        } else {
            holder = (AcronymItemHolder) view.getTag();
        }
        // Both texts are set on every call, because a recycled row still shows the previous item's
        // words.
        holder.nameView.setText(item.shortWord);
        holder.valueView.setText(item.fullWord);
        return view;
    }

    public AcronymEntry getItemAt(int i) {
        return items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable when the list changes.
        return i;
    }
}
