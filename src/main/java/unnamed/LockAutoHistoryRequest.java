package unnamed;

/**
 * Fields are sent in ColumnIndex order, type first, not in declaration order.
 */
public class LockAutoHistoryRequest {
    @ColumnIndex(index = 1)
    public String driverId;
    @ColumnIndex(index = 2)
    public long fromTime;
    @ColumnIndex(index = 3)
    public long toTime;
    @ColumnIndex(index = 4)
    public long pageSize = 1L;
    @ColumnIndex(index = 0)
    public int type;

    public LockAutoHistoryRequest(String driverId, int type) {
        this.driverId = driverId;
        this.type = type;
    }
}
