/*
 * Pairs a landmark with a distance; LandmarkDistanceComparator sorts by that distance and
 * ShowLandmarkAdapter prints it in metres.
 */
package com.peltafen.zdebug;

import unnamed.Landmark;

class DistancedLandmark {
    Landmark landmark;
    public double distance;

    DistancedLandmark(Landmark landmarkArg, double distanceArg) {
        landmark = landmarkArg;
        distance = distanceArg;
    }
}
