/*
 * Source reset command of type RESET_SOURCE, answered by ACK_RESET_SOURCE within MEDIUM_TIMEOUT
 * (10) and always in DO_IN_UI mode; describe() returns the key.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class ResetSourceCommand extends BaseCommand implements Describable {
	// key
	@PropertyField
	public String key;

	@PropertyField(index = 1)
	public String label;

	@PropertyField(index = 2)
	public boolean flag;
	
	@PropertyField(index = 3)
	public int count;
	
	@PropertyField(index = 4)
	public LatLng location;
	
	/**
	 * Sets key, flag and location only; label stays null and count 0.
	 */
	public ResetSourceCommand(String key, boolean flag, LatLng location) {
		this.key = key;
		this.flag = flag;
		this.location = location;
	}

	@Override
	public MessageType2 getType() {
		return MessageType2.RESET_SOURCE;
	}

	@Override
	public MessageType2 getAckType() {
		return MessageType2.ACK_RESET_SOURCE;
	}

	@Override
	public int getTimeout() {
		return MEDIUM_TIMEOUT;
	}

	@Override
	public ReloginMode getMode() {
		return ReloginMode.DO_IN_UI;
	}

	@Override
	public String describe() {
		return key;
	}
}
