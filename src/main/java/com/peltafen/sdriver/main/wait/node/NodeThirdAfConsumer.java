/*
 * Passes each element, cast to NodeItem, with the captured layout to NodeLayout.access$3100; an
 * element that is not a NodeItem throws ClassCastException.
 */
package com.peltafen.sdriver.main.wait.node;

import com.peltafen.android.serializer.model.ElementConsumer;

final class NodeThirdAfConsumer implements ElementConsumer {
    private final NodeLayout layout;

    private NodeThirdAfConsumer(final NodeLayout layout) {
        this.layout = layout;
    }

    public static ElementConsumer create(final NodeLayout layout) {
        return new NodeThirdAfConsumer(layout);
    }

    @Override
    public final void accept(final Object o) {
        NodeLayout.access$3100(layout, (NodeItem)o);
    }
}
