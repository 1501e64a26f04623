/*
 * Both constants price a trip the same way, by its base fare.
 */
package unnamed;

import android.renderscript.Element;

/**
 * How the operator handed the trip out: NONE, or assigned to this driver directly. Sent by
 * ordinal as a signed byte (NEW_TRIP field 11).
 */
@DataTypeHint(dataType = Element.DataType.SIGNED_8)
public enum OperatorType {
	NONE,
	ASSIGN_DRIVER;

	/**
	 * The fare the trip is offered at: its base fare.
	 */
	public int getFare(TripInfo trip) {
		return trip.baseFare;
	}

	public void setFare(TripInfo trip, int fare) {
		// The short cast keeps only the low 16 bits, so a fare of 40000 is stored as -25536.
		trip.baseFare = (short) fare;
	}
}
