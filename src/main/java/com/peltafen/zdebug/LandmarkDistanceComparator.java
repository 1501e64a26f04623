package com.peltafen.zdebug;

import java.util.Comparator;

import unnamed.CollectionUtils;

/**
 * Stateless, so one shared instance serves every sort; nearest landmark first, as the sort in
 * ShowLandmarkFragment.
 */
final class LandmarkDistanceComparator implements Comparator {
    private static final LandmarkDistanceComparator INSTANCE = new LandmarkDistanceComparator();

    private LandmarkDistanceComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Both arguments must be DistancedLandmark, or the cast fails.
        return CollectionUtils.compareAscending(((DistancedLandmark) a).distance, ((DistancedLandmark) b).distance);
    }
}
