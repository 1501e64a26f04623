/*
 * Query for trip statistics; the constructor sets only driverId and version, so startTime and
 * endTime stay 0 and payload stays null until assigned.
 */
package unnamed;

import java.util.List;

public class TripSummaryRequestBody {
    @PropertyField(index = 0)
    public String driverId;

    @PropertyField(index = 1)
    public int version;

    @PropertyField(index = 2)
    public long startTime;

    @PropertyField(index = 3)
    public long endTime;

    @PropertyField(index = 4)
    public List<Byte> payload;

    public TripSummaryRequestBody(String driverId, int version) {
        this.driverId = driverId;
        this.version = version;
    }
}
