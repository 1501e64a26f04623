/*
 * A consumer bound to a tracker and a fixed position. For each Landmark it measures the distance
 * to that position and appends the node to the tracker's pending adapter when the node lies within
 * its radius.
 */
package com.peltafen.sdriver.main.wait.node;

import com.google.android.gms.maps.model.LatLng;

import unnamed.CollectionUtils;
import unnamed.Landmark;

import com.peltafen.android.serializer.model.ElementConsumer;

final class NodeUpdateCallback implements ElementConsumer {
    private final NodeTracker owner;

    private final LatLng position;

    private NodeUpdateCallback(NodeTracker owner, LatLng position) {
        this.owner = owner;
        this.position = position;
    }

    public static ElementConsumer create(NodeTracker owner, LatLng position) {
        return new NodeUpdateCallback(owner, position);
    }

    @Override
    public final void accept(Object param) {
        Landmark mNode = (Landmark) param;
        double distance = CollectionUtils.distanceBetween(mNode.location, position);
        // A node exactly on its radius counts as inside here.
        if (distance <= mNode.radius) {
            PendingNodeAdapter.appendNode(owner.adapter, mNode);
        }
    }
}
