/*
 * Decoded reply to a BlackboxTripRequest, holding the trip state, status, id and time.
 */
package unnamed;

public class AckBlackboxTripMessage implements ReceivedMessage
{
	@PropertyField
	public TripState	tripState;

	@PropertyField(index = 1)
	public short		tripStatus;

	@PropertyField(index = 2)
	public int	tripId;

	@PropertyField(index = 3)
	public int	tripTime;

	@Override
	public MessageType getType() {
		return MessageType.ACK_BLACKBOX_TRIP;
	}

	/**
	 * Any nonzero tripStatus counts as on, negative values included.
	 */
	public boolean isTripOn()
	{
		return tripStatus != 0;
	}
}
