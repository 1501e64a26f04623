/*
 * List adapter over a SparseArray of LogEntry groups, with one row per group. Each row shows its
 * group's first entry: the end-time text as the name and the speed as the value. Rows are inflated
 * once and then reused through a view holder stored as the view tag.
 */
package com.peltafen.zdebug.calcmoney;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;
import com.peltafen.zdebug.logfile.LogEntry;

import java.util.ArrayList;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class LogGroupAdapter extends BaseAdapter {
    final LoadLogFileFragment fragment;
    private Activity activity;
    /**
     * Rows are indexed by position in the SparseArray, in key order, not by the keys themselves.
     */
    private SparseArray<ArrayList<LogEntry>> groups;
    private LayoutInflater inflater;

    public LogGroupAdapter(LoadLogFileFragment fragment, Activity context, SparseArray items) {
        super();
        this.fragment = fragment;
        this.activity = context;
        this.groups = items;
        this.inflater = this.activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    public ArrayList<LogEntry> getGroup(int position) {
        return groups.valueAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArrayList<LogEntry> group = getGroup(position);

        LogGroupViewHolder holder;

        // convertView is null only for a new row. Recycled rows already carry a LogGroupViewHolder
        // tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.zdebug_value_item, parent, false);
            holder = new LogGroupViewHolder(this);
            holder.nameView = (ExtendedTextView) convertView.findViewById(ViewIdConstants.name);
            holder.valueView = (ExtendedTextView) convertView.findViewById(ViewIdConstants.value);
            convertView.setTag(holder);
        } else {
            holder = (LogGroupViewHolder) convertView.getTag();
        }

        // Only the group's first entry is shown, so an empty group throws
        // IndexOutOfBoundsException here.
        LogEntry entry = group.get(0);
        holder.nameView.setText(entry.endTimeText);
        holder.valueView.setText(String.valueOf(entry.speed));

        return convertView;
    }
}
