/*
 * Trip confirmation command built only through ConfirmTripBuilder, answered by ACK_CONFIRM_TRIP,
 * handled in DO_IN_UI mode, with a timeout taken from count.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class ConfirmTripCommand extends BaseCommand implements Describable {
	public static final int DEFAULT_COUNT = 20;
	
	@PropertyField(index = 0)
	public String key;

	@PropertyField(index = 1)
	public boolean flag;

	@PropertyField(index = 2)
	public byte mode;

	@PropertyField(index = 3)
	public LatLng location;

	@PropertyField(index = 4)
	public byte level;

	/**
	 * Not a property field; getTimeout returns it, 20 unless the builder set another value.
	 */
	public int count = DEFAULT_COUNT;

	ConfirmTripCommand(ConfirmTripBuilder builder) {
		this.key = builder.key;
		this.flag = builder.flag;
		// Stores the TripState2 ordinal, so IN_TRIP becomes 1.
		this.mode = (byte) builder.state.ordinal();
		this.location = builder.location;
		// Narrowing keeps the low 8 bits, so a level of 300 becomes 44.
		this.level = (byte) builder.level;
		this.count = builder.count;
	}

	@Override
	public MessageType2 getType() {
		return MessageType2.CONFIRM_TRIP;
	}

	@Override
	public MessageType2 getAckType() {
		return MessageType2.ACK_CONFIRM_TRIP;
	}

	@Override
	public ReloginMode getMode() {
		return ReloginMode.DO_IN_UI;
	}

	@Override
	public int getTimeout() {
		return count;
	}

	@Override
	public String describe() {
		return key;
	}
}
