/*
 * Backs the sound list with PlayAudioFragment.sounds, which it reads fresh on every getCount and
 * getView instead of copying, so list changes appear on the next redraw. Rows are recycled through
 * a PlayAudioItemHolder kept in each view's tag. Each bound row shows only the entry's text, has
 * its value view hidden, and gets a light-blue or white background depending on entry.highlighted.
 */
package com.peltafen.zdebug;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import unnamed.LayoutIds;
import com.peltafen.driver.resources.ColorResources;
import unnamed.ViewIdConstants;

class PlayAudioAdapter extends BaseAdapter {

    final PlayAudioFragment fragment;
    private LayoutInflater inflater;
    /**
     * Both colours are resolved once here, so binding a row does no parsing or resource lookup.
     */
    private final int normalColor;
    private final int highlightColor;

    PlayAudioAdapter(PlayAudioFragment fragmentArg) {
        fragment = fragmentArg;
        inflater = fragment.activity.getLayoutInflater();
        highlightColor = Color.parseColor("#c6e2ff");
        normalColor = ContextCompat.getColor(fragment.activity, ColorResources.white_full);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        DebugEntry entry = getItemAt(position);
        PlayAudioItemHolder holder;

        // A null convertView means there is no row to reuse. The layout is inflated against parent
        // only for its layout params (attachToRoot false), and the holder is stored as the tag for
        // later reuse.
        if (view == null) {
            view = inflater.inflate(LayoutIds.zdebug_value_item, parent, false);
            holder = new PlayAudioItemHolder(this);
            holder.nameView = (ExtendedTextView) view.findViewById(ViewIdConstants.name);
            holder.valueView = (ExtendedTextView) view.findViewById(ViewIdConstants.value);
            view.setTag(holder);
        } else {
            holder = (PlayAudioItemHolder) view.getTag();
        }

        holder.nameView.setText(entry.text);
        // The value view is hidden on every bind, because this list shows only text. The
        // visibility check skips the call when the view is already gone.
        if (holder.valueView.getVisibility() != View.GONE)
            holder.valueView.setVisibility(View.GONE);

        // Both branches set the colour, because a recycled view keeps the previous row's
        // background. Dropping the else branch would leave stale highlights on rows that scroll
        // into view.
        if (entry.highlighted) {
            view.setBackgroundColor(highlightColor);
        } else {
            view.setBackgroundColor(normalColor);
        }

        return view;
    }

    public DebugEntry getItemAt(int position) {
        // The cast assumes every element of sounds is a DebugEntry. Any other type fails here with
        // ClassCastException.
        return (DebugEntry) fragment.sounds.get(position);
    }

    @Override
    public int getCount() {
        return fragment.sounds.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever items are inserted or removed.
        return position;
    }
}
