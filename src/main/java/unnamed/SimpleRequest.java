/*
 * A BaseRequest whose only content is its STOP_WORKING message type.
 */
package unnamed;

/**
 * Blackbox request without fields or reply: tells the box to stop working.
 */
public class SimpleRequest extends BaseRequest
{
	@Override
	public MessageType getType() {
		return MessageType.STOP_WORKING;
	}
}
