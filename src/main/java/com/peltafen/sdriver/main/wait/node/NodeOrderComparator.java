/*
 * Singleton comparator for NodeDistanceItem that delegates to
 * AddRegionDialogFragment.compareDistanceItems; its casts throw on any other element type.
 */
package com.peltafen.sdriver.main.wait.node;

import java.util.Comparator;

final class NodeOrderComparator implements Comparator {

    private static final NodeOrderComparator INSTANCE = new NodeOrderComparator();

    private NodeOrderComparator() {

    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return AddRegionDialogFragment.compareDistanceItems((NodeDistanceItem) o1, (NodeDistanceItem) o2);
    }

}
