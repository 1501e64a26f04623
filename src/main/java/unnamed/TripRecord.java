/*
 * One trip entry with twelve annotated fields; compareTo orders records by timestamp through
 * CollectionUtils.compareDescending.
 */
package unnamed;

import android.support.annotation.NonNull;

public class TripRecord implements Comparable {
    @PropertyField(index = 0)
    public long timestamp;

    @PropertyField(index = 1)
    public String tripCode;

    @PropertyField(index = 2)
    public String startAddress;

    @PropertyField(index = 3)
    public String endAddress;

    @PropertyField(index = 4)
    public int seatCount;

    @PropertyField(index = 5)
    public byte flag;

    @PropertyField(index = 6)
    public String note;

    @PropertyField(index = 7)
    public String vehicleCode;

    @PropertyField(index = 8)
    public int distance;

    @PropertyField(index = 9)
    public int duration;

    @PropertyField(index = 10)
    public int fare;

    /**
     * The only field with a version value in its annotation, set to 3.
     */
    @PropertyField(index = 11, version = 3)
    public int zone;

    @Override
    public int compareTo(@NonNull Object o) {
        // The raw Comparable cast throws ClassCastException when this is compared with anything
        // but a TripRecord.
        return compareByTimestamp((TripRecord) o);
    }

    /**
     * The other record's timestamp is passed first, the reverse of the usual order of arguments.
     */
    public int compareByTimestamp(@NonNull TripRecord tripRecord) {
        //desc
        return CollectionUtils.compareDescending(tripRecord.timestamp, timestamp);
    }
}
