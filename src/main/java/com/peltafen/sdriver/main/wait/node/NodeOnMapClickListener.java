/*
 * Forwards a click, along with the clicked view, to the fragment's static onMyLocationClick; each
 * instance is bound to one NodeOnMapDialogFragment and built only through create.
 */
package com.peltafen.sdriver.main.wait.node;

import android.view.View;

final class NodeOnMapClickListener implements View.OnClickListener {
    private final NodeOnMapDialogFragment fragment;

    private NodeOnMapClickListener(NodeOnMapDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NodeOnMapDialogFragment fragment) {
        return new NodeOnMapClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        NodeOnMapDialogFragment.onMyLocationClick(fragment, view);
    }
}
