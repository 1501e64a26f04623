/*
 * Comparator that orders TripInfo2 objects by their distance field.
 */
package unnamed;

import java.util.Comparator;

/**
 * Sắp xếp xe theo khoảng cách đến điểm đón
 *
 */
public class DistanceComparator implements Comparator {
    @Override
    public int compare(Object one, Object two) {
        // The raw Comparator receives Objects. Anything that is not a TripInfo2 throws
        // ClassCastException here.
        return compareDistance((TripInfo2) one, (TripInfo2) two);
    }

    public int compareDistance(TripInfo2 one, TripInfo2 two) {
        int result = CollectionUtils.compareAscending(one.distance, two.distance);
        return result;
    }
}
