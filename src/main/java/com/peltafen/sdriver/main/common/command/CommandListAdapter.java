/*
 * Adapts the fragment's sorted command list to a ListView, with one inflated row per command that
 * shows its label text. Rows are recycled through a CommandItemHolder kept in the view tag. The
 * icon depends on the trip step given at construction.
 */
package com.peltafen.sdriver.main.common.command;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peltafen.sdriver.main.common.TripStatus;
import com.peltafen.widget.ExtendedTextView;

import java.util.ArrayList;

import unnamed.DrawableResources;
import unnamed.LayoutIds;
import unnamed.MobileOperationCommand;
import unnamed.ViewIdConstants;

public class CommandListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Held by reference, so the adapter sees any later changes to the fragment's list only after
     * notifyDataSetChanged.
     */
    private ArrayList<MobileOperationCommand> commands;
    private TripStatus driverStep;

    public CommandListAdapter(Activity activity, ArrayList<MobileOperationCommand> commands,
                       TripStatus driverStep) {
        this.activity = activity;
        this.commands = commands;
        this.driverStep = driverStep;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MobileOperationCommand info = getCommand(position);
        CommandItemHolder holder;
        // A null view means there is no row to recycle: inflate one against the parent without
        // attaching it, and cache its child views in a holder.
        if (view == null) {
            view = inflater.inflate(LayoutIds.command_item, parent, false);
            holder = new CommandItemHolder(this);
            holder.icon = (ImageView) view.findViewById(ViewIdConstants.ic_station);
            holder.name = (ExtendedTextView) view.findViewById(ViewIdConstants.name);
            holder.selectionIcon = (ImageView) view.findViewById(ViewIdConstants.item_selection);
            view.setTag(holder);
        } else {
            holder = (CommandItemHolder) view.getTag();
        }
        // The only case in applyIcon is GOING, which sets the remove drawable.
        applyIcon(holder.icon);
        holder.name.setText(info.token);
        return view;
    }

    @Override
    public Object getItem(int position) {
        return getCommand(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public int getCount() {
        return commands.size();
    }

    public MobileOperationCommand getCommand(int position) {
        return commands.get(position);
    }

    private void applyIcon(ImageView iv) {
        // driverStep must not be null, because a switch on a null enum throws
        // NullPointerException.
        switch (driverStep) {
            case GOING:
                iv.setImageResource(DrawableResources.ic_remove);
                break;
        }
    }
}
