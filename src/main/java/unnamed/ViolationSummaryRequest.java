package unnamed;

/**
 * Wire order follows ColumnIndex: type, times, then driverId last.
 */
public class ViolationSummaryRequest {
    @ColumnIndex(index = 1)
    public long fromTime;
    @ColumnIndex(index = 2)
    public long toTime;
    @ColumnIndex(index = 3)
    public String driverId;
    @ColumnIndex(index = 0)
    public int type;

    public ViolationSummaryRequest(String driverId, int type) {
        this.driverId = driverId;
        this.type = type;
    }
}
