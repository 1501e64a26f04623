/*
 * Missed-trip report of type MISS_TRIP, answered by ACK_MISS_TRIP; describe() returns the key.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class MissTripCommand extends BaseCommand implements Describable {
	@PropertyField(index = 0)
	public String key;

	@PropertyField(index = 1)
	public String name;
	
	@PropertyField(index = 2)
	public String detail;

	@PropertyField(index = 3)
	public int count;
	
	@PropertyField(index = 4)
	public boolean flag;

	@PropertyField(index = 5)
	public LatLng location;

	/**
	 * Sets only key and location; name and detail stay null, count 0 and flag false.
	 */
	public MissTripCommand(String key, LatLng location) {
		this.key = key;
		this.location = location;
	}

	@Override
	public MessageType2 getType() {
		return MessageType2.MISS_TRIP;
	}

	@Override
	public MessageType2 getAckType() {
		return MessageType2.ACK_MISS_TRIP;
	}

	/**
	 * MEDIUM_TIMEOUT is 10, the same as the base default.
	 */
	@Override
	public int getTimeout() {
		return MEDIUM_TIMEOUT;
	}

	@Override
	public String describe() {
		return key;
	}
}
