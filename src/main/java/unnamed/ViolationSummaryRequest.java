/*
 * Request for a driver's violation summary. Unlike the detail request, its times come before
 * driverId in index order.
 */
package unnamed;

public class ViolationSummaryRequest {
    @PropertyField(index = 1)
    public long fromTime;
    @PropertyField(index = 2)
    public long toTime;
    @PropertyField(index = 3)
    public String driverId;
    @PropertyField(index = 0)
    public int type;

    public ViolationSummaryRequest(String driverId, int type) {
        this.driverId = driverId;
        this.type = type;
    }
}
