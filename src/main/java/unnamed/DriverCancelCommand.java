/*
 * Cancellation command of type DRIVER_CANCEL, answered by ACK_DRIVER_CANCEL and always in RELOGIN
 * mode; describe() returns the key.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class DriverCancelCommand extends BaseCommand implements Describable {
	@PropertyField
	public String key;
	
	@PropertyField(index = 1)
	public int level;
	
	@PropertyField(index = 2)
	public String detail;
	
	@PropertyField(index = 3)
	public LatLng location;
	
	/**
	 * Neither constructor sets extra, so it stays 0 unless assigned directly.
	 */
	@PropertyField(index = 4)
	public int extra;
	
	public DriverCancelCommand(String key, int level, LatLng location) {
		this.key = key;
		this.level = level;
		this.location = location;
	}
	
	/**
	 * Takes level from the request's id and detail from its remark; the first constructor leaves
	 * detail null.
	 */
	public DriverCancelCommand(String key, MobileOperationCommand req, LatLng location) {
		this.key = key;
		this.level = req.id;
		this.detail = req.remark;
		this.location = location;
	}
	
	@Override
	public MessageType2 getType() {
		return MessageType2.DRIVER_CANCEL;
	}

	@Override
	public ReloginMode getMode() {
		return ReloginMode.RELOGIN;
	}
	
	@Override
	public MessageType2 getAckType() {
		return MessageType2.ACK_DRIVER_CANCEL;
	}

	@Override
	public String describe() {
		return key;
	}
}
