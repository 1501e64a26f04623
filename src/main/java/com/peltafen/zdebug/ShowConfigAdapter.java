/*
 * Shows ConfigValue items as key/value rows in the config value row layout. The constructor list
 * is kept by reference, so sorting or editing it elsewhere changes what the adapter serves on its
 * next redraw. Rows recycle a ConfigItemHolder from the view tag, so only newly inflated rows do
 * the findViewById lookups.
 */
package com.peltafen.zdebug;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.ConfigValue;
import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class ShowConfigAdapter extends BaseAdapter {
    final ShowConfigFragment fragment;
    private Activity activity;
    private List<ConfigValue> items;
    private LayoutInflater inflater;

    /**
     * The list comes in untyped and is not checked, so non-ConfigValue elements fail only when
     * read. The activity supplies the inflater once.
     */
    public ShowConfigAdapter(ShowConfigFragment fragmentArg, Activity activityArg, List listArg) {
        fragment = fragmentArg;
        activity = activityArg;
        items = listArg;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ConfigValue item = getItemAt(position);
        ConfigItemHolder holder;
        // Inflate and wire up the holder only for a brand-new row; a recycled row brings its
        // holder in the tag.
        if (view == null) {
            view = inflater.inflate(LayoutIds.setting_show_config_value_item, parent, false);
            holder = new ConfigItemHolder(this);
            holder.nameView = (ExtendedTextView) view.findViewById(ViewIdConstants.name);
            holder.valueView = (ExtendedTextView) view.findViewById(ViewIdConstants.value);
            view.setTag(holder);
        } else {
            holder = (ConfigItemHolder) view.getTag();
        }
        // Both texts are rewritten on each bind, so a reused row never keeps the old key or value.
        holder.nameView.setText(item.key);
        holder.valueView.setText(item.value);
        return view;
    }

    public ConfigValue getItemAt(int i) {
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
        // The position is used as the id, so ids shift when items move.
        return i;
    }
}
