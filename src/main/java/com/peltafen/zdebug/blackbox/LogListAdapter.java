/*
 * Keeps a short rolling list of received packets for a list view, newest last. Each row shows the
 * packet's time beside its text and a dump of its payload. add evicts the oldest packet when the
 * list is full and then refreshes the view.
 */
package com.peltafen.zdebug.blackbox;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.LayoutIds;
import unnamed.ErrorLogger;
import unnamed.Packet;
import unnamed.ViewIdConstants;

public class LogListAdapter extends BaseAdapter {

    final ShowLogBlackBoxMessageFragment fragment;
    /**
     * Hour and minute are unpadded, so 9:05:07.042 formats as 9:5:07.042.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("H:m:ss.SSS", Locale.getDefault());

    private Activity activity;
    private List<Packet> entries;
    private LayoutInflater inflater;

    /**
     * With the check in add, the list grows to 16 entries and then stays at 16.
     */
    private int maxSize = 15;

    public LogListAdapter(ShowLogBlackBoxMessageFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
        entries = new ArrayList<Packet>();
        inflater = this.activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Packet item = getEntry(position);

        LogViewHolder holder;
        if(convertView == null) {
            convertView = inflater.inflate(LayoutIds.zdebug_value_item, parent, false);
            holder = new LogViewHolder(this);
            holder.name = (ExtendedTextView) convertView.findViewById(ViewIdConstants.name);
            holder.value = (ExtendedTextView) convertView.findViewById(ViewIdConstants.value);
            convertView.setTag(holder);
        }
        else {
            holder = (LogViewHolder) convertView.getTag();
        }

        holder.name.setText(timeFormat.format(item.getTime()));
        holder.value.setText(item.toString() + "{" + ErrorLogger.dump(item.message) + "}");

        return convertView;
    }

    public void add(Packet packet) {
        // With 15 held, 15 is not over 15, so the add makes 16. With 16 held, the oldest entry is
        // removed to leave 15, and the add makes 16 again.
        if(entries.size() > maxSize) entries.remove(0);
        entries.add(packet);
        // A ListView expects this refresh, like any change to its adapter's data, to happen on the
        // main thread.
        notifyDataSetChanged();
    }

    public Packet getEntry(int position) {
        return entries.get(position);
    }
}
