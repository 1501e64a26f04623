/*
 * Passes each element, cast to NodeItem, with the captured layout to NodeLayout.access$3400; only
 * that target separates it from NodeFirstAfConsumer and NodeThirdAfConsumer.
 */
package com.peltafen.sdriver.main.wait.node;

import com.peltafen.android.serializer.model.ElementConsumer;

final class NodeSecondAfConsumer implements ElementConsumer {
    private final NodeLayout layout;

    private NodeSecondAfConsumer(final NodeLayout layout) {
        this.layout = layout;
    }

    public static ElementConsumer create(final NodeLayout layout) {
        return new NodeSecondAfConsumer(layout);
    }

    @Override
    public final void accept(final Object o) {
        NodeLayout.access$3400(layout, (NodeItem)o);
    }
}
