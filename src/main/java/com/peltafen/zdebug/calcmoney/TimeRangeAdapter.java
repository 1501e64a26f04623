/*
 * List adapter over time ranges, each held as a ValuePair of start and end in milliseconds. Each
 * row shows the start and end as date-time text, plus the range's length in a comment view that
 * this adapter makes visible. Rows are inflated from the shared value-item layout and reused
 * through a TimeRangeViewHolder.
 */
package com.peltafen.zdebug.calcmoney;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.util.ArrayList;

import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.ValuePair;
import unnamed.ViewIdConstants;

public class TimeRangeAdapter extends BaseAdapter {
    final LoadLogFileFragment fragment;
    private Activity activity;
    /**
     * Each pair holds the start first and the end second. The length is end minus start, so an end
     * before the start gives a negative length.
     */
    private ArrayList<ValuePair<Long, Long>> ranges;
    private LayoutInflater inflater;

    public TimeRangeAdapter(LoadLogFileFragment fragment, Activity context, ArrayList items) {
        super();
        this.fragment = fragment;
        this.activity = context;
        this.ranges = items;
        this.inflater = this.activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return ranges.size();
    }

    @Override
    public Object getItem(int position) {
        return getRange(position);
    }

    public ValuePair<Long, Long> getRange(int position) {
        return ranges.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ValuePair<Long, Long> range = getRange(position);

        TimeRangeViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.zdebug_value_item, parent, false);
            holder = new TimeRangeViewHolder(this);
            holder.nameView = (ExtendedTextView) convertView.findViewById(ViewIdConstants.name);
            holder.valueView = (ExtendedTextView) convertView.findViewById(ViewIdConstants.value);
            holder.commentView = (ExtendedTextView) convertView.findViewById(ViewIdConstants.comment);
            // The comment view is made visible only at inflation, and recycled rows keep that
            // state.
            holder.commentView.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (TimeRangeViewHolder) convertView.getTag();
        }

        holder.nameView.setText(CollectionUtils.formatDateTimeSeconds(range.getFirst()));
        holder.valueView.setText(CollectionUtils.formatDateTimeSeconds(range.getSecond()));
        // Example: start 1000000 and end 1090500 give 90500 ms. Integer division then gives 90
        // seconds, dropping the 500 ms, before formatDurationVi formats it.
        long duration = range.getSecond() - range.getFirst();
        // Seconds fit the int cast for spans up to about 68 years.
        holder.commentView.setText(CollectionUtils.formatDurationVi((int) (duration / 1000)));

        return convertView;
    }
}
