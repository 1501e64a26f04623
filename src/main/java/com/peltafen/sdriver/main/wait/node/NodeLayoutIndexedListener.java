/*
 * Forwards each node update to NodeLayout.access$2700, with its int and Landmark unchanged,
 * together with the layout this callback was created for.
 */
package com.peltafen.sdriver.main.wait.node;

import unnamed.Landmark;

final class NodeLayoutIndexedListener implements NodeChangeCallback {
    private final NodeLayout layout;

    private NodeLayoutIndexedListener(final NodeLayout layout) {
        this.layout = layout;
    }

    public static NodeChangeCallback create(final NodeLayout layout) {
        return new NodeLayoutIndexedListener(layout);
    }

    @Override
    public final void onNodeUpdate(final int n, final Landmark node) {
        NodeLayout.access$2700(layout, n, node);
    }
}
