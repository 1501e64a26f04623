/*
 * Builds a dialog that lists landmarks the driver may pick, in two sections. The first holds
 * nearby nodes, filtered and ordered by distance from the tracker's current position; the second
 * holds previously left nodes. newInstance computes both lists and stores them, with the callback,
 * directly on the fragment, and setupContent later binds them to list views. Tapping a row closes
 * the dialog, then reports the landmark to the callback tagged TYPE_ACTIVE or TYPE_LEAVED,
 * depending on which list the row came from.
 */
package com.peltafen.sdriver.main.wait.node;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ListView;

import com.peltafen.android.serializer.model.SyncArrayList;
import com.peltafen.base.dialog.AbstractDialogFragment;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.ExtendedTextView;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppConfig;
import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.LocationTracker2;
import unnamed.NodeFilterConfig;
import unnamed.Landmark;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class AddRegionDialogFragment extends AbstractDialogFragment {

    /**
     * Distance-sorted candidates from filterNodes. The list is never null once newInstance has
     * run, but it may be empty, in which case the empty-region view shows instead of the list.
     */
    private ArrayList<NodeDistanceItem> nearNodes;
    /**
     * Null when the caller passed no map. Entries keep the map's iteration order and are neither
     * filtered nor sorted.
     */
    private ArrayList<NodeDistanceItem> leavedNodes;
    protected MainActivity activity;
    protected ListView listView;
    /**
     * Passed as the first argument of onNodeUpdate to tell which list a tapped row came from.
     */
    public static final int TYPE_ACTIVE = 1, TYPE_LEAVED = 2;

    NodeChangeCallback listener;

    /**
     * The leavedNodes argument fills the left-nodes section, which stays hidden when it is null or
     * empty.
     */
    public static AddRegionDialogFragment newInstance(
            @NonNull SyncArrayList<Landmark> nodes,
            ArrayMap<String, Landmark> leavedNodes,
            NodeChangeCallback listener) {
        AddRegionDialogFragment fragment = new AddRegionDialogFragment();
        Bundle arg = createArguments(StringResourceIds.node_list_title,
                LayoutIds.node_add_region_layout);
        fragment.nearNodes = filterNodes(nodes);
        if (leavedNodes != null) {
            fragment.leavedNodes = new ArrayList<NodeDistanceItem>();
            LatLng latLng = LocationTracker2.getInstance().latLng;
            // Distances are measured from the same current position filterNodes uses, read again
            // from the tracker singleton.
            for (Landmark node : leavedNodes.values()) {
                fragment.leavedNodes.add(new NodeDistanceItem(node,
                        CollectionUtils.distanceBetween(node.location, latLng)));
            }
        }
        fragment.listener = listener;
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Keeps nodes whose edge lies within maxDistance of the current position, sorts them nearest
     * first and trims the list to maxNodeToShow. A null or empty input gives an empty list, not
     * null.
     */
    private static ArrayList<NodeDistanceItem> filterNodes(SyncArrayList<Landmark> selfNodes) {
        ArrayList<NodeDistanceItem> nearNodes = new ArrayList<NodeDistanceItem>();
        if (selfNodes != null && !selfNodes.isEmpty()) {
            LatLng latLng = LocationTracker2.getInstance().latLng;
            NodeFilterConfig settings = AppConfig.getNodeFilterConfig();
            for (int i = 0; i < selfNodes.size(); i++) {
                Landmark node = selfNodes.get(i);
                double distance = CollectionUtils.distanceBetween(node.location, latLng);
                // A maxDistance of zero or less turns off distance filtering, so every node is
                // kept.
                if (settings.maxDistance <= 0) {
                    nearNodes.add(new NodeDistanceItem(node, distance));
                } else {
                    // The gap is measured to the node's edge, not its centre. With radius 500 and
                    // maxDistance 2000, a distance of 2300 gives 1800 and is kept, while 2600
                    // gives 2100 and is dropped.
                    if (distance <= node.radius || (distance - node.radius <= settings.maxDistance)) {
                        nearNodes.add(new NodeDistanceItem(node, distance));
                    }
                }
            }
            // nearest nodes first
            Collections.sort(nearNodes, (first, second) -> CollectionUtils.compareAscending(first.distance, second.distance));
            // Trimming comes after sorting, so the farthest nodes are cut. With maxNodeToShow 5
            // and 8 matches, subList(5, 8) is cleared and 5 remain. Zero or less means no limit.
            if (settings.maxNodeToShow > 0 && nearNodes.size() > settings.maxNodeToShow) {
                nearNodes.subList(settings.maxNodeToShow, nearNodes.size()).clear();
            }
        }
        return nearNodes;
    }

    @Override
    protected void setupContent(View view) {
        activity = (MainActivity) getActivity();
        if (nearNodes != null && !nearNodes.isEmpty()) {
            listView = view.findViewById(ViewIdConstants.AddRegion_listview_node);
            listView.setAdapter(new AddRegionAdapter(this, nearNodes, false));
            listView.setOnItemClickListener((parent, itemView, position, id) -> {
                // Closing comes first and happens even when no listener was given.
                onBackPressed();
                if (listener != null) {
                    NodeDistanceItem item = (NodeDistanceItem) parent.getItemAtPosition(position);
                    listener.onNodeUpdate(TYPE_ACTIVE, item.node);
                }
            });
        } else {
            view.findViewById(ViewIdConstants.node_add_empty_region).setVisibility(View.VISIBLE);
        }
        view.findViewById(ViewIdConstants.AddRegion_back_btn).setOnClickListener(v -> onBackPressed());
        View leavedNodeList = view.findViewById(ViewIdConstants.AddRegion_node_leaved_layout);
        // The header above the near list is hidden along with the left section, so a lone near
        // list shows without a heading.
        if (leavedNodes == null || leavedNodes.isEmpty()) {
            leavedNodeList.setVisibility(View.GONE);
            view.findViewById(ViewIdConstants.AddRegion_listview_node_ready_header).setVisibility(View.GONE);
        } else {
            leavedNodeList.setVisibility(View.VISIBLE);
            ListView listView = view.findViewById(ViewIdConstants.AddRegion_listview_node_leaved);
            listView.setAdapter(new AddRegionAdapter(this, leavedNodes, true));
            listView.setOnItemClickListener((parent, itemView, position, id) -> {
                onBackPressed();
                if (listener != null) {
                    NodeDistanceItem item = (NodeDistanceItem) parent.getItemAtPosition(position);
                    listener.onNodeUpdate(TYPE_LEAVED, item.node);
                }
            });
        }
        ExtendedTextView maxDistanceView = view.findViewById(ViewIdConstants.AddRegion_max_distance_alert);
        // The configured value is divided by 1000 for display, so 2500 shows as 2.5 and a zero
        // limit shows 0.0.
        double maxDistance = AppConfig.getNodeFilterConfig().maxDistance / 1000.0;
        maxDistanceView.setText(activity.getString(
                StringResourceIds.node_max_distance_alert,
                String.valueOf(maxDistance)
        ));
    }

}
