/*
 * A stateless singleton comparator that casts both arguments to MapMarkerInfo and orders them by
 * NodeOnMapDialogFragment.compareByIndex; any other type fails with ClassCastException.
 */
package com.peltafen.sdriver.main.wait.node;

import java.util.Comparator;

import unnamed.MapMarkerInfo;

final class NodeItemComparator2 implements Comparator {
    private static final NodeItemComparator2 instance = new NodeItemComparator2();

    private NodeItemComparator2() {
    }

    public static Comparator getInstance() {
        return instance;
    }

    @Override
    public final int compare(Object left, Object right) {
        return NodeOnMapDialogFragment.compareByIndex((MapMarkerInfo) left, (MapMarkerInfo) right);
    }
}
