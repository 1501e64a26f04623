package unnamed;

/**
 * Sent in ColumnIndex order with type first; pageNumber starts at 1.
 */
public class ViolationDetailRequest {
	@ColumnIndex(index = 1)
	public String driverId;
	@ColumnIndex(index = 2)
	public long   fromTime;
	@ColumnIndex(index = 3)
	public long   toTime;
	@ColumnIndex(index = 4)
	public int    pageNumber = 1;
	@ColumnIndex(index = 0)
	public int    type;

	public ViolationDetailRequest(String driverId, int type) {
		this.driverId = driverId;
		this.type = type;
	}
}
