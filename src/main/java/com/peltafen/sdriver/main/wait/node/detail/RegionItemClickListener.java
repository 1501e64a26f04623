/*
 * Opens NodeOnMapDialogFragment for a tapped row of the regions list, passing 2 and that row's
 * landmark.
 */
package com.peltafen.sdriver.main.wait.node.detail;

import android.view.View;
import android.widget.AdapterView;

import com.peltafen.sdriver.main.wait.node.NodeOnMapDialogFragment;

final class RegionItemClickListener implements AdapterView.OnItemClickListener {
    private final DetailRegionsDialogFragment fragment;

    private RegionItemClickListener(final DetailRegionsDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static AdapterView.OnItemClickListener create(final DetailRegionsDialogFragment detailRegionsDialogFragment) {
        return new RegionItemClickListener(detailRegionsDialogFragment);
    }

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
        // getItemAtPosition returns the adapter's getItem result, which is a RegionItem. The
        // fragment's activity must already have been set by onContentReady, or this line throws
        // NullPointerException.
        this.fragment.activity.showDialogFragment(NodeOnMapDialogFragment.newInstance(2, ((RegionItem)adapterView.getItemAtPosition(n)).node));
    }
}
