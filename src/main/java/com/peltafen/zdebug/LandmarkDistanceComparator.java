package com.peltafen.zdebug;

import java.util.Comparator;

/**
 * Stateless, so one shared instance serves every sort; the comparison comes from
 * ShowLandmarkFragment.access$1500.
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
        return ShowLandmarkFragment.access$1500((DistancedLandmark) a, (DistancedLandmark) b);
    }
}
