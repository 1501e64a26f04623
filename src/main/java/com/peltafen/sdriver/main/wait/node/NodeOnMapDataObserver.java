/*
 * An observer that casts each emitted value to MarkerListResponse and hands it to the fragment's
 * onNodesLoaded; a null value passes through the cast as null.
 */
package com.peltafen.sdriver.main.wait.node;

import android.arch.lifecycle.Observer;

import unnamed.MarkerListResponse;

final class NodeOnMapDataObserver implements Observer {
    private final NodeOnMapDialogFragment fragment;

    private NodeOnMapDataObserver(NodeOnMapDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Observer create(NodeOnMapDialogFragment fragment) {
        return new NodeOnMapDataObserver(fragment);
    }

    @Override
    public final void onChanged(Object param) {
        fragment.onNodesLoaded((MarkerListResponse) param);
    }
}
