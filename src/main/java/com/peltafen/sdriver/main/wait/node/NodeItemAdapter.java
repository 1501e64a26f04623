/*
 * Backs the list of the layout's current nodes and reads straight from NodeLayout.layoutNodes
 * instead of keeping its own copy. getView maps each item's action-state bits to a position badge,
 * a header colour, the alert view and a status text. notifyDataSetChanged sorts layoutNodes by
 * priority and hides the region list when it is empty, then notifies the view. A click on an
 * active item opens a NodeActionDialog, and its result goes to NodeItemActionCallback.
 */
package com.peltafen.sdriver.main.wait.node;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.Comparator;

import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.MemberEvent;
import com.peltafen.driver.resources.ColorResources;
import unnamed.StringResourceIds;
import unnamed.UiUtils;

class NodeItemAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    final NodeLayout layout;

    /**
     * Re-sorts layoutNodes by priority each time a data change is announced.
     */
    private Comparator<NodeItem> sorter = NodeItemComparator.getInstance();

    NodeItemAdapter(NodeLayout layout) {
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NodeItem item = getNode(position);
        NodeViewHolder holder;
        // A new row is inflated and its holder is stored as the view tag; a recycled row takes its
        // holder back from the tag instead of searching the views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.trip_wait_node_item, parent, false);
            holder = new NodeViewHolder(parent.getContext(), convertView);
            convertView.setTag(holder);
        } else {
            holder = (NodeViewHolder) convertView.getTag();
        }
        holder.nameView.setText(item.node.name);
        // The number badge shows only for a positive priority on an item flagged INDEX; otherwise
        // the image takes its place. Example: priority 2 with INDEX shows "2", and priority 0
        // shows the image.
        if (item.priority > 0 && MemberEvent.INDEX.hasFlag(item.actionState.getState())) {
            holder.positionView.setText(String.valueOf(item.priority));
            UiUtils.setViewVisibility(holder.positionView, View.VISIBLE);
            UiUtils.setViewVisibility(holder.positionImage, View.GONE);
        } else {
            UiUtils.setViewVisibility(holder.positionView, View.GONE);
            UiUtils.setViewVisibility(holder.positionImage, View.VISIBLE);
        }
        // Header colour: INDEX items get the kept colour if KEPT is set and the joined colour if
        // not. LEAVED or REMOVED items get the left colour, and all others get the normal colour.
        if (MemberEvent.INDEX.hasFlag(item.actionState.getState())) {
            if (MemberEvent.KEPT.hasFlag(item.actionState.getState())) {
                holder.positionParent.setBackgroundResource(ColorResources.node_header_kept_bkg);
            } else {
                holder.positionParent.setBackgroundResource(ColorResources.node_header_joined_bkg);
            }
        } else if (MemberEvent.LEAVED.hasFlag(item.actionState.getState())
                || MemberEvent.REMOVED.hasFlag(item.actionState.getState())) {
            holder.positionParent.setBackgroundResource(ColorResources.node_header_leaved_bkg);
        } else {
            holder.positionParent.setBackgroundResource(ColorResources.node_header_normal_bkg);
        }

        // The alert view is filled only when a queue exists and has a current alert.
        if (item.alerts != null && item.alerts.getCurrent() != null) {
            holder.notifyView.setAlertQueue(item.alerts);
            holder.notifyView.showCurrent();
        } else {
            UiUtils.setViewVisibility(holder.notifyView, View.GONE);
        }

        // -1 means no status text. The first matching flag in this order wins, so an item flagged
        // both ADDING and KEPT shows the adding text. REMOVING and LEAVING share one text, and so
        // do REMOVED and LEAVED.
        int statusRes = -1;
        if (MemberEvent.ADDING.hasFlag(item.actionState.getState())) {
            statusRes = StringResourceIds.node_action_adding;
        } else if (MemberEvent.JOINING.hasFlag(item.actionState.getState())) {
            statusRes = StringResourceIds.node_action_joining;
        } else if (MemberEvent.KEEPING.hasFlag(item.actionState.getState())) {
            statusRes = StringResourceIds.node_action_pausing;
        } else if (MemberEvent.KEPT.hasFlag(item.actionState.getState())) {
            statusRes = StringResourceIds.node_action_kept;
        } else if (MemberEvent.REMOVING.hasFlag(item.actionState.getState())) {
            statusRes = StringResourceIds.node_action_leaving;
        } else if (MemberEvent.REMOVED.hasFlag(item.actionState.getState())) {
            statusRes = StringResourceIds.node_action_leaved;
        } else if (MemberEvent.LEAVING.hasFlag(item.actionState.getState())) {
            statusRes = StringResourceIds.node_action_leaving;
        } else if (MemberEvent.LEAVED.hasFlag(item.actionState.getState())) {
            statusRes = StringResourceIds.node_action_leaved;
        }
        if (statusRes != -1) {
            holder.statusView.setText(statusRes);
            UiUtils.setViewVisibility(holder.statusView, View.VISIBLE);
        } else {
            UiUtils.setViewVisibility(holder.statusView, View.GONE);
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public NodeItem getNode(int position) {
        // Positions index layoutNodes directly, so layoutNodes must be non-null whenever the list
        // asks for rows or a count.
        return layout.layoutNodes.get(position);
    }

    @Override
    public int getCount() {
        return layout.layoutNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return getNode(position);
    }

    @Override
    public void notifyDataSetChanged() {
        // Sorting here means every caller that announces a change also re-sorts; the null check
        // lets this run before any nodes exist.
        if (layout.layoutNodes != null) {
            layout.layoutNodes.sortWith(sorter);
        }
        if (!CollectionUtils.isEmptyList(layout.layoutNodes)) {
            UiUtils.setViewVisibility(layout.regionStatusList, View.VISIBLE);
        } else {
            UiUtils.setViewVisibility(layout.regionStatusList, View.GONE);
        }
        super.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NodeItem item = (NodeItem) parent.getItemAtPosition(position);
        // Items with none of the ADDED, JOINED, KEPT or LEAVED flags ignore clicks.
        if (item.isActive()) {
            NodeActionDialog dialog =
                    new NodeActionDialog(layout.activity, item.node.name, item.actionState.getState(),
                            item.dependant, NodeItemActionCallback.create(this, item));
            layout.activity.showDialog(dialog);
        }
    }

}
