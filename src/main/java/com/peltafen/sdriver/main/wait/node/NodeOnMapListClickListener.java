/*
 * A view action that captures a fragment and a list when created. When run with a view, it passes
 * all three to fitRoute. Only the list reference is kept, so later changes to that list are seen.
 */
package com.peltafen.sdriver.main.wait.node;

import android.view.View;

import java.util.List;

import unnamed.ViewAction;

final class NodeOnMapListClickListener implements ViewAction {
    private final NodeOnMapDialogFragment fragment;

    private final List items;

    private NodeOnMapListClickListener(NodeOnMapDialogFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    public static ViewAction create(NodeOnMapDialogFragment fragment, List items) {
        return new NodeOnMapListClickListener(fragment, items);
    }

    @Override
    public final void onAction(View param) {
        NodeOnMapDialogFragment.fitRoute(fragment, items, param);
    }
}
