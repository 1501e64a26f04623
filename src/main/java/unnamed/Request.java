package unnamed;

/**
 * The contract Packet.toBytes needs before sending.
 */
public interface Request
{
	/**
	 * 
	 * @return - The reference code of the request.
	 */
	int getRequestId();

	/**
	 * 
	 * @return - the message type of this request.
	 */
	MessageType getType();
}
