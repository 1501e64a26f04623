/*
 * Request for a driver's lock history between fromTime and toTime. The PropertyField indexes put
 * type at 0, ahead of driverId, the two times and pageSize, which defaults to 1.
 */
package unnamed;

public class LockAutoHistoryRequest {
    @PropertyField(index = 1)
    public String driverId;
    @PropertyField(index = 2)
    public long fromTime;
    @PropertyField(index = 3)
    public long toTime;
    @PropertyField(index = 4)
    public long pageSize = 1L;
    @PropertyField(index = 0)
    public int type;

    public LockAutoHistoryRequest(String driverId, int type) {
        this.driverId = driverId;
        this.type = type;
    }
}
