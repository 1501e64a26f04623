/*
 * Sends a TripState as BLACKBOX_TRIP and expects an ACK_BLACKBOX_TRIP reply, decoded as
 * AckBlackboxTripMessage.
 */
package unnamed;

public class BlackboxTripRequest extends BaseRequest
{
	@PropertyField
	public TripState	trip;

	public BlackboxTripRequest(TripState trip) {
		this.trip = trip;
	}

	@Override
	public MessageType getType() {
		return MessageType.BLACKBOX_TRIP;
	}

	@Override
	public MessageType getAckType() {
		return MessageType.ACK_BLACKBOX_TRIP;
	}
}
