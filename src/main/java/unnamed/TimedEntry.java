/*
 * Holds a ranked, labelled time window. Ordering compares only endTime, through
 * CollectionUtils.compareDescending, and compareTo throws ClassCastException for an argument that
 * is not a TimedEntry.
 */
package unnamed;

public class TimedEntry implements Comparable {

    @PropertyField(index = 0)
    public int rank;

    @PropertyField(index = 1)
    public long startTime;

    @PropertyField(index = 2)
    public long endTime;

    @PropertyField(index = 3)
    public String label;

    @PropertyField(index = 4)
    public boolean enabled;

    @Override
    public int compareTo(Object o) {
        return compareEndTime((TimedEntry) o);
    }

    public int compareEndTime(TimedEntry another) {
        return CollectionUtils.compareDescending(another.endTime, endTime);
    }
}
