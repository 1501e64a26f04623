/*
 * Routes item clicks from a list to the fragment's static onNodeItemClick, with the fragment first
 * and the parent, view, position and id unchanged.
 */
package com.peltafen.sdriver.main.wait.node;

import android.view.View;
import android.widget.AdapterView;

final class NodeOnMapItemClickListener implements AdapterView.OnItemClickListener {
    private final NodeOnMapDialogFragment fragment;

    private NodeOnMapItemClickListener(NodeOnMapDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The factory is the only construction path; each call returns a new listener.
     */
    public static AdapterView.OnItemClickListener create(NodeOnMapDialogFragment fragment) {
        return new NodeOnMapItemClickListener(fragment);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        NodeOnMapDialogFragment.onNodeItemClick(fragment, parent, view, position, id);
    }
}
