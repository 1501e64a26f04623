/*
 * Shows a list of string pairs as name/value rows: first on the left, second on the right. The
 * list is held by reference, so getCount and getPairAt follow changes made to it. Rows recycle a
 * UserInfoItemHolder kept in the view tag, so only newly inflated rows search for their text
 * views.
 */
package com.peltafen.zdebug;

import android.app.Activity;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class ShowUserInfoAdapter extends BaseAdapter {
    final ShowUserInfoFragment fragment;
    private Activity activity;
    private List<Pair<String, String>> items;
    private LayoutInflater inflater;

    /**
     * The raw list is stored unchecked, so every element must be a Pair of strings, or the read in
     * getPairAt throws ClassCastException.
     */
    public ShowUserInfoAdapter(ShowUserInfoFragment fragmentArg, Activity activityArg, List listArg) {
        fragment = fragmentArg;
        activity = activityArg;
        items = listArg;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        Pair<String, String> item = getPairAt(position);
        UserInfoItemHolder holder;
        // Inflate only when nothing is given for reuse; a reused view brings its holder through
        // getTag.
        if (view == null) {
            view = inflater.inflate(LayoutIds.setting_show_config_value_item, parent, false);
            holder = new UserInfoItemHolder(this);
            holder.nameView = (ExtendedTextView) view.findViewById(ViewIdConstants.name);
            holder.valueView = (ExtendedTextView) view.findViewById(ViewIdConstants.value);
            view.setTag(holder);
        } else {
            holder = (UserInfoItemHolder) view.getTag();
        }
        // Both texts are set every time, because recycled rows keep their old strings.
        holder.nameView.setText(item.first);
        holder.valueView.setText(item.second);
        return view;
    }

    public Pair<String, String> getPairAt(int i) {
        return items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getPairAt(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the row id.
        return i;
    }
}
