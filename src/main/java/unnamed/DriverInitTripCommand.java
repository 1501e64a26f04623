/*
 * Driver-started trip request with trip id, source, destination, location, note and remark,
 * answered by ACK_DRIVER_INIT_TRIP within DEFAULT_LIMIT (30) instead of the base 10.
 */
package unnamed;

import com.peltafen.parcelable.Address;
import com.google.android.gms.maps.model.LatLng;

public class DriverInitTripCommand extends BaseCommand {
	public static final int DEFAULT_LIMIT = 30;

	// tripId
	@PropertyField
	public long tripId;

	// start
	@PropertyField(index = 1)
	public Address from;

	// end
	@PropertyField(index = 2)
	public Address to;

	// location
	@PropertyField(index = 3)
	public LatLng location;
	
	// note
	@PropertyField(index = 4)
	public String note;

	// remark
	@PropertyField(index = 5)
	public String remark;

	/**
	 * Valid only when from is non-null and not empty; the other fields are not checked.
	 */
	public boolean isValid() {
		return from != null && !from.isEmpty();
	}

	@Override
	public int getTimeout() {
		return DEFAULT_LIMIT;
	}

	@Override
	public MessageType2 getAckType() {
		return MessageType2.ACK_DRIVER_INIT_TRIP;
	}

	@Override
	public MessageType2 getType() {
		return MessageType2.DRIVER_INIT_TRIP;
	}
}
