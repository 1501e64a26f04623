/*
 * Ping carrying clock type and customer state, expecting ACK_PING within 4000 ms instead of the
 * 2000 ms default; pingCount is not a property field.
 */
package unnamed;

public class PingRequest extends BaseRequest
{
	private static final int PING_TIMEOUT = 4000;
	// region - variables
	public int				pingCount;

	@PropertyField(index = 0)
	/** 1byte */
	public ClockType	clockType		= ClockType.NONE;

	@PropertyField(index = 1)
	/** 1byte */
	public CustomerState	customerState	= CustomerState.NO_CUSTOMER;
	// endregion

	// region - methods
	@Override
	public MessageType getType()
	{
		return MessageType.PING;
	}

	@Override
	public MessageType getAckType()
	{
		return MessageType.ACK_PING;
	}

	@Override
	public int getTimeout()
	{
		return PING_TIMEOUT;
	}
	// endregion
}
