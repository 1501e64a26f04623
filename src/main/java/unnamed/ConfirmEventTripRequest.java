/*
 * Sends one flag byte as CONFIRM_EVENT_TRIP; no reply type is expected.
 */
package unnamed;

public class ConfirmEventTripRequest extends BaseRequest
{
	@PropertyField(index = 0)
	public byte tripFlag;

	public ConfirmEventTripRequest(byte flag) {
		this.tripFlag = flag;
	}

	@Override
	public MessageType getType() {
		return MessageType.CONFIRM_EVENT_TRIP;
	}
}
