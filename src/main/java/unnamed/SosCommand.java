/*
 * SOS alert of type ALERT_SOS answered by ACK_ALERT_SOS, carrying message, level, detail and
 * location.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class SosCommand extends BaseCommand {
	@PropertyField(index = 0)
	public String message;
	
	@PropertyField(index = 1)
	public byte level;
	
	@PropertyField(index = 2)
	public String detail;

	@PropertyField(index = 3)
	public LatLng location;

	public SosCommand() {
	}
	
	/**
	 * Level is the AlertType ordinal, so reordering AlertType constants changes the stored value;
	 * the no-argument constructor leaves level 0.
	 */
	public SosCommand(AlertType ty) {
		this.level = (byte) ty.ordinal();
	}
	
	public SosCommand(AlertType ty, String message) {
		this.level = (byte) ty.ordinal();
		this.message = message;
	}
	
	@Override
	public MessageType2 getType() {
		return MessageType2.ALERT_SOS;
	}
	
	@Override
	public MessageType2 getAckType() {
		return MessageType2.ACK_ALERT_SOS;
	}
}
