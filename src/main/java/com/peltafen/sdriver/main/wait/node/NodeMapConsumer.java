/*
 * Captures an ArrayMap rather than a layout, and passes it with each element, cast to NodeItem, to
 * the static NodeLayout.access$2800.
 */
package com.peltafen.sdriver.main.wait.node;

import android.support.v4.util.ArrayMap;

import com.peltafen.android.serializer.model.ElementConsumer;

final class NodeMapConsumer implements ElementConsumer {
    private final ArrayMap map;

    private NodeMapConsumer(final ArrayMap map) {
        this.map = map;
    }

    public static ElementConsumer create(final ArrayMap map) {
        return new NodeMapConsumer(map);
    }

    @Override
    public final void accept(final Object o) {
        NodeLayout.access$2800(map, (NodeItem)o);
    }
}
