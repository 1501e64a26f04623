/*
 * Takes an Iterator of NodeItem and passes it, with the captured layout, to
 * NodeLayout.access$2900. The generic cast is unchecked, so a wrong element type fails only when
 * an element is read.
 */
package com.peltafen.sdriver.main.wait.node;

import java.util.Iterator;

import com.peltafen.android.serializer.model.ElementConsumer;

final class NodeIteratorConsumer implements ElementConsumer {
    private final NodeLayout layout;

    private NodeIteratorConsumer(final NodeLayout layout) {
        this.layout = layout;
    }

    public static ElementConsumer create(final NodeLayout layout) {
        return new NodeIteratorConsumer(layout);
    }

    @Override
    public final void accept(final Object iterator) {
        NodeLayout.access$2900(layout, (Iterator<NodeItem>)iterator);
    }
}
