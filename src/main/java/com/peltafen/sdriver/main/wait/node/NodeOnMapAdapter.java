/*
 * Lists the markers of a node map dialog, reading rows straight from the fragment's nodes list
 * rather than from a copy. Each row shows a position badge coloured by membership flags, a plate
 * text, a kept label and a badge for the user's own car. Rows are recycled through a
 * NodeOnMapViewHolder stored in the view tag. For that reason every bind sets each view's text or
 * visibility in both branches, so nothing carries over from an earlier row.
 */
package com.peltafen.sdriver.main.wait.node;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import unnamed.MapMarkerInfo;
import unnamed.MemberEvent;
import com.peltafen.driver.resources.ColorResources;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;

class NodeOnMapAdapter extends BaseAdapter {
    /**
     * Taken once at construction from the profile's lastName and compared with each row's markerId
     * to find the user's own car; later profile changes are not seen.
     */
    private final String ownPlate;

    final NodeOnMapDialogFragment fragment;

    NodeOnMapAdapter(NodeOnMapDialogFragment fragment) {
        this.fragment = fragment;
        ownPlate = fragment.mainActivity.getUserProfile().lastName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MapMarkerInfo item = getItemAt(position);
        NodeOnMapViewHolder holder;
        if (convertView == null) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(LayoutIds.node_detail_on_map_item, parent, false);

            holder = new NodeOnMapViewHolder(this);
            holder.positionView = (ExtendedTextView) convertView.findViewById(ViewIdConstants.node_detail_on_map_position);
            holder.plateView = (ExtendedTextView) convertView.findViewById(ViewIdConstants.node_detail_on_map_vehicle_plate);

            holder.stateView = (ExtendedTextView) convertView.findViewById(ViewIdConstants.node_detail_on_map_state);
            holder.yourCarView = convertView.findViewById(ViewIdConstants.node_detail_on_map_your_car);

            convertView.setTag(holder);
        } else {
            holder = (NodeOnMapViewHolder) convertView.getTag();
        }

        // A status of -1 means there is no position to show; any other value is printed as the
        // badge text.
        if (item.status == -1) {
            UiUtils.setViewVisibility(holder.positionView, View.GONE);
        } else {
            UiUtils.setViewVisibility(holder.positionView, View.VISIBLE);
            holder.positionView.setText(String.valueOf(item.status));

            // The colour order is: INDEX with KEPT gives the kept colour, INDEX alone gives
            // joined, otherwise LEAVED or REMOVED gives leaved, and anything else gives normal.
            // For example, a type with both INDEX and LEAVED is coloured joined, because INDEX is
            // checked first.
            if (MemberEvent.INDEX.hasFlag(item.type)) {
                if (MemberEvent.KEPT.hasFlag(item.type)) {
                    holder.positionView.setBackgroundResource(ColorResources.node_header_kept_bkg);
                } else {
                    holder.positionView.setBackgroundResource(ColorResources.node_header_joined_bkg);
                }
            } else if (MemberEvent.LEAVED.hasFlag(item.type)
                    || MemberEvent.REMOVED.hasFlag(item.type)) {
                holder.positionView.setBackgroundResource(ColorResources.node_header_leaved_bkg);
            } else {
                holder.positionView.setBackgroundResource(ColorResources.node_header_normal_bkg);
            }
        }

        if (!TextUtils.isEmpty(item.markerId)) {
            holder.plateView.setText(item.markerId);
        } else {
            holder.plateView.setText(StringResourceIds.node_detail_no_vehicle_plate);
        }

        // -1 means no label; only the KEPT flag sets one.
        int stateId = -1;
        if (MemberEvent.KEPT.hasFlag(item.type)) {
            stateId = StringResourceIds.node_action_kept;
        }

        if (stateId != -1) {
            holder.stateView.setText(stateId);
            UiUtils.setViewVisibility(holder.stateView, View.VISIBLE);
        } else {
            UiUtils.setViewVisibility(holder.stateView, View.GONE);
        }

        // The badge shows only when ownPlate is non-empty and equals markerId ignoring case, so an
        // empty profile value never matches rows that have no plate.
        if (TextUtils.isEmpty(ownPlate)
                || !ownPlate.equalsIgnoreCase(item.markerId)) {
            UiUtils.setViewVisibility(holder.yourCarView, View.GONE);
        } else {
            UiUtils.setViewVisibility(holder.yourCarView, View.VISIBLE);
        }

        return convertView;
    }

    public MapMarkerInfo getItemAt(int index) {
        // Reads the fragment's live list, so changes to nodes appear only after
        // notifyDataSetChanged; a null list gives null here and zero rows from getCount.
        return fragment.nodes == null ? null : (MapMarkerInfo) fragment.nodes.get(index);
    }

    @Override
    public int getCount() {
        return fragment.nodes == null ? 0 : fragment.nodes.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
