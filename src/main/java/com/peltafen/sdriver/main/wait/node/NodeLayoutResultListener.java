/*
 * Casts each value it receives to ItemList and passes it, with the captured layout, to
 * NodeLayout.access$3200; any other value type throws ClassCastException.
 */
package com.peltafen.sdriver.main.wait.node;

import unnamed.ValueCallback;
import unnamed.ItemList;

final class NodeLayoutResultListener implements ValueCallback {
    private final NodeLayout layout;

    private NodeLayoutResultListener(final NodeLayout layout) {
        this.layout = layout;
    }

    public static ValueCallback create(final NodeLayout layout) {
        return new NodeLayoutResultListener(layout);
    }

    @Override
    public final void accept(final Object listRe) {
        NodeLayout.access$3200(layout, (ItemList)listRe);
    }
}
