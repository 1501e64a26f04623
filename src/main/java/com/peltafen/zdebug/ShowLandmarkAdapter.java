/*
 * Shows DistancedLandmark items as single-text rows. Each row holds the landmark's name, its
 * distance to two decimals followed by " m", and the whole item serialised to JSON by Gson. The
 * list from the constructor is kept by reference, and rows recycle a LandmarkItemHolder from the
 * view tag.
 */
package com.peltafen.zdebug;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class ShowLandmarkAdapter extends BaseAdapter {
    final ShowLandmarkFragment fragment;
    private Activity activity;
    private ArrayList<DistancedLandmark> items;
    private LayoutInflater inflater;
    private Gson gson;

    /**
     * One Gson instance is built here and reused for every row, instead of being rebuilt on each
     * bind.
     */
    public ShowLandmarkAdapter(ShowLandmarkFragment fragmentArg, Activity activityArg, ArrayList list) {
        fragment = fragmentArg;
        activity = activityArg;
        items = list;
        inflater = activity.getLayoutInflater();
        gson = new GsonBuilder().create();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        DistancedLandmark item = getItemAt(position);
        LandmarkItemHolder holder;
        // This layout has only a value view, so the holder caches just that one field.
        if (view == null) {
            view = inflater.inflate(LayoutIds.zdebug_value_one_item, parent, false);
            holder = new LandmarkItemHolder(this);
            holder.valueView = (ExtendedTextView) view.findViewById(ViewIdConstants.value);
            view.setTag(holder);
        } else {
            holder = (LandmarkItemHolder) view.getTag();
        }
        String name = item.landmark.name;
        // The format follows the device locale. For example, 1234.567 becomes "1234.57" in one
        // locale and "1234,57" in another.
        String distance = String.format(Locale.getDefault(), "%.2f", item.distance);
        // Gson serialises the item's fields, including the nested landmark, so the row also shows
        // the raw distance at full precision.
        String json = gson.toJson(item);

        holder.valueView.setText(name + "\n" + "Khoảng cách: " + distance + " m" + "\n" + json);
        return view;
    }

    public DistancedLandmark getItemAt(int i) {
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
        // The position is returned as the id.
        return i;
    }
}
