/*
 * Paged request for a driver's violation details between fromTime and toTime. pageNumber starts at
 * 1 and type takes index 0.
 */
package unnamed;

public class ViolationDetailRequest {
	@PropertyField(index = 1)
	public String driverId;
	@PropertyField(index = 2)
	public long   fromTime;
	@PropertyField(index = 3)
	public long   toTime;
	@PropertyField(index = 4)
	public int    pageNumber = 1;
	@PropertyField(index = 0)
	public int    type;

	public ViolationDetailRequest(String driverId, int type) {
		this.driverId = driverId;
		this.type = type;
	}
}
