/*
 * An element consumer bound to one fragment. It casts each element it receives to MapMarkerInfo
 * and passes it to showNodeMarker, so walking a collection with it places a marker for every
 * element.
 */
package com.peltafen.sdriver.main.wait.node;

import com.peltafen.android.serializer.model.ElementConsumer;

import unnamed.MapMarkerInfo;

final class NodeOnMapDataCallback implements ElementConsumer {
    private final NodeOnMapDialogFragment fragment;

    private NodeOnMapDataCallback(NodeOnMapDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static ElementConsumer create(NodeOnMapDialogFragment fragment) {
        return new NodeOnMapDataCallback(fragment);
    }

    @Override
    public final void accept(Object param) {
        NodeOnMapDialogFragment.showNodeMarker(fragment, (MapMarkerInfo) param);
    }
}
