/*
 * Hands each element it receives, cast to NodeItem, to NodeLayout.access$3300 together with the
 * layout it was created for; an element that is not a NodeItem throws ClassCastException.
 */
package com.peltafen.sdriver.main.wait.node;

import com.peltafen.android.serializer.model.ElementConsumer;

final class NodeFirstAfConsumer implements ElementConsumer {
    private final NodeLayout layout;

    private NodeFirstAfConsumer(final NodeLayout layout) {
        this.layout = layout;
    }

    public static ElementConsumer create(final NodeLayout layout) {
        return new NodeFirstAfConsumer(layout);
    }

    @Override
    public final void accept(final Object o) {
        NodeLayout.access$3300(layout, (NodeItem)o);
    }
}
