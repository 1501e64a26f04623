/*
 * Shows a dialog that lists landmarks ordered by distance from the tracker's current position, and
 * each row can open its landmark on a map. newInstance builds the sorted RegionItem list up front
 * and keeps it in the regions field. RegionListAdapter and both click listeners read that list
 * through the fragment. The activity field, set in onContentReady, is what they use for the icon
 * color and to show the map dialog.
 */
package com.peltafen.sdriver.main.wait.node.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import com.peltafen.android.serializer.model.SyncArrayList;
import com.peltafen.base.dialog.AbstractDialogFragment;
import com.peltafen.sdriver.main.MainActivity;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.LocationTracker2;
import unnamed.Landmark;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class DetailRegionsDialogFragment extends AbstractDialogFragment {
    MainActivity activity;
    ArrayList<RegionItem> regions;

    /**
     * The regions list is built here, from the location known at this moment, and the shown code
     * never rebuilds it while the dialog is open.
     */
    public static DetailRegionsDialogFragment newInstance(@NonNull final SyncArrayList<Landmark> list) {
        final DetailRegionsDialogFragment detailRegionsDialogFragment = new DetailRegionsDialogFragment();
        final Bundle buildArguments = AbstractDialogFragment.createArguments(StringResourceIds.node_detail_list_title, LayoutIds.node_detail_list_region_layout);
        detailRegionsDialogFragment.regions = buildRegions(list);
        detailRegionsDialogFragment.setArguments(buildArguments);
        return detailRegionsDialogFragment;
    }

    // Wraps each node with its distance from the current location, nearest first.
    private static ArrayList<RegionItem> buildRegions(final SyncArrayList<Landmark> list) {
        final ArrayList<RegionItem> list2 = new ArrayList<RegionItem>();
        // Null or empty input gives an empty list and skips the location lookup entirely.
        if (list != null && !list.isEmpty()) {
            final LatLng latLng = LocationTracker2.getInstance().latLng;
            for (int i = 0; i < list.size(); ++i) {
                final Landmark node = list.get(i);
                list2.add(new RegionItem(node, CollectionUtils.distanceBetween(node.location, latLng)));
            }
            // Order comes from RegionDistanceComparator, which compares only the distance field of
            // each item.
            Collections.sort(list2, RegionDistanceComparator.getInstance());
        }
        return list2;
    }

    @Override
    public void onContentReady(final View view) {
        this.activity = (MainActivity)this.getActivity();
    }

    @Override
    protected void setupContent(final View view) {
        final ListView listView = (ListView)view.findViewById(ViewIdConstants.DetailRegion_listview_node);
        // With no regions, the list view gets no adapter or listener and is hidden; 8 is
        // View.GONE.
        if (this.regions != null && !this.regions.isEmpty()) {
            listView.setAdapter(new RegionListAdapter(this));
            listView.setOnItemClickListener(RegionItemClickListener.create(this));
            return;
        }
        listView.setVisibility(8);
    }
}
