/*
 * Command of type CATCHED_USER carrying a key, a distance and a location; describe() returns the
 * key, and getAckType is not overridden, so it stays null.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class CatchUserCommand extends BaseCommand implements Describable {
	@PropertyField
	public String key;

	@PropertyField(index = 1)
	public float distance;

	@PropertyField(index = 2)
	public LatLng location;

	public CatchUserCommand(String key, float distance, LatLng location) {
		this.key = key;
		this.distance = distance;
		this.location = location;
	}

	@Override
	public MessageType2 getType() {
		return MessageType2.CATCHED_USER;
	}

	@Override
	public String describe() {
		return key;
	}
}
