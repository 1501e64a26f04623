/*
 * Shows AdditionalFeeTypeEntry items as rows with the entry id on the left and its name on the
 * right. The list from the constructor is kept by reference, so each getCount and getView reflects
 * its current contents. Views are recycled through an AdditionalFeeItemHolder stored as the row
 * tag, so only a new row pays for inflation and view lookup.
 */
package com.peltafen.zdebug;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.AdditionalFeeTypeEntry;
import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class ShowAdditionalFeeTypeAdapter extends BaseAdapter {
    final ShowAdditionalFeeTypeFragment fragment;
    private Activity activity;
    private List<AdditionalFeeTypeEntry> items;
    private LayoutInflater inflater;

    /**
     * The list arrives untyped and is stored without checking, so a wrongly typed element fails
     * only when getItemAt reads it. The inflater is fetched once from the activity.
     */
    public ShowAdditionalFeeTypeAdapter(ShowAdditionalFeeTypeFragment fragmentArg, Activity activityArg, List listArg) {
        fragment = fragmentArg;
        activity = activityArg;
        items = listArg;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        AdditionalFeeTypeEntry item = getItemAt(position);
        AdditionalFeeItemHolder holder;
        // A new row is inflated only when convertView is null, with attachToRoot false so the list
        // view adds it itself. A reused row gets its holder from the tag.
        if (view == null) {
            view = inflater.inflate(LayoutIds.setting_show_config_value_item, parent, false);
            holder = new AdditionalFeeItemHolder(this);
            holder.nameView = (ExtendedTextView) view.findViewById(ViewIdConstants.name);
            holder.valueView = (ExtendedTextView) view.findViewById(ViewIdConstants.value);
            view.setTag(holder);
        } else {
            holder = (AdditionalFeeItemHolder) view.getTag();
        }
        // String.valueOf turns the id into display text, so an id of 7 shows as "7".
        holder.nameView.setText(String.valueOf(item.id));
        holder.valueView.setText(item.name);
        return view;
    }

    public AdditionalFeeTypeEntry getItemAt(int i) {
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
        // The row id equals the position and carries no meaning beyond that.
        return i;
    }
}
