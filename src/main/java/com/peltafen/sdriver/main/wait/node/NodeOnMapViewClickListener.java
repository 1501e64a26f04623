/*
 * A view action bound to one fragment. When run with a view, it calls the fragment's static
 * applyMapPadding with both; it can only be built through create.
 */
package com.peltafen.sdriver.main.wait.node;

import android.view.View;

import unnamed.ViewAction;

final class NodeOnMapViewClickListener implements ViewAction {
    private final NodeOnMapDialogFragment fragment;

    private NodeOnMapViewClickListener(NodeOnMapDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static ViewAction create(NodeOnMapDialogFragment fragment) {
        return new NodeOnMapViewClickListener(fragment);
    }

    @Override
    public final void onAction(View param) {
        NodeOnMapDialogFragment.applyMapPadding(fragment, param);
    }
}
