/*
 * Opens a map dialog for one add-region row. On click it takes the activity from the adapter's
 * fragment and shows a NodeOnMapDialogFragment built for the row's node.
 */
package com.peltafen.sdriver.main.wait.node;

import android.view.View;

import com.peltafen.sdriver.main.MainActivity;

final class AddRegionItemMapClickListener implements View.OnClickListener {
    private final AddRegionAdapter adapter;

    private final NodeDistanceItem item;

    private AddRegionItemMapClickListener(AddRegionAdapter adapter, NodeDistanceItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public static View.OnClickListener create(AddRegionAdapter adapter, NodeDistanceItem item) {
        return new AddRegionItemMapClickListener(adapter, item);
    }

    @Override
    public final void onClick(View view) {
        // Read at click time rather than captured, so this uses whatever the fragment's activity
        // field holds then.
        MainActivity activity = adapter.fragment.activity;
        NodeOnMapDialogFragment fragment = NodeOnMapDialogFragment.newInstance(1, item.node);
        activity.showDialogFragment(fragment);
    }
}
