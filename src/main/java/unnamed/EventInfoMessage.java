/*
 * Decoded EVENT_INFO message with event id, name and data strings.
 */
package unnamed;

public class EventInfoMessage implements ReceivedMessage
{
	@PropertyField(index = 0)
	public String eventId;

	@PropertyField(index = 1)
	public String eventName;

	@PropertyField(index = 2)
	public String eventData;

	public boolean hasEventId()
	{
		return eventId != null && !eventId.isEmpty();
	}

	public boolean hasEventName()
	{
		return eventName != null && !eventName.isEmpty();
	}

	/**
	 * Needs a non-null, non-empty id and name; eventData is not checked.
	 */
	public boolean isComplete()
	{
		return hasEventId() && hasEventName();
	}

	@Override
	public MessageType getType() {
		return MessageType.EVENT_INFO;
	}
}
