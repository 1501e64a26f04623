/*
 * Command of type ACK_CONFIRM_DONE carrying a key and location; getMode always returns RELOGIN
 * whatever the inherited state holds, and describe() returns the key.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class ConfirmDoneCommand extends BaseCommand implements Describable {
	@PropertyField
	public String key;

	@PropertyField(index = 1)
	public LatLng location;

	public ConfirmDoneCommand(String key, LatLng location) {
		this.key = key;
		this.location = location;
	}

	@Override
	public ReloginMode getMode() {
		return ReloginMode.RELOGIN;
	}

	@Override
	public MessageType2 getType() {
		return MessageType2.ACK_CONFIRM_DONE;
	}

	@Override
	public String describe() {
		return key;
	}
}
