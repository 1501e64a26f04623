/*
 * Trip query parameters; the constructor sets driverId, vehicleId and version, leaving both times
 * and count at 0 and payload null. Version sits at index 6, after payload, though the constructor
 * takes it third.
 */
package unnamed;

import java.util.List;

public class TripV3Params {
    @PropertyField(index = 0)
    public String driverId;

    @PropertyField(index = 1)
    public String vehicleId;

    @PropertyField(index = 2)
    public long startTime;

    @PropertyField(index = 3)
    public long endTime;

    @PropertyField(index = 4)
    public int count;

    @PropertyField(index = 5)
    public List<Byte> payload;

    @PropertyField(index = 6)
    public int version;

    public TripV3Params(String driverId, String vehicleId, int version) {
        this.driverId = driverId;
        this.vehicleId = vehicleId;
        this.version = version;
    }
}
