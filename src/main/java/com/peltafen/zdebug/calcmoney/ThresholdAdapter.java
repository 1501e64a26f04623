/*
 * List adapter over an ArrayMap from CalcThreshold to Integer, with one row per entry. Each row
 * shows the constant's name and its mapped value, not the enum's own threshold or hit count. Rows
 * reuse a ThresholdViewHolder stored in the view tag.
 */
package com.peltafen.zdebug.calcmoney;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class ThresholdAdapter extends BaseAdapter {
    final StatitisTrackingFragment fragment;
    private Activity activity;
    private ArrayMap<CalcThreshold, Integer> values;
    private LayoutInflater inflater;

    public ThresholdAdapter(StatitisTrackingFragment fragment, Activity context, ArrayMap items) {
        super();
        this.fragment = fragment;
        this.activity = context;
        this.values = items;
        this.inflater = this.activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        return getKey(position);
    }

    public CalcThreshold getKey(int position) {
        // Positions are indices into ArrayMap's storage, so row order follows the map's internal
        // order, not the order in which the enum is declared.
        return values.keyAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup group) {
        CalcThreshold key = getKey(position);

        ThresholdViewHolder holder;

        if (row == null) {
            row = inflater.inflate(LayoutIds.setting_show_config_value_item, group, false);
            holder = new ThresholdViewHolder(this);
            holder.nameView = (ExtendedTextView) row.findViewById(ViewIdConstants.name);
            holder.valueView = (ExtendedTextView) row.findViewById(ViewIdConstants.value);
            row.setTag(holder);
        } else {
            holder = (ThresholdViewHolder) row.getTag();
        }

        holder.nameView.setText(key.name());
        // A key mapped to null shows the text "null", because the Integer goes to
        // String.valueOf(Object).
        holder.valueView.setText(String.valueOf(values.get(key)));

        return row;
    }
}
