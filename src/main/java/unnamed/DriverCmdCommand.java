package unnamed;

import com.google.android.gms.maps.model.LatLng;

/**
 * detail is never set by the constructor and stays null.
 */
public class DriverCmdCommand extends BaseCommand {
	@PropertyField
	public int id;
	
	@PropertyField(index = 1)
	public String message;
	
	@PropertyField(index = 2)
	public String detail;
	
	@PropertyField(index = 3)
	public LatLng location;
	
	/**
	 * Sets id, message and location; detail stays null.
	 */
	public DriverCmdCommand(int id, String message, LatLng location) {
		this.id = id;
		this.message = message;
		this.location = location;
	}

	@Override
	public MessageType getAckType() {
		return MessageType.ACK_DRIVER_CMD;
	}

	@Override
	public MessageType getType() {
		return MessageType.DRIVER_CMD;
	}
}
