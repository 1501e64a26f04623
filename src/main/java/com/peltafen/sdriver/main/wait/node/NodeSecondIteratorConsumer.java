/*
 * Takes an Iterator of NodeItem and hands it, with the captured layout, to NodeLayout.access$3000;
 * it differs from NodeIteratorConsumer only in that target method.
 */
package com.peltafen.sdriver.main.wait.node;

import java.util.Iterator;

import com.peltafen.android.serializer.model.ElementConsumer;

final class NodeSecondIteratorConsumer implements ElementConsumer {
    private final NodeLayout layout;

    private NodeSecondIteratorConsumer(final NodeLayout layout) {
        this.layout = layout;
    }

    public static ElementConsumer create(final NodeLayout layout) {
        return new NodeSecondIteratorConsumer(layout);
    }

    @Override
    public final void accept(final Object iterator) {
        NodeLayout.access$3000(layout, (Iterator<NodeItem>)iterator);
    }
}
