/*
 * Field-less INFO request answered by an ACK_INFO reply.
 */
package unnamed;

public class InfoRequest extends BaseRequest
{
	@Override
	public MessageType getType() {
		return MessageType.INFO;
	}

	@Override
	public MessageType getAckType() {
		return MessageType.ACK_INFO;
	}
}
