/*
 * Field-less CONFIRM_EVENT request; it expects no reply type.
 */
package unnamed;

public class ConfirmEventRequest extends BaseRequest
{
	@Override
	public MessageType getType() {
		return MessageType.CONFIRM_EVENT;
	}
}
