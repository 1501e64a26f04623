/*
 * Shows VersionData entries as rows of name and decimal value in the shared two-text item layout.
 * It keeps the list it is given, so the caller owns the data and must call notifyDataSetChanged
 * after changing it. Row views are recycled, with their text views cached in a
 * VersionDataViewHolder stored as the view's tag.
 */
package com.peltafen.zdebug;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import com.peltafen.driver.resources.ResourceIds;
import com.peltafen.driver.resources.LayoutRes2;

public class VersionDataAdapter extends BaseAdapter {
    final ShowVersionDataFragment fragment;
    private LayoutInflater inflater;
    private Activity activity;
    private List<VersionData> versionDataList;

    /**
     * versionDataList is a raw List; an element that is not VersionData fails with a
     * ClassCastException in getVersionData.
     */
    public VersionDataAdapter(ShowVersionDataFragment fragment, Activity activity, List versionDataList) {
        super();
        this.fragment = fragment;
        this.activity = activity;
        this.versionDataList = versionDataList;
        this.inflater = this.activity.getLayoutInflater();
    }

    @Override
    public Object getItem(int position) {
        return this.getVersionData(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        VersionData versionData = this.getVersionData(position);

        VersionDataViewHolder holder;
        if(convertView == null) {
            convertView = this.inflater.inflate(LayoutRes2.setting_show_config_value_item, parent, false);
            holder = new VersionDataViewHolder(this);
            holder.nameView = (ExtendedTextView) convertView.findViewById(ResourceIds.name);
            holder.valueView = (ExtendedTextView) convertView.findViewById(ResourceIds.value);
            convertView.setTag(holder);
        } else {
            holder = (VersionDataViewHolder) convertView.getTag();
        }

        holder.nameView.setText(versionData.name);
        // The value is written in decimal, so 12 becomes "12".
        holder.valueView.setText(String.valueOf(versionData.value));

        return convertView;
    }

    public VersionData getVersionData(int position) {
        return this.versionDataList.get(position);
    }

    @Override
    public int getCount() {
        return this.versionDataList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they shift when the list changes.
        return position;
    }
}
