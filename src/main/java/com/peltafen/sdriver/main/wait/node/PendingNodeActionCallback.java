/*
 * Handles the result of the dialog opened on a pending node. Code 5 opens the map dialog in
 * node-list mode, code 1 asks NodeLayout to add the node, and any other code does nothing. Unlike
 * the joined-list handler, it triggers no refresh.
 */
package com.peltafen.sdriver.main.wait.node;

import unnamed.Landmark;
import unnamed.ValueCallback;

final class PendingNodeActionCallback implements ValueCallback {

    private final PendingNodeAdapter adapter;

    private final Landmark node;

    private PendingNodeActionCallback(PendingNodeAdapter adapter, Landmark node) {
        this.adapter = adapter;
        this.node = node;
    }

    public static ValueCallback create(PendingNodeAdapter adapter, Landmark node) {
        return new PendingNodeActionCallback(adapter, node);
    }

    @Override
    public final void accept(Object object) {
        Integer action = (Integer) object;
        if (action == 5) {
            NodeOnMapDialogFragment dialog = NodeOnMapDialogFragment.newInstance(NodeOnMapDialogFragment.MODE_NODE_LIST, node);
            adapter.layout.activity.showDialogFragment(dialog);
        } else if (action == 1) {
            adapter.layout.addNode(node);
        }
    }
}
