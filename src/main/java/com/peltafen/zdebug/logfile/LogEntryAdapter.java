/*
 * Shows each trip from the parsed SparseArray as one list row, using the trip's first record for
 * its end time and speed. Rows are addressed by position through valueAt rather than by trip key,
 * so row 0 is the smallest key. getItem returns the trip's whole record list, which
 * LogEntryItemClickListener passes on. Row views are recycled through LogEntryViewHolder.
 */
package com.peltafen.zdebug.logfile;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.util.ArrayList;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class LogEntryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity activity;
    private SparseArray<ArrayList<LogEntry>> entries;

    final ConnectionBlackBoxFragment fragment;

    /**
     * entries is a raw SparseArray; callers must pass one holding ArrayList<LogEntry> values, or
     * getView fails with a ClassCastException when it reads them.
     */
    public LogEntryAdapter(ConnectionBlackBoxFragment fragment, Activity activity, SparseArray entries) {
        this.fragment = fragment;
        this.activity = activity;
        this.entries = entries;
        this.inflater = this.activity.getLayoutInflater();
    }

    @Override
    public Object getItem(int position) {
        return getEntries(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArrayList<LogEntry> entries = getEntries(position);

        LogEntryViewHolder holder;
        // A new row is inflated and its two text views looked up once; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.setting_show_config_value_item, parent, false);

            holder = new LogEntryViewHolder(this);
            holder.nameView = (ExtendedTextView) convertView.findViewById(ViewIdConstants.name);
            holder.valueView = (ExtendedTextView) convertView.findViewById(ViewIdConstants.value);

            convertView.setTag(holder);
        } else {
            holder = (LogEntryViewHolder) convertView.getTag();
        }

        // parseStream creates a trip list only when it adds a record to it, so get(0) is always
        // present.
        LogEntry entry = entries.get(0);
        holder.nameView.setText(entry.endTimeText);
        holder.valueView.setText(String.valueOf(entry.speed));

        return convertView;
    }

    public ArrayList<LogEntry> getEntries(int position) {
        return entries.valueAt(position);
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public long getItemId(int p1) {
        return (long) p1;
    }
}
