/*
 * A stateless shared consumer that casts each element to MapMarkerInfo and removes that marker
 * from the map, so walking a collection with it removes every visited marker.
 */
package com.peltafen.sdriver.main.wait.node;

import com.peltafen.android.serializer.model.ElementConsumer;

import unnamed.MapMarkerInfo;

final class NodeItemRefreshCallback implements ElementConsumer {
    private static final NodeItemRefreshCallback instance = new NodeItemRefreshCallback();

    private NodeItemRefreshCallback() {
    }

    public static ElementConsumer getInstance() {
        return instance;
    }

    @Override
    public final void accept(Object param) {
        MapMarkerInfo markerInfo = (MapMarkerInfo) param;
        markerInfo.removeFromMap();
    }
}
