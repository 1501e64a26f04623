/*
 * Shows a list of HotlineEntry items in a RecyclerView, one inflated row per entry.
 * onCreateViewHolder builds a HotlineViewHolder tied to this adapter. onBindViewHolder fills that
 * holder and attaches a HotlineClickListener, which carries the entry and reads this adapter's
 * activity and callEnabled flag when the row is tapped.
 */
package com.peltafen.driver.saohn.view.wait;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltafen.driver.resources.R;

import java.util.List;

import unnamed.HotlineEntry;

public class HotlineAdapter extends RecyclerView.Adapter<HotlineViewHolder> {
    private List<HotlineEntry> hotlines;
    /**
     * Package-private so HotlineClickListener can read activity and callEnabled at tap time; both
     * are fixed by the constructor.
     */
    Activity activity;
    boolean callEnabled;

    public HotlineAdapter(Activity activity,
                          boolean callEnabled, List<HotlineEntry> hotlines){
        this.activity = activity;
        this.hotlines = hotlines;
        this.callEnabled = callEnabled;
    }

    public HotlineEntry getItem(int position){
        return hotlines.get(position);
    }

    @Override
    public HotlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trip_wait_hotline_adapter_item,
                        parent, false);

        return new HotlineViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(HotlineViewHolder holder, int position) {
        HotlineEntry entry = getItem(position);
        holder.bind(entry);
        // A new listener is set on every bind because a recycled row view is reused for other
        // positions, and each listener captures the entry it was bound with.
        holder.getItemView().setOnClickListener(new HotlineClickListener(this, entry));
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the identity of an
        // entry.
        return position;
    }

    @Override
    public int getItemCount() {
        return hotlines.size();
    }
}
