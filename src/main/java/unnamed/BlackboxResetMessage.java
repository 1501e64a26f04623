/*
 * Has no fields; receiving the BLACKBOX_RESET type is its whole content.
 */
package unnamed;

public class BlackboxResetMessage implements ReceivedMessage
{
	// region - methods
	@Override
	public MessageType getType() {
		return MessageType.BLACKBOX_RESET;
	}
	// endregion
}
