package com.peltafen.sdriver.main.wait.node;

import java.util.Iterator;

import com.peltafen.android.serializer.model.ElementConsumer;

import unnamed.Landmark;

/**
 * Removes every element whose id matches the target; the adapter is refreshed once the iteration
 * is over, since its refresh sorts the list.
 */
final class PendingNodeRemoveCallback implements ElementConsumer {

    private final PendingNodeAdapter adapter;

    private final Landmark node;

    private PendingNodeRemoveCallback(PendingNodeAdapter adapter, Landmark node) {
        this.adapter = adapter;
        this.node = node;
    }

    public static ElementConsumer create(PendingNodeAdapter adapter, Landmark node) {
        return new PendingNodeRemoveCallback(adapter, node);
    }

    @Override
    public final void accept(Object object) {
        // Receives an iterator, not an element, so that removal during iteration is allowed.
        Iterator<Landmark> iterator = (Iterator) object;
        if (iterator.next().id == node.id) {
            iterator.remove();
        }
    }
}
