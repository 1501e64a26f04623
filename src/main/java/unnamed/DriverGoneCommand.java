/*
 * Command of type DRIVER_GONE carrying a key and location, answered by ACK_DRIVER_GONE; the mode
 * is inherited, so it stays NONE unless state changes.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class DriverGoneCommand extends BaseCommand implements Describable {
	// key
	@PropertyField
	public String key;
	
	@PropertyField(index = 1)
	public LatLng location;
	
	public DriverGoneCommand(String key, LatLng location) {
		this.key = key;
		this.location = location;
	}

	@Override
	public MessageType2 getType() {
		return MessageType2.DRIVER_GONE;
	}

	@Override
	public MessageType2 getAckType() {
		return MessageType2.ACK_DRIVER_GONE;
	}

	@Override
	public String describe() {
		return key;
	}
}
