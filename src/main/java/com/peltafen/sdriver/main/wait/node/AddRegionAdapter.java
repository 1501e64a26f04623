/*
 * Feeds a list view with add-region rows built from a list of NodeDistanceItem. Each row is
 * inflated once, and its child views are cached in an AddRegionViewHolder kept in the view's tag.
 * Every bind then rewrites the row's icon, name, hidden distance and map button for the row's
 * item. A null list behaves as an empty one.
 */
package com.peltafen.sdriver.main.wait.node;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peltafen.widget.ExtendedTextView;

import java.util.ArrayList;

import unnamed.DrawableResources;
import unnamed.LayoutIds;
import com.peltafen.driver.resources.ColorResources;
import unnamed.ViewIdConstants;

class AddRegionAdapter extends BaseAdapter {
    /**
     * Raw list handed in by the constructor; it may be null, which getCount turns into zero rows.
     */
    private ArrayList<NodeDistanceItem> items;

    /**
     * Package-visible so the map button listener can reach the fragment's activity.
     */
    final AddRegionDialogFragment fragment;

    private boolean highlightEnabled = false;

    AddRegionAdapter(AddRegionDialogFragment fragment, ArrayList items, boolean highlightEnabled) {
        this.fragment = fragment;
        this.items = items;
        this.highlightEnabled = highlightEnabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NodeDistanceItem item = getItemAt(position);
        AddRegionViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated with
        // attachToRoot false and its views are looked up once; recycled rows reuse the holder from
        // their tag instead.
        if (convertView == null) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(LayoutIds.node_add_region_item, parent, false);

            holder = new AddRegionViewHolder(this);
            holder.nameView = (ExtendedTextView) convertView.findViewById(ViewIdConstants.node_add_item_name);
            holder.distanceView = (ExtendedTextView) convertView.findViewById(ViewIdConstants.node_add_item_distance);
            holder.icon = (ImageView) convertView.findViewById(ViewIdConstants.node_add_item_icon);
            holder.viewOnMapButton = convertView.findViewById(ViewIdConstants.node_add_item_view_on_map);

            convertView.setTag(holder);
        } else {
            holder = (AddRegionViewHolder) convertView.getTag();
        }

        // The icon and its toolbar-coloured tint are set on every bind, so recycled rows look the
        // same as fresh ones.
        holder.icon.setImageResource(DrawableResources.ic_location_on_white_36dp);
        holder.icon.setColorFilter(ContextCompat.getColor(fragment.activity, ColorResources.toolbar_header_color));

        holder.nameView.setText(item.node.name);
        holder.distanceView.setVisibility(View.GONE);
        // A new listener on each bind ties the button to this position's item; otherwise a
        // recycled row would open the map for the item it first showed.
        holder.viewOnMapButton.setOnClickListener(AddRegionItemMapClickListener.create(this, item));

        return convertView;
    }

    public NodeDistanceItem getItemAt(int index) {
        // There is no bounds check: an index outside the list makes ArrayList.get throw
        // IndexOutOfBoundsException.
        return items == null ? null : items.get(index);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever rows shift.
        return position;
    }
}
