/*
 * Vehicle record. DistanceComparator orders records by distance. distance, duration and sortOrder
 * carry no PropertyField. The other fields carry indices 1 to 9, which do not follow declaration
 * order: location is index 4.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

/**
 * Đối tượng phương tiện gồm các Placeholder
 *
 */
public class TripInfo2 {
    public static final int SCHEMA_VERSION = 1;
    public double distance;
    public int duration;
    public int sortOrder;
    @PropertyField(index = 4)
    public LatLng location;
    @PropertyField(index = 1)
    public int type;
    @PropertyField(index = 2)
    public String code;
    @PropertyField(index = 3)
    public String title;
    @PropertyField(index = 5)
    public String address;
    @PropertyField(index = 6)
    public String phone;
    @PropertyField(index = 7)
    public int seats;
    @PropertyField(index = 8)
    public String color;
    @PropertyField(index = 9)
    public String plate;
}
