/*
 * Orders RegionItem objects by their distance field through CollectionUtils.compareAscending,
 * using a single shared instance that holds no state.
 */
package com.peltafen.sdriver.main.wait.node.detail;

import java.util.Comparator;

import unnamed.CollectionUtils;

final class RegionDistanceComparator implements Comparator {
    private static final RegionDistanceComparator INSTANCE;

    static {
        INSTANCE = new RegionDistanceComparator();
    }

    private RegionDistanceComparator() {
    }

    public static Comparator getInstance() {
        return RegionDistanceComparator.INSTANCE;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        // This is a raw Comparator, so any argument that is not a RegionItem throws
        // ClassCastException.
        return CollectionUtils.compareAscending(((RegionItem)o).distance, ((RegionItem)o2).distance);
    }
}
