/*
 * Invitation command of type INVITE answered by ACK_INVITE, carrying a key, a byte flag and a
 * location; the constructor leaves flag at 0 and describe() returns the key.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class InviteCommand extends BaseCommand implements Describable {
	@PropertyField
	public String key;

	@PropertyField(index = 1)
	public byte flag;
	
	@PropertyField(index = 2)
	public LatLng location;

	public InviteCommand(String key, LatLng location) {
		this.key = key;
		this.location = location;
	}

	@Override
	public MessageType2 getAckType() {
		return MessageType2.ACK_INVITE;
	}

	@Override
	public MessageType2 getType() {
		return MessageType2.INVITE;
	}

	@Override
	public String describe() {
		return key;
	}
}
