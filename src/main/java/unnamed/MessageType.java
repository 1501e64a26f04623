/*
 * Maps wire codes to message types; each type bound to a class names a ReceivedMessage whose
 * getType returns that same constant, while the 67xx codes have no class.
 */
package unnamed;

public enum MessageType
{
	UNKNOW(-1),

	START_WORK(6700),

	ACK_START(7600, AckStartMessage.class),

	PING(6701),

	ACK_PING(7601, AckPingMessage.class),

	INFO(6702),

	ACK_INFO(7602, AckInfoMessage.class),

	EVENT_INFO(7603, EventInfoMessage.class),

	CONFIRM_EVENT(6703),

	/** status trip */
	EVENT_STATE_TRIP(7605, EventStateTripMessage.class),

	CONFIRM_EVENT_TRIP(6705),

	BLACKBOX_TRIP(6707),

	ACK_BLACKBOX_TRIP(7607, AckBlackboxTripMessage.class),

	STOP_WORKING(6751),

	BLACKBOX_RESET(7606, BlackboxResetMessage.class);

	// region - constructors
	MessageType(int code)
	{
		this(code, null);
	}

	MessageType(int code, Class<?> messageClass)
	{
		this.code = code;
		this.messageClass = messageClass;
	}
	// endregion

	// region - members
	private int			code;
	private Class<?>	messageClass;

	public final int getCode()
	{
		return code;
	}

	public final Class<?> getMessageClass()
	{
		return messageClass;
	}
	// endregion

	// region - instantiation
	public static MessageType fromCode(int code)
	{
		// Linear scan over all constants; an unmatched code yields UNKNOW, whose null class keeps
		// Packet.parseBytes from decoding a body.
		for (MessageType type : values()) {
			if (code == type.code) return type;
		}
		return UNKNOW;
	}
	// endregion
}
