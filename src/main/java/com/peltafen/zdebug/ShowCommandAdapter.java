/*
 * Lists MobileOperationCommand items as id/token rows and hands each bound item to
 * ErrorLogger.logObject. The list is held by reference, not copied, so getCount and getItemAt
 * follow changes to it. Rows reuse a CommandItemHolder stored in the view tag, so only a fresh row
 * is inflated and searched for its views.
 */
package com.peltafen.zdebug;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.ErrorLogger;
import unnamed.MobileOperationCommand;
import unnamed.ViewIdConstants;

public class ShowCommandAdapter extends BaseAdapter {
    final ShowCommandFragment fragment;
    private Activity activity;
    private List<MobileOperationCommand> items;
    private LayoutInflater inflater;

    /**
     * The untyped list is assigned as is; every element must be a MobileOperationCommand, or the
     * read in getItemAt throws ClassCastException.
     */
    public ShowCommandAdapter(ShowCommandFragment fragmentArg, Activity activityArg, List listArg) {
        fragment = fragmentArg;
        activity = activityArg;
        items = listArg;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        MobileOperationCommand item = getItemAt(position);
        CommandItemHolder holder;
        // A null convertView triggers inflation and the holder set-up. A non-null one is expected
        // to carry a CommandItemHolder tag from an earlier call.
        if (view == null) {
            view = inflater.inflate(LayoutIds.setting_show_config_value_item, parent, false);
            holder = new CommandItemHolder(this);
            holder.nameView = (ExtendedTextView) view.findViewById(ViewIdConstants.name);
            holder.valueView = (ExtendedTextView) view.findViewById(ViewIdConstants.value);
            view.setTag(holder);
        } else {
            holder = (CommandItemHolder) view.getTag();
        }
        // Concatenating with "" turns the id into text, so id 12 shows as "12".
        holder.nameView.setText("" + item.id);
        holder.valueView.setText(item.token);
        // This runs on every bind, so scrolling back and forth logs the same command repeatedly.
        ErrorLogger.logObject(item);
        return view;
    }

    public MobileOperationCommand getItemAt(int i) {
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
        // The position doubles as the id.
        return i;
    }
}
