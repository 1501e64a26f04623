/*
 * Sorts landmarks with String.compareTo, which is case-sensitive; a null name throws
 * NullPointerException.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders waiting nodes (landmarks) by name.
 */
public class NodeNameComparator implements Comparator<Landmark> {
    @Override
    public int compare(Landmark first, Landmark second) {
        return first.name.compareTo(second.name);
    }
}
