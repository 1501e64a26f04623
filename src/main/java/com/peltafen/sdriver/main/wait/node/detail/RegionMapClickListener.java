/*
 * Opens the map dialog for one row's landmark when that row's map button is pressed, reaching the
 * activity through the adapter and its fragment. It opens the same dialog with the same first
 * argument, 2, as RegionItemClickListener.
 */
package com.peltafen.sdriver.main.wait.node.detail;

import android.view.View;

import com.peltafen.sdriver.main.wait.node.NodeOnMapDialogFragment;

final class RegionMapClickListener implements View.OnClickListener {
    private final RegionListAdapter adapter;
    private final RegionItem region;

    private RegionMapClickListener(final RegionListAdapter adapter, final RegionItem region) {
        this.adapter = adapter;
        this.region = region;
    }

    public static View.OnClickListener create(final RegionListAdapter regionListAdapter, final RegionItem regionItem) {
        return new RegionMapClickListener(regionListAdapter, regionItem);
    }

    @Override
    public final void onClick(final View view) {
        this.adapter.fragment.activity.showDialogFragment(NodeOnMapDialogFragment.newInstance(2, this.region.node));
    }
}
