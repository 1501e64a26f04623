/*
 * Command of type DRIVER_CMD answered by ACK_DRIVER_CMD, carrying an id, message and location; it
 * is not Describable, and its constructor leaves detail null.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class DriverCmdCommand extends BaseCommand {
	@PropertyField
	public int id;
	
	@PropertyField(index = 1)
	public String message;
	
	@PropertyField(index = 2)
	public String detail;
	
	@PropertyField(index = 3)
	public LatLng location;
	
	public DriverCmdCommand(int id, String message, LatLng location) {
		this.id = id;
		this.message = message;
		this.location = location;
	}

	@Override
	public MessageType2 getAckType() {
		return MessageType2.ACK_DRIVER_CMD;
	}

	@Override
	public MessageType2 getType() {
		return MessageType2.DRIVER_CMD;
	}
}
